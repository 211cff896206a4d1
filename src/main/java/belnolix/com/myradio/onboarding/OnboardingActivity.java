/*
 * Shows an onboarding walkthrough as a ViewPager2 of pages, picking one of five layouts from
 * AppSettings.storiesLayout. onCreate fills the shared pages list from the Intent extras written
 * by createIntent, either parsed from a JSON array of screens or built from section keys, and
 * finishes at once if no page results. It then inflates the layout, wires the pager to
 * PagesAdapter and PageChangeDispatcher, and styles the progress indicators and navigation
 * buttons. In the mosaic layout it also lays out one tappable image per page in a grid. The
 * adapter, dispatcher and listeners all receive this activity, so pages, layoutStyle and the view
 * fields must be set before they are attached.
 */
package belnolix.com.myradio.onboarding;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.theme.ThemePalettes;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.c_2;

import androidx.activity.EdgeToEdge;

import anim.ViewTagUpdateListener;

import onboarding.OnboardingNavListener;
import onboarding.OnboardingPage;
import onboarding.OnboardingSection;
import onboarding.OnboardingUtils;
import onboarding.PageChangeDispatcher;
import onboarding.PagesAdapter;

import app.ads.AppSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;


import insets.InsetsController;

import decor.DecorViewHelper;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import compat.InsetsControllerApi26;
import compat.InsetsControllerApi30;
import compat.InsetsControllerBase;
import compat.InsetsControllerApi35;

public class OnboardingActivity extends BaseActivity {

    /**
     * Intent extra keys shared by createIntent, which writes them, and onCreate, which reads them
     * back; both sides must use the same strings.
     */
    private static final String EXTRA_GRUPOS        = "grupos";
    private static final String EXTRA_CLAVES        = "claves";
    private static final String EXTRA_NOMBRES       = "nombres";
    private static final String EXTRA_ACTUALIZACION = "actualizacion";
    private static final String EXTRA_PANTALLAS     = "pantallas_json";

    /**
     * Compared against the trimmed, lower-cased setting in onCreate; any other value falls back to
     * the default layout.
     */
    private static final String LAYOUT_CARRUSEL = "carrusel";
    private static final String LAYOUT_DIAL     = "dial";
    private static final String LAYOUT_CARTEL   = "cartel";
    private static final String LAYOUT_MOSAICO  = "mosaico";
    private static final String LAYOUT_RETRATO  = "retrato";

    // Colores de texto; el índice 1 se usa sobre fondo blanco
    public static final int[] textColors = {
            0xFF1F1B16,
            0xFF6B6155,
    };

    // ── Layout ────────────────────────────────────────────────────────────────
    // carrusel  — diseño por defecto
    // dial      — con DialView
    // cartel    — con PageTransformer y colores de fondo por página
    // mosaico   — imágenes en FrameLayout, fondo blanco
    // retrato   — fondo blanco
    public String layoutStyle = "carrusel";

    // ── Vistas compartidas ────────────────────────────────────────────────────
    public ViewPager2  pager;
    /**
     * Filled by findViewById in onCreate; these stay null when the chosen layout lacks the view,
     * so updateProgress and updateBackgroundColors check each before use.
     */
    public LinearLayout dotsContainer;
    public DialView    dialView;
    public View        progressBar;
    public MaterialButton nextButton;
    /**
     * Filled once in onCreate before the adapter is set; its size drives the dial tick count, bar
     * progress, dot count, mosaic grid and the next button label.
     */
    public final ArrayList<OnboardingPage> pages = new ArrayList<>();

    // ── Mosaico ───────────────────────────────────────────────────────────────
    public final ArrayList<ImageView> mosaicViews = new ArrayList<>();
    /**
     * Scale of the focused mosaic cell; the default is replaced in onCreate with the factor that
     * makes a cell span 80% of the screen width.
     */
    public float focusScale = 1.32f;

