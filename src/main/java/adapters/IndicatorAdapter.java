package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.List;

/**
 * One dot per page of the player's station pager; the dot of selectedPosition is drawn opaque,
 * the others faded. PageChangeListener moves selectedPosition.
 */
public final class IndicatorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<?> pages;
    public int selectedPosition;

    public IndicatorAdapter(List<?> pages) {
        this.pages = pages;
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View dot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_indicator, parent, false);
        return new RecyclerView.ViewHolder(dot) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setAlpha(position == selectedPosition ? 1f : 0.3f);
    }
}
