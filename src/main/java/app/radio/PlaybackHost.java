package app.radio;

/**
 * The screen that shows the radio player: PlaybackController posts PlayUiTask to it, which tells
 * it when the stream starts or stops so that it can bring its player views up to date.
 */
public interface PlaybackHost {
    void onStreamStarted();

    void onStreamStopped();

    void refreshPlayerUi();
}
