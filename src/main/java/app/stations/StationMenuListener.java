/*
 * Handles one click in a station row's popup menu: the station and whether it was a favourite are
 * fixed when the listener is made, and the item id picks between adding or removing it with a
 * toast and sharing it through a chooser.
 */
package app.stations;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.radio.PlaybackController;
import app.radio.ui.StationAdapter;
import belnolix.com.myradio.model_class.Model_class;
import store.FavoritesManager;

/**
 * The menu of a category row (AudioActionRunnerClickListener): item 1 adds the station to the
 * favourites or, when it was one as the menu opened, removes it; item 2 shares it.
 */
public final class StationMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final StationAdapter adapter;
    /**
     * Captured when the menu was built; item 1 acts on this value and does not ask
     * FavoritesManager again before adding or removing.
     */
    public final boolean favorite;
    public final Model_class station;

    public StationMenuListener(StationAdapter adapter, boolean favorite, Model_class station) {
        this.adapter = adapter;
        this.favorite = favorite;
        this.station = station;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Context context = adapter.context;
        if (item.getItemId() == 1) {
            if (favorite) {
                FavoritesManager.favorites(context).remove(station);
                Toast.makeText(context, R.string.quitarfavorite, Toast.LENGTH_SHORT).show();
            } else {
                FavoritesManager.favorites(context).add(station);
                Toast.makeText(context, R.string.favoritolisto, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        if (item.getItemId() == 2) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // The shared text is the station name, a newline, then the share message that
            // PlaybackController builds from the context.
            send.putExtra(Intent.EXTRA_TEXT, station.getStation_name() + "\n" + PlaybackController.buildShareMessage(context));
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share)));
            return true;
        }
        // Any other item id is not consumed, so the popup menu treats the click as unhandled.
        return false;
    }
}
