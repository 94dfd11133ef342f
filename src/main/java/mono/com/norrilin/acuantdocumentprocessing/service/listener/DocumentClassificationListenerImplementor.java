/*
 * Bridges the document-classification callback to a managed peer. Class loading registers the type
 * with its one-entry native method table, and construction activates the managed object for direct
 * instances. documentClassified then passes its success flag, Classification and Error to a native
 * method that has no Java body and depends on that registration. The IGCUserPeer methods keep
 * added objects reachable until they are cleared.
 */
package mono.com.norrilin.acuantdocumentprocessing.service.listener;


public class DocumentClassificationListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantdocumentprocessing.service.listener.DocumentClassificationListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// The signature (Z…Classification;…Error;)V means a boolean, a Classification and an Error
		// with a void return, which matches documentClassified exactly.
		__md_methods = 
			"n_documentClassified:(ZLcom/norrilin/acuantdocumentprocessing/model/Classification;Lcom/norrilin/acuantcommon/model/Error;)V:GetDocumentClassified_ZLcom_norrilin_acuantdocumentprocessing_model_Classification_Lcom_norrilin_acuantcommon_model_Error_Handler:Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IDocumentClassificationListenerInvoker, NorrilinSDKV11.Droid.DocumentProcessing.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IDocumentClassificationListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", DocumentClassificationListenerImplementor.class, __md_methods);
	}


	public DocumentClassificationListenerImplementor ()
	{
		super ();
		if (getClass () == DocumentClassificationListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IDocumentClassificationListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", "", this, new java.lang.Object[] {  });
	}


	/**
	 * All three arguments reach the native method untouched, including a null Classification or
	 * Error, because no checks are made here.
	 */
	public void documentClassified (boolean p0, com.norrilin.acuantdocumentprocessing.model.Classification p1, com.norrilin.acuantcommon.model.Error p2)
	{
		n_documentClassified (p0, p1, p2);
	}

	private native void n_documentClassified (boolean p0, com.norrilin.acuantdocumentprocessing.model.Classification p1, com.norrilin.acuantcommon.model.Error p2);

	/**
	 * Stays null until the first monodroidAddReference and only ever grows through that method.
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
		if (refList != null)
			refList.clear ();
	}
}
