/*
 * Bridges reader-device events into a managed view renderer. As a subclass of ViewRenderer_2 it is
 * a view, and it also implements the connection, device and symbology listener interfaces of
 * ReaderDevice. The static block registers five native callbacks, one per listener method, and
 * each public callback forwards its arguments unchanged to its n_ counterpart. The constructors
 * activate the managed peer, and monodroidAddReference and monodroidClearReferences hold Java
 * objects in a list tied to this instance and release them together.
 */
package caldetra;

public class ScannerControl
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer,
		com.cognex.mobile.barcode.sdk.ReaderDevice.OnConnectionCompletedListener,
		com.cognex.mobile.barcode.sdk.ReaderDevice.ReaderDeviceListener,
		com.cognex.mobile.barcode.sdk.ReaderDevice.OnSymbologyListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// There are five newline-terminated entries, in the same order as the listener methods
		// below. Each pairs an n_ method name and its JNI signature with a handler name and an
		// invoker type.
		__md_methods = 
			"n_onConnectionCompleted:(Lcom/cognex/mobile/barcode/sdk/ReaderDevice;Ljava/lang/Throwable;)V:GetOnConnectionCompleted_Lcom_cognex_mobile_barcode_sdk_ReaderDevice_Ljava_lang_Throwable_Handler:Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice/IOnConnectionCompletedListenerInvoker, XamarinDataManLibrary\n" +
			"n_onAvailabilityChanged:(Lcom/cognex/mobile/barcode/sdk/ReaderDevice;)V:GetOnAvailabilityChanged_Lcom_cognex_mobile_barcode_sdk_ReaderDevice_Handler:Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice/IReaderDeviceListenerInvoker, XamarinDataManLibrary\n" +
			"n_onConnectionStateChanged:(Lcom/cognex/mobile/barcode/sdk/ReaderDevice;)V:GetOnConnectionStateChanged_Lcom_cognex_mobile_barcode_sdk_ReaderDevice_Handler:Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice/IReaderDeviceListenerInvoker, XamarinDataManLibrary\n" +
			"n_onReadResultReceived:(Lcom/cognex/mobile/barcode/sdk/ReaderDevice;Lcom/cognex/mobile/barcode/sdk/ReadResults;)V:GetOnReadResultReceived_Lcom_cognex_mobile_barcode_sdk_ReaderDevice_Lcom_cognex_mobile_barcode_sdk_ReadResults_Handler:Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice/IReaderDeviceListenerInvoker, XamarinDataManLibrary\n" +
			"n_onSymbologyEnabled:(Lcom/cognex/mobile/barcode/sdk/ReaderDevice;Lcom/cognex/mobile/barcode/sdk/Symbology;Ljava/lang/Boolean;Ljava/lang/Throwable;)V:GetOnSymbologyEnabled_Lcom_cognex_mobile_barcode_sdk_ReaderDevice_Lcom_cognex_mobile_barcode_sdk_Symbology_Ljava_lang_Boolean_Ljava_lang_Throwable_Handler:Com.Cognex.Mobile.Barcode.Sdk.ReaderDevice/IOnSymbologyListenerInvoker, XamarinDataManLibrary\n" +
			"";
		mono.android.Runtime.register ("Cognex.cmbSDK.XamarinForms.Android.ScannerControl, Cognex.cmbSDK.XamarinForms", ScannerControl.class, __md_methods);
	}


	public ScannerControl (android.content.Context context)
	{
		super (context);
		// The second argument lists the managed parameter types, separated by colons, in the same
		// order as the object array; here it has one entry for context.
		if (getClass () == ScannerControl.class)
			mono.android.TypeManager.Activate ("Cognex.cmbSDK.XamarinForms.Android.ScannerControl, Cognex.cmbSDK.XamarinForms", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public ScannerControl (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// Example: splitting this type list at the colon gives the Context and IAttributeSet
		// entries, which match {context, attrs} one for one.
		if (getClass () == ScannerControl.class)
			mono.android.TypeManager.Activate ("Cognex.cmbSDK.XamarinForms.Android.ScannerControl, Cognex.cmbSDK.XamarinForms", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public ScannerControl (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// defStyle is boxed into the object array and described as System.Int32, the third
		// colon-separated type.
		if (getClass () == ScannerControl.class)
			mono.android.TypeManager.Activate ("Cognex.cmbSDK.XamarinForms.Android.ScannerControl, Cognex.cmbSDK.XamarinForms", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}


	public void onConnectionCompleted (com.cognex.mobile.barcode.sdk.ReaderDevice device, java.lang.Throwable error)
	{
		// error is passed through as given; this wrapper neither checks it nor throws it.
		n_onConnectionCompleted (device, error);
	}

	private native void n_onConnectionCompleted (com.cognex.mobile.barcode.sdk.ReaderDevice device, java.lang.Throwable error);


	public void onAvailabilityChanged (com.cognex.mobile.barcode.sdk.ReaderDevice device)
	{
		n_onAvailabilityChanged (device);
	}

	private native void n_onAvailabilityChanged (com.cognex.mobile.barcode.sdk.ReaderDevice device);


	public void onConnectionStateChanged (com.cognex.mobile.barcode.sdk.ReaderDevice device)
	{
		n_onConnectionStateChanged (device);
	}

	private native void n_onConnectionStateChanged (com.cognex.mobile.barcode.sdk.ReaderDevice device);


	public void onReadResultReceived (com.cognex.mobile.barcode.sdk.ReaderDevice device, com.cognex.mobile.barcode.sdk.ReadResults results)
	{
		// results reaches the native side as the same object reference, with no copying or
		// filtering here.
		n_onReadResultReceived (device, results);
	}

	private native void n_onReadResultReceived (com.cognex.mobile.barcode.sdk.ReaderDevice device, com.cognex.mobile.barcode.sdk.ReadResults results);


	public void onSymbologyEnabled (com.cognex.mobile.barcode.sdk.ReaderDevice device, com.cognex.mobile.barcode.sdk.Symbology symbology, java.lang.Boolean enabled, java.lang.Throwable error)
	{
		// enabled stays a boxed Boolean here, so a null value is forwarded without unboxing.
		n_onSymbologyEnabled (device, symbology, enabled, error);
	}

	private native void n_onSymbologyEnabled (com.cognex.mobile.barcode.sdk.ReaderDevice device, com.cognex.mobile.barcode.sdk.Symbology symbology, java.lang.Boolean enabled, java.lang.Throwable error);

	/**
	 * The list is created on the first add, so an instance that never receives a reference
	 * allocates no list.
	 */
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list object for later adds; before any add there is nothing to clear.
		if (refList != null)
			refList.clear ();
	}
}
