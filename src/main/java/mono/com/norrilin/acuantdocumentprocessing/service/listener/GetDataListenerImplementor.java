/*
 * Bridges the get-data callback to a managed peer. The static block registers the class and its
 * native method table, and the constructor activates the managed object when the class is used
 * directly. processingResultReceived then hands its single ProcessingResult to the bound native
 * method.
 */
package mono.com.norrilin.acuantdocumentprocessing.service.listener;


public class GetDataListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantdocumentprocessing.service.listener.GetDataListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_processingResultReceived:(Lcom/norrilin/acuantdocumentprocessing/model/ProcessingResult;)V:GetProcessingResultReceived_Lcom_norrilin_acuantdocumentprocessing_model_ProcessingResult_Handler:Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IGetDataListenerInvoker, NorrilinSDKV11.Droid.DocumentProcessing.Bindings\n" +
			"";
		// The native method below has no Java body, so it works only after this registration has
		// bound it to the managed handler.
		mono.android.Runtime.register ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IGetDataListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", GetDataListenerImplementor.class, __md_methods);
	}


	public GetDataListenerImplementor ()
	{
		super ();
		if (getClass () == GetDataListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IGetDataListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * The ProcessingResult is forwarded as it is, null included.
	 */
	public void processingResultReceived (com.norrilin.acuantdocumentprocessing.model.ProcessingResult p0)
	{
		n_processingResultReceived (p0);
	}

	private native void n_processingResultReceived (com.norrilin.acuantdocumentprocessing.model.ProcessingResult p0);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Only empties the list and never drops it, so later adds reuse the same ArrayList.
		if (refList != null)
			refList.clear ();
	}
}
