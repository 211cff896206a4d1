/*
 * Hosts a WebView that loads a bundled HTML page with JavaScript and DOM storage on, and exposes a
 * WebBridge to that page as Android. captureAndShare turns a page-coordinate rectangle into window
 * pixels. It then either copies those pixels with PixelCopy or falls back to shareWebViewCapture,
 * which redraws the view. Both paths round the corners with roundBitmap and share through a
 * BackgroundTask on a new thread. The public webView field is read by the bridge and task classes
 * and becomes null in onDestroyView, so they must check it.
 */
package app.share;

import app.myradio.background.BackgroundTask;
import app.util.AppHelpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public class MimetaFragment extends Fragment {

    public WebView webView;
    /**
     * Starts at 1 and is replaced by whatever AdLoader.showInterstitial returns each time
     * WebCallTask handles an interstitial request.
     */
    public int adState = 1;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mimeta, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.mimeta_web);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.addJavascriptInterface(new WebBridge(this), "Android");
        webView.loadUrl("file:///android_asset/mimeta/index.html");
    }

    public static void captureAndShare(MimetaFragment fragment, float cropLeft, float cropTop, float cropWidth, float cropHeight, float viewScale, float phoneRadius, String shareText) {
        try {
            View web = fragment.webView;
            // A width of zero means the view has not been laid out, and a non-positive viewScale
            // would divide by zero or flip the scale.
            if (web == null || web.getWidth() == 0 || viewScale <= 0) return;
            // Map page coordinates to window pixels, clamped to the WebView bounds
            float scale = (float) fragment.webView.getWidth() / viewScale;
            // Example: a 1080 px wide WebView with viewScale 360 gives scale 3, so cropLeft 20
            // starts 60 px right of the WebView's window X, and a phoneRadius of 12 becomes a 36
            // px corner.
            float scaledRadius = phoneRadius * scale;
            int[] webLoc = new int[2];
            fragment.webView.getLocationInWindow(webLoc);
            int cropX = webLoc[0] + Math.round(cropLeft * scale);
            int cropY = webLoc[1] + Math.round(cropTop * scale);
            int cropW = Math.round(cropWidth * scale);
            int cropH = Math.round(cropHeight * scale);
            int maxX = webLoc[0] + fragment.webView.getWidth();
            int maxY = webLoc[1] + fragment.webView.getHeight();
            if (cropX < webLoc[0]) cropX = webLoc[0];
            if (cropY < webLoc[1]) cropY = webLoc[1];
            if (cropX + cropW > maxX) cropW = maxX - cropX;
            if (cropY + cropH > maxY) cropH = maxY - cropY;

            if (cropW <= 0 || cropH <= 0) return;

            // From API 24 the pixels are read from the activity window, and the result arrives on
            // the main thread in PixelCopyShareListener; older releases redraw the WebView
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Bitmap bitmap = Bitmap.createBitmap(cropW, cropH, Bitmap.Config.ARGB_8888);
                Rect rect = new Rect(cropX, cropY, cropX + cropW, cropY + cropH);
                PixelCopy.request(fragment.requireActivity().getWindow(), rect, bitmap,
                    new PixelCopyShareListener(fragment, bitmap, scaledRadius, shareText, cropLeft, cropTop, cropWidth, cropHeight, viewScale, phoneRadius),
                    new Handler(Looper.getMainLooper()));
            } else {
                fragment.shareWebViewCapture(cropLeft, cropTop, cropWidth, cropHeight, viewScale, phoneRadius, shareText);
            }
        } catch (Exception e) {
            // Any exception while setting up the capture ends in the download-failed toast rather
            // than a share.
            Toast.makeText(fragment.requireContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Crops in view-relative pixels from a full redraw of the WebView, so no window offset is
     * added. It runs on older releases and when PixelCopy reports failure, and its exceptions are
     * swallowed without a toast.
     */
    public final void shareWebViewCapture(float cropLeft, float cropTop, float cropWidth, float cropHeight, float viewScale, float phoneRadius, String shareText) {
        try {
            if (webView == null || webView.getWidth() == 0) return;
            float scale = (float) webView.getWidth() / viewScale;
            int w = webView.getWidth();
            int h = webView.getHeight();
            Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(full);
            webView.draw(canvas);

            // Only the origin is floored at zero; width and height are then trimmed to the view. A
            // crop wholly outside the view is rejected below, after recycling the full bitmap.
            int cropX = Math.max(0, Math.round(cropLeft * scale));
            int cropY = Math.max(0, Math.round(cropTop * scale));
            int cropW = Math.round(cropWidth * scale);
            int cropH = Math.round(cropHeight * scale);
            if (cropX + cropW > w) cropW = w - cropX;
            if (cropY + cropH > h) cropH = h - cropY;

            if (cropW <= 0 || cropH <= 0) { full.recycle(); return; }

            Bitmap cropped = Bitmap.createBitmap(full, cropX, cropY, cropW, cropH);
            full.recycle();
            float scaledRadius = phoneRadius * scale;
            Bitmap rounded = roundBitmap(cropped, scaledRadius);
            FragmentActivity act = requireActivity();
            Toast.makeText(act, R.string.preparing_share, Toast.LENGTH_SHORT).show();
            new Thread(new BackgroundTask(act, rounded, shareText, 2)).start();
        } catch (Exception ignored) {}
    }

    /**
     * Returns the source untouched when it is null or the radius is at most 0.5 px. Otherwise it
     * paints a black rounded rectangle and draws the source over it with SRC_IN, so only pixels
     * inside the shape remain. It then recycles the source, which callers must not use again.
     */
    public static Bitmap roundBitmap(Bitmap source, float radius) {
        if (source == null || radius <= 0.5f) return source;
        int w = source.getWidth(), h = source.getHeight();
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        source.recycle();
        return output;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            AppHelpers.applyWebTheme(webView, requireContext());
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) webView.onPause();
    }

    @Override
    public final void onDestroyView() {
        if (webView != null) {
            // The blank page unloads the content before destroy, and nulling the field lets bridge
            // callbacks that arrive later see that the view is gone.
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
