package theremin;

import android.os.Bundle;
import android.view.View;

import app.util.ToolPageFragment;

import touch.TouchBlocker;

/**
 * The theremin tab: the page plays a tone whose pitch and volume follow the finger (Web Audio).
 */
public class ThereminFragment extends ToolPageFragment {
    public ThereminFragment() {
        super("theremin");
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // The tone follows the finger, so the page, not the tab pager, keeps the drag.
        webView.setOnTouchListener(new TouchBlocker(0));
    }
}
