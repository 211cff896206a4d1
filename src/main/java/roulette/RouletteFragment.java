package roulette;

import android.webkit.JavascriptInterface;

import app.ads.AppSettings;
import app.util.ToolPageFragment;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wheel tab: the page spins a wheel of the user's options and shows where it stops.
 */
public class RouletteFragment extends ToolPageFragment {
    public RouletteFragment() {
        super("ruleta");
    }

    /** The wheel's options in the app's language and how many turns a spin makes, as JSON. */
    @JavascriptInterface
    public String wheelConfig() throws JSONException {
        boolean es = dh.x("es");
        return new JSONObject().put("lang", es ? "es" : "en")
                .put("options", entries(es ? AppSettings.wheelOptionsEs : AppSettings.wheelOptionsEn))
                .put("minSpins", AppSettings.wheelMinSpins).put("maxSpins", AppSettings.wheelMaxSpins).toString();
    }
}
