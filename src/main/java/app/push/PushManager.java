/*
 * Keeps push state in static fields and two preference stores: an event queue in "push_events"
 * that trackEvent fills and flushEvents POSTs to the server, and an inbox list in "push_inbox" fed
 * by addInboxItem, mergeInboxItems and the onboarding notification. initPush subscribes Firebase
 * to the device-language topic, then starts a feed fetch and a queue flush. The class monitor
 * guards each load-modify-save of the stores, and FLUSH_LOCK serialises uploads. The static fields
 * must be set before these calls; an empty baseUrl turns off tracking, feed fetch and startup
 * flush.
 */
package app.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.o_2;

import com.google.android.gms.internal.ads.dh;
import com.google.firebase.messaging.FirebaseMessaging;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.ads.AppSettings;
import app.ads.RemoteConfigLoader;
import app.dispatch.MultiTaskRunnable;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MyApplication;

public abstract class PushManager {

    /**
     * Paths are appended without a separator, so a non-empty value must end with a slash.
     */
    public static String baseUrl = "";
    public static String appId = "";
    /**
     * Topics are this prefix, an underscore and a language code.
     */
    public static String topicPrefix = "";
    public static String token = "";

    /**
     * normalizeLanguage picks the first entry the device language starts with; initPush walks all
     * entries to subscribe one topic and unsubscribe the rest.
     */
    public static final String[] SUPPORTED_LANGUAGES = {"en", "es"};

    // --- Events queue: queue push events locally, flush to server in batches ---

    private static final Object FLUSH_LOCK = new Object();

