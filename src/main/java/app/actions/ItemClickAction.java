package app.actions;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioEntry;
import app.gallery.CategoryAdapter;
import app.gallery.CategoryItem;
import app.gallery.OnCategoryClickListener;
import app.gallery.OnItemClickListener;
import app.radio.ui.StationAdapter;
import app.radio.ui.StationClickListener;
import app.video.VideoAdapter;
import app.video.VideoClickListener;
import app.video.VideoItem;
import app.video.VideoOfDayFragment;

import java.util.ArrayList;

import belnolix.com.myradio.video.VideoPlayerActivity;

/**
 * Click listener of list items; kind picks the branch, and target and payload must be the types
 * that branch casts to. 1: a video row (VideoAdapter, VideoViewHolder) goes to the owner's
 * onVideoClick; 3: a video card (Fragment, VideoItem) opens the player; 4: the featured audio
 * (Fragment, AudioEntry) starts or stops it; 6: a station row (StationAdapter, Model_class) plays
 * the station; 7: an image row (VideoAdapter, holder) goes to the owner's onItemClick; any other
 * kind, 8: a category card (CategoryAdapter, CategoryItem) goes to onCategoryClick.
 */
public final class ItemClickAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ItemClickAction(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                VideoAdapter adapter = (VideoAdapter) this.target;
                // The position is read at click time, so it follows moves since binding; the owner
                // ignores -1 (a row that is being removed).
                ((VideoClickListener) adapter.listener).onVideoClick(((RecyclerView.ViewHolder) this.payload).getBindingAdapterPosition());
                return;
            }
            case 3: {
                Fragment fragment = (Fragment) this.target;
                VideoItem item = (VideoItem) this.payload;
                // The video of the day steps through the day's videos; elsewhere the one video
                // plays alone.
                ArrayList<VideoItem> list = new ArrayList<>();
                if (fragment instanceof VideoOfDayFragment) {
                    list.addAll(((VideoOfDayFragment) fragment).allItems);
                }
                int start = list.indexOf(item);
                if (start < 0) {
                    list.clear();
                    list.add(item);
                    start = 0;
                }
                String[] urls = new String[list.size()];
                String[] titles = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    urls[i] = list.get(i).url;
                    titles[i] = list.get(i).title;
                }
                Intent intent = new Intent(fragment.requireContext(), VideoPlayerActivity.class);
                intent.putExtra("urls", urls);
                intent.putExtra("titles", titles);
                intent.putExtra("start", start);
                // del_dia makes the player share the video-of-day text.
                intent.putExtra("del_dia", fragment instanceof VideoOfDayFragment);
                fragment.startActivity(intent);
                return;
            }
            case 4: {
                Fragment fragment = (Fragment) this.target;
                AudioEntry entry = (AudioEntry) this.payload;
                android.support.v4.media.session.a_2.b0(fragment.requireContext(), entry.url, entry.title);
                return;
            }
            case 6: {
                StationAdapter adapter = (StationAdapter) this.target;
                // A station card click (StationClickListener) at the station's place in the list.
                new StationClickListener(adapter, adapter.stations.indexOf(this.payload), 0).onClick(view);
                return;
            }
            case 7: {
                VideoAdapter adapter = (VideoAdapter) this.target;
                ((OnItemClickListener) adapter.listener).onItemClick(((RecyclerView.ViewHolder) this.payload).getBindingAdapterPosition());
                return;
            }
            default: {
                CategoryAdapter adapter = (CategoryAdapter) this.target;
                ((OnCategoryClickListener) adapter.fragment).onCategoryClick(((CategoryItem) this.payload).category);
                return;
            }
        }
    }
}
