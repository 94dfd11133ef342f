/*
 * Bridges the image-upload callback to a managed peer. Registration at class load binds the native
 * method table, and construction activates the managed object for exact instances. imageUploaded
 * forwards its Error and Classification in that order to the bound native method, and refList
 * keeps any added objects reachable from Java.
 */
package mono.com.norrilin.acuantdocumentprocessing.service.listener;


public class UploadImageListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantdocumentprocessing.service.listener.UploadImageListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Here the Error comes before the Classification, the reverse of documentClassified, so
		// this signature must stay in step with imageUploaded's parameter order.
		__md_methods = 
			"n_imageUploaded:(Lcom/norrilin/acuantcommon/model/Error;Lcom/norrilin/acuantdocumentprocessing/model/Classification;)V:GetImageUploaded_Lcom_norrilin_acuantcommon_model_Error_Lcom_norrilin_acuantdocumentprocessing_model_Classification_Handler:Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IUploadImageListenerInvoker, NorrilinSDKV11.Droid.DocumentProcessing.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IUploadImageListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", UploadImageListenerImplementor.class, __md_methods);
	}


	public UploadImageListenerImplementor ()
	{
		super ();
		// The empty signature string and empty argument array pass no constructor arguments to the
		// managed side.
		if (getClass () == UploadImageListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IUploadImageListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void imageUploaded (com.norrilin.acuantcommon.model.Error p0, com.norrilin.acuantdocumentprocessing.model.Classification p1)
	{
		n_imageUploaded (p0, p1);
	}

	private native void n_imageUploaded (com.norrilin.acuantcommon.model.Error p0, com.norrilin.acuantdocumentprocessing.model.Classification p1);

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// This does nothing when no reference was ever added.
		if (refList != null)
			refList.clear ();
	}
}
