/*
 * Caches a podcast row's cover image, title and description views, looked up once at construction
 * so binding reuses them.
 */
package podcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class PodcastViewHolder extends RecyclerView.ViewHolder {

    public final ImageView cover;
    public final TextView titleView;
    public final TextView descriptionView;

    public PodcastViewHolder(View v) {
        super(v);
        cover = v.findViewById(R.id.pod_portada);
        titleView = v.findViewById(R.id.pod_titulo);
        descriptionView = v.findViewById(R.id.pod_desc);
    }
}
