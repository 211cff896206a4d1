/*
 * Callback that VideoRepository calls after it replaces a video list.
 */
package app.video;

public interface VideoDataListener {
	void onDataChanged();
}
