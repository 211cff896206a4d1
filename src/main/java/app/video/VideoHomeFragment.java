/*
 * Home screen for videos: a pull-to-refresh page with a featured card and a two-column grid of
 * categories drawn by CategoryAdapter in video mode. It registers with VideoRepository while its
 * view exists. It loads on a new thread at start and on each refresh, and it posts repository
 * changes to the main thread. Tapping a category opens VideoCategoryFragment inside MainActivity
 * when hosted there, and VideoCategoryActivity otherwise, passing the name under the "category"
 * key.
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
import app.gallery.CategoryAdapter;
import app.gallery.OnCategoryClickListener;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import refresh.CategoryCallback;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.video.VideoCategoryActivity;

public class VideoHomeFragment extends Fragment
		implements OnCategoryClickListener,
		VideoDataListener,
		CategoryCallback {

	public final ArrayList videos = new ArrayList();

	public CategoryAdapter categoryAdapter;
	public ProgressBar progressBar;
	public SwipeRefreshLayout swipeRefresh;
	public RecyclerView categoriesView;
	public TextView emptyView;
	public View scrollView;
	public TextView categoriesLabel;
	public View featuredCard;


	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_video_home, container, false);
	}

	@Override
	public final void onDestroyView() {
		// Pairs with addListener in onViewCreated, so no callbacks arrive once the views are
		// destroyed.
		VideoRepository.removeListener(this);
		super.onDestroyView();
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewAndAdUtils.setSectionTitle(this, view, "videohome");
		this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.vhome_swipe_refresh);
		this.progressBar = (ProgressBar) view.findViewById(R.id.vhome_progress);
		this.emptyView = (TextView) view.findViewById(R.id.vhome_empty);
		this.scrollView = view.findViewById(R.id.vhome_scroll);
		this.categoriesLabel = (TextView) view.findViewById(R.id.vhome_cats_label);
		this.categoriesView = (RecyclerView) view.findViewById(R.id.vhome_cats);
		this.featuredCard = view.findViewById(R.id.destacado_card);

		this.categoryAdapter = new CategoryAdapter(requireContext(), (OnCategoryClickListener) this);
		// Both flags are set before the adapter is attached, so the first bind already uses video
		// mode.
		this.categoryAdapter.videosMode = true;
		this.categoryAdapter.audiosMode = false;
		this.categoriesView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
		this.categoriesView.setAdapter(this.categoryAdapter);
		this.swipeRefresh.setOnRefreshListener(this);

		// Registering before the load starts keeps a change published by that load from being
		// missed.
		VideoRepository.addListener(this);
		loadVideos();
	}

	@Override
	public final void onRefresh() {
		loadVideos();
	}

	public final void loadVideos() {
		this.progressBar.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		// Each call starts a new thread, so several refreshes in quick succession can have loads
		// running at the same time.
		new Thread(new TaskRunnable(5, this, AppSettings.videoOfDayLabel)).start();
	}

	@Override
	public final void onDataChanged() {
		// Repository callbacks can arrive after detaching. Returning here keeps requireActivity
		// from throwing IllegalStateException.
		if (!isAdded()) {
			return;
		}
		// The posted task does the view work on the main thread, not on the thread that called
		// setVideos.
		requireActivity().runOnUiThread(new app.adapter.TaskRunnable(this, 29));
	}

	@Override
	public final void onCategoryClick(String category) {
		// Inside MainActivity the category screen opens as a fragment within it; any other host
		// gets a separate activity.
		if (getActivity() instanceof MainActivity) {
			VideoCategoryFragment fragment = new VideoCategoryFragment();
			Bundle args = new Bundle();
			// A null category becomes "" here, so VideoCategoryFragment always receives a string
			// argument.
			args.putString("category", category == null ? "" : category);
			fragment.setArguments(args);
			((MainActivity) getActivity()).openFragment(fragment);
			return;
		}
		Intent intent = new Intent(requireContext(), VideoCategoryActivity.class);
		// The activity path passes category unchanged, including null.
		intent.putExtra("category", category);
		startActivity(intent);
	}
}
