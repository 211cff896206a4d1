/*
 * Holds the single thumbnail view of an image grid cell, looked up once for each holder created.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * Card de imagem individual.
 * Exibe a miniatura da imagem.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // Null if the layout lacks gallery_image.
        thumbnail = itemView.findViewById(R.id.gallery_image);
    }
}
