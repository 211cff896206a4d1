/*
 * Shows the videos of one category in a two-column grid, taking the category name from the
 * fragment arguments. onViewCreated finds the views, attaches a video-mode adapter, shows the
 * progress bar and starts a TaskRunnable on a new thread. A tap builds parallel URL and title
 * arrays from the videos list and opens VideoPlayerActivity at the tapped position.
 */
package app.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppSettings;
import app.listeners.ClickDispatcher;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import belnolix.com.myradio.video.VideoPlayerActivity;

public class VideoCategoryFragment extends Fragment
		implements VideoClickListener {

	/**
	 * Starts empty and stays non-null after onViewCreated; it also drives the title shown through
	 * translateTitle.
	 */
	public String category = "";
	public final ArrayList videos = new ArrayList();
	public VideoAdapter adapter;
	public RecyclerView recyclerView;
	public ProgressBar progressBar;
	public TextView emptyView;


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_image_category, container, false);
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		category = getArguments() != null ? getArguments().getString("category", "") : "";
		// Guards against a null argument value, so later code can treat category as a plain
		// string.
		if (category == null) {
			category = "";
		}

		this.progressBar = (ProgressBar) view.findViewById(R.id.cat_progress);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.cat_recycler);
		this.emptyView = (TextView) view.findViewById(R.id.cat_empty);
		((TextView) view.findViewById(R.id.cat_title)).setText(VideoRepository.translateTitle(category));
		view.findViewById(R.id.cat_back).setOnClickListener(new ClickDispatcher(this, 6));

		// The cast selects the VideoClickListener constructor, which puts the adapter in video
		// mode.
		this.adapter = new VideoAdapter(requireContext(), (VideoClickListener) this);
		this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
		this.recyclerView.setAdapter(this.adapter);

		// The loading state is set before the thread starts, so the spinner shows from the first
		// frame and no stale empty message appears.
		this.progressBar.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);

		// The load runs on its own thread so the main thread stays free for drawing and input.
		new Thread(new TaskRunnable(1, this, AppSettings.videoOfDayLabel)).start();
	}

	@Override
	public final void onVideoClick(int index) {
		// Taps outside the list are ignored; for example, index 5 with 5 videos returns here.
		if (index < 0 || index >= this.videos.size()) {
			return;
		}
		// Both arrays follow list order, so index i refers to the same video in each, and start
		// indexes into them. For example, tapping the third of four videos sends start 2.
		String[] urls = new String[this.videos.size()];
		String[] titles = new String[this.videos.size()];
		for (int i = 0; i < this.videos.size(); i++) {
			urls[i] = ((VideoItem) this.videos.get(i)).url;
			titles[i] = ((VideoItem) this.videos.get(i)).title;
		}
		Intent intent = new Intent(requireContext(), VideoPlayerActivity.class);
		intent.putExtra("urls", urls);
		intent.putExtra("titles", titles);
		intent.putExtra("start", index);
		startActivity(intent);
	}
}
