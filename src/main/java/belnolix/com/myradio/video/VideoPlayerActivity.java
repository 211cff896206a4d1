/*
 * Plays one video from a list received as parallel urls and titles arrays plus a start index.
 * reproducir is the single switch point: it stops the radio and other audio, then plays direct
 * video links in ExoPlayer, YouTube links in a generated embed page, and anything else as a plain
 * page in the WebView. The back, share, previous and next buttons go to VideoPlayerClickListener
 * with codes 0 to 3. The lifecycle methods pause both players on stop, and on destroy they resume
 * the radio and free the players.
 */
package belnolix.com.myradio.video;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import ads.BannerLoader;

import com.google.android.material.datepicker.c_2;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import androidx.activity.EdgeToEdge;

import java.net.URL;

import base.BaseActivity;

import n4.h_2;

import app.radio.PlaybackController;

import belnolix.com.myradio.audios.AudioPlayerService;

import app.ads.AppSettings;

import app.theme.ThemePalettes;

import app.video.VideoItem;
import app.video.VideoPlayerClickListener;

import x0.e_2;

import androidx.core.view.ViewCompat;
import x3.q1_2;
import x3.r1_2;
import x3.s1_2;
import x3.t1;

@UnstableApi
public class VideoPlayerActivity extends BaseActivity {

    public static final int DEFAULT_START = 0;

    public PlayerView playerView;
    public WebView webView;
    public TextView titleView;
    public ExoPlayer player;
    public String[] urls;
    public String[] titles;
    public int currentIndex = 0;
    public boolean deleteDay = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        // Each extra is read on its own, so a missing intent leaves urls and titles null and the
        // index 0 until the checks below repair them.
        urls = getIntent() != null ? getIntent().getStringArrayExtra("urls") : null;
        titles = getIntent() != null ? getIntent().getStringArrayExtra("titles") : null;
        currentIndex = getIntent() != null ? getIntent().getIntExtra("start", 0) : 0;

        deleteDay = getIntent() != null && getIntent().getBooleanExtra("del_dia", false);

        if (urls == null) {
            urls = new String[0];
        }
        // Titles must line up with urls by index; a missing or mismatched array is replaced by one
        // full of nulls, so every title then shows as empty and the title view is hidden.
        if (titles == null || titles.length != urls.length) {
            titles = new String[urls.length];
        }
        // An out-of-range start falls back to the first video; with no urls at all, reproducir(0)
        // returns without playing anything.
        if (currentIndex < 0 || currentIndex >= urls.length) {
            currentIndex = 0;
        }

