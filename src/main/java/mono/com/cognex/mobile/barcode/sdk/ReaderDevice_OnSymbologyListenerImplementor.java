/*
 * Bridges a barcode reader's symbology-enabled callback to managed .NET code. Loading the class
 * runs the static block, which registers the class and its native method with the Mono runtime.
 * Construction then creates the managed peer, and each onSymbologyEnabled call forwards the
 * reader, symbology, Boolean result and Throwable unchanged to the native method.
 */
package mono.com.cognex.mobile.barcode.sdk;

public class ReaderDevice_OnSymbologyListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.cognex.mobile.barcode.sdk.ReaderDevice.OnSymbologyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onSymbologyEnabled:(Lcom/cognex/mobile/barcode/sdk/ReaderDevice;Lcom/cognex/mobile/barcode/sdk/Symbology;Ljava/lang/Boolean;Ljava/lang/Throwable;)V:GetOnSymbologyEnabled_Lcom_cognex_mobile_barcode_sdk_ReaderDevice_Lcom_cognex_mobile_barcode_sdk_Symbology_Ljava_lang_Boolean_Ljava_lang_Throwable_Handler:Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice/IOnSymbologyListenerInvoker, XamarinDataManLibrary\n" +
			"";
		mono.android.Runtime.register ("Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice+IOnSymbologyListenerImplementor, XamarinDataManLibrary", ReaderDevice_OnSymbologyListenerImplementor.class, __md_methods);
	}


	public ReaderDevice_OnSymbologyListenerImplementor ()
	{
		super ();
		if (getClass () == ReaderDevice_OnSymbologyListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice+IOnSymbologyListenerImplementor, XamarinDataManLibrary", "", this, new java.lang.Object[] {  });
	}


	public void onSymbologyEnabled (com.cognex.mobile.barcode.sdk.ReaderDevice p0, com.cognex.mobile.barcode.sdk.Symbology p1, java.lang.Boolean p2, java.lang.Throwable p3)
	{
		// Nothing is checked on this side, so null arguments reach the managed handler as they
		// are.
		n_onSymbologyEnabled (p0, p1, p2, p3);
	}

	private native void n_onSymbologyEnabled (com.cognex.mobile.barcode.sdk.ReaderDevice p0, com.cognex.mobile.barcode.sdk.Symbology p1, java.lang.Boolean p2, java.lang.Throwable p3);

	private java.util.ArrayList refList;
	/**
	 * Holds strong Java references to objects on behalf of the managed runtime. The list is
	 * created on first use, and clearing an instance that never added anything does nothing.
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
