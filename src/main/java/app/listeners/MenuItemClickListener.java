/*
 * Handles popup menu picks for the player screen and three station lists, with kind choosing how
 * the payload is read. Kind 0 takes the payload as MainActivity and forwards the next, previous or
 * sleep item to the matching button's click. Kinds 1 and 2 and the default take a
 * StationMenuListener, whose position, adapter and holder identify the row. Play clicks the row,
 * add_fav toggles the station in favorites and shows a message, and only the default kind handles
 * rem_rec, which drops the station from recents. Every path returns false, which reports the item
 * as not consumed.
 */
package app.listeners;

import android.content.Context;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import app.radio.ui.HomeStationHolder;
import app.radio.ui.PlayerStationAdapter;
import app.radio.ui.PlayerStationHolder;
import app.radio.ui.RecentStationHolder;
import app.radio.ui.StationAdapter;
import app.radio.ui.StationMenuListener;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;

import store.FavoritesManager;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final int kind;
    public final Object payload;

    public MenuItemClickListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.kind) {
            case 0: {
                // A payload of any other type makes this cast throw ClassCastException.
                MainActivity activity = (MainActivity) this.payload;
                switch (menuItem.getItemId()) {
                    case R.id.nextplay:
                        // Clicking the existing buttons gives the same behavior as tapping them,
                        // so the menu holds no playback logic of its own.
                        activity.nextButton.callOnClick();
                        break;
                    case R.id.prevplay:
                        activity.previousButton.callOnClick();
                        break;
                    case R.id.sleep:
                        activity.sleepButton.callOnClick();
                        break;
                }
                return false;
            }
            case 1: {
                StationMenuListener listener = (StationMenuListener) this.payload;
                int position = listener.position;
                // Kind 1 rows come from a StationAdapter with HomeStationHolder holders. Its
                // context is cast to FragmentActivity for FavoritesManager and to MainActivity for
                // showMessage, so it must be a MainActivity.
                StationAdapter adapter = (StationAdapter) listener.adapter;

                int id = menuItem.getItemId();
                // Play triggers the row view's own click, so it does whatever a tap on the row
                // does.
                if (id == R.id.play) {
                    ((HomeStationHolder) listener.holder).itemView.callOnClick();
                } else if (id == R.id.add_fav) {
                    // Removing a favorite also deletes the row from the adapter's list and redraws
                    // the list, while adding only stores the station and shows a message.
                    if (FavoritesManager.favorites((FragmentActivity) adapter.context).contains((Model_class) adapter.stations.get(position))) {
                        FavoritesManager.favorites((FragmentActivity) adapter.context).remove((Model_class) adapter.stations.get(position));
                        Context context = (FragmentActivity) adapter.context;
                        ((MainActivity) context).showMessage(context.getResources().getString(R.string.quitarfavorite));
                        // The station was already read with get(position) before this removal,
                        // because afterwards that index holds the next row.
                        adapter.stations.remove(position);
                        adapter.notifyItemChanged(position);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    } else {
                        FavoritesManager.favorites((FragmentActivity) adapter.context).add((Model_class) adapter.stations.get(position));
                        Context context = (FragmentActivity) adapter.context;
                        ((MainActivity) context).showMessage(context.getResources().getString(R.string.favoritolisto));
                    }
                }
                return false;
            }
            case 2: {
                StationMenuListener listener = (StationMenuListener) this.payload;
                int position = listener.position;
                // PlayerStationAdapter exposes its MainActivity directly, so no context casts are
                // needed here.
                PlayerStationAdapter adapter = (PlayerStationAdapter) listener.adapter;

                int id = menuItem.getItemId();
                if (id == R.id.play) {
                    ((PlayerStationHolder) listener.holder).itemView.callOnClick();
                } else if (id == R.id.add_fav) {
                    // Unlike kind 1, the row stays in the list after removal from favorites and
                    // nothing is redrawn.
                    if (FavoritesManager.favorites(adapter.activity).contains((Model_class) adapter.stations.get(position))) {
                        FavoritesManager.favorites(adapter.activity).remove((Model_class) adapter.stations.get(position));
                        adapter.activity.showMessage(adapter.activity.getResources().getString(R.string.quitarfavorite));
                    } else {
                        adapter.activity.showMessage(adapter.activity.getResources().getString(R.string.favoritolisto));
                        FavoritesManager.favorites(adapter.activity).add((Model_class) adapter.stations.get(position));
                    }
                }
                return false;
            }
            default: {
                // The default kind uses RecentStationHolder rows and adds rem_rec on top of play
                // and add_fav.
                StationMenuListener listener = (StationMenuListener) this.payload;
                int position = listener.position;
                StationAdapter adapter = (StationAdapter) listener.adapter;

                int id = menuItem.getItemId();
                if (id == R.id.play) {
                    ((RecentStationHolder) listener.holder).itemView.callOnClick();
                } else if (id == R.id.add_fav) {
                    if (FavoritesManager.favorites((FragmentActivity) adapter.context).contains((Model_class) adapter.stations.get(position))) {
                        FavoritesManager.favorites((FragmentActivity) adapter.context).remove((Model_class) adapter.stations.get(position));
                        Context context = (FragmentActivity) adapter.context;
                        ((MainActivity) context).showMessage(context.getResources().getString(R.string.quitarfavorite));
                        adapter.stations.remove(position);
                        adapter.notifyItemChanged(position);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    } else {
                        FavoritesManager.favorites((FragmentActivity) adapter.context).add((Model_class) adapter.stations.get(position));
                        Context context = (FragmentActivity) adapter.context;
                        ((MainActivity) context).showMessage(context.getResources().getString(R.string.favoritolisto));
                    }
                } else if (id == R.id.rem_rec) {
                    // rem_rec acts only when the recents list exists and contains the station;
                    // otherwise nothing changes and no message is shown.
                    FavoritesManager recentsManager = FavoritesManager.recents((FragmentActivity) adapter.context);
                    Model_class station = (Model_class) adapter.stations.get(position);
                    ArrayList recentStations = recentsManager.getStations();
                    if (recentStations != null && recentStations.contains(station)) {
                        FavoritesManager.recents((FragmentActivity) adapter.context).remove((Model_class) adapter.stations.get(position));
                        Context context = (FragmentActivity) adapter.context;
                        ((MainActivity) context).showMessage(context.getResources().getString(R.string.recientesfuera));
                        // Removing the row shifts every later position down by one, so the full
                        // redraw below is needed to keep rows and indexes in step.
                        adapter.stations.remove(position);
                        adapter.notifyItemChanged(position);
                        adapter.notifyDataSetChanged();
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
        }
    }
}
