// Stand-in for Xamarin.Forms' ViewRenderer`2 Java peer: a ViewGroup whose children fill it.
package crc643f46942d9dd1fff9;

public class ViewRenderer_2 extends android.view.ViewGroup {
	/**
	 * Unlike Xamarin.Android's generated peers, no constructor here calls TypeManager.Activate, so
	 * no activation is ever recorded.
	 */
	public ViewRenderer_2 (android.content.Context context)
	{
		super (context);
	}

	public ViewRenderer_2 (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}

	public ViewRenderer_2 (android.content.Context context, android.util.AttributeSet attrs, int defStyle)
	{
		super (context, attrs, defStyle);
	}

	@Override
	protected void onLayout (boolean changed, int l, int t, int r, int b)
	{
		for (int i = 0; i < getChildCount (); i++)
			getChildAt (i).layout (0, 0, r - l, b - t);
	}
}
