/*
 * Runs one-off jobs for the app and hands their results to the UI thread: sharing a bitmap as a
 * PNG, downloading and sharing an audio file, fetching remote config before the splash screen
 * continues, loading three XML feeds, and sizing an onboarding card. run switches on taskType and
 * casts first, second and third to the types that case expects, so a caller that passes them in
 * another order or type gets a ClassCastException. Both sharing cases write into the app cache
 * directory, expose the file through a FileProvider URI and post a ShareLauncher or
 * ActivityRecreateTask to the UI thread. The feed case fetches each URL in turn and posts all
 * three lists at once through LoadListsTask on the main looper.
 */
package app.myradio.background;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import app.audio.AudioEntry;
import app.audio.AudioRepository;
import app.audio.LoadListsTask;
import app.ralvitor.RalviTorItem;
import app.ralvitor.RalviTorStore;
import app.ads.util.ViewAndAdUtils;
import app.listeners.FileLogger;
import podcast.ui.Episode;
import podcast.ui.PodcastRegistry;
import app.ads.RemoteConfigLoader;
import remoteconfig.RemoteConfigResult;
import app.share.ActivityRecreateTask;
import app.share.ShareLauncher;
import text.LocalizedText;

import belnolix.com.myradio.SplashActivity;

import onboarding.PageViewHolder;
import onboarding.PagesAdapter;

