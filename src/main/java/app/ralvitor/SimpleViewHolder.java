/*
 * Bare RecyclerView holder for a row that keeps no view references.
 */
package app.ralvitor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View v) {
        super(v);
    }
}
