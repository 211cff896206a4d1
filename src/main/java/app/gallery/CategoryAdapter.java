/*
 * Binds CategoryItem cards into a RecyclerView grid. setItems replaces the backing list and
 * triggers a full rebind, and each bind loads the optional cover image, a localized title and a
 * plural count. The videosMode and audiosMode flags choose which repository translates the title
 * and which plural resource counts the items; videosMode wins if both are set.
 */
package app.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.audio.AudioRepository;
import app.video.VideoRepository;

import app.actions.ItemClickAction;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView.Adapter do grid de categorias com layout de card.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final Fragment fragment;
    public final ArrayList<CategoryItem> items = new ArrayList<>();

    /** Quando true, exibe contagens no plural para vídeos ao invés de imagens. */
    public boolean videosMode = false;

    /** Quando true, exibe contagens no plural para áudios. */
    public boolean audiosMode = false;

    /**
     * The listener must also be a Fragment, or the cast throws ClassCastException.
     */
    public CategoryAdapter(Context context, OnCategoryClickListener listener) {
        this.context  = context;
        this.fragment = (Fragment) listener;
    }

    /**
     * A null list just empties the grid, and the caller's list is copied, so later changes to it
     * are not seen here.
     */
    public final void setItems(List<CategoryItem> newItems) {
        items.clear();
        if (newItems != null) items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_category_grid, parent, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryViewHolder cvh = (CategoryViewHolder) holder;
        final CategoryItem item = items.get(position);

        // A whitespace-only image string counts as no image.
        final boolean hasImage = item.image != null && !item.image.trim().isEmpty();

        // ── Imagem de fundo ───────────────────────────────────────────────────

        cvh.card.setVisibility(hasImage ? View.VISIBLE : View.GONE);
        if (hasImage) {
            Glide.with(context)
                    .load(item.image)
                    .centerCrop()
                    .into(cvh.image);
        } else {
            // Clearing cancels any load still pending from an earlier bind of this recycled
            // holder.
            Glide.with(context).clear(cvh.image);
        }

        cvh.name.setText(videosMode ? VideoRepository.translateTitle(item.category) : audiosMode ? AudioRepository.localizeTitle(item.category) : GalleryRepository.translateTitle(item.category));

        final int plural = videosMode ? R.plurals.videos_count
                : audiosMode ? R.plurals.audios_count
                : R.plurals.images_count;
        // item.count both selects the plural form and fills the number into the string; in
        // English, 1 selects the singular form and 12 the plural one.
        cvh.count.setText(context.getResources().getQuantityString(plural, item.count, item.count));

        // Click handling is delegated with this adapter and the bound item. It is set again on
        // every bind, so a recycled view never keeps the previous item.
        cvh.itemView.setOnClickListener(new ItemClickAction(8, this, item));
    }
}