    public static synchronized JSONArray loadEvents(Context ctx) {
        SharedPreferences sp = ctx.getSharedPreferences("push_events", Context.MODE_PRIVATE);
        String json = sp.getString("queue_json", null);
        // Missing or corrupt JSON yields an empty array, so the next enqueueEvent overwrites a
        // corrupt queue with just its new event.
        if (json == null) return new JSONArray();
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static synchronized void enqueueEvent(Context ctx, JSONObject ev) {
        JSONArray arr = loadEvents(ctx);
        arr.put(ev);
        // The queue is capped at 100 by dropping from the front: a 101st event removes the oldest.
        while (arr.length() > 100) {
            arr.remove(0);
        }
        // apply() writes to disk later but updates the in-memory preferences at once, so the next
        // loadEvents already sees this event.
        ctx.getSharedPreferences("push_events", Context.MODE_PRIVATE)
                .edit().putString("queue_json", arr.toString()).apply();
    }

    /**
     * The network call runs outside the class lock so enqueueing is not blocked. Flushes run one
     * at a time. It must run off the main thread, and the callers shown here use new threads.
     */
    public static void flushEvents(Context ctx) {
        synchronized (FLUSH_LOCK) {
            JSONArray snapshot;
            synchronized (PushManager.class) {
                snapshot = loadEvents(ctx);
            }
            if (snapshot.length() == 0) return;

            JSONObject payload = new JSONObject();
            try {
                payload.put("token", PushManager.token);
                payload.put("events", snapshot);
            } catch (JSONException e) {
                return;
            }

            HttpURLConnection con = null;
            try {
                URL url = new URL(PushManager.baseUrl + "admin/event.php");
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("POST");
                con.setConnectTimeout(15000);
                con.setReadTimeout(15000);
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                byte[] body = payload.toString().getBytes(StandardCharsets.UTF_8);
                OutputStream os = con.getOutputStream();
                os.write(body);
                os.close();
                int code = con.getResponseCode();
                // Only a 2xx reply removes events; any other code, or an exception below, leaves
                // the queue for a later flush.
                if (code >= 200 && code < 300) {
                    synchronized (PushManager.class) {
                        // The queue is reloaded because events enqueued during the request sit
                        // after the snapshot; only the first snapshot.length() entries are
                        // dropped. Example: 3 sent, 2 added meanwhile, so current holds 5 and
                        // indices 3 and 4 remain.
                        JSONArray current = loadEvents(ctx);
                        JSONArray remaining = new JSONArray();
                        for (int i = snapshot.length(); i < current.length(); i++) {
                            remaining.put(current.opt(i));
                        }
                        ctx.getSharedPreferences("push_events", Context.MODE_PRIVATE)
                                .edit().putString("queue_json", remaining.toString()).apply();
                    }
                }
            } catch (Exception ignored) {
            } finally {
                if (con != null) con.disconnect();
            }
        }
    }

    // --- Events queue ---

    public static void trackEvent(Context ctx, String type, String notifId, String appId, String title) {
        // Without a server nothing is queued at all.
        if (baseUrl.isEmpty()) return;
        Context app = ctx.getApplicationContext();
        JSONObject ev = new JSONObject();
        try {
            ev.put("type", type);
            ev.put("notif_id", notifId != null ? notifId : "");
            ev.put("app_id", appId != null ? appId : PushManager.appId);
            String did;
            // The device id is created once and reused; the class lock keeps two first calls from
            // storing different ids.
            synchronized (PushManager.class) {
                SharedPreferences sp = app.getSharedPreferences("push_events", Context.MODE_PRIVATE);
                did = sp.getString("device_id", null);
                if (did == null) {
                    did = UUID.randomUUID().toString();
                    sp.edit().putString("device_id", did).apply();
                }
            }
            ev.put("device_id", did);
            ev.put("lang", normalizeLanguage(Locale.getDefault().getLanguage()));
            ev.put("title", title != null ? title : "");
            ev.put("ts_client", System.currentTimeMillis());
        } catch (JSONException e) {
            // A JSON failure drops this event without queueing it.
            return;
        }
        enqueueEvent(app, ev);
        // Every tracked event starts a flush thread; concurrent ones wait on FLUSH_LOCK, and a
        // later one may find the queue already emptied and return early.
        new Thread(new EventFlushTask(app, 0)).start();
    }

    // --- Inbox items ---

    public static ArrayList<InboxItem> loadInbox(Context ctx) {
        ArrayList<InboxItem> items = new ArrayList<>();
        SharedPreferences sp = ctx.getSharedPreferences("push_inbox", Context.MODE_PRIVATE);
        String json = sp.getString("items_json", null);
        if (json == null) return items;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                items.add(new InboxItem(
                        o.getString("id"),
                        o.optString("title", ""),
                        o.optString("body", ""),
                        o.optString("top", ""),
                        o.optLong("ts", 0),
                        o.optBoolean("read", false)
                ));
            }
        } catch (JSONException ignored) {
        }
        Collections.sort(items, new o_2(7));
        return items;
    }

    public static void saveInbox(Context ctx, ArrayList<InboxItem> items) {
        // Sorts the caller's list in place, then keeps only its first 100 entries; with 130 items,
        // the last 30 after sorting are not written.
        Collections.sort(items, new o_2(8));
        List<InboxItem> trimmed = items.size() > 100 ? items.subList(0, 100) : items;
        JSONArray arr = new JSONArray();
        for (InboxItem item : trimmed) {
            JSONObject o = new JSONObject();
            try {
                o.put("id", item.id);
                o.put("title", item.title);
                o.put("body", item.body);
                o.put("top", item.top);
                o.put("ts", item.timestamp);
                o.put("read", item.read);
                arr.put(o);
            } catch (JSONException ignored) {
            }
        }
        ctx.getSharedPreferences("push_inbox", Context.MODE_PRIVATE)
                .edit().putString("items_json", arr.toString()).apply();
    }

    public static synchronized void addInboxItem(Context ctx, String id, String title, String body, String top, long ts) {
        // A missing or empty id becomes "local_" plus the timestamp, so ts 42 gives "local_42".
        String itemId = (id != null && !id.isEmpty()) ? id : "local_" + ts;
        ArrayList<InboxItem> items = loadInbox(ctx);
        for (InboxItem i : items) {
            // An id already in the inbox makes the call a no-op, so repeating the same id never
            // duplicates or re-marks an entry.
            if (i.id.equals(itemId)) return;
        }
        items.add(new InboxItem(itemId,
                title != null ? title : "",
                body != null ? body : "",
                top != null ? top : "",
                ts, false));
        saveInbox(ctx, items);
    }

    // --- Feed fetch and merge ---

    public static String joinSections(ArrayList<String> sections) {
        // Null and blank entries are skipped and the rest trimmed: [" a", null, "", "b "] gives
        // "a,b". The result is stored as the section signature and used in the onboarding id.
        if (sections.isEmpty()) return "";
        StringBuilder sb = new StringBuilder();
        for (String s : sections) {
            if (s == null) continue;
            String t = s.trim();
            if (t.isEmpty()) continue;
            if (sb.length() > 0) sb.append(',');
            sb.append(t);
        }
        return sb.toString();
    }

    public static synchronized void mergeInboxItems(Context ctx, ArrayList<InboxItem> incoming) {
        boolean alreadySeeded = ctx.getSharedPreferences("push_inbox", Context.MODE_PRIVATE)
                .getBoolean("feed_seeded", false);
        // feed_seeded stays false until the first merge finishes; items added during that merge
        // are stored as already read, later ones as unread. The flag is set even when nothing was
        // added.
        boolean newItemRead = !alreadySeeded; // first feed fetch: mark as read, don't badge

        ArrayList<InboxItem> items = loadInbox(ctx);
        boolean changed = false;
        for (InboxItem update : incoming) {
            boolean exists = false;
            // The search runs over items, which grows as new entries are added, so an id repeated
            // inside incoming is added once.
            for (InboxItem existing : items) {
                if (existing.id.equals(update.id)) {
                    exists = true;
                    break;
                }
            }
            // Existing entries are never updated; their title, body and read state stay as stored.
            if (!exists) {
                items.add(new InboxItem(update.id, update.title, update.body, update.top,
                        update.timestamp, newItemRead));
                changed = true;
            }
        }
        if (changed) saveInbox(ctx, items);
        if (!alreadySeeded) {
            ctx.getSharedPreferences("push_inbox", Context.MODE_PRIVATE)
                    .edit().putBoolean("feed_seeded", true).apply();
        }
    }

    // --- ONBOARDING ---

    /**
     * Muestra una notificación (anunciando la entrada como notificación push) 
     * en el onboarding si hay cambios en secciones, o actualización de app.
     */
    public static void showOnboardingNotification(MainActivity activity, ArrayList<String> featureLabels, ArrayList<String> featureTexts, ArrayList<String> featureImages) {
        if (!AppSettings.storiesEnabled || featureTexts.isEmpty()) return;
        android.content.Context ctx = activity.getApplicationContext();
        android.content.SharedPreferences p = ctx.getSharedPreferences("onboarding_prefs", android.content.Context.MODE_PRIVATE);
        
        int lastV = p.getInt("last_version_notified", -1);
        int currentV = RemoteConfigLoader.getVersionCode(ctx);
        // lastV is -1 until the first notification is recorded, so isUpgrade separates first-run
        // from later runs.
        boolean isUpgrade = lastV >= 0;
        
        String lastS = p.getString("last_sections_notified", "");
        // An empty stored value splits to a single empty string, which never matches because blank
        // labels are skipped below.
        java.util.Set<String> lastSet = new java.util.HashSet<>(java.util.Arrays.asList(lastS.split(",")));
        
        boolean hasNewSec = false;
        for (String s : featureLabels) {
            if (s != null && !s.trim().isEmpty() && !lastSet.contains(s.trim())) { hasNewSec = true; break; }
        }

        boolean isEs = dh.x("es");
        String emLbl = isEs ? AppSettings.emojiLabel : AppSettings.emojiExtra;
        String emHnt = isEs ? AppSettings.emojiHint : AppSettings.emojiNote;
        String curTxts = emLbl + "<|>" + emHnt;
        String lastTxts = p.getString("last_texts_notified", "");
        boolean textChanged = isUpgrade && !curTxts.equals(lastTxts);

        boolean isNewVer = lastV != currentV;
        // With no new version, no unseen label and no text change, the method ends without
        // notifying or touching preferences.
        if (!isNewVer && !hasNewSec && !textChanged) return;

        String appName = ctx.getString(R.string.app_name);
        // Worked cases: lastV -1 picks the new variants; lastV 5 with currentV 6 picks update;
        // equal versions pick sections, also when only the texts changed.
        int titleRes = !isUpgrade ? R.string.onb_title_new : (isNewVer ? R.string.onb_title_update : R.string.onb_title_sections);
        int introRes = !isUpgrade ? R.string.onb_intro_new : (isNewVer ? R.string.onb_intro_update : R.string.onb_intro_sections);

        String title = isEs ? AppSettings.emojiLabel : AppSettings.emojiExtra;
        // A non-blank custom title wins; otherwise the resource string is formatted with the app
        // name.
        if (title == null || title.trim().isEmpty()) title = ctx.getString(titleRes, appName);

        String introCustom = isEs ? AppSettings.emojiHint : AppSettings.emojiNote;
        String intro = introCustom != null && !introCustom.trim().isEmpty() ? introCustom : ctx.getString(introRes);
        StringBuilder body = new StringBuilder(intro);
        
        // Each non-blank text becomes a bullet line. When the featureImages entry at the same
        // index exists and is not blank, it follows after " — ". Labels are only compared, never
        // shown.
        for (int i = 0; i < featureTexts.size(); i++) {
            String t = featureTexts.get(i);
            if (t == null || t.trim().isEmpty()) continue;
            String l = i < featureImages.size() ? featureImages.get(i) : null;
            
            body.append("\n" + "\u2022 ").append(t.trim());
            if (l != null && !l.trim().isEmpty()) body.append(" — ").append(l.trim());
        }
        body.append("\n\n").append(ctx.getString(R.string.onb_outro));

        // The id combines the version with a hex hash of labels and texts, so the same content
        // maps to the same id and addInboxItem ignores a repeat.
        String notifId = "onboarding_v" + currentV + "_" + Integer.toHexString((joinSections(featureLabels) + "<|>" + curTxts).hashCode());
        
        // Save to inbox as unread
        long ts = System.currentTimeMillis();
        PushManager.addInboxItem(ctx, notifId, title, body.toString(), null, ts);

        // Show as local notification
        String bigTxt = body.toString();
        NotificationChannels.createNewsChannel(ctx);

        Intent notifIntent = new Intent(ctx, belnolix.com.myradio.notifications.NotificationsActivity.class);
        notifIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notifIntent.putExtra("from_push", true);
        notifIntent.putExtra("notif_id", notifId);
        notifIntent.putExtra("title", title);
        // The request code comes from the id hash so distinct notifications keep distinct
        // PendingIntents, and FLAG_UPDATE_CURRENT refreshes extras when the same id returns.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            ctx, notifId.hashCode(), notifIntent,
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(ctx, "push_news");
        nb.setSmallIcon(R.drawable.appicon);
        nb.setContentTitle(title);
        nb.setContentText(bigTxt);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(bigTxt);
        nb.setStyle(style);
        nb.setColor(ctx.getResources().getColor(R.color.colorPrimary));
        // Priority 0 is the default level used before Android 8.0; from 8.0 the high-importance
        // channel decides.
        nb.setPriority(0);
        nb.setAutoCancel(true);
        nb.setContentIntent(pendingIntent);
        
        try {
            // A SecurityException is ignored; the state below is still saved, so the same content
            // is not offered again.
            NotificationManagerCompat.from(ctx).notify(notifId.hashCode(), nb.build());
        } catch (SecurityException ignored) {}

        // Save configuration
        p.edit()
            .putInt("last_version_notified", currentV)
            .putString("last_sections_notified", joinSections(featureLabels))
            .putString("last_texts_notified", curTxts)
            .apply();
    }

    // --- Push init and feed fetch ---

    public static void fetchFeed(Context ctx) {
        if (baseUrl.isEmpty()) return;
        String lang = normalizeLanguage(Locale.getDefault().getLanguage());
        // Example: appId "radio" and a Spanish device give baseUrl + "feed_radio_es.json"; the URL
        // is handed to a new thread.
        String feedUrl = baseUrl + "feed_" + appId + "_" + normalizeLanguage(lang) + ".json";
        new Thread(new MultiTaskRunnable(29, feedUrl, ctx)).start();
    }

    public static void initPush(MyApplication app) {
        NotificationChannels.createNewsChannel(app);
        FirebaseMessaging fm = FirebaseMessaging.getInstance();
        String lang = normalizeLanguage(Locale.getDefault().getLanguage());
        // With prefix "news" on a Spanish device, "news_es" is subscribed and "news_en"
        // unsubscribed, so a language change moves the subscription at the next call.
        String currentTopic = topicPrefix + "_" + normalizeLanguage(lang);
        for (String other : SUPPORTED_LANGUAGES) {
            String t = topicPrefix + "_" + normalizeLanguage(other);
            if (t.equals(currentTopic)) fm.subscribeToTopic(t);
            else fm.unsubscribeFromTopic(t);
        }
        fm.unsubscribeFromTopic("promos");
        fetchFeed(app.getApplicationContext());

        // Send any events still waiting in the queue
        Context appContext = app.getApplicationContext();
        if (baseUrl.isEmpty()) return;
        new Thread(new EventFlushTask(appContext.getApplicationContext(), 1)).start();
    }

    public static String normalizeLanguage(String lang) {
        if (lang != null) {
            // Locale.US lowercasing avoids locale-specific case rules; matching is by prefix, so
            // "ES" gives "es" while "fr", null or empty gives "en".
            String lower = lang.toLowerCase(Locale.US);
            for (String supported : SUPPORTED_LANGUAGES) {
                if (lower.startsWith(supported)) return supported;
            }
        }
        return "en";
    }

}
