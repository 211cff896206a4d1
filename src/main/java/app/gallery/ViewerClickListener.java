package app.gallery;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.ads.util.ViewAndAdUtils;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * Shared by the viewer's buttons. 0 (close) and 1 (root tap) both dismiss, 2 shares, and any other
 * value downloads.
 */
public final class ViewerClickListener implements View.OnClickListener {
    public final int action;
    public final GalleryViewerFragment viewer;

    public ViewerClickListener(GalleryViewerFragment viewerFragment, int action) {
        this.action = action;
        this.viewer = viewerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.viewer.dismiss();
                return;
            case 1:
                this.viewer.dismiss();
                return;
            case 2:
                // Hide the banner while the share is being prepared
                View view2 = this.viewer.getView();
                if (view2 != null) {
                    View banner = view2.findViewById(R.id.viewer_banner);
                    if (banner != null) {
                        // Invisible, not gone, so the banner keeps its space and the layout does
                        // not shift. onResume shows it again.
                        banner.setVisibility(View.INVISIBLE);
                    }
                }
                FragmentActivity activity = this.viewer.requireActivity();
                String currentUrl = this.viewer.getCurrentUrl();
                String currentTitle = this.viewer.getCurrentTitle();
                // The URL and title are read on the main thread before the worker starts.
                Toast.makeText(activity, R.string.preparing_share, Toast.LENGTH_SHORT).show();
                new Thread(new androidx.media3.exoplayer.audio.l(activity, currentTitle, currentUrl, null, 4)).start();
                return;
            default:
                // Before Android 10 saving needs the storage permission
                if (Build.VERSION.SDK_INT < 29 && ContextCompat.checkSelfPermission(this.viewer.requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    this.viewer.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    return;
                } else {
                    ViewAndAdUtils.downloadImage(this.viewer.requireContext(), this.viewer.getCurrentUrl(), this.viewer.getCurrentTitle());
                    return;
                }
        }
    }
}
