/*
 * Holds the title, image and menu views of a search row; SearchStationAdapter assigns them after
 * inflating homefragment.
 */
package app.radio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListStationHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public ImageView menu;
    public TextView title;

    public ListStationHolder(View view) {
        super(view);
    }
}
