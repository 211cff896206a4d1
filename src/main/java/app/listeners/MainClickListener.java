/*
 * Serves several MainActivity views from one click listener class, with kind choosing the action.
 * Kind 0 expands the sliding panel, and kinds 1 and 2 both call MainActivity.handleClick. Kind 3
 * sets the start screen to "srch" and makes search visible. Any other kind toggles
 * AppSettings.currentStation in the favorites store and updates the favorite icon to match.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import app.ads.AppSettings;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import store.FavoritesManager;

import belnolix.com.myradio.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.slidingPanel.setPanelState(PanelState.EXPANDED);
                return;
            case 1:
                MainActivity.handleClick(this.activity);
                return;
            case 2:
                MainActivity.handleClick(this.activity);
                return;
            case 3:
                AppSettings.startScreen = "srch";
                this.activity.setSearchState("visible");
                return;
            default:
                MainActivity mainActivity = this.activity;
                // If the station is already a favorite, it is removed and the icon shows the empty
                // heart. Otherwise it is added and the icon shows the filled one. The store is
                // fetched again for each call instead of being kept.
                if (FavoritesManager.favorites(mainActivity).contains(AppSettings.currentStation)) {
                    FavoritesManager.favorites(mainActivity).remove(AppSettings.currentStation);
                    ImageView imageView = mainActivity.favoriteIcon;
                    // A null icon still lets the favorites change; only the redraw is skipped.
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_favorite_empty);
                    }
                } else {
                    FavoritesManager.favorites(mainActivity).add(AppSettings.currentStation);
                    ImageView imageView2 = mainActivity.favoriteIcon;
                    if (imageView2 != null) {
                        imageView2.setImageResource(R.drawable.ic_favorite_fill);
                    }
                }
                return;
        }
    }
}
