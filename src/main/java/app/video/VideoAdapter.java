/*
 * Feeds a RecyclerView grid in one of two modes fixed at construction: mode 0 shows VideoItem
 * cells with a title and thumbnail, and mode 1 shows ImageEntry thumbnails. setItems replaces the
 * backing list and rebinds everything. onCreateViewHolder and onBindViewHolder both branch on the
 * same mode, so the holder type and the item cast always agree. Each bind routes clicks through an
 * ItemClickAction that receives this adapter and the holder.
 */
package app.video;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.ImageEntry;
import app.gallery.ImageViewHolder;
import app.gallery.OnItemClickListener;

import app.actions.ItemClickAction;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.List;

public final class VideoAdapter extends RecyclerView.Adapter {
	/**
	 * Set by whichever constructor runs: 0 for a VideoClickListener and 1 for an
	 * OnItemClickListener. Any value other than 1 is treated as video mode.
	 */
	public final int mode;

	public final ArrayList items = new ArrayList();
	public final Context context;
	/**
	 * Typed as Object so either listener type fits; its real type follows mode.
	 */
	public final Object listener;

	public VideoAdapter(Context context, VideoClickListener listener) {
		this.mode = 0;
		this.context = context;
		this.listener = listener;
	}

	public VideoAdapter(Context context, OnItemClickListener listener) {
		this.mode = 1;
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Copies the elements instead of keeping the caller's list, so later changes to source do not
	 * reach the grid. A null source just empties it.
	 */
	public final void setItems(List source) {
		ArrayList target = this.items;
		target.clear();
		if (source != null) {
			target.addAll(source);
		}
		notifyDataSetChanged();
	}

	@Override
	public final int getItemCount() {
		return this.items.size();
	}


	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (this.mode == 1) {
			View view = LayoutInflater.from(this.context).inflate(R.layout.item_gallery, parent, false);
			return new ImageViewHolder(view);
		} else {
			View view = LayoutInflater.from(this.context).inflate(R.layout.item_video, parent, false);
			return new VideoViewHolder(view);
		}
	}


	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// In mode 1 items must be ImageEntry, and otherwise VideoItem, or the casts below throw
		// ClassCastException.
		if (this.mode == 1) {
			ImageViewHolder imageHolder = (ImageViewHolder) holder;
			ImageEntry item = (ImageEntry) this.items.get(position);

			Glide.with(this.context)
					.load(item.path)
					.centerCrop()
					.into(imageHolder.thumbnail);
			// A fresh click action is installed on every bind because recycled holders move
			// between positions.
			imageHolder.itemView.setOnClickListener(new ItemClickAction(7, this, imageHolder));
		} else {
			VideoViewHolder videoHolder = (VideoViewHolder) holder;
			VideoItem item = (VideoItem) this.items.get(position);
			String title = item.title;
			// The subtitle field is tried first as the thumbnail source. When it is empty, the
			// video URL is used only if VideoItem.isVideoUrl accepts it, and otherwise Glide gets
			// null.
			String thumbUrl = item.subtitle;
			if (TextUtils.isEmpty(thumbUrl)) {
				thumbUrl = item.url;
				if (!VideoItem.isVideoUrl(thumbUrl)) {
					thumbUrl = null;
				}
			}

			Glide.with(this.context)
					.load(thumbUrl)
					.centerCrop()
					.into(videoHolder.thumbnail);

			videoHolder.title.setText(title);
			// An empty title collapses the label, so the cell shows only the thumbnail.
			videoHolder.title.setVisibility(title.isEmpty() ? View.GONE : View.VISIBLE);
			videoHolder.itemView.setOnClickListener(new ItemClickAction(1, this, videoHolder));
		}
	}
}
