/*
 * Relays the four trim-listener callbacks to managed handlers through the Mono runtime:
 * cancelAction and onTrimStarted with no data, getResult with a Uri, and onError with a String.
 * The static block registers the bindings, the constructor activates the managed peer, and refList
 * keeps objects the runtime adds reachable.
 */
package mono.life.knowledge4.videotrimmer.interfaces;

public class OnTrimVideoListenerImplementor
	implements
		mono.android.IGCUserPeer,
		life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener
{
	public static final String __md_methods;
	static {
		// The entries are in alphabetical order by method name, which is not the order the
		// callbacks are called in.
		__md_methods = 
			"n_cancelAction:()V:GetCancelActionHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnTrimVideoListenerInvoker, KLVideoTrimmer\n" +
			"n_getResult:(Landroid/net/Uri;)V:GetGetResult_Landroid_net_Uri_Handler:Life.Knowledge4.Videotrimmer.Interfaces.IOnTrimVideoListenerInvoker, KLVideoTrimmer\n" +
			"n_onError:(Ljava/lang/String;)V:GetOnError_Ljava_lang_String_Handler:Life.Knowledge4.Videotrimmer.Interfaces.IOnTrimVideoListenerInvoker, KLVideoTrimmer\n" +
			"n_onTrimStarted:()V:GetOnTrimStartedHandler:Life.Knowledge4.Videotrimmer.Interfaces.IOnTrimVideoListenerInvoker, KLVideoTrimmer\n";
		mono.android.Runtime.register ("Life.Knowledge4.Videotrimmer.Interfaces.IOnTrimVideoListenerImplementor, KLVideoTrimmer", OnTrimVideoListenerImplementor.class, __md_methods);
	}
	
	
	public OnTrimVideoListenerImplementor ()
	{
		super ();
		if (getClass () == OnTrimVideoListenerImplementor.class)
			mono.android.TypeManager.Activate ("Life.Knowledge4.Videotrimmer.Interfaces.IOnTrimVideoListenerImplementor, KLVideoTrimmer", "", this, new java.lang.Object[] {  });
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
	
	
	private native void n_cancelAction ();
	
	public void cancelAction ()
	{
		n_cancelAction ();
	}
	
	
	private native void n_getResult (android.net.Uri uri);
	
	public void getResult (android.net.Uri uri)
	{
		// The Uri is forwarded unchanged, with no null or scheme check in this class.
		n_getResult (uri);
	}
	
	
	private native void n_onError (java.lang.String string);
	
	public void onError (java.lang.String string)
	{
		n_onError (string);
	}
	
	
	private native void n_onTrimStarted ();
	
	/**
	 * No state is kept between onTrimStarted and the later callbacks, so any ordering among them
	 * is up to the caller and the managed handler.
	 */
	public void onTrimStarted ()
	{
		n_onTrimStarted ();
	}
	

}
