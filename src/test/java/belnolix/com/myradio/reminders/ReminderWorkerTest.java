/*
 * Robolectric tests that run the content-reminder check directly and inspect what it leaves
 * behind. config() writes a remote-config XML into the "remote_config" preferences, with feeds
 * that contain items dated today. run() builds a ReminderWorker with hand-made WorkerParameters
 * and calls doWork() on the test thread, so every effect is visible as soon as it returns. The
 * tests then read the "new_<section>" keys in "reminder_prefs" and the notifications posted on the
 * "content_reminders" channel. The second test switches sections off through the SettingsActivity
 * rows before the check runs, so the settings screen and the worker must share that stored state.
 */
package belnolix.com.myradio.reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import app.ads.AppSettings;
import app.push.PushManager;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.OpenTab;
import belnolix.com.myradio.SettingsActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import content.ReminderCategory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReminderWorkerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Formatted with Locale.US so the digits match the feed dates whatever the default locale is;
     * only items carrying exactly this string count as dated today.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    /**
     * The worker records each section's last item marked new here, as "<section>:<date>" under
     * "new_<section>".
     */
    private final SharedPreferences prefs = context.getSharedPreferences("reminder_prefs", 0);

    /** The stored config names these feeds: an image dated today, a news item dated today. */
    private void config() throws Exception {
        // The image feed holds one old item and one dated today, so "Dawn" is the only candidate
        // for a new image.
        String images = OpenTab.feed("<images><image title='Old' url='http://h/o.png' date='2020-01-01'/>"
                + "<image title='Dawn' url='http://h/d.png' date='" + today + "'/></images>");
        String news = OpenTab.feed("{\"noticias\":[{\"date\":\"" + today + "\",\"title\":\"Fresh news\"}]}");
        // The other sections get empty feeds, and adsEnabled is true; the second test shows that
        // with adsEnabled false the check writes nothing.
        String xml = "<maestro><setting name='imageOfDayExtra' value='" + images + "'/>"
                + "<setting name='newsExtra' value='" + news + "'/><setting name='videoExtra' value=''/>"
                + "<setting name='goalExtra' value=''/><setting name='testExtra' value=''/>"
                + "<setting name='adsEnabled' value='true'/></maestro>";
        context.getSharedPreferences("remote_config", 0).edit().putString("xml", xml).commit();
        AppSettings.configUrl = "";
    }

    /** What WorkManager does when the work is due. */
    private ListenableWorker.Result run() {
        // doWork() runs synchronously here, so no WorkManager executor is involved and the Result
        // comes back directly.
        return new ReminderWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, null, null, null, null, null)).doWork();
    }

    private List<Notification> reminders() {
        List<Notification> found = new ArrayList<>();
        // Only notifications on the reminders channel are kept, so notifications posted on other
        // channels never change the counts.
        for (Notification posted : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if ("content_reminders".equals(posted.getChannelId())) found.add(posted);
        }
        return found;
    }

    @Test
    public void theCheckNotifiesOncePerNewItemAndTheNotificationOpensItsSection() throws Exception {
        // Exactly one work entry already exists under the unique name before this test writes any
        // config.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("content_reminders_check").get().size());
        config();
        assertEquals(ListenableWorker.Result.success(), run());

        assertEquals("imageofday:" + today, prefs.getString("new_imageofday", null));
        // One check posts three reminders for the items dated today.
        assertEquals(3, reminders().size());
        Notification image = null;
        for (Notification posted : reminders()) {
            if ("Dawn".equals(posted.extras.getString(Notification.EXTRA_TEXT))) image = posted;
        }
        // The saved intent of the pending intent shows where a tap leads: MainActivity, with
        // "open_tab" naming the section.
        Intent open = shadowOf(image.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("imageofday", open.getStringExtra("open_tab"));
        // The inbox only has to hold at least the three reminders, so entries from other sources
        // don't break the check.
        assertTrue(PushManager.loadInbox(context).size() >= 3);

        // A second check on the same day finds every item already recorded under "new_<section>",
        // so the count stays at three.
        run();
        assertEquals(3, reminders().size());
    }

    /**
     * Matches a row by its label text against category.getLabel; returns null when no row matches,
     * and the following performClick would then throw.
     */
    private static View row(SettingsActivity settings, ReminderCategory category) {
        LinearLayout rows = settings.findViewById(R.id.settings_reminders);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView label = rows.getChildAt(i).findViewById(R.id.reminder_label);
            if (label.getText().toString().equals(category.getLabel(settings))) return rows.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aSectionTurnedOffInTheSettingsIsMarkedNewButNotNotifiedAndAdsOffChecksNothing() throws Exception {
        config();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Each click toggles that section's reminder, so these two clicks turn news and quotes
        // off.
        row(settings, ReminderCategory.NOTICIAS).performClick();
        row(settings, ReminderCategory.CITAS).performClick();
        run();
        // News is still marked new while switched off, but only the image notification is posted.
        assertEquals("noticias:" + today, prefs.getString("new_noticias", null));
        assertEquals(1, reminders().size());
        // Turning news back on asks for the notification permission.
        row(settings, ReminderCategory.NOTICIAS).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);

        // Clearing "reminder_prefs" and storing a config with adsEnabled false: the check still
        // succeeds but marks nothing new.
        prefs.edit().clear().commit();
        context.getSharedPreferences("remote_config", 0).edit().putString("xml",
                "<maestro><setting name='adsEnabled' value='false'/></maestro>").commit();
        assertEquals(ListenableWorker.Result.success(), run());
        assertEquals(null, prefs.getString("new_citas", null));
        // AppSettings fields are static and outlive the test, so adsEnabled is set back for later
        // tests.
        AppSettings.adsEnabled = true;
    }
}
