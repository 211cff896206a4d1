/*
 * Robolectric tests of SettingsActivity. Each test sets the static AppSettings fields it reads,
 * then builds the screen, taps rows or switches, and checks the preference files (theme_prefs,
 * reminder preferences), the theme the screen resolves, the cache directory, or the activity it
 * starts. The default night mode is process-wide, so it is restored after every test.
 */
package belnolix.com.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import app.ads.AppSettings;
import content.ReminderCategory;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The settings screen: dark mode, palettes, reminder rows, cache, privacy page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    /**
     * The dark switch changes AppCompatDelegate's static default. Without this reset, later tests
     * would start in night mode.
     */
    @After
    public void systemNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * With no stored mode (read as 0), the switch starts off. Turning it on stores 2 with
     * MODE_NIGHT_YES, and turning it off stores 1 with MODE_NIGHT_NO.
     */
    @Test
    public void darkSwitchStoresTheModeAndSetsNightMode() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CompoundButton dark = screen.findViewById(R.id.switch_dark);
        assertFalse(dark.isChecked());

        dark.performClick();
        assertEquals(2, app.getSharedPreferences("theme_prefs", 0).getInt("mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        dark.performClick();
        assertEquals(1, app.getSharedPreferences("theme_prefs", 0).getInt("mode", 0));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aPaletteSwatchStoresThePaletteAndTheScreenComesBackInIt() {
        // With storiesExtra cleared, four swatches are expected.
        AppSettings.storiesExtra = "";
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity first = controller.get();
        ViewGroup swatches = first.findViewById(R.id.settings_palettes);
        assertEquals(4, swatches.getChildCount());

        // Tapping the second swatch is expected to store palette 1, mark it as user-set, and
        // recreate the screen. controller.get() then returns a new instance whose accent resolves
        // to rosa_accent.
        swatches.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences theme = app.getSharedPreferences("theme_prefs", 0);
        assertEquals(1, theme.getInt("palette", 0));
        assertTrue(theme.getBoolean("palette_user_set", false));
        SettingsActivity again = controller.get();
        assertNotSame(first, again);
        TypedValue accent = new TypedValue();
        again.getTheme().resolveAttribute(R.attr.mdAccent, accent, true);
        assertEquals(again.getColor(R.color.rosa_accent), accent.data);
    }

    @Test
    public void theConfigNamesThePalettesOfferedAndTheirLabels() {
        // Of the four entries, only two swatches are expected: pink, labelled Pink, and color2,
        // labelled by the text after "=". storiesMode picks the palette used while none is chosen.
        AppSettings.storiesExtra = "pink, color2=Disco, nothing, rosa";
        AppSettings.storiesMode = "color2";
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup swatches = screen.findViewById(R.id.settings_palettes);
        assertEquals(2, swatches.getChildCount());
        assertEquals("Pink", swatches.getChildAt(0).getContentDescription());
        assertEquals("Disco", swatches.getChildAt(1).getContentDescription());
        TypedValue accent = new TypedValue();
        screen.getTheme().resolveAttribute(R.attr.mdAccent, accent, true);
        assertEquals("the config's palette until one is chosen", screen.getColor(R.color.color2_accent), accent.data);

        // With beige as the only entry, the whole palette box is expected to be gone.
        AppSettings.storiesExtra = "beige";
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.settings_color_box).getVisibility());
    }

    @Test
    public void reminderRowsFollowTheConfigAndATapTurnsOneOff() {
        AppSettings.adsEnabled = false;
        AppSettings.suggestionsEnabled = false;
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.settings_reminders_box).getVisibility());

        AppSettings.adsEnabled = true;
        AppSettings.suggestionsEnabled = true;
        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup rows = screen.findViewById(R.id.settings_reminders);
        // The list holds one row beyond the categories, and the first category's row is child 1.
        // Tapping it stores on_<key> as false and userset_<key> as true.
        assertEquals(1 + ReminderCategory.all().size(), rows.getChildCount());
        rows.getChildAt(1).performClick();
        String key = ((ReminderCategory) ReminderCategory.all().get(0)).key;
        SharedPreferences reminders = prefs.ReminderSettings.prefs(app);
        assertFalse(reminders.getBoolean("on_" + key, true));
        assertTrue(reminders.getBoolean("userset_" + key, false));
    }

    @Test
    public void clearCacheEmptiesItAndShowsTheNewSize() throws Exception {
        // 3000 bytes ÷ 1024 ≈ 2.93, shown as "2.9 KB"; after clearing, the same view reads "0 B".
        try (FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "image.bin"))) {
            out.write(new byte[3000]);
        }
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TextView size = screen.findViewById(R.id.row_clear_cache_desc);
        assertTrue(size.getText().toString(), size.getText().toString().contains("2.9 KB"));

        screen.findViewById(R.id.row_clear_cache).performClick();
        assertFalse(new File(app.getCacheDir(), "image.bin").exists());
        assertTrue(size.getText().toString().contains("0 B"));
    }

    @Test
    public void privacyOpensThePolicyPageOfTheConfig() {
        // This points the policy page at the content server. The built Privacy_policies must load
        // exactly this URL into its WebView, which the shadow records as the last loaded URL.
        AppSettings.baseUrl = "http://localhost:8765/web/privacy.html";
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        screen.findViewById(R.id.row_privacy).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Privacy_policies.class.getName(), next.getComponent().getClassName());

        Privacy_policies page = Robolectric.buildActivity(Privacy_policies.class, next).setup().get();
        assertEquals(AppSettings.baseUrl, shadowOf((android.webkit.WebView) page.findViewById(R.id.privacy_web)).getLastLoadedUrl());
    }
}
