/*
 * Holds the title, image and menu views of a player row; PlayerStationAdapter assigns them after
 * inflating playerfragment.
 */
package app.radio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class PlayerStationHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView menu;
    public TextView title;

    public PlayerStationHolder(View view) {
        super(view);
    }
}
