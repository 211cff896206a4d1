/*
 * Builds the settings screen with a dark-mode switch, a palette swatch row generated at runtime,
 * reminder toggle rows, and a cache-size line. Several rows are wired to SettingsClickListener
 * with distinct indices: back, clear cache, privacy, rate, share, permissions and about. The dark
 * switch reads the same "theme_prefs"/"mode" entry that MyApplication applies at startup. The
 * static helpers directorySize and deleteRecursively walk a directory tree. updateCacheSize sums
 * the internal and external cache dirs with directorySize and writes the result into
 * cacheSizeText, so onCreate must assign that view before the first call.
 */
package belnolix.com.myradio;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;

import base.BaseActivity;

import com.google.android.material.datepicker.c_2;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;

import app.listeners.CategoryCheckedListener;
import app.listeners.CheckChangeListener;
import app.listeners.SettingsClickListener;
import app.listeners.SwitchToggleClickListener;
import app.listeners.ThemeSwatchClickListener;

import prefs.ReminderSettings;

import content.ReminderCategory;

import androidx.core.content.res.ResourcesCompat;

import app.theme.PaletteEntry;
import app.theme.ThemePalettes;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.util.Locale;

public class SettingsActivity extends BaseActivity {
    public static final int defaultMode;

    static {
        defaultMode = 0;
    }

    /**
     * Sums only file lengths, recursing into subdirectories. It returns 0 for null, missing or
     * unlistable paths, including a plain file, because listFiles returns null for those.
     */
    public static long directorySize(File dir) {
        if (dir == null || !dir.exists()) return 0;
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return 0;
        for (File f : files) {
            if (f.isDirectory()) size += directorySize(f);
            else size += f.length();
        }
        return size;
    }

