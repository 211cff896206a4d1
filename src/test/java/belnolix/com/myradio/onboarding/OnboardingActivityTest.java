/*
 * Robolectric tests of OnboardingActivity and of OnboardingUtils.parsePages. The open helper sets
 * the static layout, builds the intent with two sections and three screens, and starts the
 * activity. Each of the five layouts is checked for its page count, the first text shown, and its
 * own views. Those views are dots, dial ticks, mosaic tiles and a progress bar. Next and skip are
 * tested for how they move through and finish the pages. A catalog JSON replaces the section pages
 * when it parses to at least one usable entry; otherwise the sections are used.
 */
package belnolix.com.myradio.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ads.AppSettings;
import onboarding.CatalogEntry;
import onboarding.OnboardingSection;
import onboarding.OnboardingUtils;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The onboarding pages in each of their five layouts, their navigation, and where pages come from. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

    private static OnboardingActivity open(String layout, String catalog) {
        // storiesLayout is static, so it is set before the activity reads it.
        AppSettings.storiesLayout = layout;
        Intent intent = OnboardingActivity.createIntent(RuntimeEnvironment.getApplication(),
                new ArrayList<>(Arrays.asList(OnboardingSection.RADIO, OnboardingSection.INSTRUMENTOS)),
                new ArrayList<>(Arrays.asList("home", "piano", "harp")),
                new ArrayList<>(Arrays.asList("Radio", "Piano", "Harp")), false, catalog);
        OnboardingActivity activity = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        // Idling lets the pager lay out its pages before the tests search the view tree.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void eachLayoutOpensWithItsPages() {
        for (String layout : new String[] {"carrusel", "dial", "cartel", "mosaico", "retrato"}) {
            OnboardingActivity screen = open(layout, null);
            // "mosaico" and "retrato" have no greeting page, so they show 2 pages instead of 3.
            boolean greeting = !layout.equals("mosaico") && !layout.equals("retrato");
            assertEquals(layout, greeting ? 3 : 2, screen.pages.size());
            assertEquals(layout, screen.pages.size(), screen.pager.getAdapter().getItemCount());
            // The last page lists the instrument screens' titles joined with "  ·  ".
            assertEquals(layout, "Piano  ·  Harp", screen.pages.get(screen.pages.size() - 1).tabs);
            // "cartel" shows its first page's word; the others show either the greeting or the
            // first section's title.
            String first = layout.equals("cartel") ? screen.pages.get(0).word : greeting ? "Welcome to My Radio" : "Radio";
            assertTrue(layout + " shows " + first, shows(screen.pager, first));
            // Only "carrusel" has dots, one per page; layouts without a dots container count as 0.
            assertEquals(layout.equals("carrusel") ? 3 : 0, screen.dotsContainer == null ? 0 : screen.dotsContainer.getChildCount());
            if (layout.equals("dial")) assertEquals(3, screen.dialView.tickCount);
            if (layout.equals("mosaico")) assertEquals(2, screen.mosaicViews.size());
            assertEquals(layout, layout.equals("cartel") || layout.equals("retrato"), screen.progressBar != null);
        }
    }

    /**
     * "dial" has 3 pages, so two clicks on next reach item 2, and a third click on the last page
     * finishes the activity.
     */
    @Test
    public void nextWalksThroughThePagesThenFinishesAndSkipFinishes() {
        OnboardingActivity screen = open("dial", null);
        screen.nextButton.performClick();
        screen.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, screen.pager.getCurrentItem());
        assertFalse(screen.isFinishing());
        screen.nextButton.performClick();
        assertTrue(screen.isFinishing());

        screen = open("carrusel", null);
        screen.findViewById(R.id.onb_skip).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void catalogPagesComeFirstAndABadCatalogFallsBackToTheSections() {
        // A catalog with two entries gives exactly two pages in place of the sections. The "radio"
        // family gives the first page an image, and an explicit "imagen" is kept as it is.
        OnboardingActivity screen = open("carrusel", "[{\"titulo\":\"One\",\"texto\":\"a\",\"familia\":\"radio\"},{\"titulo\":\"Two\",\"imagen\":\"http://x/i.png\"}]");
        assertEquals(2, screen.pages.size());
        assertEquals("One", screen.pages.get(0).title);
        assertNotNull("an emoji for the family", screen.pages.get(0).imageUrl);
        assertEquals("http://x/i.png", screen.pages.get(1).imageUrl);
        // With a single entry, the first page is also the last, so the next button reads "Start".
        assertEquals("Start", open("carrusel", "[{\"titulo\":\"Only\"}]").nextButton.getText().toString());
        // Broken JSON or an empty array falls back to the 3 section pages of "carrusel".
        assertEquals(3, open("carrusel", "{broken").pages.size());
        assertEquals(3, open("carrusel", "[]").pages.size());
    }

    @Test
    public void theCatalogKeepsEntriesForActiveScreensWithSomethingToShow() {
        ArrayList<String> active = new ArrayList<>(Arrays.asList("home", "piano"));
        // Of the four entries, "B" needs the inactive "harp" and the one with only "texto" has
        // nothing to show. That leaves "A" and the family entry, so 2 entries.
        ArrayList<?> pages = OnboardingUtils.parsePages("{\"pantallas\":[{\"titulo\":\"A\",\"requiere\":\"piano\"},"
                + "{\"titulo\":\"B\",\"requiere\":\"harp\"},{\"texto\":\"no title\"},{\"familia\":\"juegos\",\"tamano\":\"grande\"}]}", active);
        assertEquals(2, pages.size());
        assertEquals("A", ((CatalogEntry) pages.get(0)).title);
        assertEquals("grande", ((CatalogEntry) pages.get(1)).size);
        // The array form parses the same way as "pantallas", and here "titulo_en" is taken over
        // "titulo".
        assertEquals(1, OnboardingUtils.parsePages("[{\"titulo_en\":\"E\",\"titulo\":\"T\"}]", active).size());
        assertEquals("E", ((CatalogEntry) OnboardingUtils.parsePages("[{\"titulo_en\":\"E\",\"titulo\":\"T\"}]", active).get(0)).title);
        // null, rather than an empty list, signals that there is no catalog: no text, no
        // "pantallas" key, or no entry left after filtering.
        assertNull(OnboardingUtils.parsePages("", active));
        assertNull(OnboardingUtils.parsePages("{\"other\":[]}", active));
        assertNull(OnboardingUtils.parsePages("[{\"requiere\":\"harp\",\"titulo\":\"B\"}]", active));
    }

    /**
     * Searches the view tree depth-first for a TextView whose text matches exactly.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
