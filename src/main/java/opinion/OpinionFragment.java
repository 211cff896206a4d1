/*
 * Hosts a WebView that loads a bundled opinion page and links it to native code through
 * OpinionJsBridge, exposed as "Android". The page calls the bridge, and native code answers
 * through evaluateScript, which runs JavaScript only while the WebView exists. A synchronized
 * static pair of fields holds one database listener for the whole app and the fragment that
 * registered it; refreshAggregate replaces it and onDestroy removes it only if this fragment is
 * still the owner. The WebView lives from onViewCreated to onDestroyView.
 */
package opinion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.util.ViewAndAdUtils;
import app.util.AppHelpers;
import app.work.MultiRoleAdapter;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class OpinionFragment extends Fragment {
    public WebView webView;

    /** The value listener of the aggregate; one for the whole app. */
    static ValueEventListener aggregateListener;

    /** The fragment whose refreshAggregate call registered aggregateListener. */
    private static OpinionFragment aggregateOwner;

    /**
     * Each call registers a listener for the aggregate in place of the previous one, with results
     * going through MultiRoleAdapter 19.
     */
    public static synchronized void refreshAggregate(OpinionFragment fragment) {
        Context ctx = fragment.requireContext();
        // The outer MultiRoleAdapter 20, wrapping MultiRoleAdapter 19 which wraps the fragment, is
        // the object the database calls.
        MultiRoleAdapter resultHandler = new MultiRoleAdapter(fragment, 19);
        DatabaseReference ref = ViewAndAdUtils.getDatabaseInstance(ctx);
        MultiRoleAdapter listenerCallback = new MultiRoleAdapter(resultHandler, 20);
        // One listener at a time: the one of an earlier call is removed, and the new one is told
        // the current data at once.
        if (aggregateListener != null) {
            ref.removeEventListener(aggregateListener);
        }
        aggregateListener = ref.addValueEventListener(listenerCallback);
        aggregateOwner = fragment;
    }

    private static synchronized void releaseAggregate(OpinionFragment fragment) {
        // The owner check matters when fragment A refreshes, then fragment B refreshes: destroying
        // A afterwards leaves B's listener in place.
        if (aggregateOwner == fragment && aggregateListener != null) {
            ViewAndAdUtils.getDatabaseInstance(fragment.requireContext()).removeEventListener(aggregateListener);
            aggregateListener = null;
            aggregateOwner = null;
        }
    }

    @Override
    public void onDestroy() {
        // Released before super.onDestroy, while the fragment is still attached and requireContext
        // can return a context.
        releaseAggregate(this);
        super.onDestroy();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opinion, container, false);
    }

    @Override
    public final void onDestroyView() {
        if (this.webView != null) {
            // Navigating to about:blank before destroy leaves the page first; nulling the field
            // turns later evaluateScript, onPause and onResume calls into no-ops.
            this.webView.loadUrl("about:blank");
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
            // The web theme is applied again on every resume, not only when the page is rendered.
            AppHelpers.applyWebTheme(this.webView, requireContext());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.webView = view.findViewById(R.id.opinion_web);
        WebSettings s = this.webView.getSettings();
        // JavaScript must be on for the page to reach the Android interface and for evaluateScript
        // to run.
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        this.webView.addJavascriptInterface(new OpinionJsBridge(this), "Android");
        // The page loads last, after addJavascriptInterface, so the Android object is present when
        // its scripts run.
        this.webView.loadUrl("file:///android_asset/opinion/index.html");
    }

    /**
     * Runs js in the page with no result callback; silently skipped after onDestroyView.
     */
    public final void evaluateScript(String js) {
        if (this.webView != null) {
            this.webView.evaluateJavascript(js, null);
        }
    }
}
