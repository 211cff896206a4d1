package app.myradio.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import androidx.core.content.FileProvider;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.impl.WorkDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import org.xmlpull.v1.XmlPullParser;

import app.audio.AudioEntry;
import app.audio.AudioRepository;
import app.audio.LoadListsTask;
import backends.EventBackend;
import callbacks.ResultCallback;
import callbacks.ResultFuture;
import concurrency.AsyncTransform;
import concurrency.InputFuture;
import concurrency.OutputFuture;
import app.ralvitor.RalviTorItem;
import app.ralvitor.RalviTorStore;
import decorators.EventDecorator;
import emoji.EmojiLoadRequest;
import emoji.LoadListener;
import emoji.Loader;
import emoji.MetadataLoader;
import emojisupport.EmojiCallback;
import files.AudioFileNames;
import function.FunctionImpl;
import functional.ZeroArgFunction;
import helpers.ResourceUtils;
import items.ItemEntry;
import items.ItemHandler;
import app.listeners.FileLogger;
import persistence.EventStore;
import podcast.ui.Episode;
import podcast.ui.PodcastRegistry;
import query.QueryStatement;
import app.ads.RemoteConfigLoader;
import remoteconfig.RemoteConfigResult;
import scheduling.EventScheduler;
import share.ShareErrorNotice;
import app.share.ShareLauncher;
import splash.SplashContinuation;
import startup.StartOptions;
import synchronization.CriticalSectionGuard;
import transport.TransportEvent;
import transport.TransportTarget;
import transportcallbacks.ScheduleCallback;
import work.CancelHelper;
import work.ExecutionListener;
import work.LocalizedText;
import work.StartToken;
import work.WorkProcessor;
import work.WorkRunner;
import workmodel.StartWorkTask;
import workmodel.WorkSpecEntry;
import workmodel.WorkSpecQueries;

import belnolix.com.myradio.SplashActivity;

/**
 * Runs one of several background jobs picked by taskType; first, second and third hold that job's
 * inputs and are cast to the types its case expects. Any taskType not matched by a case, including
 * 16, runs the default transport-scheduling branch.
 */
