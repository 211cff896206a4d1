package controls;

/**
 * Told by the circular volume bar when the user moves it to a new value.
 */
public interface ProgressListener {
    void onVolumeChanged(int progress);
}
