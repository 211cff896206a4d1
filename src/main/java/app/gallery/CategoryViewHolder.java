/*
 * Caches the four views of a category card so CategoryAdapter can bind without repeated lookups;
 * the layout must contain all four ids, or the fields stay null.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * Card de categoria.
 * Exibe imagem de fundo, display name traduzido e contagem de itens.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {

    public final View card;
    public final ImageView image;
    public final TextView name;
    public final TextView count;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // card is the container that is hidden when a category has no image.
        card  = itemView.findViewById(R.id.cat_card);
        image = itemView.findViewById(R.id.cat_image);
        name  = itemView.findViewById(R.id.cat_name);
        count = itemView.findViewById(R.id.cat_count);
    }
}
