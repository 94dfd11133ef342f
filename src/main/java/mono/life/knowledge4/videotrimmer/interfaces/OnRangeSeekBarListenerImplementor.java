/*
 * Relays four range-seek-bar callbacks to managed handlers through the Mono runtime: onCreate,
 * onSeek, onSeekStart and onSeekStop, each taking a RangeSeekBarView, an int and a float. The
 * static block registers one __md_methods entry per callback, binding each private native n_
 * method. The constructor activates the managed peer, and each public method only forwards its
 * three arguments.
 */
package mono.life.knowledge4.videotrimmer.interfaces;

public class OnRangeSeekBarListenerImplementor
	implements
		mono.android.IGCUserPeer,
		life.knowledge4.videotrimmer.interfaces.OnRangeSeekBarListener
{
	public static final String __md_methods;
	static {
		// The four entries share the argument list (RangeSeekBarView, int, float) and differ only
		// in method and handler names. Adding a callback therefore takes a native method, a public
		// forwarder and a matching entry here.
		__md_methods = 
			"n_onCreate:(Llife/knowledge4/videotrimmer/view/RangeSeekBarView;IF)V:GetOnCreate_Llife_knowledge4_videotrimmer_view_RangeSeekBarView_IFHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnRangeSeekBarListenerInvoker, KLVideoTrimmer\n" +
			"n_onSeek:(Llife/knowledge4/videotrimmer/view/RangeSeekBarView;IF)V:GetOnSeek_Llife_knowledge4_videotrimmer_view_RangeSeekBarView_IFHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnRangeSeekBarListenerInvoker, KLVideoTrimmer\n" +
			"n_onSeekStart:(Llife/knowledge4/videotrimmer/view/RangeSeekBarView;IF)V:GetOnSeekStart_Llife_knowledge4_videotrimmer_view_RangeSeekBarView_IFHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnRangeSeekBarListenerInvoker, KLVideoTrimmer\n" +
			"n_onSeekStop:(Llife/knowledge4/videotrimmer/view/RangeSeekBarView;IF)V:GetOnSeekStop_Llife_knowledge4_videotrimmer_view_RangeSeekBarView_IFHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnRangeSeekBarListenerInvoker, KLVideoTrimmer\n";
		mono.android.Runtime.register ("Life.Knowledge4.Videotrimmer.Interfaces.IOnRangeSeekBarListenerImplementor, KLVideoTrimmer", OnRangeSeekBarListenerImplementor.class, __md_methods);
	}
	
	
	public OnRangeSeekBarListenerImplementor ()
	{
		super ();
		// Activation passes an empty signature and an empty argument array, matching the
		// no-argument constructor.
		if (getClass () == OnRangeSeekBarListenerImplementor.class)
			mono.android.TypeManager.Activate ("Life.Knowledge4.Videotrimmer.Interfaces.IOnRangeSeekBarListenerImplementor, KLVideoTrimmer", "", this, new java.lang.Object[] {  });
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
	
	
	private native void n_onCreate (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0);
	
	/**
	 * The view is passed through as is, so the managed handler receives the same view object the
	 * callback was given.
	 */
	public void onCreate (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0)
	{
		n_onCreate (rangeSeekBarView, int0, float0);
	}
	
	
	private native void n_onSeek (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0);
	
	public void onSeek (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0)
	{
		n_onSeek (rangeSeekBarView, int0, float0);
	}
	
	
	private native void n_onSeekStart (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0);
	
	/**
	 * onSeekStart and onSeekStop have the same shape as onSeek. Which one runs depends only on the
	 * caller, not on any state in this class.
	 */
	public void onSeekStart (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0)
	{
		n_onSeekStart (rangeSeekBarView, int0, float0);
	}
	
	
	private native void n_onSeekStop (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0);
	
	public void onSeekStop (life.knowledge4.videotrimmer.view.RangeSeekBarView rangeSeekBarView, int int0, float float0)
	{
		n_onSeekStop (rangeSeekBarView, int0, float0);
	}
	

}