/**
 * Runs one of several background jobs picked by taskType; first, second and third hold that job's
 * inputs and are cast to the types its case expects. A taskType not matched by a case does nothing.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Chooses the case in run; only the values 2, 10, 11, 13 and 15 are handled.
     */
    public final int taskType;
    /**
     * Untyped inputs whose meaning depends on taskType, for example the Activity for case 2 but
     * the audio feed URL for case 13.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * taskType comes last here even though it is the first field, so callers must keep this
     * argument order.
     */
    public BackgroundTask(Object first, Object second, Object third, int taskType) {
        this.taskType = taskType;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Must run off the main thread for cases 2, 10, 13 and 15, because they do disk or network
     * work; Android throws on network access from the main thread.
     */
    @Override
    public final void run() {
        switch (taskType) {
            // Case 2 expects first as an Activity, second as a Bitmap and third as optional share
            // text.
            case 2: {
                Activity activity = (Activity) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                String text = (String) this.third;
                try {
                    // The file goes under the cache directory, so the FileProvider configuration
                    // must expose a cache path covering shared_images or getUriForFile throws and
                    // the catch takes over.
                    File dir = new File(activity.getCacheDir(), "shared_images");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The millisecond timestamp keeps successive shares from overwriting each
                    // other's file, for example mimeta_1700000000000.png.
                    File file = new File(dir, "mimeta_" + System.currentTimeMillis() + ".png");
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        // PNG is lossless, so the quality value of 100 has no effect on the
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    }
                    // The bitmap is recycled after it is written, so the caller must not draw it
                    // again; if compress throws, recycle is skipped.
                    bitmap.recycle();
                    // The authority is the package name plus .fileprovider and has to match the
                    // provider declared in the manifest.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Blank or whitespace-only text is left out, so the receiving app gets only
                    // the image.
                    if (text != null && !text.trim().isEmpty()) {
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                    }
                    // Without this flag the receiving app cannot open the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activity.runOnUiThread(new ShareLauncher(activity, intent, 0));
                    return;
                } catch (Exception e) {
                    // falls through to the error notice below
                }
                // Reached for any exception above, from a failed mkdirs side effect to a bad
                // FileProvider path; it posts ActivityRecreateTask with code 0 to the UI thread.
                activity.runOnUiThread(new ActivityRecreateTask(activity, 0));
                return;
            }
            // Case 10 expects a SplashActivity, the Handler to resume on and the Runnable to post
            // when the config step ends.
            case 10: {
                Context context = (SplashActivity) this.first;
                Handler handler = (Handler) this.second;
                Runnable continuation = (Runnable) this.third;
                int state = SplashActivity.defaultMode;
                try {
                    String configUrl = RemoteConfigLoader.getConfigUrl(context);
                    // A missing or blank config URL skips the fetch, and the splash continues with
                    // no remote config applied.
                    if (configUrl != null && !configUrl.trim().isEmpty()) {
                        RemoteConfigResult result = RemoteConfigLoader.fetch(context, configUrl);
                        // Only a result flagged as loaded is applied and recorded; an unloaded
                        // result leaves the preference untouched.
                        if (result.loaded) {
                            RemoteConfigLoader.apply(result);
                            // Marks in the remote_config preferences that a config has been
                            // applied, using the key ya_leido.
                            context.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putBoolean("ya_leido", true)
                                    .apply();
                            FileLogger.log("SplashActivity", "Primer arranque: XML aplicado antes de abrir.");
                        }
                    }
                } catch (Exception e) {
                    // Any failure is only logged, so a broken config never blocks the splash
                    // screen.
                    FileLogger.logError("Primer arranque: no se pudo traer el XML: " + e.getMessage());
                }
                // Posted on every path, success or failure, so the continuation always runs
                // exactly once.
                handler.post(continuation);
                return;
            }
            // Case 11 only forwards to PagesAdapter.bindCardSizing with the holder and string, on
            // whatever thread runs this task.
            case 11:
                ((PagesAdapter) this.first).bindCardSizing((PageViewHolder) this.second, (String) this.third);
                return;
            // Case 13 loads three independent feeds one after another, so a slow feed delays the
            // others; each can take up to 15 s to connect plus 20 s per read.
            case 13: {
                String audioUrl = (String) this.first;
                String ralviTorUrl = (String) this.second;
                String podcastUrl = (String) this.third;

                // Each list stays null when its feed is missing or cannot be fetched or parsed
                ArrayList audios = AudioRepository.audios;
                // An empty list means the feed was read but held no usable entries, unlike null,
                // which marks a failure or a missing URL.
                ArrayList<AudioEntry> audioList = null;
                if (audioUrl != null && !audioUrl.trim().isEmpty()) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(audioUrl.trim()).openConnection();
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(20000);
                        connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
                        // Caching is turned off and no-cache headers are sent so each load sees
                        // the current feed and not a stale copy.
                        connection.setUseCaches(false);
                        connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                        connection.setRequestProperty("Pragma", "no-cache");
                        connection.connect();
                        // Any status other than 200, including redirects that were not followed,
                        // is treated as a failure and yields a null list.
                        if (connection.getResponseCode() != 200) {
                            throw new IOException("el servidor contesto " + connection.getResponseCode());
                        }
                        ArrayList<AudioEntry> parsed = new ArrayList<>();
                        try (InputStream inputStream = connection.getInputStream()) {
                            XmlPullParser parser = Xml.newPullParser();
                            // A null encoding lets the parser detect the charset from the XML
                            // declaration or the byte order mark.
                            parser.setInput(inputStream, null);
                            int eventType = parser.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                // Tag names match case-insensitively, so AUDIO and Audio count as
                                // well; all other tags are skipped.
                                if (eventType == XmlPullParser.START_TAG && "audio".equalsIgnoreCase(parser.getName())) {
                                    String url = parser.getAttributeValue(null, "url");
                                    // Entries without a non-blank url attribute are dropped;
                                    // title, section and the other attributes may be null.
                                    if (url != null && !url.trim().isEmpty()) {
                                        // The entry title is picked by
                                        // LocalizedText.localizedTitle from the title and title_en
                                        // attributes.
                                        String title = LocalizedText.localizedTitle(parser.getAttributeValue(null, "title"),
                                                parser.getAttributeValue(null, "title_en"));
                                        String section = parser.getAttributeValue(null, "section");
                                        parsed.add(new AudioEntry(title, url, section));
                                    }
                                }
                                eventType = parser.next();
                            }
                        }
                        // Assigned only after the whole document parses, so an error midway
                        // discards the entries read so far instead of publishing a partial list.
                        audioList = parsed;
                    } catch (Exception e) {
                        audioList = null;
                    } finally {
                        if (connection != null) {
                            // Disconnect runs on success and failure alike and frees the
                            // connection before the next feed is fetched.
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
                        // Same status rule as the audio feed: anything but 200 leaves ralviTorList
                        // null.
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
                                        // Date and category are passed through as raw strings and
                                        // may be null when the attributes are missing.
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

                ArrayList episodes = PodcastRegistry.ALL_EPISODES_LIST;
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
                        // Same status rule as the other feeds: anything but 200 leaves episodeList
                        // null.
                        if (connection.getResponseCode() != 200) {
                            throw new IOException("el servidor contesto " + connection.getResponseCode());
                        }
                        ArrayList<Episode> parsed = new ArrayList<>();
                        try (InputStream inputStream = connection.getInputStream()) {
                            XmlPullParser parser = Xml.newPullParser();
                            parser.setInput(inputStream, null);
                            int eventType = parser.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                // Only episodio tags produce episodes, again compared
                                // case-insensitively.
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

                // The URLs travel with their lists so LoadListsTask gets each list next to the URL
                // it came from, on the main thread.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).post(
                        new LoadListsTask(audioUrl, audioList, ralviTorUrl, ralviTorList, podcastUrl, episodeList));
                return;
            }
            // Case 15 expects the audio URL, the Activity and an optional title.
            case 15: {
                String url = (String) this.first;
                Activity activity = (Activity) this.second;
                String title = (String) this.third;
                try {
                    // No timeouts or status check are set here, so the result depends on the
                    // platform defaults for this connection.
                    URLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // Audio goes to its own cache folder, shared_audio, which the FileProvider
                    // paths must also cover.
                    File dir = new File(activity.getCacheDir(), "shared_audio");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // The name comes from ViewAndAdUtils.buildAudioFileName with the title and
                    // URL, so the same pair leads to the same file.
                    File file = new File(dir, ViewAndAdUtils.buildAudioFileName(title, url));
                    try (InputStream inputStream = connection.getInputStream();
                            FileOutputStream stream = new FileOutputStream(file)) {
                        // Copies in 8192-byte chunks until read returns -1 at end of stream; a
                        // 20000-byte file takes three reads of 8192, 8192 and 3616 bytes.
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
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    // The MIME type is always audio/mpeg whatever the file format is.
                    intent.setType("audio/mpeg");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // A null or empty title adds no subject; unlike the text in case 2, a title of
                    // spaces still counts.
                    if (title != null && !title.isEmpty()) {
                        intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    }
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The share intent goes out through ShareLauncher with code 2 on the UI
                    // thread.
                    activity.runOnUiThread(new ShareLauncher(activity, intent, 2));
                    return;
                } catch (Exception e) {
                    // falls through to the error notice below
                }
                // Any failure, including a null or malformed URL, posts ActivityRecreateTask with
                // code 3 instead.
                activity.runOnUiThread(new ActivityRecreateTask(activity, 3));
                return;
            }
        }
    }
}
