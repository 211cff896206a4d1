/*
 * Holds one news row, looking up its six views once so that each bind only sets text, images and
 * listeners.
 */
package app.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class NewsViewHolder extends RecyclerView.ViewHolder {

    public final TextView dateView;
    public final TextView bodyView;
    public final ImageView imageView;
    public final TextView titleView;
    public final View shareView;

    public final View imageTapView;

    public NewsViewHolder(View itemView) {
        super(itemView);
        this.dateView = itemView.findViewById(R.id.noticia_date);
        this.titleView = itemView.findViewById(R.id.noticia_title);
        this.bodyView = itemView.findViewById(R.id.noticia_body);
        this.imageView = itemView.findViewById(R.id.noticia_image);
        // The tap view is the one the adapter hides or gives the open-image listener; imageView
        // only receives the loaded picture.
        this.imageTapView = itemView.findViewById(R.id.noticia_image_tap);
        this.shareView = itemView.findViewById(R.id.noticia_share);
    }
}
