/*
 * Tests PushManager's inbox, kept in the "push_inbox" shared preferences. It covers the feed
 * fetched at app start, later feeds merged by id, local items added directly, the limit of 100
 * items and newest-first order. It also follows the "what's new" notification into
 * NotificationsActivity, which reports the opening to the content server and empties the queued
 * events. Tests that read the inbox first wait for the start feed, so its items are there before
 * later changes.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.ads.AppSettings;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.OpenTab;
import belnolix.com.myradio.notifications.NotificationsActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private InboxItem item(String id) {
        for (InboxItem item : PushManager.loadInbox(context)) {
            if (item.id.equals(id)) return item;
        }
        return null;
    }

    /** MyApplication.initPush fetched the sample inbox feed of the content server at the start. */
    private void awaitStartFeed() throws InterruptedException {
        // feed_seeded in push_inbox turns true once the start feed has been stored.
        MainScreen.waitFor(() -> context.getSharedPreferences("push_inbox", 0).getBoolean("feed_seeded", false));
    }

    @Test
    public void theStartSubscribesTheLanguageTopicAndLaterFeedsMergeIntoTheInbox() throws Exception {
        awaitStartFeed();
        // The only subscribed topic is myradio_en, carrying the app language.
        assertEquals(Arrays.asList("myradio_en"), new ArrayList<>(FirebaseMessaging.getInstance().topics));
        assertTrue(((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("push_news") != null);
        // Items from the start feed come in already read.
        assertTrue(item("welcome-1").read);
        // A local item added before the merge must survive it unread.
        PushManager.addInboxItem(context, "reminder:1", "Water", "Drink", "agua", 5L);

        // The served URL ends in the file name; stripping the name leaves the base from which
        // fetchFeed, with appId "test", reads feed_test_en.json.
        PushManager.baseUrl = OpenTab.feed("/push/feed_test_en.json", "[{\"id\":\"welcome-1\",\"title\":\"Welcome\",\"ts\":1},"
                + "{\"id\":\"news-2\",\"title\":\"News\",\"ts\":1735776000000}]").replace("feed_test_en.json", "");
        PushManager.appId = "test";
        PushManager.fetchFeed(context);
        MainScreen.waitFor(() -> item("news-2") != null);

        // The new feed item arrives unread, while welcome-1, already held, keeps its read state.
        assertFalse(item("news-2").read);
        assertTrue(item("welcome-1").read);
        assertFalse(item("reminder:1").read);
    }

    @Test
    public void theWhatsNewNoticeOpensTheInboxFromPushWhichReportsTheOpening() throws Exception {
        OpenTab.open("home", "storiesEnabled", "true");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notice = null;
        for (Notification posted : shadowOf(manager).getAllNotifications()) {
            // The last notification on the push_news channel is taken as the notice.
            if ("push_news".equals(posted.getChannelId())) notice = posted;
        }
        // The saved intent of the pending intent shows where a tap on the notice leads.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(NotificationsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("from_push", false));
        String id = open.getStringExtra("notif_id");
        // The notice's inbox item is still unread before the inbox opens.
        assertFalse(item(id).read);

        Robolectric.buildActivity(NotificationsActivity.class, open).setup();
        // Polls the server's admin/posted.json for the notif_id, treating a failed download as not
        // posted yet.
        MainScreen.waitFor(() -> {
            try {
                return OpenTab.download(ContentServer.BASE + "admin/posted.json").contains("\"notif_id\": \"" + id + "\"");
            } catch (Exception e) {
                return false;
            }
        });
        // Once sent, the queue of push events is left as an empty JSON array.
        assertEquals("[]", context.getSharedPreferences("push_events", 0).getString("queue_json", null));
        // The switch is static and was turned on by OpenTab.open, so it is turned back off here.
        AppSettings.storiesEnabled = false;
    }

    @Test
    public void theInboxKeepsItsNewest100NewestFirstAndMergesOnlyNewIds() throws Exception {
        awaitStartFeed();
        // Items added without an id get generated ids, the last one local_101.
        for (long ts = 1; ts <= 101; ts++) PushManager.addInboxItem(context, null, "t", "b", "", ts);
        // welcome-1 is already held, so this add changes nothing and its title stays "Welcome".
        PushManager.addInboxItem(context, "welcome-1", "Again", "", "", 9L);

        List<InboxItem> inbox = PushManager.loadInbox(context);
        // The inbox runs newest first with at most 100 kept: welcome-1 leads, local_101 follows,
        // and the oldest local items are cut, so the last one kept has timestamp 3.
        assertEquals(100, inbox.size());
        assertEquals("welcome-1", inbox.get(0).id);
        assertEquals("Welcome", inbox.get(0).title);
        assertEquals("local_101", inbox.get(1).id);
        assertEquals(3L, inbox.get(99).timestamp);

        // local_50 is already held, so its changed title and flag are ignored; feed-3 is new and
        // joins unread at timestamp 200, second after welcome-1.
        PushManager.mergeInboxItems(context, new ArrayList<>(Arrays.asList(
                new InboxItem("local_50", "changed", "", "", 50L, true),
                new InboxItem("feed-3", "New", "", "", 200L, true))));
        assertEquals("t", item("local_50").title);
        assertFalse(item("local_50").read);
        assertFalse(item("feed-3").read);
        assertEquals("feed-3", PushManager.loadInbox(context).get(1).id);
    }
}
