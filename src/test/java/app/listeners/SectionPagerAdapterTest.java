/*
 * Checks how SectionPagerAdapter turns AppSettings.tabOrder and the sections' switches into the
 * list of section keys the main screen shows. Every test starts with all switches off, turns some
 * on, and calls keys. keys sets tabOrder and builds a fresh adapter, so each call sees the
 * settings of that moment. The cases cover trimming, case, duplicates, unknown keys, sections that
 * also need a feed or a site address, and the fixed order used when tabOrder gives no usable key.
 */
package app.listeners;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ads.AppSettings;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Which sections the main screen shows, and in which order (the config's tabOrder and switches). */
@RunWith(RobolectricTestRunner.class)
public class SectionPagerAdapterTest {
    private FragmentManager fm;

    @Before
    public void everySectionOff() throws IllegalAccessException {
        // The adapter needs a FragmentManager, taken here from a fully set up bare
        // FragmentActivity.
        fm = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        // Reflection turns off every public boolean field whose name ends in "Enabled", so a
        // switch added later also starts off; the null target works because the fields are static.
        for (Field field : AppSettings.class.getFields()) {
            if (field.getType() == boolean.class && field.getName().endsWith("Enabled")) field.setBoolean(null, false);
        }
    }

    private List<String> keys(String tabOrder) {
        AppSettings.tabOrder = tabOrder;
        return new SectionPagerAdapter(null, fm).getKeys();
    }

    @Test
    public void tabOrderKeysAreTrimmedMatchedIgnoringCaseAndKeptOnce() {
        AppSettings.pianoEnabled = true;
        // Trace: " Piano " is trimmed and matches piano, the blank entry and "xyz" are skipped,
        // "HOME" matches home, the second "piano" is dropped as a duplicate, and favorites stays
        // although no switch was turned on.
        assertEquals("favorites needs no switch", Arrays.asList("piano", "home", "favorites"), keys(" Piano , ,xyz,HOME,piano,favorites"));
        AppSettings.goalEnabled = true;
        // goalEnabled brings in the mimeta key, which is appended last when the order leaves it
        // out and kept in place when the order names it.
        assertEquals("mimeta comes last when left out", Arrays.asList("home", "piano", "mimeta"), keys("home,piano"));
        assertEquals(Arrays.asList("mimeta", "home"), keys("mimeta,home"));

        SectionPagerAdapter adapter = new SectionPagerAdapter(null, fm);
        // This adapter reuses the last tabOrder, "mimeta,home", so home is at index 1, and piano,
        // absent from that order, gives -1 like an unknown key.
        assertEquals(1, adapter.indexOfKey("home"));
        assertEquals(-1, adapter.indexOfKey("piano"));
        assertEquals(-1, adapter.indexOfKey("nothing"));
    }

    @Test
    public void sectionsThatNeedAFeedOrASiteShowOnlyWithOne() {
        AppSettings.newsEnabled = true;
        AppSettings.testEnabled = true;
        AppSettings.imageOfDayEnabled = true;
        AppSettings.audioHomeEnabled = false;
        // A blank news feed, an empty image-of-day feed with zero items and an empty third site
        // address each keep their section out; test shows with its feed set, and audiohome stays
        // out because its switch is off.
        AppSettings.newsExtra = " ";
        AppSettings.goalExtra = "http://localhost:8765/tests.json";
        AppSettings.imageOfDayExtra = "";
        AppSettings.imageOfDayItemCount = 0;
        AppSettings.siteUrls[0] = "http://localhost:8765/web/index.html";
        AppSettings.siteUrls[2] = "";
        String order = "noticias,test,imageofday,audiohome,web1,web3";
        assertEquals(Arrays.asList("test", "web1"), keys(order));

        AppSettings.newsExtra = "http://localhost:8765/news.json";
        AppSettings.imageOfDayItemCount = 2;
        AppSettings.siteUrls[2] = "https://b.example/";
        // Giving news a feed, image of day a count of two and the third site an address brings all
        // three back, in tabOrder's order.
        assertEquals(Arrays.asList("noticias", "test", "imageofday", "web1", "web3"), keys(order));
    }

    @Test
    public void withoutATabOrderTheEnabledSectionsComeInTheirFixedOrder() {
        // Even with every switch off and no order, home is still returned.
        assertEquals("at least the home page", Arrays.asList("home"), keys(""));
        AppSettings.pianoEnabled = true;
        AppSettings.homeEnabled = true;
        AppSettings.goalEnabled = true;
        AppSettings.quotesEnabled = true;
        AppSettings.quotesExtra = "";
        AppSettings.siteUrls[0] = "https://a.example/";
        // Without a tabOrder the sections follow a fixed order, home before piano before mimeta,
        // whatever order the switches were set in; citas stays out with an empty quotesExtra, and
        // no web section appears.
        assertEquals(Arrays.asList("home", "piano", "mimeta"), keys(null));
        // An order whose keys are all disallowed or unknown falls back to the same fixed order.
        assertEquals("no allowed key: the same", Arrays.asList("home", "piano", "mimeta"), keys("citas,xyz"));
    }
}
