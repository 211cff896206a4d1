/*
 * Opens each video tab through OpenTab on the sample feed, then checks what the tab shows and the
 * intent it starts for VideoPlayerActivity. Player intents carry parallel urls and titles arrays
 * plus a start index, so a tap plays from a list rather than a single URL. The last test supplies
 * its own feed and grid setting to check which videos the day view picks.
 */
package app.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.gallery.CategoryItem;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.OpenTab;
import belnolix.com.myradio.video.VideoPlayerActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The video tabs, on the sample feed stubs/server/data/videos.xml. */
@RunWith(RobolectricTestRunner.class)
public class VideoTabsTest {
    /**
     * Stream URLs on the local content server; the sample feed uses BLUE twice, as "Blue" and
     * "Blue again".
     */
    private static final String BLUE = ContentServer.BASE + "media/video1.mp4";
    private static final String ORANGE = ContentServer.BASE + "media/video2.mp4";

    @Test
    public void videoHomeShowsTheFeaturedVideoAndTheCategories() throws Exception {
        MainActivity activity = OpenTab.open("videohome");
        VideoHomeFragment home = OpenTab.find(activity, VideoHomeFragment.class);
        MainScreen.waitFor(() -> home.featuredCard.getVisibility() == View.VISIBLE);

        assertEquals("Blue", ((TextView) home.featuredCard.findViewById(R.id.destacado_title)).getText().toString());
        StringBuilder categories = new StringBuilder();
        // Builds "category count;" for each item, so order and counts are checked in one string.
        for (CategoryItem item : home.categoryAdapter.items) categories.append(item.category).append(' ').append(item.count).append(';');
        assertEquals("Colours 2;Tests 1;", categories.toString());

        home.featuredCard.performClick();
        // The featured card starts the player with only its own URL.
        assertArrayEquals(new String[] {BLUE}, OpenTab.started(VideoPlayerActivity.class).getStringArrayExtra("urls"));
    }

    @Test
    public void videoGalleryListsEveryVideoAndATapPlaysFromIt() throws Exception {
        MainActivity activity = OpenTab.open("videogallery");
        VideoGalleryFragment gallery = OpenTab.find(activity, VideoGalleryFragment.class);
        MainScreen.waitFor(() -> gallery.adapter.getItemCount() == 3);

        // Tapping row 1 passes the whole feed, in order, with start 1, not just the tapped video.
        OpenTab.tap(gallery.recyclerView, 1);
        Intent player = OpenTab.started(VideoPlayerActivity.class);
        assertArrayEquals(new String[] {BLUE, ORANGE, BLUE}, player.getStringArrayExtra("urls"));
        assertArrayEquals(new String[] {"Blue", "Orange", "Blue again"}, player.getStringArrayExtra("titles"));
        assertEquals(1, player.getIntExtra("start", -1));
    }

    @Test
    public void aCategoryOpensItsVideos() throws Exception {
        MainActivity activity = OpenTab.open("videocategories");
        VideoCategoriesFragment categories = OpenTab.find(activity, VideoCategoriesFragment.class);
        MainScreen.waitFor(() -> categories.adapter.getItemCount() == 2);

        OpenTab.tap(categories.recyclerView, 0);
        // The category fragment appears asynchronously, so the test waits for both its presence
        // and its loaded count.
        MainScreen.waitFor(() -> OpenTab.find(activity, VideoCategoryFragment.class) != null
                && OpenTab.find(activity, VideoCategoryFragment.class).adapter.getItemCount() == 2);
        VideoCategoryFragment colours = OpenTab.find(activity, VideoCategoryFragment.class);
        assertEquals("Colours", colours.category);
        assertEquals("Orange", ((VideoItem) colours.videos.get(1)).title);
        // The category opens in the activity's detail container, which becomes visible.
        assertEquals(View.VISIBLE, activity.detailContainer.getVisibility());
    }

    @Test
    public void videoOfTheDayWithoutOneDatedTodayShowsTheFirstUndatedAndPlaysIt() throws Exception {
        MainActivity activity = OpenTab.open("videoofday");
        VideoOfDayFragment day = OpenTab.find(activity, VideoOfDayFragment.class);
        // The sample feed has no video dated today, so a single card for the first undated video
        // is expected.
        MainScreen.waitFor(() -> day.cardsContainer.getChildCount() == 1);

        View card = day.cardsContainer.getChildAt(0);
        assertEquals("Blue", ((TextView) card.findViewById(R.id.vday_title)).getText().toString());
        card.findViewById(R.id.vday_tap).performClick();
        Intent player = OpenTab.started(VideoPlayerActivity.class);
        assertArrayEquals(new String[] {BLUE}, player.getStringArrayExtra("urls"));
        // The del_dia extra marks a start that came from this tab.
        assertTrue(player.getBooleanExtra("del_dia", false));
    }

    @Test
    public void videoOfTheDayShowsThoseDatedTodayUpToGridRows() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Six entries: one undated, one with an old date, and four dated today, one of which ("No
        // url") has a blank URL. Only A, B and C qualify, and the undated one is not shown once
        // dated ones exist.
        String feed = OpenTab.feed("<videos>"
                + "<video title='Undated' url='http://h/u.mp4'/>"
                + "<video title='Old' url='http://h/o.mp4' date='2020-01-01'/>"
                + "<video title='A' url='http://h/a.mp4' date='" + today + "'/>"
                + "<video title='No url' url=' ' date='" + today + "'/>"
                + "<video title='B' url='http://h/b.mp4' date='" + today + "'/>"
                + "<video title='C' url='http://h/c.mp4' date='" + today + "'/></videos>");
        // With gridRows set to 2, the test expects two cards, A and B, in feed order, with C left
        // out.
        MainActivity activity = OpenTab.open("videoofday", "videoExtra", feed, "gridRows", "2");
        VideoOfDayFragment day = OpenTab.find(activity, VideoOfDayFragment.class);
        MainScreen.waitFor(() -> day.allItems.size() == 2);

        assertEquals("A", day.allItems.get(0).title);

        assertEquals("B", day.allItems.get(1).title);
        assertEquals(2, day.cardsContainer.getChildCount());
        day.cardsContainer.getChildAt(1).findViewById(R.id.vday_tap).performClick();
        // Tapping the second card starts the player at index 1.
        assertEquals(1, OpenTab.started(VideoPlayerActivity.class).getIntExtra("start", -1));
    }
}
