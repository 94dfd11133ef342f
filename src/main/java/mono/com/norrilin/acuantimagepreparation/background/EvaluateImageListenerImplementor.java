/*
 * Receives image-evaluation results for managed .NET code, which supplies the onError and
 * onSuccess logic through native methods. Loading the class registers both descriptors with the
 * Mono runtime, and the constructor binds a managed peer. After that, each callback passes its
 * single argument straight to the matching native method.
 */
package mono.com.norrilin.acuantimagepreparation.background;

public class EvaluateImageListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantimagepreparation.background.EvaluateImageListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There is one newline-terminated descriptor per callback, and both name the same invoker
		// type.
		__md_methods = 
			"n_onError:(Lcom/norrilin/acuantcommon/model/Error;)V:GetOnError_Lcom_norrilin_acuantcommon_model_Error_Handler:Com.Norrilin.Acuantimagepreparation.Background.IEvaluateImageListenerInvoker, NorrilinSDKV11.Droid.ImagePreparation.Bindings\n" +
			"n_onSuccess:(Lcom/norrilin/acuantimagepreparation/model/NorrilinImage;)V:GetOnSuccess_Lcom_norrilin_acuantimagepreparation_model_NorrilinImage_Handler:Com.Norrilin.Acuantimagepreparation.Background.IEvaluateImageListenerInvoker, NorrilinSDKV11.Droid.ImagePreparation.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantimagepreparation.Background.IEvaluateImageListenerImplementor, NorrilinSDKV11.Droid.ImagePreparation.Bindings", EvaluateImageListenerImplementor.class, __md_methods);
	}


	public EvaluateImageListenerImplementor ()
	{
		super ();
		// Checking the exact class keeps a subclass from being activated as this managed type.
		if (getClass () == EvaluateImageListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantimagepreparation.Background.IEvaluateImageListenerImplementor, NorrilinSDKV11.Droid.ImagePreparation.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void onError (com.norrilin.acuantcommon.model.Error p0)
	{
		n_onError (p0);
	}

	private native void n_onError (com.norrilin.acuantcommon.model.Error p0);


	public void onSuccess (com.norrilin.acuantimagepreparation.model.NorrilinImage p0)
	{
		n_onSuccess (p0);
	}

	private native void n_onSuccess (com.norrilin.acuantimagepreparation.model.NorrilinImage p0);

	private java.util.ArrayList refList;
	/**
	 * The list is allocated lazily, and its entries stay referenced until monodroidClearReferences
	 * empties it.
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
