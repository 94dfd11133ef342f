// Stand-in for the video trimmer library's OnRangeSeekBarListener.
package life.knowledge4.videotrimmer.interfaces;

import life.knowledge4.videotrimmer.view.RangeSeekBarView;

public interface OnRangeSeekBarListener {
	void onCreate (RangeSeekBarView rangeSeekBarView, int index, float value);
	void onSeek (RangeSeekBarView rangeSeekBarView, int index, float value);
	void onSeekStart (RangeSeekBarView rangeSeekBarView, int index, float value);
	void onSeekStop (RangeSeekBarView rangeSeekBarView, int index, float value);
}
