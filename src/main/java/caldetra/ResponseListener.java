/*
 * Lets the managed ResponseListener type receive DataManSystem responses: the static block
 * registers that type with the runtime, the constructor activates its managed peer, and
 * onResponseReceived hands each response to a native method.
 */
package caldetra;

public class ResponseListener
	extends java.lang.Object
	implements
		mono.android.IGCUserPeer,
		com.cognex.dataman.sdk.DataManSystem.OnResponseReceivedListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table has one newline-terminated entry per native callback: the native method name,
		// its JNI signature, then the handler name and the invoker type that serve it.
		__md_methods = 
			"n_onResponseReceived:(Lcom/cognex/dataman/sdk/DataManSystem;Lcom/cognex/dataman/sdk/DmccResponse;)V:GetOnResponseReceived_Lcom_cognex_dataman_sdk_DataManSystem_Lcom_cognex_dataman_sdk_DmccResponse_Handler:Com.Cognex.Dataman.Sdk.DataManSystem/IOnResponseReceivedListenerInvoker, XamarinDataManLibrary\n" +
			"";
		mono.android.Runtime.register ("Cognex.cmbSDK.XamarinForms.Android.ResponseListener, Cognex.cmbSDK.XamarinForms", ResponseListener.class, __md_methods);
	}


	public ResponseListener ()
	{
		super ();
		// Activation is skipped when a subclass is being built, since getClass() then returns that
		// subclass.
		if (getClass () == ResponseListener.class)
			mono.android.TypeManager.Activate ("Cognex.cmbSDK.XamarinForms.Android.ResponseListener, Cognex.cmbSDK.XamarinForms", "", this, new java.lang.Object[] {  });
	}


	public void onResponseReceived (com.cognex.dataman.sdk.DataManSystem system, com.cognex.dataman.sdk.DmccResponse response)
	{
		n_onResponseReceived (system, response);
	}

	private native void n_onResponseReceived (com.cognex.dataman.sdk.DataManSystem system, com.cognex.dataman.sdk.DmccResponse response);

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
