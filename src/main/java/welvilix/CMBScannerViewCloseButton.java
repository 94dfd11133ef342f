/*
 * Provides an ImageButton whose managed counterpart is CMBScannerViewCloseButton. Registration
 * passes an empty method table, so no Java method here calls into native code. The constructors
 * take the usual context, attribute-set and style arguments and activate the managed peer after
 * super returns.
 */
package welvilix;

public class CMBScannerViewCloseButton
	extends android.widget.ImageButton
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		__md_methods = 
			"";
		mono.android.Runtime.register ("DealBuilderShowroom.Platform.Droid.NativeViews.CMBScannerViewCloseButton, DealBuilderShowroom.Platform.Droid", CMBScannerViewCloseButton.class, __md_methods);
	}


	public CMBScannerViewCloseButton (android.content.Context context)
	{
		super (context);
		// Activation runs after super(context) has built the button, and only when the runtime
		// class is exactly this one and not a subclass.
		if (getClass () == CMBScannerViewCloseButton.class)
			mono.android.TypeManager.Activate ("DealBuilderShowroom.Platform.Droid.NativeViews.CMBScannerViewCloseButton, DealBuilderShowroom.Platform.Droid", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public CMBScannerViewCloseButton (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		// attrs is passed to ImageButton and also, in the object array, to the managed peer.
		if (getClass () == CMBScannerViewCloseButton.class)
			mono.android.TypeManager.Activate ("DealBuilderShowroom.Platform.Droid.NativeViews.CMBScannerViewCloseButton, DealBuilderShowroom.Platform.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public CMBScannerViewCloseButton (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		if (getClass () == CMBScannerViewCloseButton.class)
			mono.android.TypeManager.Activate ("DealBuilderShowroom.Platform.Droid.NativeViews.CMBScannerViewCloseButton, DealBuilderShowroom.Platform.Droid", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Adding the same object twice stores it twice; monodroidClearReferences drops all entries
		// at once.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