public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, Object second, Object third, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Always builds a type 1 task; the function must also be a FunctionImpl or this cast throws.
     */
    public BackgroundTask(AtomicBoolean cancelled, ResultCallback callback, ZeroArgFunction function) {
        this.taskType = 1;
        this.first = cancelled;
        this.second = callback;
        this.third = (FunctionImpl) function;
    }

    /**
     * Builds a type 16 task, which falls through to the default branch. The callback argument is
     * not stored, so it is never called.
     */
    public BackgroundTask(EventScheduler scheduler, TransportTarget target, ScheduleCallback callback, TransportEvent event) {
        this.taskType = 16;
        this.first = scheduler;
        this.second = target;
        this.third = event;
    }

    /**
     * Starts the emoji metadata load on the given executor. If the provider is missing or setup
     * throws, the callback gets the failure and the executor is shut down.
     */
    private final void initEmojiCompat() {
        EmojiLoadRequest loadRequest = (EmojiLoadRequest) this.first;
        EmojiCallback emojiCallback = (EmojiCallback) this.second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
        try {
            androidx.recyclerview.widget.z_2 config = ResourceUtils.getProviderHolder(loadRequest.source);
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            MetadataLoader metadataLoader = (MetadataLoader) config.b;
            // The executor is set under the loader's lock before load is called.
            synchronized (metadataLoader.lock) {
                metadataLoader.executor = threadPoolExecutor;
            }
            ((Loader) config.b).load(new LoadListener(emojiCallback, threadPoolExecutor));
        } catch (Throwable throwable) {
            emojiCallback.onFailure(throwable);
            threadPoolExecutor.shutdown();
        }
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                ZeroArgFunction function = (ZeroArgFunction) this.third;
                // Cancellation is checked once before the function runs. A cancelled task calls
                // neither onSuccess nor onFailure, and a cancel that arrives during the call has
                // no effect.
                if (!cancelled.get()) {
                    try {
                        // onSuccess runs inside the try, so an exception thrown by the callback
                        // itself is also passed to onFailure.
                        callback.onSuccess(function.invoke());
                    } catch (Throwable e) {
                        callback.onFailure(e);
                    }
                }
                return;
            }
            case 1: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                FunctionImpl function = (FunctionImpl) this.third;
                if (!cancelled.get()) {
                    try {
                        callback.onSuccess(((ZeroArgFunction) function).invoke());
                    } catch (Throwable e) {
                        callback.onFailure(e);
                    }
                }
                return;
            }
            case 2: {
                Activity activity = (Activity) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                String text = (String) this.third;
                try {
                    File dir = new File(activity.getCacheDir(), "shared_images");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The millisecond timestamp gives each share its own file, so a new share does
                    // not overwrite an image another app may still be reading.
                    File file = new File(dir, "mimeta_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    // The bitmap is recycled here, so the caller must not use it after handing it
                    // to this task.
                    bitmap.recycle();
                    // The authority must match a FileProvider declared in the manifest as
                    // "<package>.fileprovider", and the cache subfolder must be one of its
                    // configured paths, or this call throws and the error notice is shown.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/png");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Text that is null or only whitespace is left out, so the share carries just
                    // the image.
                    if (text != null && !text.trim().isEmpty()) {
                        intent.putExtra("android.intent.extra.TEXT", text);
                    }
                    // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving
                    // app read the content URI.
                    intent.addFlags(1);
                    // Launching and the error notice both go to the UI thread because this task
                    // runs in the background.
                    activity.runOnUiThread(new ShareLauncher(activity, intent, 0));
                    return;
                } catch (Exception e) {
                    // falls through to the error notice below
                }
                activity.runOnUiThread(new ShareErrorNotice(activity, 0));
                return;
            }
            case 3:
                Util.c((InputFuture) this.first, (OutputFuture) this.second, (AsyncTransform) this.third);
                return;
            case 4:
                Util.a((OutputFuture) this.first, (Runnable) this.second, this.third);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.first,
                        (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 6:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.first,
                        (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 7:
                BasePreloadManager.c((BasePreloadManager) this.first, (PreloadException) this.second, (MediaSource) this.third);
                return;
            case 8: {
                WorkProcessor processor = (WorkProcessor) this.first;
                ResultFuture resultFuture = (ResultFuture) this.second;
                WorkRunner workRunner = (WorkRunner) this.third;
                // If the future is interrupted or fails, the work is treated as needing a
                // reschedule.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) resultFuture.future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // keeps the default of rescheduling
                }
                synchronized (processor.lock) {
                    WorkSpecEntry workId = ResourceUtils.generationalIdOf(workRunner.workSpec);
                    String workSpecId = workId.workSpecId;
                    // Cleanup runs only if this runner is still the one registered for the id, so
                    // a newer runner for the same work spec is left in place.
                    if (processor.getWorkerWrapper(workSpecId) == workRunner) {
                        processor.cleanUpWorker(workSpecId);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG,
                            WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    ArrayList listeners = processor.executionListeners;
                    int size = listeners.size();
                    // Listeners are notified while the processor lock is held, so they must not
                    // block on that lock from another thread.
                    for (int i = 0; i < size; i++) {
                        Object listener = listeners.get(i);
                        ((ExecutionListener) listener).onExecuted(workId, reschedule);
                    }
                }
                return;
            }
            case 9: {
                StartWorkTask startWorkTask = (StartWorkTask) this.first;
                StartToken startToken = (StartToken) this.second;
                StartOptions startOptions = (StartOptions) this.third;
                ((WorkProcessor) startWorkTask.processor).startWork(startToken, startOptions);
                return;
            }
            case 10: {
                Context context = (SplashActivity) this.first;
                Handler handler = (Handler) this.second;
                SplashContinuation continuation = (SplashContinuation) this.third;
                int state = SplashActivity.state;
                try {
                    String configUrl = RemoteConfigLoader.getConfigUrl(context);
                    // With no config URL, or a blank one, the fetch is skipped and startup goes
                    // on.
                    if (configUrl != null && !configUrl.trim().isEmpty()) {
                        RemoteConfigResult result = RemoteConfigLoader.fetch(context, configUrl);
                        // The "ya_leido" flag is written only when a config was actually loaded
                        // and applied, so a failed first fetch leaves it unset.
                        if (result.loaded) {
                            RemoteConfigLoader.apply(result);
                            context.getSharedPreferences("remote_config", 0).edit().putBoolean("ya_leido", true)
                                    .apply();
                            FileLogger.log("SplashActivity", "Primer arranque: XML aplicado antes de abrir.");
                        }
                    }
                } catch (Exception e) {
                    FileLogger.logError("Primer arranque: no se pudo traer el XML: " + e.getMessage());
                }
                // The continuation is always posted, whether the fetch succeeded, failed or was
                // skipped, so the splash screen never waits forever on the network.
                handler.post(continuation);
                return;
            }
            case 11:
                ((ItemHandler) this.first).handle((ItemEntry) this.second, (String) this.third);
                return;
            case 12: {
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String name = (String) this.second;
                CancelHelper cancelHelper = (CancelHelper) this.third;
                WorkSpecQueries workSpecQueries = workDatabase.workSpecDao();
                QueryStatement statement = QueryStatement.acquire(1,
                        "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                statement.bindString(1, name);
                WorkDatabase database = workSpecQueries.database;
                // The query is blocking, so it must not run inside a suspending transaction.
                database.assertNotSuspendingTransaction();
                Cursor cursor = ResourceUtils.queryCursor(database, statement, false);
                ArrayList<String> ids;
                // All ids are read before any work is cancelled, and the cursor and statement are
                // released in finally even if reading fails.
                try {
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                int size = ids.size();
                for (int i = 0; i < size; i++) {
                    LocalizedText.cancelWork(cancelHelper, ids.get(i));
                }
                return;
            }
            case 13: {
                // The three feeds are fetched one after another on this thread. Each one may wait
                // up to 15 s to connect, and up to 20 s for each read.
                String audioUrl = (String) this.first;
                String ralviTorUrl = (String) this.second;
                String podcastUrl = (String) this.third;

                // Each list stays null when its feed is missing or cannot be fetched or parsed
                ArrayList audios = AudioRepository.audios;
                ArrayList<AudioEntry> audioList = null;
                if (audioUrl != null && !audioUrl.trim().isEmpty()) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(audioUrl.trim()).openConnection();
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(20000);
                        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
                        // Caching is turned off and no-cache headers are sent so that each load
                        // gets the current feed and not a stored copy.
                        connection.setUseCaches(false);
                        connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                        connection.setRequestProperty("Pragma", "no-cache");
                        connection.connect();
                        // Any status other than 200 counts as a failure, including redirects the
                        // connection does not follow itself.
                        if (connection.getResponseCode() != 200) {
                            throw new IOException("el servidor contesto " + connection.getResponseCode());
                        }
                        ArrayList<AudioEntry> parsed = new ArrayList<>();
                        try (InputStream inputStream = connection.getInputStream()) {
                            XmlPullParser parser = Xml.newPullParser();
                            // A null encoding lets the parser detect it from the XML declaration.
                            parser.setInput(inputStream, null);
                            int eventType = parser.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                // Tag names are matched case-insensitively. Entries with a missing
                                // or blank url are dropped, and the other attributes may be null.
                                if (eventType == XmlPullParser.START_TAG && "audio".equalsIgnoreCase(parser.getName())) {
                                    String url = parser.getAttributeValue(null, "url");
                                    if (url != null && !url.trim().isEmpty()) {
                                        String title = LocalizedText.localizedTitle(parser.getAttributeValue(null, "title"),
                                                parser.getAttributeValue(null, "title_en"));
                                        String section = parser.getAttributeValue(null, "section");
                                        parsed.add(new AudioEntry(title, url, section));
                                    }
                                }
                                eventType = parser.next();
                            }
                        }
                        // The list is assigned only after the whole document has parsed, so a
                        // parse error part-way through gives null, not a partial list.
                        audioList = parsed;
                    } catch (Exception e) {
                        audioList = null;
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }

                ArrayList dailyItems = RalviTorStore.items;
                ArrayList<RalviTorItem> ralviTorList = null;
                if (ralviTorUrl != null && !ralviTorUrl.trim().isEmpty()) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(ralviTorUrl.trim()).openConnection();
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(20000);
                        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
                        connection.setUseCaches(false);
                        connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                        connection.setRequestProperty("Pragma", "no-cache");
                        connection.connect();
                        if (connection.getResponseCode() != 200) {
                            throw new IOException("el servidor contesto " + connection.getResponseCode());
                        }
                        ArrayList<RalviTorItem> parsed = new ArrayList<>();
                        try (InputStream inputStream = connection.getInputStream()) {
                            XmlPullParser parser = Xml.newPullParser();
                            parser.setInput(inputStream, null);
                            int eventType = parser.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                // The daily feed accepts both "audio" and "ralvitor" tags. The
                                // null check guards the repeated getName calls.
                                if (eventType == XmlPullParser.START_TAG && parser.getName() != null
                                        && (parser.getName().equalsIgnoreCase("audio")
                                                || parser.getName().equalsIgnoreCase("ralvitor"))) {
                                    String url = parser.getAttributeValue(null, "url");
                                    if (url != null && !url.trim().isEmpty()) {
                                        String title = LocalizedText.localizedTitle(parser.getAttributeValue(null, "title"),
                                                parser.getAttributeValue(null, "title_en"));
                                        String date = parser.getAttributeValue(null, "date");
                                        String category = parser.getAttributeValue(null, "category");
                                        parsed.add(new RalviTorItem(title, url, date, category));
                                    }
                                }
                                eventType = parser.next();
                            }
                        }
                        ralviTorList = parsed;
                    } catch (Exception e) {
                        ralviTorList = null;
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }

                ArrayList episodes = PodcastRegistry.episodes;
                ArrayList<Episode> episodeList = null;
                if (podcastUrl != null && !podcastUrl.trim().isEmpty()) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(podcastUrl.trim()).openConnection();
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(20000);
                        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
                        connection.setUseCaches(false);
                        connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                        connection.setRequestProperty("Pragma", "no-cache");
                        connection.connect();
                        if (connection.getResponseCode() != 200) {
                            throw new IOException("el servidor contesto " + connection.getResponseCode());
                        }
                        ArrayList<Episode> parsed = new ArrayList<>();
                        try (InputStream inputStream = connection.getInputStream()) {
                            XmlPullParser parser = Xml.newPullParser();
                            parser.setInput(inputStream, null);
                            int eventType = parser.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                // Podcast entries use the "episodio" tag.
                                if (eventType == XmlPullParser.START_TAG && "episodio".equalsIgnoreCase(parser.getName())) {
                                    String url = parser.getAttributeValue(null, "url");
                                    if (url != null && !url.trim().isEmpty()) {
                                        String title = LocalizedText.localizedTitle(parser.getAttributeValue(null, "title"),
                                                parser.getAttributeValue(null, "title_en"));
                                        String date = parser.getAttributeValue(null, "date");
                                        parsed.add(new Episode(title, url, date));
                                    }
                                }
                                eventType = parser.next();
                            }
                        }
                        episodeList = parsed;
                    } catch (Exception e) {
                        episodeList = null;
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }

                Looper mainLooper = Looper.getMainLooper();
                // The results are handed to the main thread, where LoadListsTask runs.
                new Handler(mainLooper).post(
                        new LoadListsTask(audioUrl, audioList, ralviTorUrl, ralviTorList, podcastUrl, episodeList));
                return;
            }
            case 14:
                initEmojiCompat();
                return;
            case 15: {
                String url = (String) this.first;
                Activity activity = (Activity) this.second;
                String title = (String) this.third;
                try {
                    URLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    File dir = new File(activity.getCacheDir(), "shared_audio");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The file name is built from the title and URL, so sharing the same item
                    // again reuses and overwrites its cached file.
                    File file = new File(dir, AudioFileNames.buildAudioFileName(title, url));
                    try (InputStream inputStream = connection.getInputStream();
                            FileOutputStream stream = new FileOutputStream(file)) {
                        // The whole response is copied to the cache in 8 KB chunks before sharing,
                        // so the receiving app gets a local file and not the remote URL.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            stream.write(buffer, 0, read);
                        }
                    }
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    // The MIME type is always audio/mpeg, whatever the server returns.
                    intent.setType("audio/mpeg");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    // Unlike the image share, a title that is only whitespace is still sent as the
                    // subject.
                    if (title != null && !title.isEmpty()) {
                        intent.putExtra("android.intent.extra.SUBJECT", title);
                    }
                    intent.addFlags(1);
                    activity.runOnUiThread(new ShareLauncher(activity, intent, 2));
                    return;
                } catch (Exception e) {
                    // falls through to the error notice below
                }
                // Any failure in connecting, writing or building the URI shows the error notice on
                // the UI thread.
                activity.runOnUiThread(new ShareErrorNotice(activity, 3));
                return;
            }
            default: {
                EventScheduler scheduler = (EventScheduler) this.first;
                TransportTarget target = (TransportTarget) this.second;
                String backendName = target.backendName;
                TransportEvent event = (TransportEvent) this.third;
                Logger logger = EventScheduler.LOGGER;
                try {
                    EventBackend backend = scheduler.backendRegistry.get(backendName);
                    // An event for an unregistered backend is only logged and then dropped.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        TransportEvent decorated = ((EventDecorator) backend).decorate(event);
                        CriticalSectionGuard guard = scheduler.guard;
                        // The decorated event, not the original, is what the critical section
                        // receives.
                        BackgroundCall criticalSection = new BackgroundCall(scheduler, target, decorated, 6);
                        ((EventStore) guard).runCriticalSection(criticalSection);
                    }
                } catch (Exception e) {
                    // Scheduling errors are logged and not rethrown, so the caller never sees
                    // them.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
        }
    }
}
