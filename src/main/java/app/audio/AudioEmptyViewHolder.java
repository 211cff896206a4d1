/*
 * Holds a row view for RecyclerView and looks up no children, so only itemView is available.
 */
package app.audio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** ViewHolder without bound child views. */
public final class AudioEmptyViewHolder
        extends RecyclerView.ViewHolder {

    public AudioEmptyViewHolder(View v) {
        super(v);
    }
}
