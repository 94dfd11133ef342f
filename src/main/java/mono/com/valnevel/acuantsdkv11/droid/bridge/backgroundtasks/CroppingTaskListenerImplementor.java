/*
 * Passes the croppingFinished callback, with its Image and boolean, to a managed handler through
 * the Mono runtime. The static block binds n_croppingFinished before the constructor activates the
 * managed peer. refList holds objects the runtime adds to keep them reachable.
 */
package mono.com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks;

public class CroppingTaskListenerImplementor
	implements
		mono.android.IGCUserPeer,
		com.valnevel.acuantsdkv11.droid.bridge.backgroundtasks.CroppingTaskListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_croppingFinished:(Lcom/norrilin/acuantcommon/model/Image;Z)V:GetCroppingFinished_Lcom_norrilin_acuantcommon_model_Image_ZHandler:Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.ICroppingTaskListenerInvoker, NorrilinSDKV11.Droid.Bridge.Bindings\n";
		// The managed type name registered here is the same string passed to Activate below, so a
		// change to one needs the same change to the other.
		mono.android.Runtime.register ("Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.ICroppingTaskListenerImplementor, NorrilinSDKV11.Droid.Bridge.Bindings", CroppingTaskListenerImplementor.class, __md_methods);
	}
	
	
	public CroppingTaskListenerImplementor ()
	{
		super ();
		if (getClass () == CroppingTaskListenerImplementor.class)
			mono.android.TypeManager.Activate ("Com.Valnevel.Acuantsdkv11.Droid.Bridge.Backgroundtasks.ICroppingTaskListenerImplementor, NorrilinSDKV11.Droid.Bridge.Bindings", "", this, new java.lang.Object[] {  });
	}
	
	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		refList.add (obj);
	}
	
	/**
	 * This empties the list but keeps it allocated, so later adds reuse the same list.
	 */
	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
	
	
	private native void n_croppingFinished (com.norrilin.acuantcommon.model.Image image, boolean z);
	
	public void croppingFinished (com.norrilin.acuantcommon.model.Image image, boolean z)
	{
		n_croppingFinished (image, z);
	}
	

}
