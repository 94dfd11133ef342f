/*
 * Forwards each IBridgeServiceListener callback from Java to a managed peer under the Mono
 * runtime. The static block registers the class with __md_methods, which ties each private native
 * n_ method to a managed handler. The constructor then activates the peer, and each public
 * callback calls its native twin with the same argument.
 */
package mono.com.valnevel.acuantsdkv11.droid.bridge;

public class IBridgeServiceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.valnevel.acuantsdkv11.droid.bridge.IBridgeServiceListener
{
	/**
	 * Each newline-terminated entry has four colon-separated parts: the native method name, its
	 * JNI signature, the handler getter, and the managed invoker type with its assembly.
	 */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_goBack:()V:GetGoBackHandler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.IBridgeServiceListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n" +
			"n_processStateUpdated:(Lcom/valnevel/acuantsdkv11/droid/bridge/ProcessUpdatedArgs;)V:GetProcessStateUpdated_Lcom_valnevel_acuantsdkv11_droid_bridge_ProcessUpdatedArgs_Handler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.IBridgeServiceListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n" +
			"n_processingFinished:(Lcom/valnevel/acuantsdkv11/droid/bridge/Common$ScanResult;)V:GetProcessingFinished_Lcom_valnevel_acuantsdkv11_droid_bridge_Common_ScanResult_Handler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.IBridgeServiceListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n" +
			"n_toggleScanMode:(Lcom/valnevel/acuantsdkv11/droid/bridge/Common$ScanModes;)V:GetToggleScanMode_Lcom_valnevel_acuantsdkv11_droid_bridge_Common_ScanModes_Handler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.IBridgeServiceListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n";
		// This runs once, when the class is initialized and before any instance exists, so the
		// native methods are bound before the constructor or any callback can reach them.
		mono.android.Runtime.register ("Com.Valnevel.Acuantsdkv11.Droid.Bridge.IBridgeServiceListenerImplementor, NorrilinSDKV11.Droid.Bridge.Bindings", IBridgeServiceListenerImplementor.class, __md_methods);
	}
	
	
	public IBridgeServiceListenerImplementor ()
	{
		super ();
		// Only an exact instance is activated here, so a subclass is not created under this
		// class's managed type name.
		if (getClass () == IBridgeServiceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Valnevel.Acuantsdkv11.Droid.Bridge.IBridgeServiceListenerImplementor, NorrilinSDKV11.Droid.Bridge.Bindings", "", this, new java.lang.Object[] {  });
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
	
	
	private native void n_goBack ();
	
	public void goBack ()
	{
		n_goBack ();
	}
	
	
	private native void n_processStateUpdated (com.valnevel.acuantsdkv11.droid.bridge.ProcessUpdatedArgs args);
	
	public void processStateUpdated (com.valnevel.acuantsdkv11.droid.bridge.ProcessUpdatedArgs args)
	{
		n_processStateUpdated (args);
	}
	
	
	private native void n_processingFinished (com.valnevel.acuantsdkv11.droid.bridge.Common.ScanResult result);
	
	public void processingFinished (com.valnevel.acuantsdkv11.droid.bridge.Common.ScanResult result)
	{
		n_processingFinished (result);
	}
	
	
	private native void n_toggleScanMode (com.valnevel.acuantsdkv11.droid.bridge.Common.ScanModes modes);
	
	/**
	 * No callback adds anything of its own. Its argument, null included, goes unchanged to the
	 * native method, so all behavior lives in the managed handler.
	 */
	public void toggleScanMode (com.valnevel.acuantsdkv11.droid.bridge.Common.ScanModes modes)
	{
		n_toggleScanMode (modes);
	}
	

}
