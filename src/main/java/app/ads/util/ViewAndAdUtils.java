/*
 * Collects static helpers for an app that mixes a radio player, downloads and an arrow puzzle. One
 * group parses puzzle levels from JSON and walks an arrow across the grid to find what blocks it.
 * A second group writes Parcel fields, each framed by a header whose size slot is back-filled once
 * the payload is written. A third group drives UI and I/O: it sets section titles, shares text,
 * toggles a WebView class, enqueues DownloadManager downloads with file names it cleans, and
 * returns a Firebase reference. The abstract layout queries at the end are left to subclasses.
 */
package app.ads.util;

import kotlin.ranges.RangesKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import puzzle.Arrow;
import puzzle.Cell;
import puzzle.Direction;
import puzzle.Level;

import kotlin.ranges.IntRange;

import results.BlockingResult;

import kotlin.jvm.internal.Intrinsics;

import app.ads.AppSettings;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.exoplayer.audio.l;

import com.google.android.gms.internal.ads.dh;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import belnolix.com.myradio.MainActivity;

public abstract class ViewAndAdUtils {
    /**
     * -2 and -1 are the values of ViewGroup.LayoutParams WRAP_CONTENT and MATCH_PARENT, which map
     * to 4 and 3. Any other value, including an exact pixel size, maps to 2.
     */
    public static int layoutSizeType(int size) {
        if (size != -2) {
            if (size != -1) {
                return 2;
            }
            return 3;
        }
        return 4;
    }

    /**
     * Every getInt or getString call throws JSONException when its key is missing, so a level
     * needs id, rows, columns and arrows, and each arrow needs direction, id, x and y. The name
     * falls back to "Nivel " plus the id, so id 7 with no name gives "Nivel 7".
     */
    public static Level parseLevel(JSONObject json) throws JSONException {
        int id = json.getInt("id");
        String name = json.optString("name", "Nivel " + id);
        int rows = json.getInt("rows");
        int cols = json.getInt("columns");
        JSONArray arrowsJson = json.getJSONArray("arrows");
        // Walks the indices 0 to length-1, building one Arrow per JSON object in array order.
        IntRange intRange = RangesKt.until(0, arrowsJson.length());
        ArrayList arrow = new ArrayList(CollectionsKt.collectionSizeOrDefault(intRange, 10));
        Iterator it = intRange.iterator();
        while (it.hasNext()) {
            JSONObject arrowJson = arrowsJson.getJSONObject(((IntIterator) it).nextInt());
            String directionName = arrowJson.getString("direction");
            Direction.DEFAULT.getClass();
            Direction direction = null;
            if (directionName != null) {
                Iterator directions = Direction.ALL.iterator();
                while (directions.hasNext()) {
                    Object next = directions.next();
                    // The match is exact and case-sensitive against the enum constant names in
                    // Direction.ALL, so "up" does not match an UP constant.
                    if (Intrinsics.areEqual(((Direction) next).name(), directionName)) {
                        direction = (Direction) next;
                        break;
                    }
                }
            }
            if (direction == null) {
                // optString is used so that building the error message cannot throw again when the
                // arrow also lacks an id.
                String str = arrowJson.optString("id");
                throw new JSONException("direcci\u00f3n desconocida \"" + directionName + "\" en flecha " + str);
            }
            // A missing body key, or a body that is not an array, gives an empty body list rather
            // than an error.
            JSONArray bodyArray = arrowJson.optJSONArray("body");
            List bodyCells;
            if (bodyArray == null) {
                bodyCells = EmptyList.INSTANCE;
            } else {
                IntRange bodyRange = RangesKt.until(0, bodyArray.length());
                ArrayList cells = new ArrayList(CollectionsKt.collectionSizeOrDefault(bodyRange, 10));
                Iterator cellIndices = bodyRange.iterator();
                while (cellIndices.hasNext()) {
                    JSONObject cellJson = bodyArray.getJSONObject(((IntIterator) cellIndices).nextInt());
                    int x = cellJson.getInt("x");
                    int y = cellJson.getInt("y");
                    cells.add(new Cell(x, y));
                }
                bodyCells = cells;
            }
            // The id is read only after the body is parsed, so a malformed body is reported before
            // a missing id.
            String arrowId = arrowJson.getString("id");
            Intrinsics.checkNotNullExpressionValue(arrowId, "getString(...)");
            arrow.add(new Arrow(arrowId, arrowJson.getInt("x"), arrowJson.getInt("y"), direction, bodyCells));
        }
        // optString with a default never yields null here, so this check passes for any input that
        // reached this point.
        Intrinsics.checkNotNull(name);
        return new Level(id, name, rows, cols, arrow);
    }

