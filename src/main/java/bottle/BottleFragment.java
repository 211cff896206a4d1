package bottle;

import android.webkit.JavascriptInterface;

import app.ads.AppSettings;
import app.util.ToolPageFragment;

import com.google.android.gms.internal.ads.dh;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The spin-the-bottle tab: the page spins a bottle among the players' names and shows who it points
 * at, with a dare.
 */
public class BottleFragment extends ToolPageFragment {
    public BottleFragment() {
        super("botella");
    }

    /** The players and the dares in the app's language, as JSON. */
    @JavascriptInterface
    public String bottleConfig() throws JSONException {
        boolean es = dh.x("es");
        return new JSONObject().put("lang", es ? "es" : "en")
                .put("names", entries(es ? AppSettings.bottleNamesEs : AppSettings.bottleNamesEn))
                .put("dares", entries(es ? AppSettings.bottleDaresEs : AppSettings.bottleDaresEn)).toString();
    }
}
