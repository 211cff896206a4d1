/*
 * Opens the popup menu for a search-list row, anchored on the row's menu icon. It picks menuadap2
 * when the station at the stored position is already a favorite and menuadap otherwise. Item
 * clicks then go to a FavoriteMenuItemListener that carries the same position, holder and adapter.
 */
package app.radio.ui;

import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import store.FavoritesManager;
import belnolix.com.myradio.model_class.Model_class;

public final class FavoriteMenuListener implements View.OnClickListener {
    public final SearchStationAdapter adapter;
    public final int position;
    public final ListStationHolder holder;

    public FavoriteMenuListener(int position, ListStationHolder holder, SearchStationAdapter adapter) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        SearchStationAdapter adapter = this.adapter;
        FragmentActivity context = adapter.context;
        
        PopupMenu menu;
        // position is the index into filteredStations captured at bind time, so it is valid only
        // while that list is unchanged since the row was bound.
        if (FavoritesManager.getInstance(context).isFavorite((Model_class) adapter.filteredStations.get(position))) {
            menu = new PopupMenu(context, holder.menu);
            menu.inflate(R.menu.menuadap2);
        } else {
            menu = new PopupMenu(context, holder.menu);
            menu.inflate(R.menu.menuadap);
        }
        
        menu.setOnMenuItemClickListener(new FavoriteMenuItemListener(position, holder, adapter));
        menu.show();
    }
}
