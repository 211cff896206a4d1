/*
 * Shows all videos in a pull-to-refresh two-column grid and stays registered with VideoRepository
 * for as long as its view exists. onViewCreated registers the fragment and starts the first load,
 * and a swipe reloads the same way. When the repository reports a change, onDataChanged posts the
 * UI update to the main thread. A tap opens VideoPlayerActivity with the whole list and the tapped
 * index.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import refresh.CategoryCallback;
import belnolix.com.myradio.video.VideoPlayerActivity;

public class VideoGalleryFragment extends Fragment
		implements VideoClickListener,
		VideoDataListener,
		CategoryCallback {

	/**
	 * onVideoClick indexes into this list with positions from the adapter, so the two must hold
	 * the same order.
	 */
	public final ArrayList videos = new ArrayList();

	public VideoAdapter adapter;
	public ProgressBar progressBar;
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView recyclerView;
	public TextView emptyView;


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_video_gallery, container, false);
	}

	@Override
	public final void onDestroyView() {
		// Unregistering before teardown stops repository callbacks from reaching a fragment whose
		// views are gone. It pairs with addListener in onViewCreated.
		VideoRepository.removeListener(this);
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewAndAdUtils.setSectionTitle(this, view, "videogallery");
		this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.vgal_swipe_refresh);
		this.progressBar = (ProgressBar) view.findViewById(R.id.vgal_progress);
		this.recyclerView = (RecyclerView) view.findViewById(R.id.vgal_recycler);
		this.emptyView = (TextView) view.findViewById(R.id.vgal_empty);

		this.adapter = new VideoAdapter(requireContext(), (VideoClickListener) this);
		this.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
		this.recyclerView.setAdapter(this.adapter);
		// The fragment is the refresh listener through CategoryCallback, so a pull gesture calls
		// onRefresh.
		this.swipeRefresh.setOnRefreshListener(this);

		// Registration happens before the first load starts, so a change published by that load is
		// not missed.
		VideoRepository.addListener(this);
		loadVideos();
	}

	@Override
	public final void onRefresh() {
		loadVideos();
	}

	public final void loadVideos() {
		// Both callers, onViewCreated and onRefresh, run on the main thread, so touching the views
		// here is allowed.
		this.progressBar.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		new Thread(new TaskRunnable(3, this, AppSettings.videoOfDayLabel)).start();
	}

	@Override
	public final void onDataChanged() {
		// setVideos may call this from a background thread after the fragment has detached.
		// isAdded guards the requireActivity call, which would throw IllegalStateException then.
		if (!isAdded()) {
			return;
		}
		// View changes must happen on the main thread, so the update is posted there instead of
		// running on the notifying thread.
		requireActivity().runOnUiThread(new app.adapter.TaskRunnable(this, 28));
	}

	@Override
	public final void onVideoClick(int index) {
		// Positions outside the current list are ignored, so a stale tap during a reload cannot
		// index past the end.
		if (index < 0 || index >= this.videos.size()) {
			return;
		}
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
