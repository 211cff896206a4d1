/*
 * Looks up the views of one daily audio row once, when the holder is created, so binding can set
 * the title, meta text, new badge and the four buttons without repeated lookups. A field is null
 * when the inflated layout lacks the matching id.
 */
package app.ralvitor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class DailyItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageButton downloadButton;
    public final TextView metaView;
    public final TextView newBadge;
    public final ImageButton playButton;
    public final ImageButton restartButton;
    public final ImageButton shareButton;
    public final TextView titleView;

    public DailyItemViewHolder(View v) {
        super(v);
        this.titleView = (TextView) v.findViewById(R.id.daily_title);
        this.metaView = (TextView) v.findViewById(R.id.daily_meta);
        this.playButton = (ImageButton) v.findViewById(R.id.daily_play_btn);
        this.restartButton = (ImageButton) v.findViewById(R.id.daily_reinicio);
        this.shareButton = (ImageButton) v.findViewById(R.id.daily_share_btn);
        this.downloadButton = (ImageButton) v.findViewById(R.id.daily_download_btn);
        this.newBadge = (TextView) v.findViewById(R.id.daily_new);
    }
}
