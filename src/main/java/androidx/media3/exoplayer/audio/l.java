/*
 * Runs one job chosen by kind, and each job reads the four Object slots as different types. Kind 2
 * posts a suggestion and reports the outcome through a Handler. Kind 4 builds a share intent,
 * downloading the image if there is one, and opens a chooser. Kinds 3 and 5 put lists that were
 * already loaded into the video or image home screen. The slots are cast without checks, so
 * whoever builds the job must pass exactly the types and order that the case reads. An unknown
 * kind does nothing.
 */
package androidx.media3.exoplayer.audio;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.bumptech.glide.Glide;

import app.actions.ItemClickAction;
import app.adapter.CallbackAdapter;
import app.ads.AppSettings;
import app.gallery.GalleryViewerFragment;
import app.gallery.ImageEntry;
import app.gallery.ImageHomeFragment;
import app.video.VideoHomeFragment;
import app.video.VideoItem;

/**
 * The app's background jobs that take four values, merged into one runnable; the kind picks the
 * job and how the four values are read. Kinds 2 and 4 do network I/O and run on their own thread;
 * kinds 3 and 5 fill a home screen on the UI thread.
 */
public final class l implements Runnable {

    // 2 = send a ratings suggestion, 3 = fill the video home, 4 = share a text with its image,
    // 5 = fill the image home
    public final int kind;
    /**
     * The meaning of each slot depends on kind; the comment at the start of each case names what
     * it holds.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last in the argument list but is stored first; the four slots keep their argument
     * order.
     */
    public l(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 2: {
                // The suggestion text is posted as JSON to the URL in opinionSubtitle; a 2xx reply
                // counts as sent. The page learns the result on the main thread.
                String text = (String) first;
                Context appContext = (Context) second;
                Handler mainHandler = (Handler) third;
                CallbackAdapter callback = (CallbackAdapter) fourth;
                // This stays false for any exception, including a malformed or empty
                // opinionSubtitle, so every failure reaches the callback as "not sent".
                boolean sent = false;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(AppSettings.opinionSubtitle.trim()).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    JSONObject body = new JSONObject();
                    // The body carries two keys: the suggestion under "texto" and the package name
                    // under "app".
                    body.put("texto", text);
                    body.put("app", appContext.getPackageName());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // Redirects and error codes both count as not sent: for example 201 is true,
                    // while 302 and 500 are false.
                    sent = code >= 200 && code < 300;
                } catch (Exception ignored) {
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // The lambda needs an effectively final copy, because sent is reassigned inside
                // the try.
                boolean result = sent;
                // The callback always runs on the main handler's thread, whatever happened on the
                // network.
                mainHandler.post(() -> callback.notifySuggestionResult(result));
                return;
            }
            case 4: {
                // The image is downloaded into cache/shared_images and sent with the text. Without
                // an image the text goes alone; with neither, the download failure is shown.
                FragmentActivity activity = (FragmentActivity) first;
                String title = (String) second;
                String imageUrl = (String) third;
                String message = (String) fourth;
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // An empty message falls back to the title; if both are null or empty, no text
                // extra is set.
                String text = message != null && !message.isEmpty() ? message : title;
                if (text != null && !text.isEmpty()) {
                    send.putExtra(Intent.EXTRA_TEXT, text);
                }
                if (title != null && !title.isEmpty()) {
                    send.putExtra(Intent.EXTRA_SUBJECT, title);
                }
                boolean hasImage = false;
                if (imageUrl != null && !imageUrl.trim().isEmpty()) {
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(imageUrl.trim()).openConnection();
                        connection.setConnectTimeout(15000);
                        connection.setReadTimeout(20000);
                        String type = connection.getContentType();
                        // The Content-Type parameters are dropped, so "image/png; charset=x"
                        // becomes "image/png". A missing header is treated as JPEG.
                        String mime = type != null ? type.split(";")[0].trim() : "image/jpeg";
                        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
                        File dir = new File(activity.getCacheDir(), "shared_images");
                        // The result of mkdirs is ignored; if the folder cannot be made, the file
                        // write fails and the share goes ahead without an image.
                        dir.mkdirs();
                        // The millisecond timestamp in the name keeps two shares from overwriting
                        // each other's file. An unknown MIME type gets a .jpg extension.
                        File image = new File(dir, "shared_" + System.currentTimeMillis() + "."
                                + (extension != null ? extension : "jpg"));
                        try (InputStream in = connection.getInputStream();
                             OutputStream out = new FileOutputStream(image)) {
                            byte[] buffer = new byte[8192];
                            for (int read; (read = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, read);
                            }
                        }
                        // The content URI uses the package name plus ".fileprovider" as its
                        // authority, so the receiving app gets a URI instead of a raw cache path.
                        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", image);
                        send.putExtra(Intent.EXTRA_STREAM, uri);
                        send.setType(mime.startsWith("image/") ? mime : "image/*");
                        // Without this flag, the app chosen to receive the share could not read
                        // the cached file through the URI.
                        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // This is reached only after the whole body is copied and the URI is
                        // built; any failure before this leaves hasImage false.
                        hasImage = true;
                    } catch (Exception ignored) {
                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                }
                // The only silent case is no text at all: a text-only share still goes ahead even
                // when the image download failed.
                if (!hasImage && (text == null || text.isEmpty())) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show());
                    return;
                }
                // The chooser has to start on the UI thread because this job runs on a worker
                // thread.
                activity.runOnUiThread(() -> activity.startActivity(
                        Intent.createChooser(send, activity.getString(R.string.share))));
                return;
            }
            case 3: {
                // Fills the video home: the first featured video on the card (tap plays it), the
                // category grid, or the empty text; the spinners stop.
                VideoHomeFragment fragment = (VideoHomeFragment) first;
                ArrayList all = (ArrayList) second;
                ArrayList featured = (ArrayList) third;
                ArrayList categories = (ArrayList) fourth;
                // The lists come from a load that may finish after the fragment was removed, and
                // its views may then be gone.
                if (!fragment.isAdded()) return;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.swipeRefresh.setRefreshing(false);
                // The list is cleared and refilled, not replaced, so anything that holds this same
                // list object sees the new contents.
                fragment.videos.clear();
                fragment.videos.addAll(all);
                fragment.categoryAdapter.setItems(categories);
                // With no categories, the section heading is hidden along with the empty grid.
                fragment.categoriesLabel.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
                if (featured.isEmpty()) {
                    fragment.featuredCard.setVisibility(View.GONE);
                } else {
                    VideoItem item = (VideoItem) featured.get(0);
                    // subtitle holds the thumbnail; without one a media file gives Glide a frame.
                    String thumb = !item.subtitle.isEmpty() ? item.subtitle : VideoItem.isVideoUrl(item.url) ? item.url : null;
                    Glide.with(fragment).load(thumb).centerCrop().into((ImageView) fragment.featuredCard.findViewById(R.id.destacado_image));
                    ((TextView) fragment.featuredCard.findViewById(R.id.destacado_title)).setText(item.title);
                    ((TextView) fragment.featuredCard.findViewById(R.id.destacado_eyebrow)).setText(R.string.featured_eyebrow);
                    // ItemClickAction kind 3 receives the fragment and the featured item when the
                    // card is tapped.
                    fragment.featuredCard.setOnClickListener(new ItemClickAction(3, fragment, item));
                    fragment.featuredCard.setVisibility(View.VISIBLE);
                }
                // The empty text shows only when both categories and featured are empty; the all
                // list is not checked. For example, no categories and one featured video still
                // shows the scroll view.
                boolean empty = categories.isEmpty() && featured.isEmpty();
                fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                fragment.scrollView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
            }
            case 5: {
                // Fills the image home: the first featured image on the card (tap opens the viewer
                // on the featured images), the category grid, or the empty text.
                ImageHomeFragment fragment = (ImageHomeFragment) first;
                List all = (List) second;
                // all is only copied into imageItems; the featured card and the grid use the
                // featured and categories lists.
                ArrayList featured = (ArrayList) third;
                ArrayList categories = (ArrayList) fourth;
                if (!fragment.isAdded()) return;
                fragment.progressBar.setVisibility(View.GONE);
                fragment.refreshLayout.setRefreshing(false);
                fragment.imageItems.clear();
                fragment.imageItems.addAll(all);
                fragment.adapter.setItems(categories);
                fragment.categoriesLabel.setVisibility(categories.isEmpty() ? View.GONE : View.VISIBLE);
                if (featured.isEmpty()) {
                    fragment.featuredCard.setVisibility(View.GONE);
                } else {
                    ImageEntry image = (ImageEntry) featured.get(0);
                    Glide.with(fragment).load(image.path).centerCrop().into((ImageView) fragment.featuredCard.findViewById(R.id.destacado_image));
                    ((TextView) fragment.featuredCard.findViewById(R.id.destacado_title)).setText(image.title);
                    ((TextView) fragment.featuredCard.findViewById(R.id.destacado_eyebrow)).setText(R.string.featured_eyebrow);
                    // The viewer gets every featured image, not just the first one, as two
                    // parallel lists in featured order, and it opens at index 0, the image on the
                    // card.
                    ArrayList<String> paths = new ArrayList<>();
                    ArrayList<String> titles = new ArrayList<>();
                    for (Object entry : featured) {
                        paths.add(((ImageEntry) entry).path);
                        titles.add(((ImageEntry) entry).title);
                    }
                    // It is shown with the child fragment manager, so the viewer belongs to this
                    // fragment and goes away with it.
                    fragment.featuredCard.setOnClickListener(v -> GalleryViewerFragment.newInstance(paths, titles, 0)
                            .show(fragment.getChildFragmentManager(), "viewer"));
                    fragment.featuredCard.setVisibility(View.VISIBLE);
                }
                // The same rule as the video home: the empty state depends only on categories and
                // featured.
                boolean empty = categories.isEmpty() && featured.isEmpty();
                fragment.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                fragment.scrollView.setVisibility(empty ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
