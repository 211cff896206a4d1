/*
 * Hosts the word-search page in a WebView with JavaScript and DOM storage enabled and a bridge
 * named "Android". When AppSettings.memoryExtra holds a URL, a SopaPuzzleTask in mode 0 downloads
 * the puzzles on its own thread. It then posts a mode-1 task to the UI thread, which calls
 * window.onRemotePuzzles. The task skips delivery once webView is null, so onDestroyView clearing
 * it also stops late results.
 */
package app.wordsearch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import touch.TouchBlocker;
import app.util.AppHelpers;
import app.ads.AppSettings;

public class SopaFragment extends Fragment {
	public WebView webView;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_sopa, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		webView = view.findViewById(R.id.sopa_web);
		WebSettings settings = webView.getSettings();
		//la sopa necesita Javascript para que funcione el juego
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		// Lets the page start audio or video without waiting for a user tap.
		settings.setMediaPlaybackRequiresUserGesture(false);
		//color de fondo del webView
		webView.setBackgroundColor(0xFF0B1020);
		webView.setWebChromeClient(new WebChromeClient());
		webView.setOnTouchListener(new TouchBlocker(5));
		webView.addJavascriptInterface(new SopaJsBridge(this), "Android");
		AppHelpers.setupWebViewClient(webView);
		webView.loadUrl("file:///android_asset/sopadeletras/index.html");
		
		//DESCARGAMOS LA SOPA - SOLO SE INICIA SI HAY URL
		String url = AppSettings.memoryExtra;
		// Without a URL, the page loads but receives no remote puzzles.
		if (url == null || url.trim().isEmpty()) return;
		// Mode 0 is the download mode; the thread's result reaches the page only if the fragment
		// still has an activity and a WebView.
		new Thread(new SopaPuzzleTask(this, url,0)).start();
	}

	@Override
	public final void onDestroyView() {
		if (webView != null) {
			webView.loadUrl("about:blank");
			webView.destroy();
			// Clearing the field makes a pending SopaPuzzleTask drop its result instead of calling
			// a destroyed WebView.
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
		if (webView != null) webView.onResume();
	}
}
