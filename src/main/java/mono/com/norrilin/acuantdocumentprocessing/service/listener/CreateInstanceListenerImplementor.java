/*
 * Bridges a Java create-instance callback to a managed peer in the Mono runtime. The static block
 * registers the class and its native method table before any instance exists. The constructor
 * activates the matching managed object, and instanceCreated passes its string and Error unchanged
 * to the native method bound from that table.
 */
package mono.com.norrilin.acuantdocumentprocessing.service.listener;


public class CreateInstanceListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantdocumentprocessing.service.listener.CreateInstanceListener
{
/** @hide */
	public static final String __md_methods;
	static {
		// Each line holds one colon-separated entry: the native method, its JNI signature, the
		// managed handler, and the invoker type.
		__md_methods = 
			"n_instanceCreated:(Ljava/lang/String;Lcom/norrilin/acuantcommon/model/Error;)V:GetInstanceCreated_Ljava_lang_String_Lcom_norrilin_acuantcommon_model_Error_Handler:Com.Norrilin.Acuantdocumentprocessing.Service.Listener.ICreateInstanceListenerInvoker, NorrilinSDKV11.Droid.DocumentProcessing.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.ICreateInstanceListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", CreateInstanceListenerImplementor.class, __md_methods);
	}


	public CreateInstanceListenerImplementor ()
	{
		super ();
		// Activation runs only for exact instances, so a subclass can activate its own managed
		// type instead.
		if (getClass () == CreateInstanceListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.ICreateInstanceListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void instanceCreated (java.lang.String p0, com.norrilin.acuantcommon.model.Error p1)
	{
		n_instanceCreated (p0, p1);
	}

	private native void n_instanceCreated (java.lang.String p0, com.norrilin.acuantcommon.model.Error p1);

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
