// Stand-in for the video trimmer library's OnTrimVideoListener.
package life.knowledge4.videotrimmer.interfaces;

public interface OnTrimVideoListener {
	void onTrimStarted ();
	void getResult (android.net.Uri uri);
	void cancelAction ();
	void onError (String message);
}
