/*
 * Handles the download popup entry by saving the row's audio through ViewAndAdUtils.downloadAudio.
 * Below Android 10 without the storage permission, it instead parks the item on the fragment and
 * asks for the permission through the fragment's launcher. Both paths return true, marking the
 * click as handled.
 */
package app.ralvitor;

import app.news.NewsAdapter;
import app.ads.util.ViewAndAdUtils;

import android.os.Build;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

public final class DownloadMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final NewsAdapter adapter;
    public final RalviTorItem item;

    public DownloadMenuListener(NewsAdapter adapter, RalviTorItem ralviTorItem) {
        this.adapter = adapter;
        this.item = ralviTorItem;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        RalviTorFragment fragment = (RalviTorFragment) this.adapter.host;
        int version = Build.VERSION.SDK_INT;
        final RalviTorItem item = this.item;
        // Before Android 10 writing to shared storage needs the runtime permission
        if (version < 29 && ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // Only one item is held, so a second request before the answer overwrites the first.
            fragment.pendingItem = item;
            ActivityResultLauncher<String> result = fragment.activityLauncher;
            result.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            return true;
        }
        ViewAndAdUtils.downloadAudio(fragment.requireContext(), item.audioUrl, item.title);
        return true;
    }
}
