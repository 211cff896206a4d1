/*
 * Drives the image tabs through the main activity under Robolectric and checks them against a
 * sample images feed under ContentServer.BASE. Each test opens a tab with OpenTab.open and finds
 * its fragment. It then polls with MainScreen.waitFor until the adapter reaches the expected size,
 * because the list fills only after the tab opens. Taps go through OpenTab.tap on a RecyclerView
 * position, and the viewer is looked up afterwards, once the tap's work has run. Share and
 * download checks read the chooser intent that OpenTab.started reports and the shadow
 * DownloadManager's request count.
 */
package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.OpenTab;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image tabs and the image viewer, on the sample feed stubs/server/data/images.xml. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Both URLs sit under the content server base, so the viewer and category assertions compare
     * whole URLs, not file names.
     */
    private static final String SUN = ContentServer.BASE + "media/image1.png";
    private static final String MOON = ContentServer.BASE + "media/image4.png";

    @Test
    public void galleryListsTheImagesAndATapOpensTheViewerAtIt() throws Exception {
        MainActivity activity = OpenTab.open("gallery");
        GalleryFragment gallery = OpenTab.find(activity, GalleryFragment.class);
        // Four is the number of images the sample feed yields; waiting on the count lets the load
        // finish in its own time.
        MainScreen.waitFor(() -> gallery.adapter.getItemCount() == 4);

        // Position 1 is the second image, so the viewer must open at index 1 with that image's
        // title while its pager still holds all four.
        OpenTab.tap(gallery.recyclerView, 1);
        MainScreen.waitFor(() -> OpenTab.find(activity, GalleryViewerFragment.class) != null);
        GalleryViewerFragment viewer = OpenTab.find(activity, GalleryViewerFragment.class);
        assertEquals(4, viewer.pager.getAdapter().getCount());
        assertEquals(1, viewer.pager.getCurrentItem());
        assertEquals("Peak", viewer.titleView.getText().toString());
    }

    @Test
    public void imageHomeShowsTheFeaturedImagesAndTheCategories() throws Exception {
        MainActivity activity = OpenTab.open("imagehome");
        ImageHomeFragment home = OpenTab.find(activity, ImageHomeFragment.class);
        // The featured card turns visible only once the feed has been read, so its visibility
        // serves as the load signal.
        MainScreen.waitFor(() -> home.featuredCard.getVisibility() == View.VISIBLE);

        assertEquals("Sun", ((TextView) home.featuredCard.findViewById(R.id.destacado_title)).getText().toString());
        assertEquals("Shapes", home.adapter.items.get(0).category);
        // The second category row counts two images, matching the two images the category opened
        // in the next test lists.
        assertEquals(2, home.adapter.items.get(1).count);
        home.featuredCard.performClick();
        // The click posts work to the main looper; idling it lets the viewer be added to the
        // fragment's child manager before it is looked up.
        shadowOf(activity.getMainLooper()).idle();
        GalleryViewerFragment viewer = OpenTab.find(home.getChildFragmentManager(), GalleryViewerFragment.class);
        // The featured card opens the viewer on the featured images in feed order, Sun then Moon.
        assertEquals(Arrays.asList(SUN, MOON), viewer.urls);
    }

    @Test
    public void aCategoryOpensItsImages() throws Exception {
        MainActivity activity = OpenTab.open("imagecategories");
        ImageCategoriesFragment categories = OpenTab.find(activity, ImageCategoriesFragment.class);
        MainScreen.waitFor(() -> categories.adapter.getItemCount() == 2);

        OpenTab.tap(categories.recyclerView, 1);
        // The fragment appears before its items load, so both conditions are polled together; the
        // null check comes first so the size check never runs on a missing fragment.
        MainScreen.waitFor(() -> OpenTab.find(activity, CategoryImagesFragment.class) != null
                && OpenTab.find(activity, CategoryImagesFragment.class).items.size() == 2);
        CategoryImagesFragment colours = OpenTab.find(activity, CategoryImagesFragment.class);
        assertEquals("Square", colours.items.get(0).title);
        assertEquals(MOON, colours.items.get(1).path);
    }

    @Test
    public void theViewerSharesTheImageThroughTheFileProviderAndDownloadsIt() throws Exception {
        MainActivity activity = OpenTab.open("gallery");
        // Building the viewer straight from newInstance, with one URL, one title and start index
        // 0, skips the list so that only sharing and downloading are exercised.
        GalleryViewerFragment.newInstance(new ArrayList<>(Arrays.asList(SUN)), new ArrayList<>(Arrays.asList("Sun")), 0)
                .show(activity.getSupportFragmentManager(), "viewer");
        shadowOf(activity.getMainLooper()).idle();
        GalleryViewerFragment viewer = OpenTab.find(activity, GalleryViewerFragment.class);

        viewer.getView().findViewById(R.id.viewer_share).performClick();
        // A one-slot array lets the lambda given to waitFor keep the intent it found, since a
        // lambda cannot assign a local variable.
        Intent[] chooser = new Intent[1];
        MainScreen.waitFor(() -> (chooser[0] = OpenTab.started(Intent.ACTION_CHOOSER)) != null);
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("image/png", send.getType());
        // The stream URI must come from the app's file provider, whose authority is the package
        // name plus ".fileprovider"; reading one byte proves the image is really behind it.
        assertEquals(activity.getPackageName() + ".fileprovider", image.getAuthority());
        assertTrue(activity.getContentResolver().openInputStream(image).read() >= 0);

        viewer.getView().findViewById(R.id.viewer_download).performClick();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // One tap on download yields exactly one DownloadManager request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void theViewerSharesTheTitleAloneWhenTheImageCannotBeHad() throws Exception {
        MainActivity activity = OpenTab.open("gallery");
        // This image cannot be had from the server, so sharing must fall back to text.
        GalleryViewerFragment.newInstance(new ArrayList<>(Arrays.asList(ContentServer.BASE + "media/missing.png")),
                new ArrayList<>(Arrays.asList("Sun")), 0).show(activity.getSupportFragmentManager(), "viewer");
        shadowOf(activity.getMainLooper()).idle();

        OpenTab.find(activity, GalleryViewerFragment.class).getView().findViewById(R.id.viewer_share).performClick();
        Intent[] chooser = new Intent[1];
        MainScreen.waitFor(() -> (chooser[0] = OpenTab.started(Intent.ACTION_CHOOSER)) != null);
        // With no image, the send intent inside the chooser carries just the title as its text.
        assertEquals("Sun", chooser[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT));
    }
}
