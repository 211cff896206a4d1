/*
 * Runs one or more MediaPlayer streams keyed by URL inside a foreground service, driven by intents
 * that the static launchers build and onStartCommand dispatches by action. Static sets and maps,
 * guarded by the AudioPlayerService.class monitor, record which URLs are active, paused,
 * solo-session, titled and timed, so other code can read them through the static accessors and
 * hear of changes via notifyListeners. preparePlayer creates each URL's player and posts it to the
 * worker thread. stopUrl is the teardown path that saves the resume position, releases the player
 * and clears every per-URL record. After each command, updateForeground uses activeUrls and
 * pausedUrls to decide whether to refresh, hide or end the foreground notification.
 */
package belnolix.com.myradio.audios;

import app.background.tasks.DispatchingTask;
import app.audio.AudioTimes;
import app.audio.PlaybackStartTask;
import app.audio.PlaybackTask;
import app.audio.RefreshListener;
import app.radio.PlaybackController;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.internal.ads.i0_2;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import belnolix.com.myradio.MainActivity;

public class AudioPlayerService extends Service {

    static final String ACTION_PLAY = "belnolix.audio.PLAY";
    static final String ACTION_PLAY_SOLO = "belnolix.audio.PLAY_SOLO";
    static final String ACTION_PAUSE = "belnolix.audio.PAUSE";
    static final String ACTION_RESUME = "belnolix.audio.RESUME";
    static final String ACTION_STOP = "belnolix.audio.STOP";
    static final String ACTION_STOP_ALL = "belnolix.audio.STOP_ALL";
    static final String ACTION_RESTART = "belnolix.audio.RESTART";
    static final String ACTION_SET_TIMER = "belnolix.audio.SET_TIMER";
    private static final int NOTIFICATION_ID = 902;
    private static final String CHANNEL_ID = "audio_playback_channel";
    /**
     * URLs the service counts as in use, whether playing, preparing or paused; an empty set makes
     * updateForeground stop the service.
     */
    public static final HashSet<String> activeUrls = new HashSet<>();
    /**
     * URLs started through PLAY_SOLO or RESTART; only these get resume positions saved, and a
     * plain PLAY stops all of them except its own URL.
     */
    public static final HashSet<String> sessionUrls = new HashSet<>();
    public static final LinkedHashMap<String, String> titles = new LinkedHashMap<>();
    public static final HashMap<String, Float> speeds = new HashMap<>();
    public static final HashMap<String, Long> timerEnds = new HashMap<>();
    public static final HashSet<RefreshListener> listeners = new HashSet<>();
    public static final HashSet<String> pausedUrls = new HashSet<>();
    /**
     * Set in onCreate and cleared in onDestroy, so the static helpers fall back to defaults or do
     * nothing while no service is alive.
     */
    public static AudioPlayerService instance;
    public final HashMap<String, MediaPlayer> players = new HashMap<>();
    /**
     * A synchronized wrapper, unlike the other instance maps; a URL in it marks its player as safe
     * to query or start, and getPosition, pause, resume and restartPlayback all check it first.
     */
    public final Set<String> preparedUrls = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Titles kept so that resume and restartPlayback can rebuild a player when the caller gives no
     * title.
     */
    public final HashMap<String, String> fallbackTitles = new HashMap<>();
    public final HashMap<String, PlaybackTask> stopTimers = new HashMap<>();
    public NotificationManager notificationManager;
    public HandlerThread workerThread;
    public Handler workerHandler;
    /**
     * Set first thing in onDestroy so the stopUrl calls made during teardown do not touch the
     * foreground state or post notifications.
     */
    public boolean destroyed = false;
    public final HashMap<String, Runnable> fadeTasks = new HashMap<>();
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());
    public final DispatchingTask deferredTask = new DispatchingTask(this, 27);
    /**
     * Filled only by pauseAll, which clears it each time, so it holds just the URLs paused by the
     * latest call.
     */
    public final HashSet<String> autoPausedUrls = new HashSet<>();

    // ── Launchers ─────────────────────────────────────────────────────────────

    public static void startPlay(Context ctx, String url, String title) {
        Intent i = new Intent(ctx, AudioPlayerService.class);
        i.setAction(ACTION_PLAY);
        i.putExtra("url", url);
        i.putExtra("title", title);
        startServiceCompat(ctx, i);
    }

    public static void startPlaySolo(Context ctx, String url, String title) {
        Intent i = new Intent(ctx, AudioPlayerService.class);
        i.setAction(ACTION_PLAY_SOLO);
        i.putExtra("url", url);
        i.putExtra("title", title);
        startServiceCompat(ctx, i);
    }

    public static void sendStop(Context ctx, String url) {
        Intent i = new Intent(ctx, AudioPlayerService.class);
        i.setAction(ACTION_STOP);
        i.putExtra("url", url);
        startServiceCompat(ctx, i);
    }

    public static void startTimer(Context ctx, String url, long ms, boolean fillChecked) {
        Intent i = new Intent(ctx, AudioPlayerService.class);
        i.setAction(ACTION_SET_TIMER);
        i.putExtra("url", url);
        i.putExtra("timer_ms", ms);
        // The flag travels under the "fade" key, which onStartCommand reads back for setTimer.
        i.putExtra("fade", fillChecked);
        startServiceCompat(ctx, i);
    }

    public static void startServiceCompat(Context ctx, Intent i) {
        // On API 26+ a service started this way must call startForeground soon afterwards, which
        // onStartCommand does before handling any action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ctx.startForegroundService(i);
        else ctx.startService(i);
    }

    // ── Static accessors ──────────────────────────────────────────────────────

    public static synchronized boolean isActive(String url) { return activeUrls.contains(url); }
    public static synchronized Long getTimerEnd(String url) { return timerEnds.get(url); }
    public static float getSpeed(String url) {
        synchronized (AudioPlayerService.class) {
            Float s = speeds.get(url);
            return s != null ? s : 1.0f;
        }
    }

    public static int getPosition(String url) {
        AudioPlayerService svc = instance;
        if (svc == null || url == null) return 0;
        // A URL whose player has not finished preparing reports 0 instead of querying a
        // MediaPlayer that may not be ready.
        if (!svc.preparedUrls.contains(url)) return 0;
        MediaPlayer p = svc.players.get(url);
        if (p == null) return 0;
        try { int pos = p.getCurrentPosition(); return pos > 0 ? pos : 0; }
        catch (Exception ignored) { return 0; }
    }

    public static synchronized void addListener(RefreshListener l) { listeners.add(l); }
    public static synchronized void removeListener(RefreshListener l) { listeners.remove(l); }

    public static synchronized void notifyListeners() {
        // Iterating a copy lets a listener add or remove listeners from inside onRefresh, and a
        // listener that throws does not stop the rest from being called.
        for (RefreshListener l : new HashSet<>(listeners)) {
            try { l.onRefresh(); } catch (Exception ignored) {}
        }
    }

    public static void pauseAll() {
        AudioPlayerService svc = instance;
        if (svc == null) return;
        // Players that were already paused are not recorded, so only streams this call actually
        // paused end up in the set.
        svc.autoPausedUrls.clear();
        for (Map.Entry<String, MediaPlayer> e : svc.players.entrySet()) {
            try {
                if (e.getValue().isPlaying()) {
                    e.getValue().pause();
                    svc.autoPausedUrls.add(e.getKey());
                }
            } catch (Exception ignored) {}
        }
    }

    @Override public final IBinder onBind(Intent i) { return null; }

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ a notification needs its channel to exist first; low importance keeps the
            // ongoing playback notice silent.
            NotificationChannel ch = new NotificationChannel(CHANNEL_ID, getString(R.string.audio_notif_channel), NotificationManager.IMPORTANCE_LOW);
            ch.setDescription(getString(R.string.audio_notif_channel_desc));
            ch.setShowBadge(false);
            notificationManager.createNotificationChannel(ch);
        }
        workerThread = new HandlerThread("AudioPlayerWorker");
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());

        // Kept in a field so onDestroy can cancel it if the service dies within the five seconds.
        mainHandler.postDelayed(deferredTask, 5000);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action means there is nothing to dispatch, and START_NOT_STICKY stops
        // the system from restarting the service with a null intent.
        if (intent == null || intent.getAction() == null) return START_NOT_STICKY;
        try {
            // From API 34 the media-playback foreground type must be given explicitly; if
            // promotion fails, the service stops itself instead of running unpromoted.
            if (Build.VERSION.SDK_INT >= 34) {
                startForeground(NOTIFICATION_ID, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } else {
                startForeground(NOTIFICATION_ID, buildNotification());
            }
        } catch (Exception e) {
            Log.e("AudioPlayerService", "startForeground fall\u00f3: " + e.getMessage(), e);
            stopSelf();
            return START_NOT_STICKY;
        }
        switch (intent.getAction()) {
            case ACTION_PLAY: {
                String url = intent.getStringExtra("url"), title = intent.getStringExtra("title");
                if (url == null) break;
                synchronized (AudioPlayerService.class) { activeUrls.add(url); titles.put(url, title != null ? title : ""); }
                // PLAY does not put its URL in sessionUrls, so several plain PLAY streams can run
                // together while any solo session is stopped.
                stopOtherSessions(url);
                preparePlayer(url, title);
                break;
            }
            case ACTION_SET_TIMER: {
                String url = intent.getStringExtra("url");
                long ms = intent.getLongExtra("timer_ms", 0);
                boolean fillChecked = intent.getBooleanExtra("fade", false);
                if (url != null && ms > 0) setTimer(ms, url, fillChecked);
                break;
            }
            case ACTION_PLAY_SOLO: {
                String url = intent.getStringExtra("url"), title = intent.getStringExtra("title");
                if (url == null) break;
                synchronized (AudioPlayerService.class) { activeUrls.add(url); titles.put(url, title != null ? title : ""); sessionUrls.add(url); }
                // Unlike PLAY, a solo start stops every other URL, session or not.
                stopAllExcept(url);
                preparePlayer(url, title);
                break;
            }
            case ACTION_PAUSE: { String url = intent.getStringExtra("url"); if (url != null) pause(url); break; }
            case ACTION_RESUME: { String url = intent.getStringExtra("url"); if (url != null) resume(url); break; }
            case ACTION_STOP: { String url = intent.getStringExtra("url"); if (url != null) stopUrl(url); break; }
            case ACTION_RESTART: {
                String url = intent.getStringExtra("url"), title = intent.getStringExtra("title");
                if (url != null) restartPlayback(url, title);
                break;
            }
            case ACTION_STOP_ALL: stopAll(); break;
        }
        // Runs after every action, so a command that leaves activeUrls empty, for example STOP_ALL
        // or a missing url extra, ends the service here.
        updateForeground();
        return START_NOT_STICKY;
    }

    // ── Session tracking ──────────────────────────────────────────────────────

    public final void stopOtherSessions(String currentUrl) {
        HashSet<String> toStop;
        synchronized (AudioPlayerService.class) { toStop = new HashSet<>(sessionUrls); }
        for (String url : toStop) if (!url.equals(currentUrl)) stopUrl(url);
    }

    public final void savePosition(String url) {
        boolean belongsToSession;
        synchronized (AudioPlayerService.class) { belongsToSession = sessionUrls.contains(url); }
        // Positions are kept only for session URLs whose player is prepared. Example: with dur
        // 60000 both thresholds are min(15000, 6000) = 6000, so pos 3000 and pos 56000 (above
        // 54000) clear the saved value, while pos 30000 is stored. With an unknown duration only
        // the 15000 start check applies.
        if (!belongsToSession || !preparedUrls.contains(url)) return;
        MediaPlayer p = players.get(url);
        if (p == null) return;
        try {
            int pos = p.getCurrentPosition();
            int dur = p.getDuration();
            if (dur > 0) AudioTimes.saveDuration(this, dur, url);
            if (url == null || pos <= 0) return;
            // Positions close to the start or the end are not worth resuming from.
            int nearStartThreshold = dur > 0 ? Math.min(15_000, dur / 10) : 15_000;
            if (pos < nearStartThreshold) { AudioTimes.clearPosition(this, url); return; }
            int nearEndThreshold = dur > 0 ? Math.min(20_000, dur / 10) : 20_000;
            if (dur > 0 && pos > dur - nearEndThreshold) { AudioTimes.clearPosition(this, url); return; }
            getApplicationContext().getSharedPreferences("audio_tiempos", MODE_PRIVATE)
                    .edit().putInt("pos_" + url, pos).apply();
        } catch (Exception ignored) {}
    }

    // ── Controls ──────────────────────────────────────────────────────────────

    public final void pause(String url) {
        // An unprepared stream cannot be paused, so it is torn down instead and resume later
        // builds a fresh player.
        if (!preparedUrls.contains(url)) { stopUrl(url); return; }
        MediaPlayer p = players.get(url);
        if (p == null) return;
        try { if (p.isPlaying()) p.pause(); } catch (Exception ignored) {}
        synchronized (AudioPlayerService.class) { pausedUrls.add(url); }

        savePosition(url);
        notifyListeners();
    }

    public final void resume(String url) {
        MediaPlayer p = preparedUrls.contains(url) ? players.get(url) : null;
        synchronized (AudioPlayerService.class) { pausedUrls.remove(url); }

        // With no prepared player, resuming means preparing again from the saved title, and the
        // stream then takes the normal start path on the worker thread.
        if (p == null) {
            String title = fallbackTitles.get(url);
            preparePlayer(url, title);
            return;
        }
        try { p.start(); } catch (Exception ignored) {}

        notifyListeners();
    }

    // ── Core playback ─────────────────────────────────────────────────────────

    public final void preparePlayer(String url, String title) {
        try {
            // Any playback run by PlaybackController is stopped before a URL stream starts, even
            // when this URL already has a player and the method returns right after.
            PlaybackController.stopPlayback();
        } catch (Exception ignored) {}

        if (players.containsKey(url)) return;

        if (title != null) fallbackTitles.put(url, title);

        synchronized (AudioPlayerService.class) {
            activeUrls.add(url);
            titles.put(url, title != null ? title : "");
        }

        // Listeners are told right away, before the player is prepared, so the UI can show the URL
        // as active while it loads.
        notifyListeners();

        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());

        // Preparation runs on the worker thread so network buffering does not block the main
        // thread; the URL reaches preparedUrls only when that work marks it ready.
        workerHandler.post(new PlaybackStartTask(this, player, url));
    }

    public final void stopAll() {
        // getAllUrls returns a copy, so stopUrl may change players and activeUrls during this
        // loop.
        for (String url : getAllUrls()) stopUrl(url);
        stopForeground(true); stopSelf();
    }

    public final void stopAllExcept(String url) { for (String u : getAllUrls()) if (!u.equals(url)) stopUrl(u); }

    public final void restoreVolume(String url) {
        // Cancelling the pending fade stops it from lowering the volume again after the level is
        // restored.
        Runnable task = fadeTasks.remove(url);
        if (task != null) mainHandler.removeCallbacks(task);
        MediaPlayer p = players.get(url);
        // Back to the mixer's level (speeds), not to full volume.
        float level = getSpeed(url);
        if (p != null) { try { p.setVolume(level, level); } catch (Exception ignored) {} }
    }

    public final void stopUrl(String url) {
        restoreVolume(url);
        // This must come before the player is removed from players, because savePosition reads the
        // position from that map.
        savePosition(url);
        MediaPlayer p = players.remove(url);
        if (p != null) {
            try { if (p.isPlaying()) p.stop(); } catch (Exception ignored) {}
            try { p.release(); } catch (Exception ignored) {}
        }
        fallbackTitles.remove(url);
        preparedUrls.remove(url);
        // Cancelling the pending timer task stops it from firing for a URL that has already been
        // stopped, or that is started again later.
        Runnable t = stopTimers.remove(url);
        if (t != null) mainHandler.removeCallbacks(t);
        synchronized (AudioPlayerService.class) {
            activeUrls.remove(url); titles.remove(url); timerEnds.remove(url); sessionUrls.remove(url);
            pausedUrls.remove(url);

        }
        notifyListeners(); updateForeground();
    }

    // ── Foreground / notifications ────────────────────────────────────────────

    public final void updateForeground() {
        if (destroyed) return;
        boolean empty, allPaused;
        synchronized (AudioPlayerService.class) {
            empty = activeUrls.isEmpty();
            // With nothing active the service ends. When every active URL is paused, the ongoing
            // notification is dropped but the service stays alive for a later resume. Otherwise
            // the notification is re-sent with the current player count.
            allPaused = !empty && pausedUrls.containsAll(activeUrls);

        }
        if (empty) { stopForeground(true); stopSelf(); return; }
        if (allPaused) {

            stopForeground(true); return;
        }
        notificationManager.notify(NOTIFICATION_ID, buildNotification());
    }

    public final void setTimer(long timerMs, String url, boolean fillChecked) {
        // A timer can only be set for a URL that is already active, and a new one replaces any
        // earlier timer and fade for that URL.
        synchronized (AudioPlayerService.class) { if (!activeUrls.contains(url)) return; }
        Runnable prev = stopTimers.remove(url);
        if (prev != null) mainHandler.removeCallbacks(prev);
        restoreVolume(url);
        PlaybackTask timerTask = new PlaybackTask(this, url, 0);
        stopTimers.put(url, timerTask);
        // The wall-clock end time is stored so getTimerEnd can show a countdown that does not
        // depend on the Handler's clock.
        synchronized (AudioPlayerService.class) { timerEnds.put(url, System.currentTimeMillis() + timerMs); }
        mainHandler.postDelayed(timerTask, timerMs);

        MediaPlayer p = players.get(url);
        if (p != null) {
            // Looping keeps a finite stream playing until the timer task runs.
            try { p.setLooping(true); } catch (Exception ignored) {}
        }

        if (fillChecked) {
            // The fade is scheduled so that it ends when the timer fires.
            long fadeMs = timerMs < 5 * 60_000L ? 0 : timerMs <= 10 * 60_000L ? 2 * 60_000L : 10 * 60_000L;
            if (fadeMs > 0) {
                long fadeStart = Math.max(0, timerMs - fadeMs);
                i0_2 fadeTask = new i0_2(this, url, fadeMs, 3);
                // Recorded so restoreVolume, called from stopUrl or a later setTimer, can cancel
                // it.
                fadeTasks.put(url, fadeTask);
                mainHandler.postDelayed(fadeTask, fadeStart);
            }
        }

        notifyListeners();
        notificationManager.notify(NOTIFICATION_ID, buildNotification());
    }

    public final Notification buildNotification() {
        Intent openIntent = new Intent(this, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent openPi = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The action sends STOP_ALL back through onStartCommand, which tears down every stream and
        // stops the service.
        PendingIntent stopAllPi = PendingIntent.getService(this, 0, new Intent(this, AudioPlayerService.class).setAction(ACTION_STOP_ALL), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // The count comes from players rather than activeUrls, so a URL still waiting for its
        // player is not included. A count of 1 uses the singular text, and any other count, 0
        // included, uses the plural text.
        int count = players.size();
        String body = count == 1 ? getString(R.string.audio_notif_one) : getString(R.string.audio_notif_many, count);

        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_audio_play)
                .setContentTitle(getString(R.string.audio_notif_title))
                .setContentText(body)
                .setContentIntent(openPi)
                .addAction(R.drawable.ic_close_black, getString(R.string.audio_notif_stop_all), stopAllPi)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .build();
    }

    public final void restartPlayback(String url, String title) {
        // The saved position is cleared first, so a rebuilt player does not seek back to the old
        // spot.
        AudioTimes.clearPosition(this, url);
        MediaPlayer p = preparedUrls.contains(url) ? players.get(url) : null;
        if (p != null) {
            try { p.seekTo(0); p.start(); } catch (Exception ignored) {}
            synchronized (AudioPlayerService.class) { pausedUrls.remove(url); }
            notifyListeners();
        } else {
            synchronized (AudioPlayerService.class) {
                activeUrls.add(url);
                titles.put(url, title != null ? title : "");
                sessionUrls.add(url);
            }
            // Without a usable player, a restart acts like a solo play: the URL joins the session
            // set and every other URL is stopped.
            stopAllExcept(url);
            preparePlayer(url, title != null ? title : fallbackTitles.get(url));
        }
    }

    public final HashSet<String> getAllUrls() {
        // Joins players with activeUrls so URLs still preparing, which have no player yet, are
        // stopped too.
        HashSet<String> all = new HashSet<>(players.keySet());
        synchronized (AudioPlayerService.class) { all.addAll(activeUrls); }
        return all;
    }

    /**
     * Closing the app's task from recents stops all playback and the service with it.
     */
    @Override public final void onTaskRemoved(Intent rootIntent) { stopAll(); super.onTaskRemoved(rootIntent); }

    @Override
    public final void onDestroy() {
        destroyed = true; mainHandler.removeCallbacks(deferredTask);
        // A copy of the keys is needed because stopUrl removes entries from players.
        for (String url : new HashSet<>(players.keySet())) stopUrl(url);
        // quitSafely lets worker messages that are already due finish before the looper exits.
        if (workerThread != null) workerThread.quitSafely();
        instance = null;
        super.onDestroy();
    }
}
