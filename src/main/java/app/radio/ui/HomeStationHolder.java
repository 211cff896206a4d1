/*
 * Holds the title, image and menu views of a home row; StationAdapter mode 0 assigns them after
 * inflating homefragment.
 */
package app.radio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class HomeStationHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView menu;
    public TextView title;

    public HomeStationHolder(View view) {
        super(view);
    }
}
