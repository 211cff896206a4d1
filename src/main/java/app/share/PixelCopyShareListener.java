/*
 * Receives the outcome of the PixelCopy request made in MimetaFragment.captureAndShare and carries
 * what either outcome needs. For success that is the window-pixel bitmap and its scaled radius;
 * for the fallback redraw it is the original page-coordinate crop values.
 */
package app.share;

import android.graphics.Bitmap;
import android.view.PixelCopy;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.myradio.background.BackgroundTask;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class PixelCopyShareListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final MimetaFragment fragment;
    public final Bitmap bitmap;
    /**
     * Already converted to pixels, unlike cornerRadius, which stays in page units so
     * shareWebViewCapture can scale it again with its own computation.
     */
    public final float scaledRadius;
    public final String shareText;
    public final float cropLeft;
    public final float cropTop;
    public final float cropWidth;
    public final float cropHeight;
    public final float viewScale;
    public final float cornerRadius;

    public PixelCopyShareListener(MimetaFragment fragment, Bitmap bitmap, float scaledRadius, String shareText, float cropLeft, float cropTop, float cropWidth, float cropHeight, float viewScale, float cornerRadius) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.scaledRadius = scaledRadius;
        this.shareText = shareText;
        this.cropLeft = cropLeft;
        this.cropTop = cropTop;
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        this.viewScale = viewScale;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final void onPixelCopyFinished(int result) {
        MimetaFragment fragment = this.fragment;
        Bitmap bitmap = this.bitmap;
        float scaledRadius = this.scaledRadius;
        String shareText = this.shareText;
        float cropLeft = this.cropLeft;
        float cropTop = this.cropTop;
        float cropWidth = this.cropWidth;
        float cropHeight = this.cropHeight;
        float viewScale = this.viewScale;
        float cornerRadius = this.cornerRadius;
        // On success the copied bitmap is rounded, and roundBitmap recycles it when it builds a
        // new one. After a preparing-share toast, the result is shared through a mode-2
        // BackgroundTask on a new thread.
        if (result == PixelCopy.SUCCESS) {
            Bitmap rounded = MimetaFragment.roundBitmap(bitmap, scaledRadius);
            FragmentActivity act = fragment.requireActivity();
            Toast.makeText(act, R.string.preparing_share, Toast.LENGTH_SHORT).show();
            new Thread(new BackgroundTask(act, rounded, shareText, 2)).start();
        } else {
            // PixelCopy failed: fall back to drawing the WebView itself
            bitmap.recycle();
            // The unused destination bitmap is recycled first. The raw page values are then passed
            // back, so the fallback recomputes its own view-relative crop and radius.
            fragment.shareWebViewCapture(cropLeft, cropTop, cropWidth, cropHeight, viewScale, cornerRadius, shareText);
        }
    }
}