    /**
     * Returns without effect when the view or the titulo_seccion TextView is absent. Otherwise the
     * title shows only when frequencies are enabled and the MainActivity section adapter has a
     * non-blank page title for the section key. Every other case hides it.
     */
    public static void setSectionTitle(Fragment fragment, View view, String section) {
        if (view != null) {
            TextView textView = (TextView) view.findViewById(R.id.titulo_seccion);
            if (textView != null) {
                if (!AppSettings.frequenciesEnabled) {
                    textView.setVisibility(View.GONE);
                    return;
                }
                String title = null;
                if (fragment != null && (fragment.getActivity() instanceof MainActivity)) {
                    MainActivity mainActivity = (MainActivity) fragment.getActivity();
                    if (mainActivity.sectionAdapter != null) {
                        int index = mainActivity.sectionAdapter.indexOfKey(section);
                        // A negative index means the adapter has no page for this key, so the
                        // title stays null and the view is hidden.
                        if (index >= 0) {
                            CharSequence pageTitle = mainActivity.sectionAdapter.getPageTitle(index);
                            if (pageTitle != null) {
                                title = ((String) pageTitle).toString();
                            }
                        }
                    }
                }
                if (title != null && !title.trim().isEmpty()) {
                    textView.setText(title.trim());
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
                textView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Joins the trimmed title and description with a blank line, so "A" and "B" give "A\n\nB". If
     * only one is non-blank, the message is that one alone, and if neither is, it is empty.
     */
    public static void shareText(FragmentActivity activity, String link, String title, String description) {
        StringBuilder sb = new StringBuilder();
        if (title != null && !title.trim().isEmpty()) {
            sb.append(title.trim());
        }
        if (description != null && !description.trim().isEmpty()) {
            if (sb.length() > 0) {
                sb.append("\n\n");
            }
            sb.append(description.trim());
        }
        String message = sb.toString();
        Toast.makeText(activity, R.string.preparing_share, Toast.LENGTH_SHORT).show();
        // The share work runs on a new thread after the toast, so the caller's thread is not
        // blocked. The link and title are passed on separately from the combined message.
        new Thread(new l(activity, title, link, message, 4)).start();
    }

    /**
     * Puts the raw bits of first in the high 32 bits and second in the low 32. The 0xFFFFFFFF mask
     * stops a negative float's bits from sign-extending over the high half. For example, first
     * 1.0f (0x3F800000) and second 0f give 0x3F80000000000000.
     */
    public static final long packFloats(float first, float second) {
        return (Float.floatToRawIntBits(second) & 4294967295L) | (((long) Float.floatToRawIntBits(first)) << 32);
    }

    /**
     * Reads the long as unsigned. The unsigned shift leaves at most 53 bits, which a double holds
     * exactly, and the low 11 bits are added back. For example, -1L gives (2^53-1)*2048 + 2047,
     * about 1.8446744073709552E19, which is 2^64-1 after double rounding.
     */
    public static final double unsignedLongToDouble(long value) {
        return ((double) (value >>> 11)) * 2048 + (value & 2047);
    }

    public static void updateDragViewState(FragmentActivity activity, WebView webView) {
        if (activity == null || webView == null) {
            return;
        }
        View dragView = activity.findViewById(R.id.dragView);
        // A visibility of 0 is View.VISIBLE, so a missing or hidden dragView counts as no radio.
        boolean radioVisible = dragView != null && dragView.getVisibility() == 0;
        try {
            // Passing the boolean as toggle's second argument forces the conRadio class on or off
            // rather than flipping it. Any exception from the WebView is swallowed, so a page that
            // is not ready leaves the class unchanged.
            webView.evaluateJavascript("document.body.classList.toggle('conRadio', " + radioVisible + ");", null);
        } catch (Exception ignored) {
        }
    }

    /**
     * Excludes every arrow sharing this arrow's id, then steps one cell at a time from the cell
     * just past the head in the arrow's direction until it leaves the width-by-height grid. Only
     * body cells of the other arrows are compared. steps counts the free cells passed, so for a
     * head at (2,0) moving +x on width 5 with a body at (4,0), it returns that blocker with steps
     * 1.
     */
    public static BlockingResult findBlockingArrow(Arrow arrow, List allArrows, int height, int width) {
        ArrayList others = new ArrayList();
        for (Object obj : allArrows) {
            if (!((Arrow) obj).id.equals(arrow.id)) {
                others.add(obj);
            }
        }
        int x = arrow.x + arrow.direction.dx;
        int y = arrow.y + arrow.direction.dy;
        int steps = 0;
        while (x >= 0 && x < width && y >= 0 && y < height) {
            Arrow blocking = null;
            Iterator it = others.iterator();
            search:
            while (it.hasNext()) {
                Arrow candidate = (Arrow) it.next();
                ArrayList body = candidate.body();
                if (!body.isEmpty()) {
                    Iterator cells = body.iterator();
                    while (cells.hasNext()) {
                        Cell cell = (Cell) cells.next();
                        if (cell.x == x && cell.y == y) {
                            blocking = candidate;
                            break search;
                        }
                    }
                }
            }
            if (blocking != null) {
                return new BlockingResult(blocking.id, Integer.valueOf(steps));
            }
            x += arrow.direction.dx;
            y += arrow.direction.dy;
            steps++;
        }
        // No blocker was found. The steps value is then the number of cells between the head and
        // the grid edge, so that example with no blocker gives 2.
        return new BlockingResult(null, Integer.valueOf(steps));
    }

    public static DatabaseReference getDatabaseInstance(Context context) {
        // Firebase Realtime Database keys cannot contain '.', so a package name such as
        // com.example.app becomes the child key com_example_app.
        return FirebaseDatabase.getInstance().getReference(context.getPackageName().replace('.', '_'));
    }

    /**
     * A null value writes nothing at all, not even a header, so the field is simply absent. The
     * other nullable writers below follow the same pattern, and each wraps its payload between
     * writeSizeHeader and finishSizeHeader.
     */
    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcel.writeBundle(bundle);
        finishSizeHeader(parcel, start);
    }

    public static void writeByteArray(Parcel parcel, int id, byte[] bytes) {
        if (bytes == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcel.writeByteArray(bytes);
        finishSizeHeader(parcel, start);
    }

    public static void writeBinder(Parcel parcel, int id, IBinder iBinder) {
        if (iBinder == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcel.writeStrongBinder(iBinder);
        finishSizeHeader(parcel, start);
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcelable.writeToParcel(parcel, flags);
        finishSizeHeader(parcel, start);
    }

    public static void writeString(Parcel parcel, int id, String str) {
        if (str == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcel.writeString(str);
        finishSizeHeader(parcel, start);
    }

    public static void writeStringArray(Parcel parcel, int id, String[] strings) {
        if (strings == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcel.writeStringArray(strings);
        finishSizeHeader(parcel, start);
    }

    /**
     * Returns null when there is no handler. Otherwise the proxy implements only cls, which Proxy
     * requires to be an interface, and it is created in this class's loader.
     */
    public static Object createProxy(Class cls, InvocationHandler invocationHandler) {
        if (invocationHandler == null) {
            return null;
        }
        return cls.cast(Proxy.newProxyInstance(ViewAndAdUtils.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }

    public static void writeStringList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        parcel.writeStringList(list);
        finishSizeHeader(parcel, start);
    }

    /**
     * Writes the element count, then per element either 0 for null or a size slot followed by the
     * element's bytes. The slot first holds 1 and is then rewound and overwritten with the
     * element's byte length. An element that writes 12 bytes ends up preceded by 12.
     */
    public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] parcelables, int flags) {
        if (parcelables == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        int length = parcelables.length;
        parcel.writeInt(length);
        for (int index = 0; index < length; index++) {
            Parcelable parcelable = parcelables[index];
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int itemStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, flags);
                int itemEnd = parcel.dataPosition();
                // The position must be restored to itemEnd afterwards, or the next element would
                // overwrite this one's payload.
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(itemEnd - itemStart);
                parcel.setDataPosition(itemEnd);
            }
        }
        finishSizeHeader(parcel, start);
    }

    /**
     * Uses the same per-element framing as writeParcelableArray, but always writes each element
     * with flags 0, and a non-Parcelable entry fails the cast.
     */
    public static void writeParcelableList(Parcel parcel, int id, List list) {
        if (list == null) {
            return;
        }
        int start = writeSizeHeader(parcel, id);
        int size = list.size();
        parcel.writeInt(size);
        for (int index = 0; index < size; index++) {
            Parcelable parcelable = (Parcelable) list.get(index);
            if (parcelable == null) {
                parcel.writeInt(0);
            } else {
                int sizePosition = parcel.dataPosition();
                parcel.writeInt(1);
                int itemStart = parcel.dataPosition();
                parcelable.writeToParcel(parcel, 0);
                int itemEnd = parcel.dataPosition();
                parcel.setDataPosition(sizePosition);
                parcel.writeInt(itemEnd - itemStart);
                parcel.setDataPosition(itemEnd);
            }
        }
        finishSizeHeader(parcel, start);
    }

    // Writes the field id with a placeholder size; returns the position after the header
    public static int writeSizeHeader(Parcel parcel, int id) {
        // OR-ing with 0xFFFF0000 sets all high 16 bits, so id 2 is written as 0xFFFF0002. The
        // header takes 8 bytes, and the returned position is where the payload starts.
        parcel.writeInt(id | (-65536));
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    // Fills in the size placeholder written by writeSizeHeader
    public static void finishSizeHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The size slot sits exactly 4 bytes before start. With start 8 and end 20, 12 is written
        // at position 4 and the position returns to 20 so later writes append.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Any failure is reported only as a download_failed toast, including a URL that
     * DownloadManager.Request rejects or a missing storage target. The MIME type is always
     * audio/mpeg, and the file goes to the public Music directory under the cleaned name.
     */
    public static void downloadAudio(Context context, String url, String title) {
        try {
            String fileName = buildAudioFileName(title, url);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setMimeType("audio/mpeg");
            request.setTitle(fileName);
            request.setDescription(context.getString(R.string.app_name));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, fileName);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static void writeIntPair(Parcel parcel, int id, int size) {
        // Packs the id into the low 16 bits and the size into the high 16, so id 3 with size 4
        // gives 0x00040003.
        parcel.writeInt(id | (size << 16));
    }

    /**
     * The MIME type follows the URL extension, and jpg or anything unrecognised falls back to
     * image/jpeg. The file name already carries that same extension from buildImageFileName.
     */
    public static void downloadImage(Context context, String url, String title) {
        try {
            String fileName = buildImageFileName(title, url);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            String mimeType = "image/jpeg";
            String fileExtension = getFileExtension(url);
            switch (fileExtension) {
                case "png":
                    mimeType = "image/png";
                    break;
                case "gif":
                    mimeType = "image/gif";
                    break;
                case "webp":
                    mimeType = "image/webp";
                    break;
                default:
                    break;
            }
            request.setMimeType(mimeType);
            request.setTitle(fileName);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, fileName);
            ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
            Toast.makeText(context, R.string.download_started, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public static String getFileExtension(String url) {
        if (url == null) {
            return "jpg";
        }
        String lowerCase = url.toLowerCase();
        int queryStart = lowerCase.indexOf('?');
        if (queryStart >= 0) {
            lowerCase = lowerCase.substring(0, queryStart);
        }
        int lastDot = lowerCase.lastIndexOf('.');
        if (lastDot < 0 || lastDot == lowerCase.length() - 1 || lastDot < lowerCase.lastIndexOf('/')) {
            return "jpg";
        }
        String extension = lowerCase.substring(lastDot + 1);
        return extension.length() > 5 ? "jpg" : extension;
    }

    public static String buildAudioFileName(String title, String url) {
        // A blank title falls back to the URL's last path segment, and to "audio" when the URL has
        // none.
        String lastPathSegment = (title == null || title.trim().isEmpty()) ? Uri.parse(url).getLastPathSegment() : title.trim();
        if (lastPathSegment == null) {
            lastPathSegment = "audio";
        }
        // Removes every character outside the allowed set (ASCII letters, digits, Spanish accented
        // vowels and ñ, dot, space and the listed punctuation), then trims. "Mi Canción!" becomes
        // "Mi Canción".
        String fileName = lastPathSegment.replaceAll("[^a-zA-Z0-9-_\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da\u00f1\u00d1. ]", "").trim();
        if (fileName.isEmpty()) {
            fileName = "audio";
        }
        // Locale.US keeps the case check independent of the device language. ".mp3" is added only
        // when the name does not already end with it in any case, so "song.MP3" is kept as is.
        return !fileName.toLowerCase(Locale.US).endsWith(".mp3") ? fileName.concat(".mp3") : fileName;
    }

    public static String buildImageFileName(String title, String url) {
        // Unlike the audio version, the dot is not allowed here, so a title cannot supply its own
        // extension. A blank result falls back to "imagen".
        String fileName = ((title == null || title.trim().isEmpty()) ? "imagen" : title.trim()).replaceAll("[^a-zA-Z0-9-_\u00e1\u00e9\u00ed\u00f3\u00fa\u00c1\u00c9\u00cd\u00d3\u00da\u00f1\u00d1 ]", "").trim();
        if (fileName.isEmpty()) {
            fileName = "imagen";
        }
        // The extension from getFileExtension is appended after a dot, so a title of "Foto 1" with
        // a .webp URL gives "Foto 1.webp".
        return dh.u(fileName, ".").append(getFileExtension(url)).toString();
    }

    /**
     * The abstract members from here on have no body in this class, and none of the static helpers
     * above call them.
     */
    public abstract int getChildIndex(View view);

    public abstract int getChildMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getChildMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getCoordinatorIndex(CoordinatorLayout coordinatorLayout);

    public abstract int getEndOffset();

    public abstract int getFirstVisibleIndex();

    public abstract int getLastVisibleIndex();

    public abstract int getStartOffset();

    public abstract int getScrollRange();

    public abstract boolean canFlingWithVelocity(float velocityX, float velocityY);

    public abstract boolean canScrollBy(float distance);

    public abstract float getItemFraction(int index);

    public abstract boolean isChildVisible(View view);

    public abstract void setChildMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int margin);

    public abstract void setChildMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int start, int end);

    public abstract boolean shouldAnimateView(View view, float offset);
}