        playerView = (PlayerView) findViewById(R.id.player_view);
        webView = (WebView) findViewById(R.id.player_web);
        titleView = (TextView) findViewById(R.id.video_title);

        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);

        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setDomStorageEnabled(true);
        // This lets the embed page's autoplay=1 start without a tap.
        ws.setMediaPlaybackRequiresUserGesture(false);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        // The opaque black matches the embed page's #000 background while content loads.
        webView.setBackgroundColor(0xFF000000);
        webView.setWebChromeClient(new WebChromeClient());

        View root = findViewById(R.id.video_root);
        View barra = findViewById(R.id.video_root);
        if (barra != null) {
            // window insets controller for the running SDK level
            Window window = getWindow();
            h_2 keyboard = new h_2(barra);
            int sdk = Build.VERSION.SDK_INT;
            e_2 controller;
            if (sdk >= 35) {
                controller = new t1(window, keyboard);
            } else if (sdk >= 30) {
                controller = new s1_2(window, keyboard);
            } else if (sdk >= 26) {
                controller = new r1_2(window, keyboard);
            } else {
                controller = new q1_2(window, keyboard);
            }
            controller.l();
            controller.g(1);
        }
        ViewCompat.setOnApplyWindowInsetsListener(root,
                new c_2(23));
        BannerLoader.showBanner(this,
                (ViewGroup) findViewById(R.id.video_banner), null);

        findViewById(R.id.video_back)
                .setOnClickListener(new VideoPlayerClickListener(this, 0));

        findViewById(R.id.video_share)
                .setOnClickListener(new VideoPlayerClickListener(this, 1));

        View prev = findViewById(R.id.video_prev);
        View next = findViewById(R.id.video_next);
        // Previous and next are hidden when there is a single video, but their listeners are still
        // attached.
        boolean conRotacion = urls.length > 1;
        prev.setVisibility(conRotacion ? View.VISIBLE : View.GONE);
        next.setVisibility(conRotacion ? View.VISIBLE : View.GONE);
        prev.setOnClickListener(new VideoPlayerClickListener(this, 2));
        next.setOnClickListener(new VideoPlayerClickListener(this, 3));

        reproducir(currentIndex);
    }

    public static String textAfter(String s, String marker) {
        int indexOf = s.indexOf(marker);
        if (indexOf < 0) {
            return s;
        }
        return s.substring(marker.length() + indexOf);
    }

    public final void reproducir(int index) {
        // Indexes outside the list are ignored, so callers can pass a neighbouring index without
        // checking bounds first.
        if (index < 0 || index >= urls.length) {
            return;
        }
        currentIndex = index;
        String url = urls[index];
        // A null title shows as empty and hides the title view.
        String title = titles[index] != null ? titles[index] : "";
        titleView.setText(title);
        titleView.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);

        // The radio resumes on close when it played as the player opened: an earlier item has
        // already stopped it and left resumePending set.
        boolean resumirTrasCerrar = AppSettings.sharingEnabled || PlaybackController.resumePending;
        PlaybackController.stopPlayback();
        // This is written after stopPlayback, so the value worked out beforehand is the one left
        // in place when onDestroy calls resumePlayback.
        PlaybackController.resumePending = resumirTrasCerrar;
        try {
            // Any exception from pausing other audio is swallowed so it cannot stop the video from
            // starting.
            AudioPlayerService.pauseAll();
        } catch (Exception ignored) {
        }

        if (VideoItem.isVideoUrl(url)) {
            // Clearing the WebView stops a page or embed left playing by an earlier item.
            webView.loadUrl("about:blank");
            webView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
        } else {
            // Stopping ExoPlayer keeps a previous direct video from playing under the web content.
            player.stop();
            playerView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // YouTube links are played through the embed player
            String lower = url.toLowerCase();
            String candidate;
            // The checks run on a lowercased copy in this order, and the first marker found
            // decides; the id is then cut from the original url, so it keeps its case.
            if (lower.contains("youtu.be/")) {
                candidate = textAfter(url, "youtu.be/");
            } else if (lower.contains("watch?v=")) {
                candidate = textAfter(url, "watch?v=");
            } else if (lower.contains("youtube.com/embed/")) {
                candidate = textAfter(url, "youtube.com/embed/");
            } else if (lower.contains("youtube.com/shorts/")) {
                candidate = textAfter(url, "youtube.com/shorts/");
            } else {
                candidate = null;
            }
            String videoId = null;
            if (candidate != null) {
                int end = -1;
                for (int pos = 0; pos < candidate.length(); pos++) {
                    if ("&?/#".indexOf(candidate.charAt(pos)) >= 0) {
                        end = pos;
                        break;
                    }
                }
                if (end >= 0) {
                    candidate = candidate.substring(0, end);
                }
                if (!candidate.isEmpty()) {
                    videoId = candidate;
                }
            }

            if (videoId != null) {
                String base = "https://play.google.com";
                try {
                    // The base origin is the host of AppSettings.configUrl unless that host is
                    // empty or loopback. If the value cannot be parsed, play.google.com is used.
                    String host = new URL(AppSettings.configUrl).getHost();
                    if (host != null && !host.isEmpty() && !"127.0.0.1".equals(host)) {
                        base = "https://" + host;
                    }
                } catch (Exception ignored) {
                    // punto base por defecto
                }

                // Uri.encode percent-escapes the id, so quote characters cannot end the src
                // attribute; the page fills the view with a borderless iframe.
                String html = "<!doctype html><html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                        + "<style>html,body{margin:0;padding:0;height:100%;background:#000;}"
                        + "iframe{border:0;width:100%;height:100%;}</style></head>"
                        + "<body><iframe src=\"https://www.youtube.com/embed/" + Uri.encode(videoId)
                        + "?autoplay=1&playsinline=1&rel=0\" "
                        + "allow=\"autoplay; encrypted-media; picture-in-picture; fullscreen\" "
                        + "allowfullscreen></iframe></body></html>";
                // The html is loaded under the base origin chosen above rather than under an empty
                // origin.
                webView.loadDataWithBaseURL(base, html, "text/html", "utf-8", null);
            } else {
                // Reached when the url is neither a direct video nor a recognised YouTube id, so
                // it opens as an ordinary page.
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Resumes the radio as decided in reproducir before the players are released.
        PlaybackController.resumePlayback();
        if (player != null) {
            player.release();
            player = null;
        }
        if (webView != null) {
            // Loading a blank page before destroy stops any playing media, and both fields are
            // nulled so later lifecycle calls skip them.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the WebView is resumed here; ExoPlayer, paused in onStop, stays paused until it is
        // started again.
        if (webView != null) {
            webView.onResume();
        }
        View b = findViewById(R.id.video_banner);
        if (b != null) {
            b.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Pausing in onStop rather than onPause keeps the video running while the activity is
        // still partly visible, for example behind a dialog.
        if (player != null) {
            player.pause();
        }
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only when focus is gained and repeats the window controller setup from onCreate;
        // losing focus changes nothing.
        if (hasFocus) {
            View root = findViewById(R.id.video_root);
            if (root != null) {
                // window insets controller for the running SDK level
                Window window = getWindow();
                h_2 keyboard = new h_2(root);
                int sdk = Build.VERSION.SDK_INT;
                e_2 controller;
                if (sdk >= 35) {
                    controller = new t1(window, keyboard);
                } else if (sdk >= 30) {
                    controller = new s1_2(window, keyboard);
                } else if (sdk >= 26) {
                    controller = new r1_2(window, keyboard);
                } else {
                    controller = new q1_2(window, keyboard);
                }
                controller.l();
                controller.g(1);
            }
        }
    }
}
