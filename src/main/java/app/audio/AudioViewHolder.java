/*
 * Caches the seven child views of an audio row, found by id once when the holder is created, so
 * each bind reuses them instead of searching the view tree. The fields are final and set only
 * here; a layout missing one of the ids leaves that field null.
 */
package app.audio;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/** ViewHolder for audio rows. */
public final class AudioViewHolder
        extends RecyclerView.ViewHolder {

    /** Row number. */
    public final TextView numberView;

    /** Audio title text. */
    public final TextView titleView;

    /** Duration text. */
    public final TextView durationView;

    /** Countdown view. */
    public final TextView countdownView;

    /** Play control. */
    public final ImageButton playButton;

    /** Restart control. */
    public final ImageButton restartButton;

    /** Timer control. */
    public final ImageButton timerButton;

    /**
     * itemView must be an inflated audio row layout that holds these ids.
     */
    public AudioViewHolder(View itemView) {
        super(itemView);

        numberView = itemView.findViewById(R.id.audio_number);
        titleView = itemView.findViewById(R.id.audio_title);
        durationView = itemView.findViewById(R.id.audio_tiempo);
        countdownView = itemView.findViewById(R.id.audio_countdown);
        playButton = itemView.findViewById(R.id.audio_play_btn);
        restartButton = itemView.findViewById(R.id.audio_reinicio);
        timerButton = itemView.findViewById(R.id.audio_timer_btn);
    }
}
