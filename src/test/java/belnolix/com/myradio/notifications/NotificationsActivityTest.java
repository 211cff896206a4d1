/*
 * Robolectric test of NotificationsActivity. It loads the bundled inbox page into a WebView and
 * talks to it through the "Android" JavaScript bridge. The feed from the local content server is
 * merged into the PushManager inbox, and a reminder item is added on top. notifyReady makes the
 * activity render the items, newest first, with the language. markAllRead and close then act on
 * the stored inbox and the activity.
 */
package belnolix.com.myradio.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import app.notifications.bridge.NotificationsBridge;
import app.push.InboxItem;
import app.push.PushManager;
import app.util.TabScreen;
import belnolix.com.myradio.MainScreen;

import belnolix.com.myradio.ContentServer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notifications inbox: the reminders' items and the feed's, shown, marked read, closed. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsActivityTest {

    @Test
    public void inboxIsRenderedMarkedReadAndClosed() throws Exception {
        ContentServer.start();
        Application app = RuntimeEnvironment.getApplication();
        NotificationsActivity activity = Robolectric.setupActivity(NotificationsActivity.class);
        assertEquals("file:///android_asset/notifications/index.html", shadowOf(activity.webView).getLastLoadedUrl());
        // The page reaches the app through the object registered under the name "Android".
        NotificationsBridge bridge = (NotificationsBridge) shadowOf(activity.webView).getJavascriptInterface("Android");
        // The push panel's feed is merged in (seen as read), then a reminder comes.
        MainScreen.waitFor(() -> PushManager.loadInbox(app).size() == 1);
        PushManager.addInboxItem(app, "agua:1", "Drink", "1.2 l left", "Water", System.currentTimeMillis());

        bridge.notifyReady();
        String script = TabScreen.lastScript(activity.webView);
        assertTrue(script, script.endsWith(", 'en')"));
        // The script has the form renderNotifs([...], 'en'); 13 is the length of "renderNotifs(",
        // and the JSON array ends before the last ", '".
        JSONArray items = new JSONArray(script.substring(script.indexOf("renderNotifs(") + 13, script.lastIndexOf(", '")));
        assertEquals("Drink", items.getJSONObject(0).getString("title"));
        assertEquals(false, items.getJSONObject(0).getBoolean("read"));
        assertEquals("Welcome", items.getJSONObject(1).getString("title"));

        bridge.markAllRead();
        for (InboxItem item : PushManager.loadInbox(app)) assertTrue(item.read);
        bridge.close();
        TabScreen.lastScript(activity.webView);
        assertTrue(activity.isFinishing());
    }
}