    /**
     * Deletes children depth-first so each subdirectory is empty by the time its own delete runs.
     * The given directory itself is kept, and failed deletes are ignored.
     */
    public static void deleteRecursively(File dir) {
        if (dir == null || !dir.exists()) return;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteRecursively(f);
                f.delete();
            }
        }
    }

    /**
     * Assigned in onCreate just before updateCacheSize runs; calling updateCacheSize earlier would
     * dereference null.
     */
    public TextView cacheSizeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView so the chosen theme is in place before any
        // view is inflated.
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        View root = findViewById(R.id.settings_root);
        ViewCompat.setOnApplyWindowInsetsListener(root, new c_2(7));

        findViewById(R.id.settings_back).setOnClickListener(new SettingsClickListener(this, 0));

        MaterialSwitch darkSwitch = (MaterialSwitch) findViewById(R.id.switch_dark);
        SharedPreferences prefs   = getSharedPreferences("theme_prefs", Context.MODE_PRIVATE);
        // Only mode 2 shows as checked; light (1) and system (0 or -1) both leave the switch off.
        boolean isDark = prefs.getInt("mode", 0) == 2;
        darkSwitch.setChecked(isDark);
        darkSwitch.setOnCheckedChangeListener(new CheckChangeListener(SettingsActivity.this, 1));

        // ── Selector de paleta ────────────────────────────────────────────
        LinearLayout palettesRow = findViewById(R.id.settings_palettes);
        if (palettesRow != null) {
            // Clears any existing children first so the swatches are not duplicated when this code
            // runs again.
            palettesRow.removeAllViews();
            int[] palIndices = ThemePalettes.enabledPaletteIndices();
            View colorBox = findViewById(R.id.settings_color_box);
            // With zero or one enabled palette the box is hidden and no swatches are built, since
            // there is nothing to choose between.
            if (colorBox != null) colorBox.setVisibility(palIndices.length > 1 ? View.VISIBLE : View.GONE);
            if (palIndices.length > 1) {
                int activePal = ThemePalettes.loadPaletteIndex(this);
                for (int i = 0; i < palIndices.length; i++) {
                    int palIdx = palIndices[i];
                    // An out-of-range index falls back to palette 0 rather than throwing.
                    PaletteEntry p = ThemePalettes.palettes[(palIdx >= 0 && palIdx < ThemePalettes.palettes.length) ? palIdx : 0];
                    int accentColor = getColor(p.accentColor);
                    int bgColor     = getColor(p.backgroundColor);

                    // Contenedor del swatch
                    LinearLayout swatchItem = new LinearLayout(this);
                    swatchItem.setOrientation(LinearLayout.VERTICAL);
                    swatchItem.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
                    swatchItem.setClickable(true);
                    swatchItem.setFocusable(true);
                    LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The margin goes only between items, so the first swatch starts flush.
                    if (i > 0) itemLp.setMarginStart(dpToPx(18));
                    swatchItem.setLayoutParams(itemLp);

                    // Frame circular: aro exterior = accentColor, interior = bgColor
                    FrameLayout swatchFrame = new FrameLayout(this);
                    int frameSize = dpToPx(52);
                    LinearLayout.LayoutParams frameLp = new LinearLayout.LayoutParams(frameSize, frameSize);
                    swatchFrame.setLayoutParams(frameLp);

                    View circle = new View(this);
                    GradientDrawable circleDrawable = new GradientDrawable();
                    circleDrawable.setShape(GradientDrawable.OVAL);
                    circleDrawable.setColor(bgColor);
                    // A 44dp circle sits centred in a 52dp frame, and the 7dp stroke forms the
                    // accent ring around the background fill. At density 2.0 that is a 104px
                    // frame, an 88px circle and a 14px ring.
                    circleDrawable.setStroke(dpToPx(7), accentColor);
                    circle.setBackground(circleDrawable);
                    FrameLayout.LayoutParams circleLp = new FrameLayout.LayoutParams(
                            dpToPx(44), dpToPx(44));
                    circleLp.gravity = android.view.Gravity.CENTER;
                    circle.setLayoutParams(circleLp);
                    swatchFrame.addView(circle);

                    // Checkmark si es la paleta activa
                    if (palIdx == activePal) {
                        ImageView check = new ImageView(this);
                        check.setImageResource(R.drawable.ic_check_white);
                        check.setColorFilter(accentColor);
                        FrameLayout.LayoutParams checkLp = new FrameLayout.LayoutParams(
                                dpToPx(20), dpToPx(20));
                        checkLp.gravity = android.view.Gravity.CENTER;
                        check.setLayoutParams(checkLp);
                        check.setContentDescription(null);
                        swatchFrame.addView(check);
                    }

                    swatchItem.addView(swatchFrame);

                    // Resolver nombre de la paleta
                    // 1. Si es hidden, intentar leer nombre personalizado de AppSettings.storiesExtra
                    // formato extra: "fondo_azul,midnight=DISCO"
                    String colorName = null;
                    {
                        PaletteEntry pe = ThemePalettes.palettes[(palIdx >= 0 && palIdx < ThemePalettes.palettes.length) ? palIdx : 0];
                        if (pe.hidden) {
                            String extra = AppSettings.storiesExtra;
                            if (extra != null && !extra.trim().isEmpty()) {
                                // Entries are matched on the key before '=', ignoring case. For
                                // example, with extra "fondo_azul,midnight=DISCO" and name
                                // "Midnight", the label becomes "DISCO". A matching entry with no
                                // '=' or an empty value still ends the search but leaves colorName
                                // null.
                                for (String part : extra.split(",")) {
                                    String t = part == null ? "" : part.trim();
                                    int eqIdx = t.indexOf('=');
                                    String key = eqIdx >= 0 ? t.substring(0, eqIdx) : t;
                                    if (key.trim().equalsIgnoreCase(pe.name)) {
                                        String val = eqIdx >= 0 ? t.substring(eqIdx + 1).trim() : null;
                                        if (val != null && !val.isEmpty()) colorName = val;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // 2. Si no hay custom, usar titleRes o capitalizar name
                    if (colorName == null) {
                        PaletteEntry pe2 = ThemePalettes.palettes[(palIdx >= 0 && palIdx < ThemePalettes.palettes.length) ? palIdx : 0];
                        // A non-zero title resource wins. Otherwise the first letter of name is
                        // uppercased in the default locale, so "midnight" becomes "Midnight"; an
                        // empty name gives an empty label.
                        if (pe2.titleRes != 0) {
                            colorName = getString(pe2.titleRes);
                        } else {
                            String n = pe2.name;
                            colorName = n.isEmpty() ? "" : n.substring(0, 1).toUpperCase(Locale.getDefault()) + n.substring(1);
                        }
                    }

                    // TextView label
                    TextView label = new TextView(this);
                    label.setText(colorName);
                    label.setSingleLine(true);
                    LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    label.setLayoutParams(labelLp);
                    label.setTextSize(12f);
                    label.setTypeface(ResourcesCompat.getFont(this, R.font.founts));
                    android.util.TypedValue tvSecondary = new android.util.TypedValue();
                    getTheme().resolveAttribute(R.attr.mdTextSecondary, tvSecondary, true);
                    // When the attribute resolves to a colour resource, resourceId is non-zero and
                    // the colour is loaded. Otherwise the attribute held an inline colour in data.
                    label.setTextColor(tvSecondary.resourceId != 0 ? getColor(tvSecondary.resourceId) : tvSecondary.data);
                    swatchItem.addView(label);

                    // Contenido accesible
                    swatchItem.setContentDescription(colorName);

                    final int fPalIdx = palIdx;
                    // Passes the palette index rather than the loop position i, because palIndices
                    // can be a sparse subset of palettes.
                    swatchItem.setOnClickListener(new ThemeSwatchClickListener(SettingsActivity.this, fPalIdx, 0));
                    palettesRow.addView(swatchItem);
                }
            }
        }

        // Configuración de Recordatorios
        View remindersBox = findViewById(R.id.settings_reminders_box);
        LinearLayout remindersContainer = findViewById(R.id.settings_reminders);
        remindersContainer.removeAllViews();
        java.util.ArrayList<ReminderCategory> categories = ReminderCategory.all();
        // Category rows need both ads enabled and at least one category. The whole box is hidden
        // only when neither the category rows nor the suggestions row would appear.
        boolean adsEnabled = AppSettings.adsEnabled && !categories.isEmpty();
        
        if (!adsEnabled && !AppSettings.suggestionsEnabled) {
            remindersBox.setVisibility(View.GONE);
        } else {
            // Sin filas de categorías si no están habilitadas
            if (!adsEnabled) {
                // An empty list makes the category loop add nothing while the box stays visible
                // for the suggestions row.
                categories = new java.util.ArrayList<>();
            }
            
            remindersBox.setVisibility(View.VISIBLE);

            // Fila virtual de sugerencias (toggle de categoría "todo_avisos")
            if (AppSettings.suggestionsEnabled) {
                View suggRow = getLayoutInflater().inflate(R.layout.item_reminder_row, remindersContainer, false);
                ((TextView) suggRow.findViewById(R.id.reminder_label)).setText(R.string.todo_avisos_switch);
                ((TextView) suggRow.findViewById(R.id.reminder_desc)).setText(R.string.todo_avisos_switch_desc);
                MaterialSwitch suggSwitch = (MaterialSwitch) suggRow.findViewById(R.id.reminder_switch);
                // Defaults to on when "avisos_activos" has never been stored.
                suggSwitch.setChecked(getApplicationContext().getSharedPreferences("todo_prefs", Context.MODE_PRIVATE).getBoolean("avisos_activos", true));
                suggSwitch.setOnCheckedChangeListener(new CheckChangeListener(SettingsActivity.this, 0));
                // Tapping anywhere on the row toggles its switch, not only the switch itself.
                suggRow.setOnClickListener(new SwitchToggleClickListener(suggSwitch, 0));
                remindersContainer.addView(suggRow);
            }

            for (final ReminderCategory c : categories) {
                View row = getLayoutInflater().inflate(R.layout.item_reminder_row, remindersContainer, false);
                ((TextView) row.findViewById(R.id.reminder_label)).setText(c.getLabel(this));
                ((TextView) row.findViewById(R.id.reminder_desc)).setText(getString(c.descriptionRes));
                MaterialSwitch sw = (MaterialSwitch) row.findViewById(R.id.reminder_switch);
                // Initial state comes from ReminderSettings for that category;
                // CategoryCheckedListener receives the same category for changes.
                sw.setChecked(ReminderSettings.isEnabled(this, c));
                sw.setOnCheckedChangeListener(new CategoryCheckedListener(SettingsActivity.this, c));
                row.setOnClickListener(new SwitchToggleClickListener(sw, 1));
                remindersContainer.addView(row);
            }
        }

        cacheSizeText = findViewById(R.id.row_clear_cache_desc);
        // Computed once when the screen opens.
        updateCacheSize();

        findViewById(R.id.row_clear_cache).setOnClickListener(new SettingsClickListener(SettingsActivity.this, 1));

        findViewById(R.id.row_privacy).setOnClickListener(new SettingsClickListener(SettingsActivity.this, 2));

        findViewById(R.id.row_rate).setOnClickListener(new SettingsClickListener(SettingsActivity.this, 3));

        findViewById(R.id.row_share).setOnClickListener(new SettingsClickListener(SettingsActivity.this, 4));

        findViewById(R.id.row_permissions).setOnClickListener(new SettingsClickListener(SettingsActivity.this, 5));

        findViewById(R.id.row_about).setOnClickListener(new SettingsClickListener(SettingsActivity.this, 6));
    }

    public void updateCacheSize() {
        long internal = directorySize(getCacheDir());
        long external = directorySize(getExternalCacheDir());
        long total = internal + external;
        String sizeStr;
        // Below 1024 the size shows raw bytes. Otherwise it is scaled with one decimal: 1536 gives
        // "1.5 KB" and 3145728 gives "3.0 MB". Locale.US keeps '.' as the separator.
        if (total < 1024) sizeStr = total + " B";
        else if (total < 1024 * 1024) sizeStr = String.format(java.util.Locale.US, "%.1f KB", total / 1024.0);
        else sizeStr = String.format(java.util.Locale.US, "%.1f MB", total / (1024.0 * 1024));
        // Because directorySize returns 0 for null, a missing external cache dir simply adds
        // nothing to the total.
        cacheSizeText.setText(getString(R.string.settings_clear_cache_desc, sizeStr));
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel; at density 2.75, 18dp is 49.5, which becomes 50px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
