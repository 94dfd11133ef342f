/*
 * Declares a Java view type whose behaviour lives in a managed renderer. The static block
 * registers the managed type with an empty method table, so no native callbacks are declared. Each
 * of the three constructors activates the managed peer with its own parameter list. The reference
 * list lets Java objects be held by this instance and released together.
 */
package fenbeza;

public class WebAuthSessionViewRenderer
	extends crc643f46942d9dd1fff9.ViewRenderer_2
	implements
		mono.android.IGCUserPeer
{
/** @hide */
	public static final String __md_methods;
	static {
		// The table is only the terminating empty string, so it has zero entries.
		__md_methods = 
			"";
		mono.android.Runtime.register ("DealBuilderShowroom.Controls.Android.CustomRenderers.WebAuthSessionViewRenderer, DealBuilderShowroom.Controls.Android", WebAuthSessionViewRenderer.class, __md_methods);
	}


	public WebAuthSessionViewRenderer (android.content.Context context)
	{
		super (context);
		if (getClass () == WebAuthSessionViewRenderer.class)
			mono.android.TypeManager.Activate ("DealBuilderShowroom.Controls.Android.CustomRenderers.WebAuthSessionViewRenderer, DealBuilderShowroom.Controls.Android", "Android.Content.Context, Mono.Android", this, new java.lang.Object[] { context });
	}


	public WebAuthSessionViewRenderer (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
		if (getClass () == WebAuthSessionViewRenderer.class)
			mono.android.TypeManager.Activate ("DealBuilderShowroom.Controls.Android.CustomRenderers.WebAuthSessionViewRenderer, DealBuilderShowroom.Controls.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android", this, new java.lang.Object[] { context, attrs });
	}


	public WebAuthSessionViewRenderer (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
		// Activate gets the three constructor arguments in order, with defStyle boxed as an
		// Integer and typed as System.Int32.
		if (getClass () == WebAuthSessionViewRenderer.class)
			mono.android.TypeManager.Activate ("DealBuilderShowroom.Controls.Android.CustomRenderers.WebAuthSessionViewRenderer, DealBuilderShowroom.Controls.Android", "Android.Content.Context, Mono.Android:Android.Util.IAttributeSet, Mono.Android:System.Int32, mscorlib", this, new java.lang.Object[] { context, attrs, defStyle });
	}

	private java.util.ArrayList refList;
	public void monodroidAddReference (java.lang.Object obj)
	{
		if (refList == null)
			refList = new java.util.ArrayList ();
		// Duplicates are kept, because ArrayList does not check for them.
		refList.add (obj);
	}

	public void monodroidClearReferences ()
	{
		if (refList != null)
			refList.clear ();
	}
}
