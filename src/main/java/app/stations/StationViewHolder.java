/*
 * Holds a category row's four views, found by id once when the holder is made, so binding the row
 * later does not search its view tree again.
 */
package app.stations;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/** A category row of StationAdapter (layout item_station_row): image, name, category, menu. */
public final class StationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView title;
    public final TextView category;
    public final View menuButton;

    public StationViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title);
        category = view.findViewById(R.id.category);
        // menuButton is kept as a plain View, so any kind of view can sit under R.id.menu.
        menuButton = view.findViewById(R.id.menu);
    }
}
