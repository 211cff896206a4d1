/*
 * Holds the thumbnail and title views of one video cell. They are looked up once when the holder
 * is created, so VideoAdapter binds without searching the view tree again.
 */
package app.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class VideoViewHolder extends RecyclerView.ViewHolder {

	public final ImageView thumbnail;
	public final TextView title;


	public VideoViewHolder(View itemView) {
		super(itemView);
		this.thumbnail = (ImageView) itemView.findViewById(R.id.video_thumb);
		this.title = (TextView) itemView.findViewById(R.id.video_name);
	}
}
