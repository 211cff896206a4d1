/*
 * Handles a choice from the popup menu of a row in the search list. The add_fav item toggles the
 * station at the stored position in and out of FavoritesManager and shows a MainActivity message
 * either way. The play item replays a tap on the row itself.
 */
package app.radio.ui;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import store.FavoritesManager;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;

public final class FavoriteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final SearchStationAdapter adapter;
    public final ListStationHolder holder;
    public final int position;

    public FavoriteMenuItemListener(int position, ListStationHolder holder, SearchStationAdapter adapter) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        SearchStationAdapter adapter = this.adapter;
        // adapter.context is cast to MainActivity below, so the adapter must be built with a
        // MainActivity.
        Context context = adapter.context;
        int itemId = menuItem.getItemId();
        if (itemId == R.id.add_fav) {
            FavoritesManager favoritesManager = FavoritesManager.getInstance(context);
            int position = this.position;
            // Favorite state is read again at click time rather than taken from when the menu
            // opened, so the one add_fav id works as a toggle.
            if (favoritesManager.isFavorite((Model_class) adapter.filteredStations.get(position))) {
                // If already favorite, remove from favorites
                FavoritesManager.getInstance(context).removeFavorite((Model_class) adapter.filteredStations.get(position));
                ((MainActivity) context).showMessage(context.getResources().getString(R.string.quitarfavorite));
            } else {
                // If not favorite, add to favorites
                ((MainActivity) context).showMessage(context.getResources().getString(R.string.favoritolisto));
                FavoritesManager.getInstance(context).addFavorite((Model_class) adapter.filteredStations.get(position));
            }
        } else if (itemId == R.id.play) {
            // Fires the row's own click listener, StationClickListener kind 1 set by
            // SearchStationAdapter, so playing from the menu also advances that adapter's page
            // counter.
            this.holder.itemView.callOnClick();
        }
        return false;
    }
}
