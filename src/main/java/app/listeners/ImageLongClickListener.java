/*
 * On a long press in a web view, checks whether the press landed on an image and, if so, shows a
 * dialog offering to save it. Kind 0 works on the web view activity and adds a share button; any
 * other kind works on a web view fragment, whose dialog has only save and cancel. Returning true
 * consumes the long press, while false leaves it to the web view's normal handling.
 */
package app.listeners;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import belnolix.com.myradio.WebViewActivity;

public final class ImageLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public ImageLongClickListener(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            default:
                WebViewFragment fragment = (WebViewFragment) this.target;
                WebView.HitTestResult result = fragment.webView.getHitTestResult();
                int type;
                // Types 5 and 8 are the hit-test image types (a plain image and an image inside a
                // link); no result or any other type declines the press.
                if (result == null
                        || (type = result.getType()) != 5 && type != 8) {
                    return false;              
                }
            
                // For image hits the extra carries the image URL; a null extra also declines the
                // press.
                String imageUrl = result.getExtra();        
                if (imageUrl == null) return false;

                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                builder.setMessage(R.string.save_image_question);
                builder.setPositiveButton(R.string.save, new androidx.media3.ui.q_2(1, fragment, imageUrl))
                        .setNegativeButton(android.R.string.cancel, null).create().show();
                return true;
            case 0:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                int n;
                WebView.HitTestResult hitResult = webViewActivity.webView.getHitTestResult();
                if (hitResult == null || (n = hitResult.getType()) != 5 && n != 8) {
                    return false;
                }
                String imageLink = hitResult.getExtra();
                if (imageLink == null) return false;
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(webViewActivity);
                dialogBuilder.setMessage(R.string.save_image_question);
                // Save and share use the same listener class, told apart by the last argument 0 or
                // 1, and both get the same image link.
                AlertDialog.Builder saveBuilder = dialogBuilder.setPositiveButton(R.string.save, new ActionDialogClickListener(webViewActivity, imageLink, 0));
                ActionDialogClickListener shareListener = new ActionDialogClickListener(webViewActivity, imageLink, 1);
                saveBuilder.setNeutralButton(R.string.share, shareListener);
                saveBuilder.setNegativeButton(android.R.string.cancel, null).create().show();
                return true;
        }
    }
}
