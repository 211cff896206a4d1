/*
 * Caches an episode row's title, date, play and restart views, looked up once when the holder is
 * built so binding reuses them instead of searching the layout again.
 */
package podcast.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final TextView dateView;
    public final ImageButton playButton;
    public final ImageButton restartButton;

    public EpisodeViewHolder(View v) {
        super(v);
        titleView = v.findViewById(R.id.ep_titulo);
        dateView = v.findViewById(R.id.ep_fecha);
        playButton = v.findViewById(R.id.ep_play);
        restartButton = v.findViewById(R.id.ep_reinicio);
    }
}
