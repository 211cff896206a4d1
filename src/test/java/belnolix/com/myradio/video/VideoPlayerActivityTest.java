/*
 * Robolectric tests of VideoPlayerActivity, started with parallel "urls" and "titles" extras. For
 * the current URL the activity picks one of three display paths: a media file plays in the
 * ExoPlayer view, a video-site watch link is turned into an embed page loaded into the WebView,
 * and any other URL is loaded into the WebView as is. The next and prev buttons move currentIndex
 * and wrap at both ends of the list. Another test checks that a radio playing before the player
 * opened is stopped and started again when the activity is destroyed. A third checks the share
 * intent for the video of the day.
 */
package belnolix.com.myradio.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.ads.AppSettings;

import belnolix.com.myradio.OpenTab;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private static final String MEDIA = "http://localhost:8765/media/video1.mp4";
    /**
     * The video id in the v parameter is what shows up in the embed URL built by the activity.
     */
    private static final String SITE = "https://www.youtube.com/watch?v=abc123&t=5";
    private static final String PAGE = "http://localhost:8765/web/index.html";

    /**
     * ofTheDay is passed as the "del_dia" extra; the share test sets it to share the
     * video-of-the-day text.
     */
    private static VideoPlayerActivity start(boolean ofTheDay) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("urls", new String[] {MEDIA, SITE, PAGE})
                .putExtra("titles", new String[] {"Blue", "Clip", "Page"})
                .putExtra("del_dia", ofTheDay);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    @Test
    public void aMediaFilePlaysInExoPlayerAVideoSiteThroughItsEmbedPageAnyOtherInTheWebView() {
        VideoPlayerActivity player = start(false);
        // The first URL is a media file, so it loads into the ExoPlayer and starts playing while
        // the WebView stays hidden.
        assertEquals(MEDIA, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, player.playerView.getVisibility());
        assertEquals(View.GONE, player.webView.getVisibility());

        player.findViewById(R.id.video_next).performClick();
        assertEquals(View.GONE, player.playerView.getVisibility());
        assertEquals(View.VISIBLE, player.webView.getVisibility());
        // For the video-site link the WebView gets HTML through loadDataWithBaseURL, with an
        // iframe pointing at the embed URL for id abc123 with autoplay on.
        assertTrue(shadowOf(player.webView).getLastLoadDataWithBaseURL().data
                .contains("src=\"https://www.youtube.com/embed/abc123?autoplay=1"));
        assertEquals("Clip", player.titleView.getText().toString());

        player.findViewById(R.id.video_next).performClick();
        // A plain page URL is loaded into the WebView directly, with no embed HTML.
        assertEquals(PAGE, shadowOf(player.webView).getLastLoadedUrl());

        // Next from the last item (index 2) wraps to 0, and prev from 0 wraps back to 2.
        player.findViewById(R.id.video_next).performClick();
        assertEquals(0, player.currentIndex);
        player.findViewById(R.id.video_prev).performClick();
        assertEquals(2, player.currentIndex);
    }

    @Test
    public void theRadioThatWasPlayingStopsAndPlaysAgainWhenThePlayerClosesAfterNextToo() throws Exception {
        OpenTab.open("home");
        // AppSettings.installReferrer holds the station URL to play again; sharingEnabled true
        // means the radio is playing.
        AppSettings.installReferrer = "http://localhost:8765/media/station1.wav";
        AppSettings.sharingEnabled = true;
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                        .putExtra("urls", new String[] {MEDIA, PAGE})).setup();
        // Opening the player stops the radio, which shows as sharingEnabled turning false.
        assertFalse(AppSettings.sharingEnabled);
        // Moving off the first item before closing checks that the radio still resumes when
        // another item is current.
        controller.get().findViewById(R.id.video_next).performClick();

        controller.pause().stop().destroy();
        // The restart is posted to the main looper, so the looper is idled before checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppSettings.sharingEnabled);
        // The radio is restarted by starting a service with the "play" action.
        assertEquals("play", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        // The static flag is reset so later tests start with the radio off.
        AppSettings.sharingEnabled = false;
    }

    @Test
    public void shareSendsTheVideoOfTheDayTextWithTheStoreLink() {
        // With an empty subtitle, the shared text is just the extra text followed by a blank line
        // and the store link.
        AppSettings.videoOfDaySubtitle = "";
        AppSettings.videoOfDayExtraText = "Today's video";
        VideoPlayerActivity player = start(true);
        player.findViewById(R.id.video_share).performClick();

        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The started activity is a chooser that wraps the real ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Today's video\n\nhttps://play.google.com/store/apps/details?id=" + player.getPackageName(),
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
