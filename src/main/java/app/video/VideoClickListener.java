/*
 * Callback that receives the list position of a tapped video.
 */
package app.video;

public interface VideoClickListener {
	void onVideoClick(int index);
}
