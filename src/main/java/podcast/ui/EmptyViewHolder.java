package podcast.ui;

import android.view.View;

import androidx.recyclerview.widget.h1_2;

/**
 * Holds only the root view and caches no child views.
 */
public final class EmptyViewHolder extends h1_2 {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
