// Stand-in for the video trimmer library's RangeSeekBarView: the view type its listener names.
package life.knowledge4.videotrimmer.view;

/**
 * A plain View here: unlike the library's range bar, it draws no thumbs and never calls an
 * OnRangeSeekBarListener.
 */
public class RangeSeekBarView extends android.view.View {
	public RangeSeekBarView (android.content.Context context, android.util.AttributeSet attrs)
	{
		super (context, attrs);
	}
}
