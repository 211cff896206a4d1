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

import core.ListenerAdapter;
import app.util.AppHelpers;
import app.work.MultiRoleAdapter;

import database.a0_2;
import database.y_2;

import gb.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the opinion page in a WebView and exposes OpinionJsBridge to it under the name Android.
 */
public class OpinionFragment extends Fragment {
    public WebView webView;

    /**
     * Each call builds and registers a new listener for the aggregate, with results going through
     * MultiRoleAdapter 19.
     */
    public static void refreshAggregate(OpinionFragment fragment) {
        Context ctx = fragment.requireContext();
        MultiRoleAdapter resultHandler = new MultiRoleAdapter(fragment, 19);
        ya.c_2 ref = ce.b_2.f0(ctx);
        MultiRoleAdapter listenerCallback = new MultiRoleAdapter(resultHandler, 20);
        y_2 registration = new y_2(ref.a, new ListenerAdapter(19, ref, listenerCallback, false), new ib.g_2(ref.b, ref.c));
        // Register the listener with the database and schedule it
        a0_2 manager = a0_2.b;
        // The registration is indexed under itself. When its spec is not the default, it is also
        // indexed under the default spec for the same location, so either lookup finds it.
        synchronized (manager.a) {
            List list = (List) manager.a.get(registration);
            if (list == null) {
                list = new ArrayList<>();
                manager.a.put(registration, list);
            }
            list.add(registration);
            if (!registration.f.b()) {
                ib.g_2 defaultSpec = ib.g_2.a(registration.f.a);
                y_2 defaultRegistration = new y_2(registration.d, registration.e, defaultSpec);
                List defaultList = (List) manager.a.get(defaultRegistration);
                if (defaultList == null) {
                    defaultList = new ArrayList<>();
                    manager.a.put(defaultRegistration, defaultList);
                }
                defaultList.add(registration);
            }
            // These asserts require that a registration is attached to a manager only once.
            registration.c = true;
            k_2.c(!registration.a.get());
            k_2.c(registration.b == null);
            registration.b = manager;
        }
        ref.a.j(new ya.i_2(ref, registration, 1));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_opinion, container, false);
    }

    @Override
    public final void onDestroyView() {
        if (this.webView != null) {
            // Loading a blank page first unloads the content before destroy. Nulling the field
            // turns later evaluateScript calls into no-ops.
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
            // Lets the WebView pause its processing while the fragment is paused. onResume undoes
            // this.
            this.webView.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.webView != null) {
            this.webView.onResume();
            // The theme is reapplied on every resume to pick up changes made while away.
            AppHelpers.applyWebTheme(this.webView, requireContext());
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.webView = view.findViewById(R.id.opinion_web);
        WebSettings s = this.webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        this.webView.setWebChromeClient(new WebChromeClient());
        // The interface must be added before loadUrl so the page's scripts find window.Android.
        this.webView.addJavascriptInterface(new OpinionJsBridge(this), "Android");
        this.webView.loadUrl("file:///android_asset/opinion/index.html");
    }

    /**
     * This is a no-op once webView is null, as after onDestroyView. It must be called on the UI
     * thread.
     */
    public final void evaluateScript(String js) {
        if (this.webView != null) {
            this.webView.evaluateJavascript(js, null);
        }
    }
}
