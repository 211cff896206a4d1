/*
 * Tests the news tab, which fetches a JSON feed, lists it newest first in a RecyclerView with an
 * ad row, and reloads on pull to refresh. Each item can open its image in the gallery viewer or be
 * shared with its image through the file provider. Feeds come from the content server, either the
 * sample one or one built with OpenTab.feed. A failed load falls back to NewsCache when the cache
 * key equals the feed URL. Every check waits with MainScreen.waitFor, because the list fills only
 * after the tab opens.
 */
package app.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.gallery.GalleryViewerFragment;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.OpenTab;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * Rows are read back through the layout, so a position that is not laid out gives null.
     */
    private static NewsViewHolder row(NewsFragment news, int position) {
        return (NewsViewHolder) MainScreen.layout(news.recyclerView).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theNewsTabListsTheFeedNewestFirstWithAnAdRowAndOpensAndSharesAnItem() throws Exception {
        MainActivity activity = OpenTab.open("noticias");
        NewsFragment news = OpenTab.find(activity, NewsFragment.class);
        // Three rows: two news items and one ad row.
        MainScreen.waitFor(() -> news.adapter.getItemCount() == 3);

        assertEquals("New winter schedule", row(news, 0).titleView.getText().toString());
        assertEquals("Happy new year", row(news, 1).titleView.getText().toString());
        // The second item has no image, so its image tap area is hidden.
        assertEquals(View.GONE, row(news, 1).imageTapView.getVisibility());
        // View type 1 at position 2 marks the ad row, placed after the two items.
        assertEquals(1, news.adapter.getItemViewType(2));

        // Clearing first gives the wait a purpose: a size of 2 proves the refresh refilled the
        // list, and the spinner must have stopped as well.
        news.adapter.items.clear();
        news.onRefresh();
        MainScreen.waitFor(() -> news.adapter.items.size() == 2 && !news.refreshLayout.isRefreshing());

        row(news, 0).imageTapView.performClick();
        MainScreen.waitFor(() -> OpenTab.find(activity, GalleryViewerFragment.class) != null);
        // Tapping the image opens the viewer with the item's title as its first caption.
        assertEquals("New winter schedule", OpenTab.find(activity, GalleryViewerFragment.class).titles.get(0));

        row(news, 0).shareView.performClick();
        Intent[] chooser = new Intent[1];
        MainScreen.waitFor(() -> (chooser[0] = OpenTab.started(Intent.ACTION_CHOOSER)) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        // The shared text is the title, a blank line, then the body.
        assertEquals("New winter schedule\n\nFrom Monday the station starts its winter schedule.",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("image/png", send.getType());
        assertEquals(activity.getPackageName() + ".fileprovider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getAuthority());
    }

    @Test
    public void aTopLevelArrayIsReadTooAndItemsWithoutTitleAndBodyAreDropped() throws Exception {
        // The feed is a bare array, not an object; the middle item, with a blank title and an
        // empty body, is dropped.
        String feed = OpenTab.feed("[{\"date\":\"2024-05-01\",\"title\":\"Older\"},"
                + "{\"date\":\"2024-06-01\",\"title\":\" \",\"body\":\"\"},"
                + "{\"date\":\"2024-07-01\",\"body\":\"Only a body\"}]");
        MainActivity activity = OpenTab.open("noticias", "newsExtra", feed);
        NewsFragment news = OpenTab.find(activity, NewsFragment.class);
        MainScreen.waitFor(() -> news.adapter.items.size() == 2);

        // Sorted by date, the July item with only a body comes first and the May item with only a
        // title comes second.
        assertEquals("Only a body", ((NewsItem) news.adapter.items.get(0)).body);
        assertEquals("Older", ((NewsItem) news.adapter.items.get(1)).title);
        // Without a title the row hides its title view.
        assertEquals(View.GONE, row(news, 0).titleView.getVisibility());
    }

    @Test
    public void aFailedLoadKeepsTheListCachedForTheFeed() throws Exception {
        String missing = ContentServer.BASE + "no-such-news.json";
        // NewsCache is static, so the test seeds the cache and its key with the failing feed URL
        // before the tab opens.
        NewsCache.items = new ArrayList<>(Arrays.asList(new NewsItem("Kept", "", "Cached body", "2024-01-01")));
        NewsCache.cacheKey = missing;
        MainActivity activity = OpenTab.open("noticias", "newsExtra", missing);
        NewsFragment news = OpenTab.find(activity, NewsFragment.class);

        news.adapter.items.clear();
        // The reload fails, yet the cleared list refills with the cached item because the cache
        // key equals the requested URL.
        news.onRefresh();
        MainScreen.waitFor(() -> news.adapter.items.size() == 1);
        assertEquals("Kept", ((NewsItem) news.adapter.items.get(0)).title);
    }
}
