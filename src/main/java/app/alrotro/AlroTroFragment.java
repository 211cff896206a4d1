/*
 * Shows a story page from the app's assets in a WebView and hands it story data through
 * JavaScript. Once the view exists, the page is loaded with a bridge named "Android", and, if a
 * story URL is configured, a rotation day is worked out from a start date kept in preferences;
 * both are passed to a background thread. renderStory sends storyJson and a small config object to
 * the page's window.renderStory, and the static helpers localize a story or check that it is
 * complete. Lifecycle callbacks forward pause and resume to the WebView and destroy it with the
 * view.
 */
package app.alrotro;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.util.d_2;

import app.myradio.background.MessageBuilder;
import text.LocalizedText;
import app.util.AppHelpers;
import app.ads.AppSettings;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * storyJson is passed to the page as a raw JavaScript expression, so it must be null or valid JSON
 * text.
 */
public class AlroTroFragment extends Fragment {
    public WebView webView;
    public ViewGroup adBox;
    public String storyJson;
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_micro, container, false);
    }
    
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        webView = view.findViewById(R.id.micro_web);
        adBox = view.findViewById(R.id.micro_ad_box);
        
        //INICALIZO EL WEBVIEW
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        
        webView.setWebChromeClient(new WebChromeClient());
        
        //EL OBJETO JS DEL HTML SE LLAMA "Android"
        webView.addJavascriptInterface(new AlroTroJsBridge(this), "Android");
        
        //CARGO EL HTML LOCAL
        webView.loadUrl("file:///android_asset/microhistorias/index.html");
        
        // A null or blank URL ends setup here: the page still loads but gets no story, and no
        // start date is stored.
        String url = AppSettings.testExtra;
        
        if (url == null || url.trim().isEmpty()) {
            storyJson = null;
            return;
        }
        
        //CALCULO EL DIA DE ROTACION SEGÚN LA FECHA REAL
        Context applicationContext = requireContext();
        SharedPreferences prefs = applicationContext.getSharedPreferences("micro_prefs", android.content.Context.MODE_PRIVATE);
        // The format keeps only the day, so parsing gives midnight of each date, and the
        // difference between two dates is a whole number of days.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String hoy = sdf.format(new Date());
        
        String inicio = prefs.getString("inicio", null);
        // On the first run with a URL, today becomes the start date, so the rotation day begins at
        // 0.
        if (inicio == null) {
            inicio = hoy;
            prefs.edit().putString("inicio", inicio).apply();
        }
        
        int diaRotacion = 0;
        try {
            long diffMs = sdf.parse(hoy).getTime() - sdf.parse(inicio).getTime();
            // Rounding absorbs daylight-saving shifts: a 23-hour gap is 0.958 days and rounds to
            // 1, and three days after the start date gives 3.
            long dias = Math.round(diffMs / (1000.0 * 60.0 * 60.0 * 24.0));
            // A start date later than today, for example after the clock was moved back, is
            // clamped to day 0; a parse failure also leaves 0.
            diaRotacion = (int) Math.max(0, dias);
        } catch (Exception ignored) {
        }
        
        //LANZO LA DESCARGA EN SEGUNDO PLANO
        String finalUrl = url;
        int finalDia = diaRotacion;
        new Thread(new d_2(this, finalUrl, finalDia, 5)).start();
    }
    
    /**
     * Applies LocalizedText.localize to the story's title, author and ending, and to the body and
     * teaser of each part. A missing parts array or a non-object entry is skipped.
     */
    public static void validateStoryFields(JSONObject story) {
        LocalizedText.localize("title", story);
        LocalizedText.localize("author", story);
        LocalizedText.localize("ending", story);
        
        JSONArray parts = story.optJSONArray("parts");
        if (parts != null) {
            for (int i = 0; i < parts.length(); i++) {
                JSONObject p = parts.optJSONObject(i);
                if (p != null) {
                    LocalizedText.localize("body", p);
                    LocalizedText.localize("teaser", p);
                }
            }
        }
    }
    //UNA HISTORIA ESTA COMPLETA SI TIENE TITULO Y TODAS SUS PARTES TIENEN CUERPO
    public static boolean isStoryComplete(JSONObject story) {
        // A story without a title in either language is incomplete, and so is one with no parts or
        // with any part lacking a body.
        if (isFieldEmpty("title", story)) return false;
        JSONArray parts = story.optJSONArray("parts");
        if (parts == null || parts.length() == 0) return false;
        for (int i = 0; i < parts.length(); i++) {
            JSONObject p = parts.optJSONObject(i);
            if (p == null || isFieldEmpty("body", p)) return false;
        }
        return true;
    }
    public static boolean isFieldEmpty(String key, JSONObject obj) {
        // Missing keys read as "", so a field is empty only when both the plain and the "_en"
        // variant are blank; title "" with title_en "Hi" counts as present.
        return obj.optString(key, "").trim().isEmpty()
            && obj.optString(key + "_en", "").trim().isEmpty();
    }
    
    //PASO EL JSON YA LISTO AL HTML MEDIANTE JAVASCRIPT
    public final void renderStory() {
        // Does nothing once the fragment is detached or onDestroyView has cleared webView.
        if (!isAdded() || webView == null) return;
        
        // The literal "null" makes the page receive a JavaScript null when no story is loaded.
        String storyArg = storyJson != null ? storyJson : "null";
        String configArg;
        try {
            String storeUrl = "https://play.google.com/store/apps/details?id="
                + requireContext().getPackageName();
            String subtitulo = LocalizedText.pick(
                AppSettings.storiesDescriptionEs, AppSettings.storiesDescriptionEn);
            JSONObject config = new JSONObject();
            config.put("storeUrl", storeUrl);
            config.put("subtitulo", subtitulo);
            configArg = config.toString();
        } catch (Exception ignored) {
            //SI NO FUNCIONA LA CONFIGURACION PONGO UN JSON VACIO
            configArg = "{}";
        }
        
        //EL MENSAJE DE JAVASCRIPT QUE LE MANDO AL HTML Y LLAMA A LA FUNCION renderStory
        String js = MessageBuilder.build(
            "window.renderStory && window.renderStory(", storyArg, ",", configArg, ")");
        // The call is guarded by window.renderStory &&, so nothing runs if the page has not
        // defined the function yet; the result is ignored.
        webView.evaluateJavascript(js, null);
    }
    
    //CONTROLAMOS QUE AL DESTRUIR LA VIEW FRAGMENT TAMBIEN SE DESTRUYA EL WEBVIEW
    @Override
    public final void onDestroyView() {
        android.support.v4.media.session.a_2.c0(adBox);
        adBox = null;
        if (webView != null) {
            // The blank page is loaded before destroy, and webView is cleared so later
            // renderStory, onPause and onResume calls skip it.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
    
    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            // The web theme is applied again on every resume, not only at creation.
            AppHelpers.applyWebTheme(webView, requireContext());
        }
    }
}
