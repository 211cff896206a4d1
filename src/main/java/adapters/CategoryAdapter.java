/*
 * Binds radio category summaries to rows inflated from the layout resource the caller chooses.
 * Each row gets its image through Glide, its title and a pluralized station count, and a tap
 * passes the row's category to the listener. Callers fill the public items list and set itemWidth,
 * then notify the adapter, because the adapter reads that list in place and positions follow its
 * order.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import app.gallery.OnCategoryClickListener;
import radio.category.CategorySummary;

/**
 * The radio categories (CategorySummary: image, name, number of stations) in the given item
 * layout; a tap hands the category to the listener. itemWidth, when not 0, sets each item's width
 * (HomeFragment fits three in its row).
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {
    public final Context context;
    public final OnCategoryClickListener listener;
    public final int layout;
    public final ArrayList<CategorySummary> items = new ArrayList<>();
    /**
     * 0 leaves each row at its layout's own width; any other value, in pixels, replaces the row's
     * LayoutParams width at bind time.
     */
    public int itemWidth;

    public CategoryAdapter(Context context, OnCategoryClickListener listener, int layout) {
        this.context = context;
        this.listener = listener;
        this.layout = layout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CategorySummary item = items.get(position);
        // Rows are recycled, so the override is applied again on every bind rather than once when
        // the row is created.
        if (itemWidth != 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }
        // The app icon shows while the image loads and again if the load fails.
        Glide.with(context).load(item.image).placeholder(R.drawable.appicon).error(R.drawable.appicon).into(holder.image);
        holder.title.setText(item.title);
        // The count both picks the plural form and fills the placeholder: 1 takes the "one" form
        // showing 1, and 5 takes the "other" form showing 5.
        holder.count.setText(context.getResources().getQuantityString(R.plurals.stations_count, item.count, item.count));
        // The lambda captures this position's item, so a recycled holder's old listener is
        // replaced by one for its new category.
        holder.itemView.setOnClickListener(v -> listener.onCategoryClick(item.category));
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView count;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.category_image);
            title = view.findViewById(R.id.category_title);
            count = view.findViewById(R.id.category_count);
        }
    }
}
