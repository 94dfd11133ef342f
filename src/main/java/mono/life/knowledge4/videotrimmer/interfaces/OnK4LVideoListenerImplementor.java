/*
 * Relays the onVideoPrepared callback, which carries no data, to a managed handler through the
 * Mono runtime. The static block registers the native binding first, and the constructor then
 * activates the managed peer.
 */
package mono.life.knowledge4.videotrimmer.interfaces;

public class OnK4LVideoListenerImplementor
	implements
		mono.android.IGCUserPeer,
		life.knowledge4.videotrimmer.interfaces.OnK4LVideoListener
{
	public static final String __md_methods;
	static {
		__md_methods = 
			"n_onVideoPrepared:()V:GetOnVideoPreparedHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnK4LVideoListenerInvoker, KLVideoTrimmer\n";
		mono.android.Runtime.register ("Life.Knowledge4.Videotrimmer.Interfaces.IOnK4LVideoListenerImplementor, KLVideoTrimmer", OnK4LVideoListenerImplementor.class, __md_methods);
	}
	
	
	public OnK4LVideoListenerImplementor ()
	{
		super ();
		if (getClass () == OnK4LVideoListenerImplementor.class)
			mono.android.TypeManager.Activate ("Life.Knowledge4.Videotrimmer.Interfaces.IOnK4LVideoListenerImplementor, KLVideoTrimmer", "", this, new java.lang.Object[] {  });
	}
	
	private java.util.ArrayList refList;
	/**
	 * This method is part of IGCUserPeer. The list is created on first use and keeps each added
	 * object strongly referenced until monodroidClearReferences empties it.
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
	
	
	private native void n_onVideoPrepared ();
	
	public void onVideoPrepared ()
	{
		n_onVideoPrepared ();
	}
	

}
