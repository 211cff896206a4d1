/*
 * Runs one small job per instance, chosen in run() by the type code, with target and argument cast
 * to whatever that code expects. The jobs cover guarded UI updates, a text share sheet, a
 * horizontal scroll hint, link and splash navigation, downloading an image to share, loading the
 * news feed and loading video categories. Jobs that do network work hand their results back by
 * posting a new NoticeTask through runOnUiThread: 20 passes its intent to 21, 22 (through
 * loadNotices) passes its list to 23, and 27 passes its items to 28. Case 17 posts case 15 to the
 * list instead. If a caller passes the wrong types for a code, run() throws ClassCastException.
 */
package app.sleep;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.TaskRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import text.LocalizedText;

import app.core.AppUtils;

import app.gallery.CategoryItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import nav.ScrollHintListener;

import app.news.NewsCache;
import app.news.NewsFragment;
import app.news.NewsItem;

import opinion.OpinionFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import app.quiz.TestJsBridge;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.SplashActivity;
import belnolix.com.myradio.WebViewActivity;
import belnolix.com.myradio.video.VideoCategoryActivity;

import app.video.VideoCategoriesFragment;
import app.video.VideoRepository;

import app.work.MultiRoleAdapter;

public final class NoticeTask implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0, 13, 15 to 23, 25, 27 and 28 reaches the
     * default branch, which loads a video category.
     */
    public final int type;
    /**
     * Runtime type depends on type, for example SleepFragment for 0, RecyclerView for 15 and
     * WebViewActivity for 20 and 21.
     */
    public final Object target;
    public final Object argument;

    public NoticeTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (type) {
            // Runs the wrapped runnable only while the fragment is attached, so a callback
            // arriving after detach does nothing.
            case 0:
                SleepFragment sleepFragment = (SleepFragment) target;
                Runnable runnable = (Runnable) argument;
                if (sleepFragment.isAdded()) {
                    runnable.run();
                    return;
                }
                return;
            // Skipped when the fragment is detached, because startActivity and getString need an
            // attached fragment.
            case 13:
                TestJsBridge testJsBridge = (TestJsBridge) target;
                String shareText = (String) argument;
                Fragment fragment = testJsBridge.fragment;
                if (fragment.isAdded()) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share)));
                    return;
                }
                return;
            case 15:
                RecyclerView recyclerView = (RecyclerView) target;
                Context context = (Context) argument;
                // Content width minus visible width. For example, content of 1200 px with 1000 px
                // visible gives 200 and a hint runs; 0 or less means everything fits and nothing
                // is animated.
                int scrollRange = recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
                if (scrollRange > 0) {
                    // The one-element array is passed to both the touch listener and the animation
                    // helper, so they share whatever animator is stored in it.
                    ValueAnimator[] animators = new ValueAnimator[1];
                    ScrollHintListener hintListener = new ScrollHintListener(animators, context);
                    recyclerView.addOnItemTouchListener(hintListener);
                    AppUtils.startBounceAnimation(scrollRange, 2, recyclerView, animators);
                    return;
                }
                return;
            case 16:
                View view = (View) target;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) argument;
                view.setLayoutParams(layoutParams);
                return;
            case 17:
                MainActivity mainActivity = (MainActivity) target;
                RecyclerView navList = (RecyclerView) argument;
                // Scrolls to the selected entry before making the list visible.
                navList.scrollToPosition(mainActivity.navAdapter.selectedPosition);
                navList.setVisibility(View.VISIBLE);
                Context navContext = navList.getContext();
                // Show the scroll hint until the user has dragged the list once.
                if (!navContext.getApplicationContext().getSharedPreferences("nav_hint", Context.MODE_PRIVATE).getBoolean("usuario_ya_arrastro", false)) {
                    // Queues case 15 on the list's message queue instead of running it here, so
                    // the scroll range is measured on a later pass.
                    navList.post(new NoticeTask(15, navList, navContext));
                    return;
                }
                return;
            case 18:
                MainActivity linkActivity = (MainActivity) target;
                String link = (String) argument;
                // The link is opened only while the activity is neither stopped, finishing nor
                // destroyed.
                if (!linkActivity.stopped && !linkActivity.isFinishing() && !linkActivity.isDestroyed()) {
                    linkActivity.openLink(link);
                    return;
                }
                return;
            case 19:
                SplashActivity splashActivity = (SplashActivity) target;
                boolean[] started = (boolean[]) argument;
                int splashMode = SplashActivity.defaultMode;
                // started is a one-element flag shared with the caller, so the next screen opens
                // at most once even if this task runs twice. After it opens, mainRunnable is
                // scheduled on the activity handler 5500 ms later.
                if (!started[0] && !splashActivity.isFinishing() && !splashActivity.isDestroyed()) {
                    started[0] = true;
                    splashActivity.openNextScreen();
                    splashActivity.handler.postDelayed(splashActivity.mainRunnable, 5500L);
                    return;
                }
                return;
            case 20:
                // Downloads the image into the cache and offers it to the share sheet.
                WebViewActivity webViewActivity = (WebViewActivity) target;
                String imageUrl = (String) argument;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(imageUrl).openConnection();
                    // Sends the web view's user agent and any cookie stored for the URL, so the
                    // request carries the same identity as the page.
                    connection.setRequestProperty("User-Agent", webViewActivity.webView.getSettings().getUserAgentString());
                    String cookie = CookieManager.getInstance().getCookie(imageUrl);
                    if (cookie != null) {
                        connection.setRequestProperty("Cookie", cookie);
                    }
                    connection.connect();
                    String contentType = connection.getContentType();
                    // Parameters after ';' are stripped before the lookup, so "image/png; q=1"
                    // becomes "image/png" and maps to "png". A missing or unknown type gives null,
                    // and the extension then falls back to jpg.
                    String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType != null ? contentType.split(";")[0].trim() : null);
                    if (extension == null) {
                        extension = "jpg";
                    }
                    File shareDir = new File(webViewActivity.getCacheDir(), "shared_images");
                    if (!shareDir.exists()) {
                        shareDir.mkdirs();
                    }
                    // The millisecond timestamp gives each download its own file name.
                    File imageFile = new File(shareDir, "shared_" + System.currentTimeMillis() + "." + extension);
                    try (InputStream inputStream = connection.getInputStream();
                         FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                        // Copies in 8 KB chunks until read returns -1 at end of stream. The
                        // try-with-resources block closes both streams even when a read fails.
                        byte[] buffer = new byte[8192];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            outputStream.write(buffer, 0, read);
                        }
                    }
                    // The authority is the package name plus ".fileprovider". It must match a
                    // declared provider whose paths cover the shared_images cache folder, or
                    // getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(webViewActivity, webViewActivity.getPackageName() + ".fileprovider", imageFile);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    if (contentType == null) {
                        contentType = "image/*";
                    }
                    shareIntent.setType(contentType);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // The receiving app may read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The chooser is started by case 21 on the UI thread.
                    webViewActivity.runOnUiThread(new NoticeTask(21, webViewActivity, shareIntent));
                    return;
                } catch (IOException ignored) {
                    webViewActivity.runOnUiThread(new TaskRunnable(webViewActivity, 11));
                    return;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            case 21:
                WebViewActivity chooserActivity = (WebViewActivity) target;
                Intent chooserIntent = (Intent) argument;
                chooserActivity.startActivity(Intent.createChooser(chooserIntent, chooserActivity.getString(R.string.share)));
                return;
            case 22:
                loadNotices();
                return;
            case 23:
                NewsFragment newsFragment = (NewsFragment) target;
                ArrayList<NewsItem> news = (ArrayList) argument;
                // Only when attached: hides the progress bar, stops the refresh spinner if a
                // refresh layout exists, then shows the list.
                if (newsFragment.isAdded()) {
                    newsFragment.progressBar.setVisibility(View.GONE);
                    SwipeRefreshLayout swipeRefreshLayout = newsFragment.refreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    newsFragment.showNews(news);
                    return;
                }
                return;
            case 25:
                // holder must be an OpinionFragment. The aggregate is inserted as a JSON object
                // literal, and the && guard turns the call into a no-op when the page defines no
                // onAggregate.
                MultiRoleAdapter multiRoleAdapter = (MultiRoleAdapter) target;
                JSONObject aggregate = (JSONObject) argument;
                ((OpinionFragment) multiRoleAdapter.holder).evaluateScript("window.onAggregate && window.onAggregate(" + aggregate.toString() + ")");
                return;
            case 27:
                VideoCategoriesFragment categoriesFragment = (VideoCategoriesFragment) target;
                // Fetches the whole video list, then builds one CategoryItem per category with its
                // title and the number of videos in that category.
                ArrayList videos = VideoRepository.fetchVideos((String) argument, false);
                ArrayList<String> categories = VideoRepository.getCategories(videos);
                ArrayList items = new ArrayList();
                for (String category : categories) {
                    items.add(new CategoryItem(category, VideoRepository.getCategoryTitle(category, videos), VideoRepository.filterByCategory(category, videos).size()));
                }
                // A detached fragment has no activity, and the items are then dropped.
                Activity activity = categoriesFragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new NoticeTask(28, categoriesFragment, items));
                    return;
                }
                return;
            case 28:
                VideoCategoriesFragment loadedFragment = (VideoCategoriesFragment) target;
                ArrayList<CategoryItem> loadedItems = (ArrayList) argument;
                if (loadedFragment.isAdded()) {
                    loadedFragment.progressBar.setVisibility(View.GONE);
                    loadedFragment.refreshLayout.setRefreshing(false);
                    loadedFragment.adapter.setItems(loadedItems);
                    View emptyView = loadedFragment.emptyView;
                    int visibility;
                    // The empty view is VISIBLE only when there are no items, otherwise GONE.
                    if (loadedItems.isEmpty()) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                    emptyView.setVisibility(visibility);
                    return;
                }
                return;
            default:
                // Fetches all videos and keeps those in the activity's category. The result is
                // posted to the UI thread with app.video.TaskRunnable code 0 only while the
                // activity is neither finishing nor destroyed.
                VideoCategoryActivity categoryActivity = (VideoCategoryActivity) target;
                String categoryUrl = (String) argument;
                ArrayList allVideos = VideoRepository.fetchVideos(categoryUrl, false);
                ArrayList filtered = VideoRepository.filterByCategory(categoryActivity.category, allVideos);
                if (!categoryActivity.isFinishing() && !categoryActivity.isDestroyed()) {
                    categoryActivity.runOnUiThread(new app.video.TaskRunnable(0, categoryActivity, filtered));
                    return;
                }
                return;
        }
    }

    // Downloads the news feed, caches the parsed list and hands it to the fragment.
    private void loadNotices() {
        NewsFragment newsFragment = (NewsFragment) target;
        String url = (String) argument;
        // The cache list is captured before the request, so a failed request falls back to the
        // list as it was at that moment.
        ArrayList cachedItems = NewsCache.items;
        ArrayList<NewsItem> items = new ArrayList<>();
        String response = null;
        // A null or blank URL skips the network entirely. response stays null and the fragment
        // receives an empty list.
        if (url != null && !url.trim().isEmpty()) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url.trim()).openConnection();
                // Waits at most 15 s to connect and 20 s per read; a timeout lands in the catch
                // below.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(20000);
                // Disabling caches and sending the no-cache headers asks for a fresh copy of the
                // feed every time.
                connection.setUseCaches(false);
                connection.setRequestProperty("Cache-Control", "no-cache, no-store, max-age=0");
                connection.setRequestProperty("Pragma", "no-cache");
                connection.setRequestProperty("User-Agent", "Mozilla/5.0 (Android) MyRadio");
                connection.connect();
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    while (true) {
                        String line = reader.readLine();
                        if (line == null) {
                            break;
                        }
                        // readLine strips line terminators, so '\n' is appended to keep the lines
                        // separate.
                        sb.append(line);
                        sb.append('\n');
                    }
                }
                response = sb.toString();
            } catch (Exception ignored) {
                // When the request fails, the list cached for this URL is shown instead.
                if (NewsCache.isCached(url)) {
                    items = new ArrayList<>(cachedItems);
                }
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // With no response, parsing is skipped and the fallback or empty list goes to the fragment
        // without touching the cache.
        if (response != null) {
            JSONArray jSONArray = null;
            try {
                String trim = response.trim();
                // Accepts either a top-level array or an object holding a "noticias" array. An
                // object without that key gives null, so nothing is added and the cache is not
                // updated.
                jSONArray = trim.startsWith("[") ? new JSONArray(trim) : new JSONObject(trim).optJSONArray("noticias");
                if (jSONArray != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        JSONObject item = jSONArray.optJSONObject(i);
                        if (item != null) {
                            // LocalizedText.pick chooses between the plain field and its _en
                            // variant; missing fields count as "".
                            String title = LocalizedText.pick(item.optString("title", ""), item.optString("title_en", ""));
                            String body = LocalizedText.pick(item.optString("body", ""), item.optString("body_en", ""));
                            // Entries whose title and body are both blank are skipped, for example
                            // {"title":" ","body":""}.
                            if (!title.trim().isEmpty() || !body.trim().isEmpty()) {
                                items.add(new NewsItem(title, item.optString("image", ""), body, item.optString("date", "")));
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
                // Any parse error discards the partly built list and clears jSONArray, so the
                // cache is not overwritten and the fragment gets an empty list.
                items = new ArrayList<>();
                jSONArray = null;
            }
            if (jSONArray != null) {
                // Sorted with the comparator o_2(3) before being cached and shown.
                Collections.sort(items, new o_2(3));
                // The list copy and its key are written together under the NewsCache class lock.
                // The key stored is the trimmed URL.
                synchronized (NewsCache.class) {
                    NewsCache.items = new ArrayList<>(items);
                    NewsCache.cacheKey = url == null ? "" : url.trim();
                }
            }
        }
        // A detached fragment has no activity, and the loaded list is then dropped.
        Activity activity = newsFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new NoticeTask(23, newsFragment, items));
        }
    }
}
