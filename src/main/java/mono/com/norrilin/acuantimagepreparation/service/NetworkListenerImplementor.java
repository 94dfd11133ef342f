/*
 * Passes network-request completion from the image-preparation service to managed .NET code.
 * Registration in the static block binds the native method, the constructor creates the managed
 * peer, and networkRequestCompleted forwards its String and int unchanged.
 */
package mono.com.norrilin.acuantimagepreparation.service;

public class NetworkListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantimagepreparation.service.NetworkListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The JNI signature describes a method that takes a String and an int and returns void. It
		// has to agree with the native method declared below.
		__md_methods = 
			"n_networkRequestCompleted:(Ljava/lang/String;I)V:GetNetworkRequestCompleted_Ljava_lang_String_IHandler:Com.Norrilin.Acuantimagepreparation.Service.INetworkListenerInvoker, NorrilinSDKV11.Droid.ImagePreparation.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantimagepreparation.Service.INetworkListenerImplementor, NorrilinSDKV11.Droid.ImagePreparation.Bindings", NetworkListenerImplementor.class, __md_methods);
	}


	public NetworkListenerImplementor ()
	{
		super ();
		if (getClass () == NetworkListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantimagepreparation.Service.INetworkListenerImplementor, NorrilinSDKV11.Droid.ImagePreparation.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The int is a primitive, so unlike the String it can never arrive as null.
	 */
	public void networkRequestCompleted (java.lang.String p0, int p1)
	{
		n_networkRequestCompleted (p0, p1);
	}

	private native void n_networkRequestCompleted (java.lang.String p0, int p1);

	private java.util.ArrayList refList;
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
