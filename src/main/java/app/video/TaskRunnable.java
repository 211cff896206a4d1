/*
 * Runs one of many small jobs picked by kind, and casts target and payload to the types that kind
 * expects. Most jobs come in pairs. A loading kind (1, 3, 6, 19, 23, 25) reads videos or images
 * from a repository or feed and filters them. It then posts a new TaskRunnable with the paired
 * display kind (2, 4, 7, 20, 24, 26) through runOnUiThread, which copies the result into the
 * screen's list or cards and switches its progress and empty views. Other kinds share text or an
 * image, read an audio duration, show results passed in by a caller (0, 21, 22), or, for any kind
 * without a case, start playback on the shared player.
 */
package app.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;

import app.actions.ItemClickAction;

import app.ads.AppSettings;

import app.audio.AudioTimes;

import web.bridge.ShareBridge;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import daily.DailyImageCache;
import dailyimage.DailyImageFragment;
import daily.DayImageItem;
import daily.ImageClickAction;

import app.gallery.CategoryImagesFragment;
import app.gallery.CategoryItem;
import app.gallery.GalleryFragment;
import app.gallery.GalleryRepository;
import app.gallery.ImageCategoriesFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

import app.listeners.RadioAsyncTask;

import belnolix.com.myradio.gallery.ImageCategoryActivity;
import belnolix.com.myradio.services.Services;
import belnolix.com.myradio.video.VideoCategoryActivity;

import app.share.ActivityRecreateTask;
import app.share.ShareLauncher;

