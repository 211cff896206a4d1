/*
 * Defers one of several UI or service actions to a Runnable so that callers can post it elsewhere,
 * for example through runOnUiThread as VideoOfDayFragment does with kind 0. The constructor stores
 * a target and a kind code, and run switches on that kind to cast the target and call into it.
 * Most cases first check a guard, such as the fragment being attached, the adapter existing or the
 * data not yet loaded, so a run that arrives late does nothing.
 */
package app.video;

import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioCategoriesFragment;
import app.audio.AudioCategoryFragment;
import categories.CategoriesFragment;
import app.gallery.GalleryFragment;
import app.gallery.ImageCategoriesFragment;
import app.gallery.ImageHomeFragment;
import app.alrotro.AlroTroFragment;
import app.alrotro.AlroTroJsBridge;
import app.util.AppHelpers;

import belnolix.com.myradio.audios.AudioCategoryActivity;
import belnolix.com.myradio.services.Services;

/**
 * Runs one of several actions chosen by kind against target, so target must have the type that
 * kind's case casts to or the cast throws ClassCastException. Any kind outside 0 to 15 falls to
 * the default case, which expects a AlroTroJsBridge.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the switch case in run; kinds without a case of their own (1 to 4, 8, 10, 15 and any
     * other value) all reach default.
     */
    public final int kind;
    /**
     * The object the chosen case casts and acts on; it is typed Object so one class can serve
     * every case.
     */
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    VideoOfDayFragment fragment = (VideoOfDayFragment) target;
                    // A run posted after the fragment has left its activity skips the reload,
                    // because loadVideos works on the views bound in onViewCreated.
                    if (fragment.isAdded()) {
                        fragment.loadVideos();
                    }
                    break;
                }
            case 5:
                ((AudioCategoriesFragment) this.target).refreshCategories();
                break;
            case 6:
                {
                    RecyclerView.Adapter adapter = ((AudioCategoryActivity) this.target).adapter;
                    // The adapter may not be set up yet; a null adapter simply skips the refresh.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            case 7:
                {
                    RecyclerView.Adapter adapter = ((AudioCategoryFragment) this.target).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            case 9:
                {
                    CategoriesFragment fragment = (CategoriesFragment) this.target;
                    // Once categories are loaded, later runs of this kind do nothing.
                    if (!fragment.isLoaded) {
                        fragment.loadCategories();
                    }
                    break;
                }
            case 11:
                {
                    GalleryFragment fragment = (GalleryFragment) this.target;
                    if (fragment.isAdded()) {
                        fragment.loadImages(false);
                    }
                    break;
                }
            case 12:
                {
                    ImageCategoriesFragment fragment = (ImageCategoriesFragment) this.target;
                    if (fragment.isAdded()) {
                        fragment.loadCategories(false);
                    }
                    break;
                }
            case 13:
                {
                    ImageHomeFragment fragment = (ImageHomeFragment) this.target;
                    if (fragment.isAdded()) {
                        fragment.loadCategories(false);
                    }
                    break;
                }
            case 14:
                {
                    // Builds the player for the service, stores it in the static Services.player
                    // in place of any earlier reference, and registers the service as its
                    // listener.
                    Services service = (Services) this.target;
                    String tag = Services.TAG;
                    // With audio-becoming-noisy handling on, the player reacts when output
                    // switches back to the speaker, for example when headphones are unplugged.
                    ExoPlayer.Builder builder = new ExoPlayer.Builder(service).setHandleAudioBecomingNoisy(true)
                            .setWakeMode(2);
                    // The HTTP source allows 15 s to connect and 20 s per read, and follows
                    // redirects between http and https.
                    DefaultHttpDataSource.Factory factory = new DefaultHttpDataSource.Factory()
                            .setUserAgent("Wavecast Player").setAllowCrossProtocolRedirects(true)
                            .setConnectTimeoutMs(15000).setReadTimeoutMs(20000);
                    // DefaultDataSource sends http and https URIs through the configured HTTP
                    // factory and also serves local and content URIs.
                    DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(service, factory);
                    (Services.player = builder.setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)).build())
                            .addListener(service);
                    break;
                }
            default:
                {
                    AlroTroFragment fragment = ((AlroTroJsBridge) this.target).fragment;
                    // requireContext throws when the fragment is detached, so the theme is applied
                    // and the story rendered only while it is attached.
                    if (fragment.isAdded()) {
                        AppHelpers.applyWebTheme(fragment.webView, fragment.requireContext());
                        fragment.renderStory();
                    }
                    break;
                }
        }
    }
}
