/*
 * Shows video categories in a two-column grid that is loaded on a background thread and refreshed
 * whenever the video repository reports a change. onViewCreated finds the views, switches the
 * shared category adapter to video mode, registers this fragment as a repository listener and
 * starts the first load; onDestroyView unregisters it. loadCategories shows the progress bar and
 * hides the empty view before starting the worker, and onDataChanged moves the resulting update
 * onto the UI thread. A category tap opens a detail fragment inside MainActivity, or a separate
 * activity in any other host.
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

import app.adapter.TaskRunnable;
import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.gallery.CategoryAdapter;
import app.gallery.OnCategoryClickListener;
import app.sleep.NoticeTask;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import refresh.CategoryCallback;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.video.VideoCategoryActivity;

/** Video categories fragment — lists categories as a grid */
public class VideoCategoriesFragment extends Fragment
        implements VideoDataListener, CategoryCallback, OnCategoryClickListener {

    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public TextView emptyView;
    public RecyclerView recyclerView;
    public CategoryAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_categories, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Section title
        ViewAndAdUtils.setSectionTitle(this, view, "videocategories");

        refreshLayout = view.findViewById(R.id.vcats_swipe_refresh);
        progressBar = view.findViewById(R.id.vcats_progress);
        emptyView = view.findViewById(R.id.vcats_empty);
        recyclerView = view.findViewById(R.id.vcats_recycler);

        adapter = new CategoryAdapter(requireContext(), this);
        // The shared adapter is switched to videos mode with audios mode off.
        adapter.videosMode = true;
        adapter.audiosMode = false;
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);

        // The fragment itself serves as the refresh listener through one of the interfaces it
        // implements.
        refreshLayout.setOnRefreshListener(this);

        // Registering before the first load means a change reported by that load still reaches
        // this fragment.
        VideoRepository.addListener(this);
        loadCategories();
    }

    @Override
    public final void onDestroyView() {
        VideoRepository.removeListener(this);
        super.onDestroyView();
    }

    public final void loadCategories() {
        // Touches views, so callers must be on the UI thread and after onViewCreated; onRetry
        // relies on this too.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        String einser = AppSettings.videoOfDayLabel;
        // Each call starts a new thread, so repeated refreshes or retries can run at the same
        // time.
        new Thread(new NoticeTask(27, this, einser)).start();
    }

    // Refreshes the list on the UI thread when the video data changes.
    @Override
    public final void onDataChanged() {
        // The repository may call back after the fragment is detached; without this check
        // requireActivity would throw.
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(new TaskRunnable(this, 27));
    }

    @Override
    public final void onRetry() {
        loadCategories();
    }

    @Override
    public final void onCategoryClick(String category) {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            Fragment fragment = new VideoCategoryFragment();
            Bundle args = new Bundle();
            // A null category becomes an empty string in the fragment arguments, while the
            // activity path passes it through unchanged.
            args.putString("category", category != null ? category : "");
            fragment.setArguments(args);
            mainActivity.showFragment(fragment);
        } else {
            Intent intent = new Intent(requireContext(), VideoCategoryActivity.class);
            intent.putExtra("category", category);
            startActivity(intent);
        }
    }

}
