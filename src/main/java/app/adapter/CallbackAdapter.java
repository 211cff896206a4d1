/*
 * Routes callbacks for several unrelated fragments through one object: `kind` picks a branch, and
 * that branch casts `target` to the type it expects. Activity results carry a picked audio `Uri`
 * for kind 11 and a permission `Boolean` for kinds 12, 21 and the default gallery branch. Scroll
 * checks use kind 17 or the default daily-image branch, and category clicks expect a home
 * fragment. `notifySuggestionResult` sends a success flag into the opinion bridge's page script.
 */
package app.adapter;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.MediaItem;

import app.ads.util.ViewAndAdUtils;
import app.ralvitor.RalviTorFragment;
import dailyimage.DailyImageFragment;
import app.gallery.GalleryViewerFragment;
import app.listeners.WebViewFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.activity.result.ActivityResultCallback;
import app.tuner.Tuner432Fragment;
import app.video.VideoOfDayFragment;

import opinion.OpinionJsBridge;
import app.gallery.OnCategoryClickListener;
import app.ui.HomeFragment;
import belnolix.com.myradio.MainActivity;
import categories.CategoriesFragment;

/**
 * Shared callback object; {@code kind} selects which behaviour a given instance provides.
 */
public final class CallbackAdapter
        implements ActivityResultCallback,
        SwipeRefreshLayout.OnChildScrollUpCallback,
        OnCategoryClickListener {
    /**
     * Must be of the type the chosen `kind` branch casts to; a mismatch fails with
     * `ClassCastException` when that callback fires.
     */
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
        // A true result tells `SwipeRefreshLayout` the content can still scroll up, so
        // pull-to-refresh stays off. A null `contentView` gives false, which lets refresh start.
        switch (this.kind) {
            case 17:
                VideoOfDayFragment videoOfDayFragment = (VideoOfDayFragment) this.target;
                return videoOfDayFragment.contentView != null
                        && videoOfDayFragment.contentView.canScrollVertically(-1);
            // Every kind except 17 lands here, so `target` must be a `DailyImageFragment`.
            default:
                DailyImageFragment dailyImageFragment = (DailyImageFragment) this.target;
                return dailyImageFragment.contentView != null
                        && dailyImageFragment.contentView.canScrollVertically(-1);
        }
    }

    @Override
    public void onCategoryClick(String category) {
        // Kind 23: a category on the home tab opens its stations over the pager.
        HomeFragment homeFragment = (HomeFragment) this.target;
        // If the activity is null or of another type, the click does nothing.
        if (homeFragment.activity instanceof MainActivity) {
            ((MainActivity) homeFragment.activity).showFragment(CategoriesFragment.forCategory(category));
        }
    }

    @Override
    public void onActivityResult(Object obj) {
        // Kind 11 receives a `Uri`; the other branches unbox `obj` as a `Boolean`, so a null there
        // would throw.
        switch (this.kind) {
            case 11:
                Tuner432Fragment tuner432Fragment = (Tuner432Fragment) this.target;
                Uri uri = (Uri) obj;
                // A null `Uri`, as when nothing was picked, leaves the fragment unchanged.
                if (uri == null) {
                    tuner432Fragment.getClass();
                    return;
                }
                // `requireContext` throws when the fragment is detached, so the whole update is
                // skipped in that case.
                if (tuner432Fragment.isAdded()) {
                    try {
                        // Flag 1 is the read-permission grant, so the file stays readable later.
                        // Providers that refuse persistable grants throw, and that is ignored.
                        tuner432Fragment.requireContext().getContentResolver().takePersistableUriPermission(uri, 1);
                    } catch (Exception ignored) {
                    }
                    tuner432Fragment.audioUri = uri;
                    String str = null;
                    try {
                        // Reads the provider's display-name column. If the query fails or has no
                        // such column, `str` stays null and the last path segment is used instead.
                        Cursor query = tuner432Fragment.requireContext().getContentResolver().query(uri, null, null, null, null);
                        if (query != null) {
                            try {
                                if (query.moveToFirst()) {
                                    int columnIndex = query.getColumnIndex("_display_name");
                                    if (columnIndex >= 0) {
                                        str = query.getString(columnIndex);
                                    }
                                }
                            } catch (Throwable th) {
                                // Closes the cursor on failure and keeps any close error as
                                // suppressed. The rethrown error is then swallowed by the outer
                                // catch.
                                try {
                                    query.close();
                                } catch (Throwable th2) {
                                    th.addSuppressed(th2);
                                }
                                throw th;
                            }
                        }
                        if (query != null) {
                            query.close();
                        }
                    } catch (Exception ignored) {}
                    TextView textView = tuner432Fragment.fileNameView;
                    if (str == null) {
                        str = uri.getLastPathSegment();
                    }
                    textView.setText(str);
                    tuner432Fragment.statusView.setText("");
                    Uri uri2 = tuner432Fragment.audioUri;
                    // Without a player, only the labels change. Otherwise the new item is loaded
                    // and prepared, and then `applyPlaybackSpeed` runs.
                    if (uri2 != null && tuner432Fragment.player != null) {
                        tuner432Fragment.player.setMediaItem(MediaItem.fromUri(uri2));
                        tuner432Fragment.player.prepare();
                        tuner432Fragment.applyPlaybackSpeed();
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 12:
                WebViewFragment webViewFragment = (WebViewFragment) this.target;
                // Starts the download only when permission was granted and a request is pending.
                if (((Boolean) obj).booleanValue() && webViewFragment.pendingUrl != null) {
                    webViewFragment.startDownload(
                            webViewFragment.pendingUrl,
                            webViewFragment.pendingUserAgent,
                            webViewFragment.pendingContentDisposition,
                            webViewFragment.pendingMimeType);
                }
                // Cleared even on denial, so a later grant cannot reuse a stale request.
                webViewFragment.pendingUrl = null;
                return;
            case 21:
                RalviTorFragment ralviTorFragment = (RalviTorFragment) this.target;
                // Same rule as kind 12: download only on a grant with a pending item.
                if (((Boolean) obj).booleanValue() && ralviTorFragment.pendingItem != null) {
                    ViewAndAdUtils.downloadAudio(ralviTorFragment.requireContext(), ralviTorFragment.pendingItem.audioUrl, ralviTorFragment.pendingItem.title);
                }
                // Cleared in all cases, so a later result cannot replay this item.
                ralviTorFragment.pendingItem = null;
                return;
            // A denied permission does nothing. A grant downloads whichever image the viewer
            // currently shows.
            default:
                GalleryViewerFragment galleryViewerFragment = (GalleryViewerFragment) this.target;
                if (((Boolean) obj).booleanValue()) {
                    ViewAndAdUtils.downloadImage(galleryViewerFragment.requireContext(), galleryViewerFragment.getCurrentUrl(), galleryViewerFragment.getCurrentTitle());
                    return;
                }
                return;
        }
    }

    /**
     * For `true` this runs `window.onSugerenciaResult && window.onSugerenciaResult(true)`; the
     * `&&` makes it a no-op when the page defines no such function.
     */
    public void notifySuggestionResult(boolean success) {
        ((OpinionJsBridge) this.target).fragment.evaluateScript(new StringBuilder("window.onSugerenciaResult && window.onSugerenciaResult(")
                .append(success ? "true" : "false")
                .append(")")
                .toString());
    }
}
