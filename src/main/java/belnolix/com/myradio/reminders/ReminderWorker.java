/*
 * Checks remote feeds in the background for each reminder category's item dated today and posts at
 * most one notification per new item. WorkManager runs doWork once on demand through enqueueNow,
 * or every six hours through schedulePeriodicCheck, and both require a network connection. doWork
 * chooses a lookup for each category. The main program XML at AppSettings.configUrl is downloaded
 * at most once per run and shared by the categories that read it, while the others go through
 * findReminder and their own feed URLs. Each found key is saved in "reminder_prefs" as
 * "new_<category>", and a notification is shown only when the key differs from the stored
 * "done_<category>" value, which is then updated.
 */
package belnolix.com.myradio.reminders;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.LiveData;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MyApplication;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;

import content.ReminderCategory;
import content.ReminderItem;

import app.push.PushManager;

import prefs.ReminderSettings;

import app.ralvitor.RalviTorStore;

public class ReminderWorker extends Worker {

    public ReminderWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        // loadPreferences is called before any AppSettings field is read below.
        Context ctx = getApplicationContext();
        try {
            RemoteConfigLoader.loadPreferences(ctx);
            // When adsEnabled is false, the run reports success without looking anything up or
            // notifying.
            if (!AppSettings.adsEnabled) return Result.success();

            // Date in the device's default time zone. Every lookup compares feed dates against
            // this exact string, so feed dates must use the same zero-padded yyyy-MM-dd form.
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());

            // Set when any single category throws. The loop still goes on with the remaining
            // categories, and the run is reported as failed only at the end.
            boolean hadError = false;
            String stationXml = null; // main program XML, downloaded once and shared by the categories that read it

            for (ReminderCategory cat : ReminderCategory.all()) {
                try {
                    ReminderItem item;

                    if (cat == ReminderCategory.RALVITOR) {
                        // Daily audio is looked up as a <ralvitor> element
                        // in the main program XML (AppSettings.configUrl).
                        if (stationXml == null) {
                            stationXml = downloadText(AppSettings.configUrl);
                        }
                        // findRalviTor also returns null once today's audio has been listened to,
                        // so neither the "new_" nor the "done_" key is touched then.
                        item = findRalviTor(stationXml, today);
                    } else if (cat == ReminderCategory.IMAGEOFDAY
                            && (AppSettings.imageOfDayExtra == null
                            || AppSettings.imageOfDayExtra.trim().isEmpty())) {
                        // Without a separate image feed, the image of the day
                        // comes from the main program XML (<dayimage>).
                        if (stationXml == null) {
                            stationXml = downloadText(AppSettings.configUrl);
                        }
                        // Reached only when imageOfDayExtra is null or blank. Otherwise IMAGEOFDAY
                        // falls through to findReminder, which reads the separate image feed.
                        item = findFeedItem(stationXml, "dayimage", today, cat.key);
                    } else if (cat == ReminderCategory.PODCAST) {
                        if (stationXml == null) {
                            stationXml = downloadText(AppSettings.configUrl);
                        }
                        item = findFeedItem(stationXml, "episodio", today, cat.key);
                    } else {
                        // Every other category, including IMAGEOFDAY when it has its own feed, is
                        // resolved by ordinal in findReminder.
                        item = findReminder(cat, today);
                    }
                    // No item for today leaves both stored keys as they were, so an earlier
                    // "done_" value survives.
                    if (item == null) continue;

                    // The newest key of each category is stored even when no
                    // notification is shown for it.
                    if (item.key != null && !item.key.trim().isEmpty()) {
                        // Written before the enabled check, so the stored "new_" key follows the
                        // feed even for categories whose reminders are switched off.
                        ctx.getApplicationContext()
                                .getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE)
                                .edit()
                                .putString("new_" + cat.key, item.key.trim())
                                .apply();
                    }

                    if (!ReminderSettings.isEnabled(ctx, cat)) continue;

                    // A null key counts as already done, so such an item is never notified. An
                    // empty key equals the "" default and is skipped too.
                    boolean alreadyDone = item.key == null || item.key.equals(
                            ctx.getApplicationContext()
                                    .getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE)
                                    .getString("done_" + cat.key, ""));
                    if (alreadyDone) continue;

