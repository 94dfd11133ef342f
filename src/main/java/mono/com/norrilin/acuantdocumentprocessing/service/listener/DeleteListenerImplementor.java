/*
 * Does the same bridging for the delete callback: the class registers when it loads, activates its
 * managed peer on construction, and instanceDeleted forwards its boolean to the bound native
 * method.
 */
package mono.com.norrilin.acuantdocumentprocessing.service.listener;


public class DeleteListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.norrilin.acuantdocumentprocessing.service.listener.DeleteListener
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_instanceDeleted:(Z)V:GetInstanceDeleted_ZHandler:Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IDeleteListenerInvoker, NorrilinSDKV11.Droid.DocumentProcessing.Bindings\n" +
			"";
		mono.android.Runtime.register ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IDeleteListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", DeleteListenerImplementor.class, __md_methods);
	}


	public DeleteListenerImplementor ()
	{
		super ();
		// The exact-class check keeps a subclass constructor from activating this type's managed
		// peer.
		if (getClass () == DeleteListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Norrilin.Acuantdocumentprocessing.Service.Listener.IDeleteListenerImplementor, NorrilinSDKV11.Droid.DocumentProcessing.Bindings", "", this, new java.lang.Object[] {  });
	}


	public void instanceDeleted (boolean p0)
	{
		n_instanceDeleted (p0);
	}

	private native void n_instanceDeleted (boolean p0);

	private java.util.ArrayList refList;
	/**
	 * Holds objects passed in through the IGCUserPeer hook so they stay reachable from Java; the
	 * list is created on the first add.
	 */
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		// Clearing keeps the list for later adds, and before any add refList is null, so nothing
		// happens.
		if (refList != null)
			refList.clear ();
	}
}