import text.LocalizedText;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run. Values with no case of their own, such as 8 or 12, fall through
     * to default and are treated as a playback request.
     */
    public final int kind;
    /**
     * The object the job acts on. Its expected type depends on kind, and a mismatch throws
     * ClassCastException when run casts it.
     */
    public final Object target;
    /**
     * The job's input. Depending on kind it is a source string, a result list, a Context or
     * Activity, or a MediaItem.
     */
    public final Object payload;

    /**
     * Stores the three values as given. Nothing is checked until run casts them.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Display step for the video category activity. It touches the views with no
                // lifecycle check, so it must only be posted while the activity is alive.
                VideoCategoryActivity videoCategoryActivity = (VideoCategoryActivity) target;
                ArrayList<VideoItem> arrayList = (ArrayList<VideoItem>) payload;
                videoCategoryActivity.progressBar.setVisibility(View.GONE);
                ArrayList<VideoItem> arrayList2 = videoCategoryActivity.items;
                // The empty view is shown only when the copied list has no items.
                arrayList2.clear();
                // The items field keeps the same list object, and only its contents are replaced
                // by the payload's entries.
                arrayList2.addAll(arrayList);
                videoCategoryActivity.adapter.setItems(arrayList2);
                videoCategoryActivity.emptyView.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 1: {
                VideoCategoryFragment videoCategoryFragment = (VideoCategoryFragment) target;
                // Loading step for a category fragment. It fetches every video from the payload
                // source with the second flag false, keeps those in the fragment's category, and
                // hands them to kind 2.
                ArrayList<VideoItem> list = VideoRepository.fetchVideos((String) payload, false);
                ArrayList<VideoItem> arrayList = VideoRepository.filterByCategory(videoCategoryFragment.category, list);
                // If the fragment has lost its activity or is no longer added, the filtered list
                // is dropped and nothing is posted.
                if (videoCategoryFragment.getActivity() != null && videoCategoryFragment.isAdded()) {
                    videoCategoryFragment.getActivity().runOnUiThread(new TaskRunnable(2, videoCategoryFragment, arrayList));
                    break;
                }
                break;
            }
            case 2: {
                VideoCategoryFragment videoCategoryFragment = (VideoCategoryFragment) target;
                ArrayList<VideoItem> arrayList = (ArrayList<VideoItem>) payload;
                ArrayList<VideoItem> arrayList2 = videoCategoryFragment.videos;
                // This is checked again on the UI thread because the fragment can be detached
                // between posting and running. A detached fragment keeps its old list and views.
                if (!videoCategoryFragment.isAdded()) break;
                videoCategoryFragment.progressBar.setVisibility(View.GONE);
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                videoCategoryFragment.adapter.setItems(arrayList2);
                videoCategoryFragment.emptyView.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 3: {
                VideoGalleryFragment videoGalleryFragment = (VideoGalleryFragment) target;
                // The gallery receives the full list without a category filter. Only a null
                // activity drops the result here, and kind 4 does the isAdded check.
                ArrayList<VideoItem> arrayList = VideoRepository.fetchVideos((String) payload, false);
                Activity activity = videoGalleryFragment.getActivity();
                if (activity == null) break;
                activity.runOnUiThread(new TaskRunnable(4, videoGalleryFragment, arrayList));
                break;
            }
            case 4: {
                VideoGalleryFragment videoGalleryFragment = (VideoGalleryFragment) target;
                ArrayList<VideoItem> arrayList = (ArrayList<VideoItem>) payload;
                ArrayList<VideoItem> arrayList2 = videoGalleryFragment.videos;
                if (!videoGalleryFragment.isAdded()) break;
                videoGalleryFragment.progressBar.setVisibility(View.GONE);
                // The pull-to-refresh spinner is stopped on every added result, so a refresh ends
                // even when the list comes back empty.
                videoGalleryFragment.swipeRefresh.setRefreshing(false);
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                videoGalleryFragment.adapter.setItems(arrayList2);
                videoGalleryFragment.emptyView.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 5: {
                VideoHomeFragment videoHomeFragment = (VideoHomeFragment) target;
                ArrayList<VideoItem> list = VideoRepository.fetchVideos((String) payload, false);
                // Featured keeps list order and holds only the entries whose isVideo is true.
                ArrayList<VideoItem> featured = new ArrayList<VideoItem>();
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    VideoItem videoItem = (VideoItem) iterator.next();
                    if (!videoItem.isVideo) continue;
                    featured.add(videoItem);
                }
                // Builds one CategoryItem per category name from getCategories, carrying its title
                // and the number of videos filterByCategory returns for it. For example, a
                // category that matches 4 videos gets a count of 4.
                List<String> list2 = VideoRepository.getCategories(list);
                ArrayList<CategoryItem> arrayList3 = new ArrayList<CategoryItem>();
                for (String string : list2) {
                    arrayList3.add(new CategoryItem(string, VideoRepository.getCategoryTitle(string, list), VideoRepository.filterByCategory(string, list).size()));
                }
                Activity activity = videoHomeFragment.getActivity();
                if (activity == null) break;
                // The full list, the featured list and the category items go to the UI thread
                // together in one runnable with a trailing argument of 3. No isAdded check is made
                // at this point.
                activity.runOnUiThread(new androidx.media3.exoplayer.audio.l(videoHomeFragment, list, featured, arrayList3, 3));
                break;
            }
            case 6: {
                VideoOfDayFragment videoOfDayFragment = (VideoOfDayFragment) target;
                // This is the only video load that passes true as the second fetch flag.
                List<VideoItem> list = VideoRepository.fetchVideos((String) payload, true);
                // A video counts as today's only when its genre field is exactly this yyyy-MM-dd
                // string of the device's current date.
                String string = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // Clamps gridRows to the range 1 to 6. For example, 0 or a negative value gives 1,
                // 9 gives 6, and 4 stays 4.
                int limit = Math.max(1, Math.min(6, AppSettings.gridRows));
                ArrayList<VideoItem> arrayList = new ArrayList<VideoItem>();
                // The first undated video is shown when none is dated today
                VideoItem videoItem = null;
                for (VideoItem videoItem2 : list) {
                    if (videoItem2.genre.equals(string)) {
                        // Matches past the limit are skipped rather than ending the loop. With a
                        // limit of 2 and five videos for today, the first two in list order are
                        // kept.
                        if (arrayList.size() >= limit) continue;
                        arrayList.add(videoItem2);
                        continue;
                    }
                    if (videoItem2.genre.isEmpty() && videoItem == null) {
                        videoItem = videoItem2;
                    }
                }
                // The result therefore holds between 1 and limit videos dated today, or one
                // undated fallback, or nothing.
                if (arrayList.isEmpty() && videoItem != null) {
                    arrayList.add(videoItem);
                }
                Activity activity = videoOfDayFragment.getActivity();
                if (activity == null) break;
                activity.runOnUiThread(new TaskRunnable(7, videoOfDayFragment, arrayList));
                break;
            }
            case 7: {
                VideoOfDayFragment videoOfDayFragment = (VideoOfDayFragment) target;
                ArrayList<VideoItem> arrayList = (ArrayList<VideoItem>) payload;
                ArrayList<VideoItem> arrayList2 = videoOfDayFragment.allItems;
                // A detached fragment ignores the result and keeps its current cards.
                if (!videoOfDayFragment.isAdded()) break;
                videoOfDayFragment.progress.setVisibility(View.GONE);
                videoOfDayFragment.swipeRefresh.setRefreshing(false);
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                // Old cards are removed before the empty check, so an empty result also clears the
                // cards from an earlier load.
                videoOfDayFragment.cardsContainer.removeAllViews();
                if (arrayList.isEmpty()) {
                    videoOfDayFragment.contentView.setVisibility(View.GONE);
                    videoOfDayFragment.emptyView.setVisibility(View.VISIBLE);
                    break;
                }
                videoOfDayFragment.emptyView.setVisibility(View.GONE);
                videoOfDayFragment.contentView.setVisibility(View.VISIBLE);
                for (VideoItem videoItem : arrayList) {
                    // Each card is inflated without attaching it, bound fully, and only then added
                    // to the container at the end of the loop.
                    View view = videoOfDayFragment.getLayoutInflater().inflate(R.layout.item_video_ofday, videoOfDayFragment.cardsContainer, false);
                    ImageView imageView = (ImageView)view.findViewById(R.id.vday_thumb);
                    TextView textView = (TextView)view.findViewById(R.id.vday_title);
                    TextView textView2 = (TextView)view.findViewById(R.id.vday_body);
                    View view2 = view.findViewById(R.id.vday_textbox);
                    // The fields are read crosswise: the body text comes from imageUrl, the
                    // preferred thumbnail from subtitle, and the fallback thumbnail from url.
                    String string = videoItem.subtitle;
                    String body = videoItem.imageUrl;
                    String title  =videoItem.title;
                    String thumb  =videoItem.url;
                    // A non-empty thumbnail is preferred. Without one, the video url is used only
                    // when VideoItem.isVideoUrl accepts it, and otherwise Glide is given null.
                    if (!TextUtils.isEmpty((CharSequence)string)) {
                        thumb = videoItem.subtitle;
                    } else if (!VideoItem.isVideoUrl(thumb)) {
                        thumb = null;
                    }
                    // Glide is bound to the fragment, so the image load follows the fragment's
                    // lifecycle.
                    Glide.with(videoOfDayFragment).load(thumb).centerCrop().into(imageView);
                    if (title != null && !title.isEmpty()) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(title);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    if (body != null && !body.isEmpty()) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(body);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                    // The text box is hidden only when both title and body are empty strings.
                    view2.setVisibility(title.isEmpty() && body.isEmpty() ? View.GONE : View.VISIBLE);
                    // A tap on the card runs ItemClickAction with mode 3 on this fragment and this
                    // video.
                    view.findViewById(R.id.vday_tap).setOnClickListener(new ItemClickAction(3, videoOfDayFragment, videoItem));
                    videoOfDayFragment.cardsContainer.addView(view);
                }
                break;
            }
            case 11: {
                ShareBridge shareBridge = (ShareBridge)target;
                String string = (String)payload;
                // Shares plain text by trying one fixed app package first and then a second
                // package. An app chooser titled with the share string is used only when both
                // launches throw.
                Fragment fragment = shareBridge.fragment;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, string);
                // Each attempt works on its own copy, so the package set on one attempt does not
                // carry over to the next or into the chooser's inner intent.
                Intent intent2 = new Intent(intent);
                intent2.setPackage("com.whatsapp");
                try {
                    fragment.startActivity(intent2);
                    break;
                }
                catch (Exception unused) {
                    Intent intent3 = new Intent(intent);
                    intent3.setPackage("com.whatsapp.w4b");
                    try {
                        fragment.startActivity(intent3);
                    }
                    catch (Exception unused2) {
                        // If the chooser launch also throws, the exception leaves run uncaught.
                        fragment.startActivity(Intent.createChooser((Intent)new Intent(intent), (CharSequence)fragment.getString(R.string.share)));
                    }
                }
                break;
            }
            case 15: {
                // Reads an audio duration. Target is the data source string, and payload is the
                // Context used to save the result.
                String string = (String)target;
                Context context = (Context)payload;
                Set set = AudioTimes.pendingLoads;
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                int duration = 0;
                try {
                    mediaMetadataRetriever.setDataSource(string, new HashMap<String, String>());
                    // Key 9 is the platform's duration key, which returns milliseconds as text.
                    // For example, "215000" parses to 215000.
                    String string2 = mediaMetadataRetriever.extractMetadata(9);
                    if (string2 != null) {
                        // A missing or non-numeric value leaves duration at 0, because the
                        // exception is swallowed.
                        duration = Integer.parseInt(string2.trim());
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        mediaMetadataRetriever.release();
                    }
                    catch (Exception e) {}
                    // The path is removed from AudioTimes.pendingLoads on every outcome, including a
                    // failed read or a failed release.
                    set.remove(string);
                }
                // When duration is zero, whether from no data or a failed read, nothing is saved
                // for this path.
                if (duration > 0) {
                    AudioTimes.saveDuration(context, duration, string);
                }
                return;
            }
            case 17: {
                String string = (String)target;
                // Shares an image given as base64 text. The text is written to a cache file and
                // sent as a FileProvider content uri.
                Activity activity = (Activity)payload;
                try {
                    // Strips a data URL prefix such as "data:image/png;base64,"
                    int comma = string.indexOf(44);
                    // Flag 0 is Base64.DEFAULT. Invalid base64 throws IllegalArgumentException,
                    // which the catch below handles.
                    byte[] bytes = Base64.decode(comma >= 0 ? string.substring(comma + 1) : string, 0);
                    File directory = new File(activity.getCacheDir(), "shared_images");
                    if (!directory.exists()) {
                        directory.mkdirs();
                    }
                    // The millisecond timestamp keeps file names apart between shares. The .png
                    // name and image/png type are applied whatever format the decoded bytes really
                    // have.
                    File file = new File(directory, "cita_" + System.currentTimeMillis() + ".png");
                    // Try-with-resources closes the stream even when the write fails.
                    try (FileOutputStream stream = new FileOutputStream(file)) {
                        stream.write(bytes);
                    }
                    // The authority is the package name plus ".fileprovider". A provider with that
                    // authority must be declared with a path that covers shared_images in the
                    // cache dir, or getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile((Context)activity, activity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("image/png");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The read grant lets the receiving app open the content uri without any
                    // storage permission of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The launch runs on the UI thread through ShareLauncher with argument 1.
                    activity.runOnUiThread(new ShareLauncher(activity, intent, 1));
                } catch (Exception e) {
                    // Any failure along the way, from decoding to building the uri, posts
                    // ActivityRecreateTask with argument 2 instead.
                    activity.runOnUiThread(new ActivityRecreateTask(activity, 2));
                }
                return;
            }
            case 19: {
                DailyImageFragment dailyImageFragment = (DailyImageFragment) target;
                String string = (String) payload;
                List<DayImageItem> list;
                // A null or blank feed url skips the network completely and uses
                // DailyImageCache.getImages().
                if (string == null || string.trim().isEmpty()) {
                    list = DailyImageCache.getImages();
                } else {
                    list = new ArrayList<>();
                    HttpURLConnection httpURLConnection = null;
                    try {
                        // The url is trimmed before use. Timeouts are 15 seconds to connect and 20
                        // seconds to read.
                        httpURLConnection = (HttpURLConnection) new URL(string.trim()).openConnection();
                        httpURLConnection.setConnectTimeout(15000);
                        httpURLConnection.setReadTimeout(20000);
                        httpURLConnection.setUseCaches(false);
                        // Caching is turned off both on the connection and in the request headers,
                        // so each load asks the server for a fresh feed.
                        httpURLConnection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                        httpURLConnection.setRequestProperty("Pragma", "no-cache");
                        httpURLConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
                        httpURLConnection.connect();
                        // Any status other than 200 throws, which sends control to the cache
                        // fallback below.
                        if (httpURLConnection.getResponseCode() != 200) {
                            throw new IOException("el servidor contesto " + httpURLConnection.getResponseCode());
                        }
                        InputStream inputStream = httpURLConnection.getInputStream();
                        try {
                            XmlPullParser parser = Xml.newPullParser();
                            // A null encoding lets the parser take the encoding from the document
                            // itself.
                            parser.setInput(inputStream, null);
                            int eventType = parser.getEventType();
                            // Event 1 is END_DOCUMENT and 2 is START_TAG. Every start tag named
                            // image, in any letter case and at any depth, is considered.
                            while (eventType != 1) {
                                if (eventType == 2 && parser.getName() != null && parser.getName().equalsIgnoreCase("image")) {
                                    // LocalizedText.pick gets the plain and _en attribute values
                                    // for both the title and the body.
                                    String title = LocalizedText.pick(parser.getAttributeValue(null, "title"), parser.getAttributeValue(null, "title_en"));
                                    String imageUrl = parser.getAttributeValue(null, "url");
                                    String date = parser.getAttributeValue(null, "date");
                                    String body = LocalizedText.pick(parser.getAttributeValue(null, "body"), parser.getAttributeValue(null, "body_en"));
                                    // Image tags without a non-blank url attribute are dropped.
                                    // The url itself is stored untrimmed.
                                    if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                                        list.add(new DayImageItem(title, imageUrl, date, body));
                                    }
                                }
                                eventType = parser.next();
                            }
                        } catch (Throwable parseError) {
                            // On a parse failure the stream is closed, and any close error is
                            // attached as suppressed before the original error is rethrown.
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    parseError.addSuppressed(closeError);
                                }
                            }
                            throw parseError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        // Falls back to the cached images when the feed can't be read
                        synchronized (DailyImageCache.class) {
                            // Items parsed before a failure are discarded. The cached list is
                            // copied under the class lock, so later changes to the cache don't
                            // affect this load.
                            list = new ArrayList<>(DailyImageCache.images);
                        }
                    } finally {
                        if (httpURLConnection != null) {
                            httpURLConnection.disconnect();
                        }
                    }
                }
                String string2 = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
                // Clamped to 1 to 6 in the same way as kind 6, but this value comes from
                // AppSettings.startTab. For example, 0 gives 1 and 10 gives 6.
                int limit = Math.max(1, Math.min(6, AppSettings.startTab));
                ArrayList<DayImageItem> arrayList5 = new ArrayList<>();
                // The first undated image is shown when none is dated today
                DayImageItem fallback = null;
                for (DayImageItem item : list) {
                    // Selection follows the same rules as kind 6, matched on the item's date
                    // field: up to limit items for today, otherwise the first undated item.
                    if (item.date.equals(string2)) {
                        if (arrayList5.size() >= limit) {
                            continue;
                        }
                        arrayList5.add(item);
                    } else if (item.date.isEmpty() && fallback == null) {
                        fallback = item;
                    }
                }
                if (arrayList5.isEmpty() && fallback != null) {
                    arrayList5.add(fallback);
                }
                Activity activity = dailyImageFragment.getActivity();
                // Without an activity the selected list is dropped and nothing is posted.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new TaskRunnable(20, dailyImageFragment, arrayList5));
                return;
            }
            case 20: {
                DailyImageFragment dailyImageFragment = (DailyImageFragment) target;
                ArrayList<DayImageItem> arrayList5 = (ArrayList<DayImageItem>) payload;
                if (!dailyImageFragment.isAdded()) break;
                dailyImageFragment.progress.setVisibility(View.GONE);
                dailyImageFragment.swipeRefresh.setRefreshing(false);
                // Old cards are cleared before the empty check, so an empty feed leaves no stale
                // cards behind.
                dailyImageFragment.cardsContainer.removeAllViews();
                if (arrayList5.isEmpty()) {
                    dailyImageFragment.contentView.setVisibility(View.GONE);
                    dailyImageFragment.emptyView.setVisibility(View.VISIBLE);
                    break;
                }
                dailyImageFragment.emptyView.setVisibility(View.GONE);
                dailyImageFragment.contentView.setVisibility(View.VISIBLE);
                for (DayImageItem item : arrayList5) {
                    View view = dailyImageFragment.getLayoutInflater().inflate(R.layout.item_daily_image, dailyImageFragment.cardsContainer, false);
                    TextView textView = (TextView)view.findViewById(R.id.image_title);
                    TextView textView2 = (TextView)view.findViewById(R.id.image_body);
                    View view2 = view.findViewById(R.id.image_textbox);
                    View view3 = view.findViewById(R.id.image_share_text_btn);
                    ImageView imageView = (ImageView)view.findViewById(R.id.image_view);
                    String string = item.title;
                    if (string != null && !string.isEmpty()) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(string);
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                    String string3 = item.body;
                    if (string3 != null && !string3.isEmpty()) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(string3);
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                    // The text box and the text-share button appear only when the title or the
                    // body is non-empty.
                    boolean hasText = !item.title.isEmpty() || !string3.isEmpty();
                    view2.setVisibility(hasText ? View.VISIBLE : View.GONE);
                    view3.setVisibility(hasText ? View.VISIBLE : View.GONE);
                    // The share button uses ImageClickAction mode 0, and the card's tap area uses
                    // mode 1. Both are bound to this item.
                    view3.setOnClickListener(new ImageClickAction(dailyImageFragment, item, 0));
                    view.findViewById(R.id.image_tap).setOnClickListener(new ImageClickAction(dailyImageFragment, item, 1));
                    // Unlike the video cards, the image is loaded without centerCrop.
                    Glide.with(dailyImageFragment).load(item.url).into(imageView);
                    dailyImageFragment.cardsContainer.addView(view);
                }
                break;
            }
            case 21: {
                // Display step for the gallery. If the fragment is still added, the payload list
                // replaces its items and the refresh spinner is stopped.
                GalleryFragment galleryFragment = (GalleryFragment)this.target;
                List images = (List)this.payload;
                ArrayList items = galleryFragment.items;
                if (!galleryFragment.isAdded()) break;
                galleryFragment.progressBar.setVisibility(View.GONE);
                galleryFragment.refreshLayout.setRefreshing(false);
                items.clear();
                items.addAll(images);
                galleryFragment.adapter.setItems(items);
                galleryFragment.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                return;
            }
            case 22: {
                ImageCategoriesFragment imageCategoriesFragment = (ImageCategoriesFragment)target;
                ArrayList<CategoryItem> arrayList = (ArrayList<CategoryItem>)payload;
                if (!imageCategoriesFragment.isAdded()) break;
                imageCategoriesFragment.progressBar.setVisibility(View.GONE);
                imageCategoriesFragment.refreshLayout.setRefreshing(false);
                // The payload list goes to the adapter directly. It is not copied into a field of
                // the fragment, unlike the other display steps.
                imageCategoriesFragment.adapter.setItems(arrayList);
                imageCategoriesFragment.emptyView.setVisibility(arrayList.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 23: {
                ImageCategoryActivity imageCategoryActivity = (ImageCategoryActivity)target;
                String string = (String)payload;
                // Loads every image from the payload source and keeps only those in the activity's
                // category.
                List images = GalleryRepository.loadImages(string, false);
                ArrayList arrayList = GalleryRepository.filterByCategory(imageCategoryActivity.category, images);
                // Activities have no isAdded, so a finishing or destroyed activity is the reason
                // to drop the result here.
                if (imageCategoryActivity.isFinishing() || imageCategoryActivity.isDestroyed()) {
                    break;
                }
                imageCategoryActivity.runOnUiThread(new TaskRunnable(24, imageCategoryActivity, arrayList));
                break;
            }
            case 24: {
                ImageCategoryActivity imageCategoryActivity = (ImageCategoryActivity)this.target;
                ArrayList images = (ArrayList)this.payload;
                // Runs without a lifecycle check, so it relies on kind 23's check still holding
                // when the post runs.
                imageCategoryActivity.progressBar.setVisibility(View.GONE);
                ArrayList items = imageCategoryActivity.items;
                items.clear();
                items.addAll(images);
                imageCategoryActivity.adapter.setItems(items);
                imageCategoryActivity.emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            case 25: {
                CategoryImagesFragment categoryImagesFragment = (CategoryImagesFragment)this.target;
                String category = (String)this.payload;
                // The payload is the source passed to loadImages. Filtering uses the fragment's
                // own category field.
                List images = GalleryRepository.loadImages(category, false);
                ArrayList filtered = GalleryRepository.filterByCategory(categoryImagesFragment.category, images);
                // A fragment without an activity, or one that is no longer added, drops the
                // filtered list.
                if (categoryImagesFragment.getActivity() == null || !categoryImagesFragment.isAdded()) break;
                categoryImagesFragment.getActivity().runOnUiThread(new TaskRunnable(26, categoryImagesFragment, filtered));
                break;
            }
            case 26: {
                CategoryImagesFragment categoryImagesFragment = (CategoryImagesFragment)target;
                ArrayList arrayList = (ArrayList)payload;
                ArrayList arrayList2 = categoryImagesFragment.items;
                // A fragment that was detached before the post ran keeps its list and views
                // unchanged.
                if (!categoryImagesFragment.isAdded()) break;
                categoryImagesFragment.progressBar.setVisibility(View.GONE);
                arrayList2.clear();
                arrayList2.addAll(arrayList);
                categoryImagesFragment.adapter.setItems(arrayList2);
                categoryImagesFragment.emptyView.setVisibility(arrayList2.isEmpty() ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                // Starts playback of the payload MediaItem on the shared Services.player. Every
                // kind without a case of its own ends up here.
                RadioAsyncTask playbackHandler = (RadioAsyncTask)this.target;
                MediaItem mediaItem = (MediaItem)this.payload;
                try {
                    Services.player.setMediaItem(mediaItem);
                    // prepare loads the item that was just set, and play-when-ready makes playback
                    // start as soon as the player is ready.
                    Services.player.prepare();
                    Services.player.setPlayWhenReady(true);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the stack trace is printed, and a short toast is shown that uses
                    // the handler's target, cast to Services, as its Context.
                    Toast.makeText((Services) playbackHandler.target, R.string.station_unavailable, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        return;
    }
}
