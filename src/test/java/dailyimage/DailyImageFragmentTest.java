/*
 * Robolectric tests of the image-of-the-day tab, which fills cardsContainer with one card per
 * chosen image after the feed loads. With the default feed, where no image is dated today, the
 * first undated image is shown, and tapping its card opens a GalleryViewerFragment child with that
 * image's URL. With a feed that has images dated today, only those are shown, capped by the
 * "startTab" setting.
 */
package dailyimage;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.gallery.GalleryViewerFragment;

import belnolix.com.myradio.ContentServer;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;
import belnolix.com.myradio.OpenTab;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailyImageFragmentTest {

    /**
     * Reads the title TextView of the card at the given child index.
     */
    private static String title(DailyImageFragment day, int card) {
        return ((TextView) day.cardsContainer.getChildAt(card).findViewById(R.id.image_title)).getText().toString();
    }

    @Test
    public void withoutAnImageDatedTodayTheFirstUndatedShowsAndOpensInTheViewer() throws Exception {
        MainActivity activity = OpenTab.open("imageofday");
        DailyImageFragment day = OpenTab.find(activity, DailyImageFragment.class);
        // Cards are added asynchronously, so the test waits for the expected count before reading
        // them.
        MainScreen.waitFor(() -> day.cardsContainer.getChildCount() == 1);

        assertEquals("Sun", title(day, 0));
        View card = day.cardsContainer.getChildAt(0);
        assertEquals("A yellow sun on green.", ((TextView) card.findViewById(R.id.image_body)).getText().toString());
        card.findViewById(R.id.image_tap).performClick();
        MainScreen.waitFor(() -> OpenTab.find(day.getChildFragmentManager(), GalleryViewerFragment.class) != null);
        // The viewer receives a list with only the tapped image's URL, served by the local content
        // server.
        assertEquals(Arrays.asList(ContentServer.BASE + "media/image1.png"),
                OpenTab.find(day.getChildFragmentManager(), GalleryViewerFragment.class).urls);
    }

    @Test
    public void theImagesDatedTodayShowUpToStartTab() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The feed mixes an undated image, an old one and three dated today, so the dated-today
        // rule has to beat the undated fallback.
        String feed = OpenTab.feed("<images><image title='Undated' url='http://h/u.png'/>"
                + "<image title='Old' url='http://h/o.png' date='2020-01-01'/>"
                + "<image title='A' url='http://h/a.png' date='" + today + "'/>"
                + "<image title='B' url='http://h/b.png' date='" + today + "'/>"
                + "<image title='C' url='http://h/c.png' date='" + today + "'/></images>");
        // startTab "2" limits the shown images, so only A and B of the three dated today appear,
        // in feed order.
        MainActivity activity = OpenTab.open("imageofday", "imageOfDayExtra", feed, "startTab", "2");
        DailyImageFragment day = OpenTab.find(activity, DailyImageFragment.class);
        MainScreen.waitFor(() -> day.cardsContainer.getChildCount() == 2);

        assertEquals("A", title(day, 0));
        assertEquals("B", title(day, 1));
    }
}
