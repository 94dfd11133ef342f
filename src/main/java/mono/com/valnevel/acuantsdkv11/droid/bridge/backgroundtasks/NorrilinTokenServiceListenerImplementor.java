/*
 * Passes the failure and success callbacks of the token service listener interface to a managed
 * peer under the Mono runtime: onFail with an int and onSuccess with a String. The static block
 * binds both native methods from __md_methods, and the constructor activates the managed peer.
 * refList holds references the runtime adds.
 */
package mono.com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks;

public class NorrilinTokenServiceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.NorrilinTokenServiceListener
{
	public static final String __md_methods;
	static {
		// There are two entries, one per callback. The (I)V and (Ljava/lang/String;)V parts are
		// JNI signatures and must match the native declarations below.
		__md_methods = 
			"n_onFail:(I)V:GetOnFail_IHandler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.INorrilinTokenServiceListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n" +
			"n_onSuccess:(Ljava/lang/String;)V:GetOnSuccess_Ljava_lang_String_Handler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.INorrilinTokenServiceListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n";
		mono.android.Runtime.register ("Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.INorrilinTokenServiceListenerImplementor, NorrilinSDKV11.Droid.Bridge.Bindings", NorrilinTokenServiceListenerImplementor.class, __md_methods);
	}
	
	
	public NorrilinTokenServiceListenerImplementor ()
	{
		super ();
		if (getClass () == NorrilinTokenServiceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.INorrilinTokenServiceListenerImplementor, NorrilinSDKV11.Droid.Bridge.Bindings", "", this, new java.lang.Object[] {  });
	}
	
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
	
	
	private native void n_onFail (int int0);
	
	/**
	 * The int is forwarded as is, with no range check in this class.
	 */
	public void onFail (int int0)
	{
		n_onFail (int0);
	}
	
	
	private native void n_onSuccess (java.lang.String string);
	
	/**
	 * A null string reaches the native method unchanged.
	 */
	public void onSuccess (java.lang.String string)
	{
		n_onSuccess (string);
	}
	

}
