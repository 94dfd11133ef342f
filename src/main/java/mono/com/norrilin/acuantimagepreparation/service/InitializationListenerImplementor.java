/*
 * Forwards the image-preparation service's initialization-finished callback, with its Error
 * argument, to managed .NET code. The static block registers the native method with the Mono
 * runtime, and the constructor activates the managed peer for exact instances.
 * initializationFinished then delegates to that native method.
 */
package mono.com.norrilin.acuantimagepreparation.service;

public class InitializationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantimagepreparation.service.InitializationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_initializationFinished:(Lcom/norrilin/acuantcommon/model/Error;)V:GetInitializationFinished_Lcom_norrilin_acuantcommon_model_Error_Handler:Com.Norrilin.Acuantimagepreparation.Service.IInitializationListenerInvoker, NorrilinSDKV11.Droid.ImagePreparation.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantimagepreparation.Service.IInitializationListenerImplementor, NorrilinSDKV11.Droid.ImagePreparation.Bindings", InitializationListenerImplementor.class, __md_methods);
	}


	public InitializationListenerImplementor ()
	{
		super ();
		if (getClass () == InitializationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantimagepreparation.Service.IInitializationListenerImplementor, NorrilinSDKV11.Droid.ImagePreparation.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The Error argument is passed through as received, including null.
	 */
	public void initializationFinished (com.norrilin.acuantcommon.model.Error p0)
	{
		n_initializationFinished (p0);
	}

	private native void n_initializationFinished (com.norrilin.acuantcommon.model.Error p0);

	private java.util.ArrayList refList;
	/**
	 * Keeps objects reachable for the managed runtime until monodroidClearReferences is called.
	 * The list is allocated only when the first reference is added.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
