/*
 * Relays the updateProgress callback, which carries two ints and a float, to a managed handler
 * through the Mono runtime. The static block registers the binding, the constructor activates the
 * managed peer, and refList holds references the runtime adds.
 */
package mono.life.knowledge4.videotrimmer.interfaces;

public class OnProgressVideoListenerImplementor
	implements
		mono.android.IGCUserPeer,
		life.knowledge4.videotrimmer.interfaces.OnProgressVideoListener
{
	public static final String __md_methods;
	static {
		// The signature (IIF)V means int, int, float returning void, and it must match the
		// declaration of n_updateProgress below.
		__md_methods = 
			"n_updateProgress:(IIF)V:GetUpdateProgress_IIFHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnProgressVideoListenerInvoker, KLVideoTrimmer\n";
		mono.android.Runtime.register ("Life.Knowledge4.Videotrimmer.Interfaces.IOnProgressVideoListenerImplementor, KLVideoTrimmer", OnProgressVideoListenerImplementor.class, __md_methods);
	}
	
	
	public OnProgressVideoListenerImplementor ()
	{
		super ();
		if (getClass () == OnProgressVideoListenerImplementor.class)
			mono.android.TypeManager.Activate ("Life.Knowledge4.Videotrimmer.Interfaces.IOnProgressVideoListenerImplementor, KLVideoTrimmer", "", this, new java.lang.Object[] {  });
	}
	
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
	
	
	private native void n_updateProgress (int int0, int int1, float float0);
	
	/**
	 * No arithmetic or check happens here; all three values cross to the native method unchanged.
	 */
	public void updateProgress (int int0, int int1, float float0)
	{
		n_updateProgress (int0, int1, float0);
	}
	

}