    // ── Datos de apertura ─────────────────────────────────────────────────────
    public static Intent createIntent(Context ctx,
                                      ArrayList<OnboardingSection> grupos,
                                      ArrayList<String> claves,
                                      ArrayList<String> nombres,
                                      boolean actualizacion,
                                      String pantallasJson) {
        // Only each section's key goes into the Intent, because extras carry strings; onCreate
        // maps the keys back to OnboardingSection values by matching key. A null grupos throws
        // NullPointerException in the for-each loop.
        ArrayList<String> keys = new ArrayList<>();
        for (OnboardingSection s : grupos) keys.add(s.key);
        Intent i = new Intent(ctx, OnboardingActivity.class);
        i.putStringArrayListExtra(EXTRA_GRUPOS, keys);
        i.putStringArrayListExtra(EXTRA_CLAVES, new ArrayList<>(claves));
        i.putStringArrayListExtra(EXTRA_NOMBRES, new ArrayList<>(nombres));
        i.putExtra(EXTRA_ACTUALIZACION, actualizacion);
        i.putExtra(EXTRA_PANTALLAS, pantallasJson);
        return i;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────
    public final int resolveThemeColor(int attr) {
        // When the attribute points to a color resource, that resource is loaded; otherwise the
        // inline value in data is used as the color.
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(attr, tv, true);
        return tv.resourceId != 0 ? getColor(tv.resourceId) : tv.data;
    }

    public final int dpToPx(int dp) {
        // Rounds dp times screen density; for example 8dp at density 2.75 gives 22px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    public final int getBackgroundColor(int pos) {
        // Starts from the theme accent's hue and rotates it 47° per page, with fixed saturation
        // 0.44 and lightness 0.17 for a dark backdrop. For example, hue 200 at pos 4 gives (200 +
        // 188) % 360 = 28.
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdAccent), hsl);
        hsl[0] = (hsl[0] + pos * 47f) % 360f;
        hsl[1] = 0.44f;
        hsl[2] = 0.17f;
        return ColorUtils.HSLToColor(hsl);
    }

    public final int getLightPageColor(int pos) {
        // Same 47° hue rotation as getBackgroundColor, so each page's light tone matches its dark
        // backdrop, but with saturation 0.55 and lightness 0.74.
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdAccent), hsl);
        hsl[0] = (hsl[0] + pos * 47f) % 360f;
        hsl[1] = 0.55f;
        hsl[2] = 0.74f;
        return ColorUtils.HSLToColor(hsl);
    }

    // ── Selección de página actual ────────────────────────────────────────────
    public final void animatePages(int selected) {
        // The cell at index selected grows to focusScale, moves to the container centre and turns
        // fully opaque; every other cell shrinks to 0.66 and fades to 0.28 alpha.
        for (int i = 0; i < mosaicViews.size(); i++) {
            ImageView iv   = mosaicViews.get(i);
            boolean isSel  = (i == selected);
            float targetS  = isSel ? focusScale : 0.66f;
            float targetTx = 0f, targetTy = 0f;

            // Traslación: mueve la imagen calculando la diferencia exacta
            // entre su posición real en pantalla y el centro del contenedor.
            if (isSel && iv.getWidth() > 0) {
                // getLeft and getTop ignore current translation, so the target is measured from
                // the cell's laid-out spot. For example, parent width 1080 and cell centre x 180
                // give targetTx 360. With width 0, before layout, no move is computed.
                View parent  = (View) iv.getParent();
                float[] loc  = new float[]{iv.getLeft() + iv.getWidth()/2f,
                        iv.getTop()  + iv.getHeight()/2f};
                targetTx = parent.getWidth()/2f  - loc[0];
                // Sube una fracción del tamaño ampliado (6%)
                targetTy = parent.getHeight()/2f - loc[1]
                        - iv.getHeight() * focusScale * 0.06f;
            }

            // Cancels a running animation on the view so a rapid page change does not leave two
            // animations fighting over scale and translation.
            iv.animate().cancel();
            iv.animate()
                    .scaleX(targetS).scaleY(targetS)
                    .translationX(targetTx)
                    .translationY(targetTy)
                    .alpha(isSel ? 1f : 0.28f)
                    .setDuration(isSel ? 380 : 300)
                    .setInterpolator(isSel
                            ? new OvershootInterpolator(2.2f)
                            : new DecelerateInterpolator())
                    .start();

            // Anima el estado de foco (0 → 1) guardado en el tag de la vista
            float targetElev = isSel ? 1f : 0f;
            // The tag holds the last target focus value. When no Float is stored yet, the opposite
            // of the target is assumed, so the first call always animates; for example, target 0
            // with no tag animates 1 to 0.
            Object elevTag   = iv.getTag(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.ad_nativo_raiz);
            float currentElev = (elevTag instanceof Float) ? (float) elevTag : (targetElev > 0 ? 0f : 1f);
            // Skips starting a new animator when the stored value already matches the target, so
            // repeated calls for the same page do not restart it.
            if (Math.abs(currentElev - targetElev) >= 0.01f) {
                iv.setTag(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.ad_nativo_raiz, targetElev);
                final View capturedView = iv;
                ValueAnimator elevAnim = ValueAnimator.ofFloat(currentElev, targetElev);
                elevAnim.setDuration(300);
                elevAnim.addUpdateListener(new ViewTagUpdateListener(capturedView, 2));
                elevAnim.start();
            }
            // bringToFront reorders the children so the selected cell is drawn after the others,
            // and the 6dp translationZ lifts it further.
            if (isSel) iv.bringToFront();  // La foco queda sobre el resto
            iv.setTranslationZ(isSel ? dpToPx(6) : 0f);
        }
    }

    // ── Progreso ──────────────────────────────────────────────────────────────
    public final void updateProgress(float offset, int pos) {
        // Dial
        if (dialView != null) {
            // The dial receives the fractional position pos + offset, so it follows the finger
            // between pages; tickCount is kept at least 1 even for an empty list.
            int n = pages.size();
            dialView.animatedOffset = pos + offset;
            dialView.tickCount = Math.max(1, n);
            dialView.invalidate();
            dialView.startAnimation();
        }
        // Barra de progreso
        if (progressBar != null) {
            View parent = (View) progressBar.getParent();
            // A single page shows a full bar; otherwise progress is (pos + offset) / (n - 1). For
            // example, with 5 pages, pos 1 and offset 0.5 give 1.5 / 4 = 0.375, which is 375px in
            // a 1000px track.
            float progress = pages.size() == 1 ? 1f
                    : (pos + offset) / Math.max(1, pages.size() - 1);
            android.view.ViewGroup.LayoutParams lp = progressBar.getLayoutParams();
            lp.width = Math.round(parent.getWidth() * progress);
            progressBar.setLayoutParams(lp);
        }
        // Dots
        if (dotsContainer != null) {
            // Dots are removed and rebuilt on every call. The current page gets a 22dp pill in the
            // accent color, adjusted for contrast against the background; the others get 8dp ovals
            // in the divider color.
            dotsContainer.removeAllViews();
            int activeCol   = OnboardingUtils.ensureContrast(resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdBg), resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdAccent));
            int inactiveCol = resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdDivider);
            int dotPx       = dpToPx(8);
            int marginPx    = dpToPx(5);
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(this);
                GradientDrawable d = new GradientDrawable();
                d.setShape(i == pos ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
                d.setColor(i == pos ? activeCol : inactiveCol);
                dot.setBackground(d);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        i == pos ? dpToPx(22) : dotPx, dotPx);
                lp.setMarginStart(marginPx);
                lp.setMarginEnd(marginPx);
                // A radius of half the 8dp height rounds the ends of the wider active dot into a
                // pill.
                if (i == pos) d.setCornerRadius(dotPx / 2f);
                dot.setLayoutParams(lp);
                dotsContainer.addView(dot);
            }
        }
    }

    // ── Colores de fondo (cartel) ─────────────────────────────────────────────
    public final void updateBackgroundColors(float offset, int pos) {
        // Runs only for the cartel layout. next is clamped to the last index, so on the last page
        // the color blends with itself; offset 0.3 gives 70% of page pos and 30% of page next.
        if (!LAYOUT_CARTEL.equals(layoutStyle)) return;
        int next       = Math.min(pos + 1, pages.size() - 1);
        int bgColor    = ColorUtils.blendARGB(getBackgroundColor(pos), getBackgroundColor(next), offset);
        int pageColor  = ColorUtils.blendARGB(getLightPageColor(pos), getLightPageColor(next), offset);
        // The button text takes the light page color so it matches the progress bar.
        int textOnPage = pageColor;
        findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_root).setBackgroundColor(bgColor);
        if (progressBar != null) progressBar.setBackgroundColor(pageColor);
        View progresoVia = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_progreso_via);
        if (progresoVia != null) progresoVia.setBackgroundColor(0x2EFFFFFF); // blanco semitransparente (~18%)
        if (nextButton != null) nextButton.setTextColor(textOnPage);
        View skip = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_skip);
        if (skip instanceof TextView) ((TextView) skip).setTextColor(0xB3FFFFFF); // blanco al 70% de opacidad
        // The backdrop here is always dark, so the system bars are switched to light icons. A
        // controller is picked by SDK level (35, 30, 26 or older) and built again on each call.
        Window window = getWindow();
        DecorViewHelper decorHelper = new DecorViewHelper(getWindow().getDecorView());
        int sdk = Build.VERSION.SDK_INT;
        InsetsController controller;
        if (sdk >= 35) controller = new InsetsControllerApi35(window, decorHelper);
        else if (sdk >= 30) controller = new InsetsControllerApi30(window, decorHelper);
        else if (sdk >= 26) controller = new InsetsControllerApi26(window, decorHelper);
        else controller = new InsetsControllerBase(window, decorHelper);
        controller.setLightStatusBars(false);
        controller.setLightNavigationBars(false);
    }

    @Override
    public final void onBackPressed() {
        // Back closes the whole walkthrough instead of stepping to the previous page.
        finish();
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme palette and edge-to-edge mode are applied before super.onCreate, so they are
        // in place before any view is inflated.
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);

        String style = AppSettings.storiesLayout;
        // A null setting means carrusel. An unknown value keeps its own string, so it gets the
        // default layout but fails every LAYOUT_ comparison, including the carrusel branch of the
        // button styling.
        layoutStyle  = (style != null) ? style.trim().toLowerCase(Locale.US) : LAYOUT_CARRUSEL;

        setContentView(
                LAYOUT_DIAL.equals(layoutStyle)    ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.layout.activity_onboarding_dial :
                        LAYOUT_CARTEL.equals(layoutStyle)  ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.layout.activity_onboarding_cartel :
                                LAYOUT_MOSAICO.equals(layoutStyle) ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.layout.activity_onboarding_mosaico :
                                        LAYOUT_RETRATO.equals(layoutStyle) ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.layout.activity_onboarding_retrato :
                                                com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.layout.activity_onboarding);
        // The insets listener is attached to the root view, which every layout variant is expected
        // to provide.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_root), new c_2(19));

        // Mosaico y retrato: fondo blanco con barras del sistema claras
        if (LAYOUT_MOSAICO.equals(layoutStyle) || LAYOUT_RETRATO.equals(layoutStyle)) {
            // -1 is opaque white in ARGB.
            findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_root).setBackgroundColor(-1);
            Window window = getWindow();
            DecorViewHelper decorHelper = new DecorViewHelper(getWindow().getDecorView());
            int sdk = Build.VERSION.SDK_INT;
            InsetsController controller;
            if (sdk >= 35) controller = new InsetsControllerApi35(window, decorHelper);
            else if (sdk >= 30) controller = new InsetsControllerApi30(window, decorHelper);
            else if (sdk >= 26) controller = new InsetsControllerApi26(window, decorHelper);
            else controller = new InsetsControllerBase(window, decorHelper);
            // Over the white background, light status and navigation bars give dark system icons.
            controller.setLightStatusBars(true);
            controller.setLightNavigationBars(true);
        }

        // ── Datos de apertura (Intent extras) ────────────────────────────────
        List<String> claves   = getIntent().getStringArrayListExtra(EXTRA_CLAVES);
        List<String> nombres  = getIntent().getStringArrayListExtra(EXTRA_NOMBRES);
        ArrayList<String> keys = getIntent().getStringArrayListExtra(EXTRA_GRUPOS);

        // All three lists must be present and the keys non-empty; otherwise pages stays empty and
        // the activity finishes below.
        if (!(claves == null || nombres == null || keys == null || keys.isEmpty())) {
            boolean actualizacion = getIntent().getBooleanExtra(EXTRA_ACTUALIZACION, false);
            String  pantallasJson = getIntent().getStringExtra(EXTRA_PANTALLAS);

            // JSON screens take priority; carga_ok becomes true only when at least one page was
            // parsed.
            boolean carga_ok = false;
            if (pantallasJson != null && !pantallasJson.isEmpty()) {
                try {
                    JSONArray arr = new JSONArray(pantallasJson);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj     = arr.getJSONObject(i);
                        // Missing JSON fields fall back to empty strings, except imagen, which
                        // falls back to null.
                        String     fam = obj.optString("familia", "").trim();
                        String     img     = obj.optString("imagen", null);
                        // Si no hay URL de imagen explícita, generar el emoji desde la familia (salvo en mosaico y retrato)
                        if ((img == null || img.trim().isEmpty()) && !fam.isEmpty()
                                && !LAYOUT_MOSAICO.equals(layoutStyle) && !LAYOUT_RETRATO.equals(layoutStyle)) {
                            // When there is no explicit image but a family is given, an emoji
                            // image URL is built from the section name; mosaic and retrato skip
                            // this.
                            img = OnboardingUtils.buildEmojiUrl(OnboardingUtils.getSectionName(fam));
                        }
                        // JSON pages get icon 0 and null for the last two constructor arguments;
                        // family and size are set afterwards.
                        OnboardingPage page = new OnboardingPage(0, img
                                ,obj.optString("titulo", ""), obj.optString("texto", ""), null, null);
                        page.family = fam;
                        page.size = obj.optString("tamano", "").trim();
                        pages.add(page);
                    }
                    carga_ok = !pages.isEmpty();
                } catch (Exception ignored) {
                    // Any parse error discards the pages already added, so the fallback below
                    // builds a complete set instead of a partial one.
                    pages.clear();
                }
            }
            // Fallback: an optional greeting page, then one page per section key, in the order of
            // keys.
            if (!carga_ok) {
                boolean includeHello = !LAYOUT_MOSAICO.equals(layoutStyle) && !LAYOUT_RETRATO.equals(layoutStyle);
                // The app name is passed as a format argument into the greeting title.
                String rawName = getString(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.app_name);
                if (includeHello)
                    pages.add(new OnboardingPage(
                            com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.mipmap.ic_launcher,
                            OnboardingUtils.buildEmojiUrl(AppSettings.wavingHandCode),
                            getString(actualizacion
                                    ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbs_hello_update
                                    : com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbs_hello,
                                    rawName),
                            getString(actualizacion
                                    ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbs_hello_update_desc
                                    : com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbs_hello_desc),
                            null, getString(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbw_hola)));
                // Keys that match no OnboardingSection are skipped; a key listed twice produces
                // two pages.
                for (String g1 : keys) {
                    OnboardingSection g3 = null;
                    for (OnboardingSection s : OnboardingSection.values()) {
                        if (s.key.equals(g1)) { g3 = s; break; }
                    }
                    if (g3 != null) {
                        String k = g3.key;
                        ArrayList<String> nms = new ArrayList<>();
                        // claves and nombres are parallel lists, and the loop stops at the shorter
                        // one. Names whose clave is among the section's screens are joined with "
                        // ·  "; for example, two matches A and B give "A  ·  B".
                        for (int i = 0; i < claves.size() && i < nombres.size(); i++)
                            if (g3.screens.contains(claves.get(i)))
                                nms.add(nombres.get(i));
                        // Sin imagen remota en mosaico y retrato
                        String imageUrl = (LAYOUT_MOSAICO.equals(layoutStyle) || LAYOUT_RETRATO.equals(layoutStyle))
                                ? null
                                : OnboardingUtils.buildEmojiUrl(OnboardingUtils.getSectionName(k));
                        OnboardingPage page = new OnboardingPage(
                                g3.iconRes, imageUrl,
                                getString(g3.titleRes), getString(g3.descRes),
                                nms.isEmpty() ? null : TextUtils.join("  ·  ", nms),
                                getString(g3.wordRes));
                        page.family = k;
                        pages.add(page);
                    }
                }
            }
        }

        // With no page to show, the activity closes before any view lookup.
        if (pages.isEmpty()) { finish(); return; }

        // ── Vistas ────────────────────────────────────────────────────────────
        pager         = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_pager);
        dotsContainer = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_dots);
        dialView      = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_dial);
        progressBar   = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_progreso);
        nextButton    = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_next);

        // The adapter is set only after pages is complete, since it receives this activity.
        pager.setAdapter(new PagesAdapter(this));
        if (LAYOUT_CARTEL.equals(layoutStyle))
            pager.setPageTransformer(new c_2(20));

        // ── Mosaico — construir celdas ─────────────────────────────────────────────
        if (LAYOUT_MOSAICO.equals(layoutStyle)) {
            // The mosaic grid is built only when the layout has the container.
            FrameLayout fl = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_mosaico);
            if (fl != null) {
                fl.removeAllViews();
                mosaicViews.clear();
                // Clipping is turned off on the container and the root so enlarged cells can draw
                // outside their bounds.
                fl.setClipChildren(false);
                fl.setClipToPadding(false);
                ((ViewGroup) findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_root)).setClipChildren(false);

                // Columnas según número de páginas
                int n    = pages.size();
                // Columns: 1 page gives 1, 2 gives 2, 4 gives 2, and 3 or 5+ give 3. Rows round
                // up, so 5 pages give 3 columns and 2 rows.
                int cols = (n <= 2) ? n : (n == 4 ? 2 : 3);
                int rows = (n + cols - 1) / cols;
                // Tamaño de celda basado en el ancho de pantalla
                int dW      = getResources().getDisplayMetrics().widthPixels;
                int padPx   = dpToPx(28);
                int margPx  = dpToPx(10);
                // For example, width 1080px at density 3: padPx 84, margPx 30, so (1080 − 84) / 3
                // − 60 = 272px per cell and 332px per step.
                int cellPx  = (dW - padPx) / cols - margPx * 2;  // gap entre celdas
                int stepPx  = cellPx + margPx * 2;

                ViewGroup.LayoutParams flp = fl.getLayoutParams();
                // The container height is set to exactly the number of rows times the step.
                flp.height = rows * stepPx;
                fl.setLayoutParams(flp);

                // Margen izquierdo para centrar el cuadro completo
                int leftPad = (dW - cols * stepPx) / 2;

                for (int i = 0; i < n; i++) {
                    int row = i / cols, col = i % cols;

                    ImageView iv = new ImageView(this);
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(cellPx, cellPx);
                    // Cells are placed by absolute margins inside the FrameLayout; leftPad centres
                    // the whole grid horizontally.
                    lp.leftMargin = col * stepPx + margPx + leftPad;
                    lp.topMargin  = row * stepPx + margPx;
                    iv.setLayoutParams(lp);
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    OnboardingPage pg = pages.get(i);
                    // A non-blank image URL is loaded with Glide; otherwise the family's icon is
                    // used, and a result of 0 leaves the cell empty.
                    if (pg.imageUrl != null && !pg.imageUrl.trim().isEmpty()) {
                        // Imagen por URL con Glide
                        Glide.with(this).load(pg.imageUrl.trim()).into(iv);
                    } else {
                        int r = OnboardingUtils.getIconRes(pg.family);
                        if (r != 0) iv.setImageResource(r);
                    }
                    // Al tocar una celda, ir a su página
                    final int pos = i;
                    // Tapping a cell scrolls the pager to that cell's page.
                    iv.setOnClickListener(v -> pager.setCurrentItem(pos, true));
                    fl.addView(iv);
                    mosaicViews.add(iv);
                }
                // Posting waits until after layout, when cell widths are non-zero so the centring
                // translation can be computed. By then focusScale already holds the value set
                // below; in the example above it is 864 / 272 ≈ 3.18.
                fl.post(() -> animatePages(0));
                // scale = cuánto debe crecer la imagen para llenar el 80% del ancho de pantalla
                focusScale = dW * 0.8f / cellPx;
            }
        }

        // ── Estado inicial ────────────────────────────────────────────────────
        updateProgress(0f, 0);
        // Page 0 is drawn by hand here because the page callback is registered only afterwards.
        updateBackgroundColors(0f, 0);

        // The dispatcher receives this activity, so it can reach the public fields and update
        // methods.
        pager.registerOnPageChangeCallback(new PageChangeDispatcher(this));

        // ── Botón navegación (todos menos cartel) ────────────────────────────
        if (nextButton != null && !LAYOUT_CARTEL.equals(layoutStyle)) {
            // Cartel is skipped because updateBackgroundColors already sets its button text color.
            int accent   = resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdAccent);
            boolean lessColor = LAYOUT_MOSAICO.equals(layoutStyle) || LAYOUT_RETRATO.equals(layoutStyle);
            // Mosaic and retrato use white (-1) as the base text color; other styles use the theme
            // background.
            int textColor = lessColor ? -1 : resolveThemeColor(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.attr.mdBg);
            View skip = findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_skip);
            // On the white background, the skip label uses the second, muted entry of textColors.
            if (lessColor && skip instanceof TextView) ((TextView) skip).setTextColor(textColors[1]);
            if (LAYOUT_CARRUSEL.equals(layoutStyle)) {
                // Carrusel fills the button with the accent color and uses white text when its
                // contrast ratio with the accent is at least 3, otherwise near-black.
                nextButton.setBackgroundTintList(ColorStateList.valueOf(accent));
                nextButton.setTextColor(
                        ColorUtils.calculateContrast(-1, accent) >= 3.0 ? -1 : 0xFF111111);
            } else {
                nextButton.setTextColor(OnboardingUtils.ensureContrast(textColor, accent));
            }
        }

        // With a single page, the button shows the start label instead of next.
        nextButton.setText(pages.size() == 1
                ? com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbs_start
                : com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.string.onbs_next);
        // The next and skip buttons share OnboardingNavListener and differ only in the second
        // argument.
        nextButton.setOnClickListener(new OnboardingNavListener(this, 0));

        findViewById(com.powerapps.RadiosChinas_RTHKRadio1_92_6.R.id.onb_skip).setOnClickListener(new OnboardingNavListener(this, 1));
    }
}
