/*
 * Opens the popup menu of a row in the home, player or recent station list, anchored on the row's
 * menu icon. kind selects which adapter and holder classes to cast to. Each branch checks
 * FavoritesManager for the station at the stored position and inflates the favorite or
 * non-favorite variant of its menu. It then passes this listener, with a code of 1, 2 or 3, to
 * MenuItemClickListener.
 */
package app.radio.ui;

import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import store.FavoritesManager;
import app.listeners.MenuItemClickListener;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;

public final class StationMenuListener implements View.OnClickListener {

    /**
     * 0 means a StationAdapter with a HomeStationHolder, 1 a PlayerStationAdapter with a
     * PlayerStationHolder, and any other value a StationAdapter with a RecentStationHolder; a
     * mismatched holder or adapter throws ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final int position;
    /**
     * Held as the base ViewHolder type and cast to the row's holder class for each kind inside
     * onClick.
     */
    public final RecyclerView.ViewHolder holder;

    public StationMenuListener(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu menu;
        switch (kind) {
            case 0:
                HomeStationHolder homeHolder = (HomeStationHolder) holder;
                StationAdapter homeAdapter = (StationAdapter) adapter;
                FragmentActivity context = (FragmentActivity) homeAdapter.context;
                // The menu resource ending in 2 is used when the station is already a favorite;
                // home and player rows share the menuadap and menuadap2 pair.
                if (FavoritesManager.getInstance(context).isFavorite((Model_class) homeAdapter.stations.get(position))) {
                    menu = new PopupMenu(context, homeHolder.menu);
                    menu.inflate(R.menu.menuadap2);
                } else {
                    menu = new PopupMenu(context, homeHolder.menu);
                    menu.inflate(R.menu.menuadap);
                }
                // The codes passed on differ from kind: kind 0 passes 1, kind 1 passes 2, and
                // recent rows pass 3.
                menu.setOnMenuItemClickListener(new MenuItemClickListener(this, 1));
                menu.show();
                return;
            case 1:
                PlayerStationHolder playerHolder = (PlayerStationHolder) holder;
                PlayerStationAdapter playerAdapter = (PlayerStationAdapter) adapter;
                MainActivity activity = playerAdapter.activity;
                if (FavoritesManager.getInstance(activity).isFavorite((Model_class) playerAdapter.stations.get(position))) {
                    menu = new PopupMenu(activity, playerHolder.menu);
                    menu.inflate(R.menu.menuadap2);
                } else {
                    menu = new PopupMenu(activity, playerHolder.menu);
                    menu.inflate(R.menu.menuadap);
                }
                menu.setOnMenuItemClickListener(new MenuItemClickListener(this, 2));
                menu.show();
                return;
            default:
                RecentStationHolder recentHolder = (RecentStationHolder) holder;
                StationAdapter recentAdapter = (StationAdapter) adapter;
                FragmentActivity context2 = (FragmentActivity) recentAdapter.context;
                if (FavoritesManager.getInstance(context2).isFavorite((Model_class) recentAdapter.stations.get(position))) {
                    menu = new PopupMenu(context2, recentHolder.menu);
                    // Recent rows use their own recentmenuadap resources instead of the shared
                    // menuadap pair.
                    menu.inflate(R.menu.recentmenuadap2);
                } else {
                    menu = new PopupMenu(context2, recentHolder.menu);
                    menu.inflate(R.menu.recentmenuadap);
                }
                menu.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
                menu.show();
                return;
        }
    }
}
