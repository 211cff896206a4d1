/*
 * Exercises the daily audio tab in the running app. The list comes from the feed. A row's play
 * button asks the audio service to play one file and updates a streak kept in the
 * daily_audio_prefs preferences. The download and share buttons pass the file to DownloadManager
 * or to a share chooser. Before each tap, the streak test writes last_listened_date and streak by
 * hand to set up the day it needs, so the outcome depends only on today's date as daysAgo computes
 * it.
 */
package app.ralvitor;

import static belnolix.com.myradio.MainScreen.idle;
import static belnolix.com.myradio.MainScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;

/** The daily audio tab: today's program and the older ones, the listening streak, download, share. */
@RunWith(RobolectricTestRunner.class)
public class RalviTorFragmentTest {
    /**
     * The stub server file behind the second feed item and behind the item the streak test puts in
     * the store. The share test compares the copied file's size with it on disk.
     */
    static final String DAILY = "http://localhost:8765/media/daily1.wav";

    static DailyItemViewHolder row(RalviTorFragment daily, int position) {
        return (DailyItemViewHolder) MainScreen.layout(daily.recycler).findViewHolderForAdapterPosition(position);
    }

    /**
     * Formats a local date as yyyy-MM-dd in Locale.US so the digits stay ASCII whatever the
     * default locale is; daysAgo(0) is today and daysAgo(1) yesterday.
     */
    static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    RalviTorFragment dailyTab() throws Exception {
        MainActivity activity = MainScreen.start();
        RalviTorFragment daily = MainScreen.tab(activity, "ralvitor");
        // Waits until the adapter holds both feed items before any row is touched.
        waitFor(() -> daily.adapter.items.size() == 2);
        return daily;
    }

    @Test
    public void listeningToTodaysAudioKeepsTheStreakOfConsecutiveDays() throws Exception {
        RalviTorFragment daily = dailyTab();
        List<String> titles = new ArrayList<>();
        for (Object item : daily.adapter.items) titles.add(((RalviTorItem) item).title);
        assertEquals(List.of("Breathe", "Start the day"), titles);

        // Replacing the store's items with one dated today gives row 0 a program for today; idle
        // lets the adapter show it.
        RalviTorStore.setItems(List.of(new RalviTorItem("Today", DAILY, daysAgo(0), "Morning")));
        idle();
        SharedPreferences prefs = daily.requireContext().getSharedPreferences("daily_audio_prefs", Context.MODE_PRIVATE);
        // Last listen yesterday with a streak of 4, so a listen today extends it to 5. commit
        // writes synchronously, so the tap reads these values.
        prefs.edit().putString("last_listened_date", daysAgo(1)).putInt("streak", 4).commit();
        row(daily, 0).playButton.performClick();
        // Playing is a service start with the PLAY_SOLO action and the file in the url extra.
        Intent play = shadowOf(daily.requireActivity().getApplication()).getNextStartedService();
        assertEquals("belnolix.audio.PLAY_SOLO", play.getAction());
        assertEquals(DAILY, play.getStringExtra("url"));
        assertEquals("5 days in a row", daily.streakView.getText().toString());
        assertEquals(View.VISIBLE, daily.streakView.getVisibility());

        // A second listen the same day counts once; after a day without one, it starts again.
        row(daily, 0).playButton.performClick();
        assertEquals(5, prefs.getInt("streak", 0));
        // A last listen two days ago leaves a day out, so the next listen resets the streak to 1,
        // and a streak of 1 hides the view.
        prefs.edit().putString("last_listened_date", daysAgo(2)).commit();
        row(daily, 0).playButton.performClick();
        assertEquals(1, prefs.getInt("streak", 0));
        assertEquals(View.GONE, daily.streakView.getVisibility());
    }

    @Test
    public void anAudioIsDownloadedToMusicOrSharedAsAFile() throws Exception {
        RalviTorFragment daily = dailyTab();
        // The download button opens a popup menu. Choosing item id 1 queues exactly one request,
        // whose local destination lies under a Music folder.
        row(daily, 1).downloadButton.performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(1, 0);
        DownloadManager downloads = (DownloadManager) daily.requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        Cursor download = downloads.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals(DAILY, download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertTrue(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).contains("/Music/"));

        row(daily, 1).shareButton.performClick();
        Intent[] chooser = new Intent[1];
        // The chooser appears only after the file has been copied, so waitFor polls until a share
        // intent exists.
        waitFor(() -> (chooser[0] = MainScreen.shared(daily.requireActivity())) != null);
        Intent send = chooser[0];
        assertEquals("audio/mpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(daily.requireContext().getPackageName() + ".fileprovider", stream.getAuthority());
        // The URI's last segment names the copy in the cache's shared_audio folder. Its size must
        // equal the served file's and be non-zero, so an empty copy cannot pass by matching an
        // empty file.
        File shared = new File(new File(daily.requireContext().getCacheDir(), "shared_audio"), stream.getLastPathSegment());
        assertEquals(new File("stubs/server/data/media/daily1.wav").length(), shared.length());
        assertTrue(shared.length() > 0);
    }
}
