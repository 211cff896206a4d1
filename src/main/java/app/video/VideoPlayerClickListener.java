/*
 * One click handler class shared by several controls of VideoPlayerActivity, with action choosing
 * what a click does. Action 0 closes the player, 1 shares, 2 steps back, and any other value steps
 * forward through activity.urls, wrapping at both ends. Sharing picks a text from AppSettings
 * according to deleteDay and a language check, and falls back to
 * PlaybackController.buildShareMessage when neither setting holds text.
 */
package app.video;

import android.content.Intent;
import android.view.View;

import app.radio.PlaybackController;
import app.ads.AppSettings;

import com.google.android.gms.internal.ads.dh;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.video.VideoPlayerActivity;

public final class VideoPlayerClickListener implements View.OnClickListener {
    public final int action;
    public final VideoPlayerActivity activity;

    public VideoPlayerClickListener(VideoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = action;
        VideoPlayerActivity videoPlayerActivity = activity;
        switch (i) {
            case 0:
                {
                    int defaultStart = VideoPlayerActivity.DEFAULT_START;
                    videoPlayerActivity.finish();
                    break;
                }
            case 1:
                {
                    int defaultStart = VideoPlayerActivity.DEFAULT_START;
                    View view = videoPlayerActivity.findViewById(R.id.video_banner);
                    if (view != null) {
                        // Invisible, not gone, so the banner keeps its space.
                        view.setVisibility(View.INVISIBLE);
                    }

                    String shareMessage;

                    // This result decides which of the two AppSettings texts is tried first.
                    boolean isSpanish = dh.x("es");
                    // deleteDay selects the video-of-the-day texts over the general videos texts.
                    String customSubtitle = videoPlayerActivity.deleteDay ? AppSettings.videoOfDaySubtitle : AppSettings.videosSubtitle;
                    String customMessage = videoPlayerActivity.deleteDay ? AppSettings.videoOfDayExtraText : AppSettings.videosExtra;

                    String preferredMessage = isSpanish ? customSubtitle : customMessage;
                    String fallbackMessage = isSpanish ? customMessage : customSubtitle;
                    // A null or blank preferred text falls back to the other one, then to empty.
                    // For example, preferred "  " and fallback " Watch " resolve to "Watch".
                    String resolvedMessage = (preferredMessage != null && !preferredMessage.trim().isEmpty())
                            ? preferredMessage.trim()
                            : (fallbackMessage != null && !fallbackMessage.trim().isEmpty() ? fallbackMessage.trim() : "");

                    // An empty result means neither setting has text, so PlaybackController builds
                    // the message instead.
                    if (resolvedMessage.isEmpty()) {
                        shareMessage = PlaybackController.buildShareMessage(videoPlayerActivity);
                    } else {
                        // Otherwise the message is the resolved text, a blank line, then the store
                        // listing link built from this app's package name.
                        shareMessage = dh.u(resolvedMessage, "\n\n")
                                .append("https://play.google.com/store/apps/details?id=" + videoPlayerActivity.getPackageName()).toString();
                    }

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    // The chooser shows the app picker on every share, titled with the share
                    // string.
                    videoPlayerActivity.startActivity(Intent.createChooser(sendIntent, videoPlayerActivity.getString(R.string.share)));
                    break;
                }
            case 2:
                // Adding urls.length before the modulo keeps the index non-negative. With 5 urls
                // at index 0, (0 - 1 + 5) % 5 = 4, the last item; an empty urls array throws
                // ArithmeticException.
                videoPlayerActivity.reproducir((videoPlayerActivity.currentIndex - 1 + videoPlayerActivity.urls.length) % videoPlayerActivity.urls.length);
                break;
            default:
                // Wraps forward: with 5 urls, index 4 gives (4 + 1) % 5 = 0.
                videoPlayerActivity.reproducir((videoPlayerActivity.currentIndex + 1) % videoPlayerActivity.urls.length);
                break;
        }
    }
}