                    showNotification(ctx, cat, item);
                    // "done_" is written only after showNotification returns. If that call throws,
                    // the catch marks the run failed and the same item is tried again on the next
                    // run.
                    ctx.getApplicationContext()
                            .getSharedPreferences("reminder_prefs", Context.MODE_PRIVATE)
                            .edit()
                            .putString("done_" + cat.key, item.key == null ? "" : item.key)
                            .apply();
                } catch (Exception e) {
                    hadError = true;
                }
            }
            // failure() ends this run without a retry; the periodic request still runs at its next
            // interval.
            return hadError ? Result.failure() : Result.success();
        } catch (Exception e) {
            // Reached when loading preferences or formatting the date throws, outside the
            // per-category try.
            return Result.failure();
        }
    }

    /**
     * Looks in the given XML for a {@code <ralvitor>} element whose
     * {@code date} attribute is today and whose {@code url} is set.
     * Returns null if none is found, or if today's daily audio has already
     * been listened to ({@code daily_audio_prefs.last_listened_date}).
     * The key is "ralvitor:" + the date.
     */
    public final ReminderItem findRalviTor(String xml, String today) throws IOException, XmlPullParserException {
        if (xml == null) return null;

        // Nothing to report if today's daily audio has already been listened to.
        String lastListenedDate = getApplicationContext()
                .getSharedPreferences("daily_audio_prefs", Context.MODE_PRIVATE)
                .getString("last_listened_date", "");
        // The listened check uses RalviTorStore.todayString(), not the today parameter, so two
        // separately produced date strings must agree for the skip to work.
        if (RalviTorStore.todayString().equals(lastListenedDate)) return null;

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG
                    && "ralvitor".equalsIgnoreCase(parser.getName())) {
                String date = trimOrEmpty(parser.getAttributeValue(null, "date"));
                String url  = trimOrEmpty(parser.getAttributeValue(null, "url"));
                if (today.equals(date) && !url.isEmpty()) {
                    String title = parser.getAttributeValue(null, "title");
                    // Date-based key, not URL-based.
                    return new ReminderItem("ralvitor:" + date, title, 0);
                }
            }
            // next() also steps over text and end tags. Malformed XML throws
            // XmlPullParserException, which doWork counts as an error for this category.
            eventType = parser.next();
        }
        return null;
    }

    /**
     * Returns null for a null or blank URL or a non-2xx status, which callers treat as "no item",
     * while network errors propagate as IOException. The cache headers and setUseCaches(false) ask
     * for a fresh copy on every run, so a changed feed is seen.
     */
    public static String downloadText(String urlStr) throws IOException {
        if (urlStr == null || urlStr.trim().isEmpty()) return null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(urlStr.trim()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(20000);
            conn.setUseCaches(false);
            conn.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
            conn.setRequestProperty("Pragma", "no-cache");
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) return null;
            StringBuilder sb = new StringBuilder();
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) sb.append(line).append('\n');
            reader.close();
            return sb.toString();
        } finally {
            // Disconnect runs on every path, including the early null return and thrown
            // exceptions.
            if (conn != null) conn.disconnect();
        }
    }

    /** Null-safe trim: null becomes "". */
    public static String trimOrEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * Looks up today's item for the categories that have their own remote
     * feed, dispatching on the category's ordinal.
     */
    public final ReminderItem findReminder(ReminderCategory cat, String today)
            throws IOException, JSONException, XmlPullParserException {
        // Dispatch depends on the enum's declaration order, so reordering ReminderCategory changes
        // which branch each category reaches. Ordinals without a case get null.
        switch (cat.ordinal()) {
            case 1:
                // An unset feed URL makes downloadText return null, and findFeedItem then returns
                // null, so the category simply has no item.
                return findFeedItem(downloadText(AppSettings.imageOfDayExtra), "image", today, cat.key);

            case 2:
                return findFeedItem(downloadText(AppSettings.videoExtra), "video", today, cat.key);

            case 3: {
                String testsJson = downloadText(AppSettings.goalExtra);
                if (testsJson == null) return null;
                JSONArray tests = new JSONObject(testsJson).optJSONArray("tests");
                if (tests == null) return null;
                for (int i = 0; i < tests.length(); i++) {
                    JSONObject o = tests.optJSONObject(i);
                    if (o == null) continue;
                    // The first entry whose trimmed date equals today wins. Its title is
                    // clickbait_title unless that is blank, in which case short_title is used.
                    if (today.equals(trimOrEmpty(o.optString("date", "")))) {
                        String clickbait = o.optString("clickbait_title", "");
                        String title = clickbait.trim().isEmpty() ? o.optString("short_title", "") : clickbait;
                        // The key depends only on the date, so this category is notified at most
                        // once per day.
                        return new ReminderItem("test:" + today, title, 0);
                    }
                }
                return null;
            }

            case 4: {
                // Each story is split into daily parts; the key includes the
                // part number so every part is reminded about once.
                String testJson = downloadText(AppSettings.testExtra);
                if (testJson == null) return null;
                JSONArray stories = new JSONObject(testJson).optJSONArray("stories");
                if (stories == null) return null;

                // Most recent story whose start_date is not after today.
                JSONObject active = null;
                String activeStart = null;
                for (int i = 0; i < stories.length(); i++) {
                    JSONObject s = stories.optJSONObject(i);
                    if (s == null) continue;
                    String start = trimOrEmpty(s.optString("start_date", ""));
                    // Plain string comparison orders yyyy-MM-dd dates chronologically. This keeps
                    // only starts not after today, and the next check keeps the latest of them; on
                    // a tie, the earlier array entry stays.
                    if (start.isEmpty() || start.compareTo(today) > 0) continue;
                    if (activeStart == null || start.compareTo(activeStart) > 0) {
                        active = s;
                        activeStart = start;
                    }
                }
                if (active == null) return null;

                // Part N belongs to today iff today - start_date == (N-1) * days_between.
                int daysBetween = active.optInt("days_between", 7);
                // Zero or negative values fall back to 7, so the modulo below never divides by
                // zero.
                if (daysBetween < 1) daysBetween = 7;
                long daysDiff;
                try {
                    SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    // Both days are set to noon and the difference is rounded to whole days, so a
                    // one-hour daylight-saving shift can't turn 14 days into 13.96 and lose a day.
                    Calendar c1 = Calendar.getInstance(); c1.setTime(ymd.parse(activeStart)); c1.set(Calendar.HOUR_OF_DAY, 12);
                    Calendar c2 = Calendar.getInstance(); c2.setTime(ymd.parse(today));      c2.set(Calendar.HOUR_OF_DAY, 12);
                    daysDiff = Math.round((c2.getTimeInMillis() - c1.getTimeInMillis()) / (1000.0 * 60 * 60 * 24));
                } catch (Exception e) {
                    // An unparsable date gives -1, which the check below turns into no item.
                    daysDiff = -1;
                }
                if (daysDiff < 0 || daysDiff % daysBetween != 0) return null;

                // Example: with days_between 7 and today 14 days after start_date, 14 % 7 == 0, so
                // the part is 14 / 7 + 1 = 3. At 15 days the modulo is 1 and nothing is shown that
                // day.
                int partNumber = (int)(daysDiff / daysBetween) + 1;
                JSONArray parts = active.optJSONArray("parts");
                // Without a parts array the story is taken to have 4 parts.
                int totalParts = parts == null ? 4 : parts.length();
                if (partNumber > totalParts) return null; // story has already run its full course

                String story = active.optString("title", "");
                String title = story + " — " + getApplicationContext().getString(R.string.reminder_micro_part, partNumber, totalParts);
                // The key holds the story start and the part number, so each part is notified once
                // and a story with another start date gets fresh keys.
                return new ReminderItem("micro:" + activeStart + ":" + partNumber, title, 0);
            }

            case 8: {
                String dateJson = downloadText(AppSettings.newsExtra);
                if (dateJson == null) return null;
                String trimmed = dateJson.trim();
                // The feed is either a bare array or an object with a "noticias" array.
                JSONArray dv2;
                if (trimmed.startsWith("[")) {
                    dv2 = new JSONArray(trimmed);
                } else {
                    // An object without a "noticias" array gives null, and so no item.
                    dv2 = new JSONObject(trimmed).optJSONArray("noticias");
                }
                if (dv2 == null) return null;
                for (int i = 0; i < dv2.length(); i++) {
                    JSONObject o = dv2.optJSONObject(i);
                    if (o == null) continue;
                    if (today.equals(trimOrEmpty(o.optString("date", "")))) {
                        // Only the first entry dated today is used, and its key depends on the
                        // date alone.
                        return new ReminderItem("noticias:" + today,
                                o.optString("title", ""), 0);
                    }
                }
                return null;
            }

            case 9:
                // An item exists every day without any download. The date key makes doWork notify
                // it once per day, and the empty title makes showNotification use the category's
                // default text.
                return new ReminderItem("citas:" + today, "", 0);

            default:
                return null;
        }
    }

    /**
     * Finds an {@code elementName} element in the XML whose {@code date}
     * attribute is {@code today} and whose {@code url} attribute is set.
     * The key is the category tag plus the date.
     */
    public static ReminderItem findFeedItem(String xml, String elementName, String today, String categoryTag)
            throws IOException, XmlPullParserException {
        // A null document, as from a failed download, means no item.
        if (xml == null) return null;

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(xml));

        int eventType = parser.getEventType();
        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG
                    && elementName.equalsIgnoreCase(parser.getName())) {
                String date = trimOrEmpty(parser.getAttributeValue(null, "date"));
                String url  = trimOrEmpty(parser.getAttributeValue(null, "url"));
                if (today.equals(date) && !url.isEmpty()) {
                    String title = parser.getAttributeValue(null, "title");
                    // Date-based key, not URL-based.
                    return new ReminderItem(categoryTag + ":" + date, title, 0);
                }
            }
            eventType = parser.next();
        }
        return null;
    }

    /**
     * Posts the reminder titled with the category label, with the item title as text, or the
     * category's titleRes string when the item title is empty.
     */
    public static void showNotification(Context ctx, ReminderCategory cat, ReminderItem item) {
        String scheduleLabel = cat.getLabel(ctx);
        String titleStr = ctx.getString(R.string.reminder_notif_title, scheduleLabel);
        String text = item.title.isEmpty()
                ? ctx.getString(cat.titleRes)
                : item.title;
        long eventTimeMs = System.currentTimeMillis();

        // Record the reminder in the in-app inbox before posting the system notification.
        PushManager.addInboxItem(ctx, item.key, titleStr, text, scheduleLabel, eventTimeMs);

        // Channels exist only from API 26 on. Creating the same channel id again does not add a
        // second channel, so this runs before every notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mgr =
                    (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mgr != null) {
                String channelName = ctx.getString(R.string.reminder_channel);
                NotificationChannel channel = new NotificationChannel(
                        "content_reminders", channelName,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(ctx.getString(R.string.reminder_channel_desc));
                mgr.createNotificationChannel(channel);
            }
        }

        Intent i = new Intent(ctx, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on top of its task instead of
        // stacking a new one, and open_tab carries the category key to it.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("open_tab", cat.key);
        // The request code is the key's hash, so different items get distinct PendingIntents whose
        // extras don't overwrite each other. FLAG_UPDATE_CURRENT refreshes the extras when the
        // same key comes again.
        PendingIntent pi = PendingIntent.getActivity(ctx, item.key.hashCode(), i,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx, "content_reminders")
                .setSmallIcon(R.drawable.appicon)
                .setContentTitle(titleStr)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pi);

        try {
            // The notification id is also the key's hash, so a repeated key replaces the earlier
            // notification. A SecurityException, such as a missing notification permission, is
            // swallowed: the inbox entry remains and doWork still records the key as done.
            NotificationManagerCompat.from(ctx).notify(item.key.hashCode(), builder.build());
        } catch (SecurityException ignored) {}
    }

    /**
     * Runs the worker once as soon as a network is available. REPLACE cancels any pending or
     * running work under the same unique name and starts this request instead.
     */
    public static void enqueueNow(MainActivity activity) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(ReminderWorker.class)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(activity)
                .enqueueUniqueWork("content_reminders_now", ExistingWorkPolicy.REPLACE, request);
    }

    /**
     * Live status of the one-shot "content_reminders_now" work that
     * enqueueNow() enqueues.
     */
    public static LiveData<List<WorkInfo>> observeNowWork(MainActivity activity) {
        // The list is empty until enqueueNow has been called at least once.
        return WorkManager.getInstance(activity).getWorkInfosForUniqueWorkLiveData("content_reminders_now");
    }

    /**
     * Periodic check every 6 hours for all reminder categories.
     */
    public static void schedulePeriodicCheck(MyApplication app) {
        WorkManager wm = WorkManager.getInstance(app);

        wm.cancelUniqueWork("daily_audio_check");

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        PeriodicWorkRequest periodicRequest =
                new PeriodicWorkRequest.Builder(ReminderWorker.class, 6, TimeUnit.HOURS)
                        .setConstraints(constraints)
                        .build();

        // KEEP leaves an existing schedule untouched, so calling this on every app start doesn't
        // restart the six-hour interval. New constraints or a new interval apply only after the
        // existing work is cancelled.
        wm.enqueueUniquePeriodicWork(
                "content_reminders_check",
                ExistingPeriodicWorkPolicy.KEEP,
                periodicRequest
        );
    }
}
