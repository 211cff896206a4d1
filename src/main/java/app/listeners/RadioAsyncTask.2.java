// Left out of the build: the library kind of the merged RadioAsyncTask (kind 1: the Google Mobile Ads search-ads web loader building its signed URL and loading it), renamed copies of Play services ads internals (ji, xb_2, yb_2, AdWebLoader, SearchParams, AdLogger); no job of the app constructs it.
import android.webkit.WebView;
import com.google.android.gms.internal.ads.ji;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.yb_2;
import adlog.AdLogger;
import adsearch.SearchParams;
import adweb.AdWebLoader;
import text.Strings;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
    /**
     * Runs in the background and builds the page URL from the search parameters and, when
     * available, the ad signals.
     */
    protected String buildAdUrl(Void... voidArr) {
        AdWebLoader loader = (AdWebLoader) this.target;
        try {
            // The wait is capped at one second; a failure or timeout is only logged, adSignals
            // keeps its earlier value, possibly null, and the URL is built anyway.
            loader.adSignals = (xb_2) loader.adSignalsFuture.get(1000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException | ExecutionException e) {
            AdLogger.warn("", e);
        } catch (TimeoutException e) {
            AdLogger.warn("", e);
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https://").appendEncodedPath((String) ji.d.s());
        SearchParams params = loader.searchParams;
        builder.appendQueryParameter("query", (String) params.query);
        builder.appendQueryParameter("pubId", (String) params.publisherId);
        builder.appendQueryParameter("mappver", (String) params.appVersion);
        // extraParams is a TreeMap, so its entries follow query, pubId and mappver in sorted key
        // order.
        TreeMap treeMap = (TreeMap) params.extraParams;
        for (String str : (Set<String>) treeMap.keySet()) {
            builder.appendQueryParameter(str, (String) treeMap.get(str));
        }
        Uri build = builder.build();
        xb_2 signals = loader.adSignals;
        // When signals are present, the URI is rebuilt by xb_2.d with a value taken from the
        // context; a yb_2 thrown there is logged and the URI without them is kept.
        if (signals != null) {
            try {
                if (false) {
                    throw (yb_2) null;
                }
                Context context = loader.context;
                build = xb_2.d(build, signals.b.b(context));
            } catch (yb_2 e) {
                AdLogger.warn("Unable to process ad data", e);
            }
        }
        // Only the encoded query of the built URI is used, joined after baseUrl with "#", so the
        // parameters travel in the fragment.
        return Strings.join(loader.baseUrl(), "#", build.getEncodedQuery());
    }

            /**
             * On completion the built URL is loaded into the loader's WebView, skipped when either
             * is null.
             */
            case 1:
                AdWebLoader loader = (AdWebLoader) this.target;
                String url = (String) obj;
                WebView webView = loader.webView;
                if (webView != null && url != null) {
                    webView.loadUrl(url);
                }
                return;
            case 1:
                return buildAdUrl((Void[]) objArr);
