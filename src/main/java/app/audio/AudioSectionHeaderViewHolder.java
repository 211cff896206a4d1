/*
 * Holds a section header row, finding its title text and mixer control once at construction so
 * binding never repeats findViewById.
 */
package app.audio;

import android.view.View;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class AudioSectionHeaderViewHolder
        extends RecyclerView.ViewHolder {

    public final TextView titleView;

    /*
     * Mixer control inside this header row.
     */
    public final View mixerView;

    public AudioSectionHeaderViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.audio_section_title);
        // Either field is null if the inflated layout lacks that id.
        mixerView = itemView.findViewById(R.id.audio_section_mixer);
    }
}
