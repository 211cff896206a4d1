/*
 * Lists audio categories in a two-column grid, each cell holding the category name, its alias and
 * how many audios it has, all read from AudioRepository. The grid is filled right after a feed
 * fetch is requested. Repository change callbacks, registered only between onStart and onStop, are
 * posted to the UI thread as a DispatchRunnable. Tapping a category opens its list as an
 * AudioCategoryFragment inside MainActivity, or else as an AudioCategoryActivity.
 */
package app.audio;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.util.ViewAndAdUtils;
import app.gallery.CategoryAdapter;
import app.gallery.CategoryItem;
import app.gallery.OnCategoryClickListener;
import app.video.DispatchRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import app.refresh.CategoryCallback;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioCategoryActivity;

public class AudioCategoriesFragment extends Fragment
        implements CategoryCallback, DataListener, OnCategoryClickListener {

    public RecyclerView recycler;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;

    public CategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_categories, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        ViewAndAdUtils.setSectionTitle(this, view, "audiocategories");

        refreshLayout = view.findViewById(R.id.acats_swipe_refresh);
        emptyView = view.findViewById(R.id.acats_empty);
        recycler = view.findViewById(R.id.acats_recycler);

        adapter = new CategoryAdapter(requireContext(), this);
        adapter.audiosMode = true;
        adapter.videosMode = false;
        // Two columns per row.
        recycler.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);
        LoadListsTask.fetchFeeds();
        refreshCategories();
    }

    @Override
    public void onStart() {
        super.onStart();
        AudioRepository.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioRepository.removeListener(this);
    }

    /**
     * Builds one CategoryItem per category, in the order getCategories returns them; the count is
     * the size of that category's list, so a category with no audios still appears with count 0.
     * With no categories only emptyView is shown, and the grid stays visible. The swipe spinner is
     * stopped on every call.
     */
    public final void refreshCategories() {
        ArrayList<CategoryItem> items = new ArrayList<>();

        for (String category : AudioRepository.getCategories()) {
            String alias = AudioRepository.getAlias(category);
            int count = AudioRepository.getAudiosInCategory(category).size();
            items.add(new CategoryItem(category, alias, count));
        }

        adapter.setItems(items);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRetry() {
        LoadListsTask.fetchFeeds();
        refreshCategories();
    }

    @Override
    public void onCategoryClick(String category) {
        // Inside MainActivity a null category is stored as "", matching the "" default that
        // AudioCategoryFragment reads back; return keeps the activity path below from also
        // running.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            Fragment f = new AudioCategoryFragment();
            Bundle args = new Bundle();
            args.putString("category", category == null ? "" : category);
            f.setArguments(args);
            activity.showFragment(f);
            return;
        }
        // Any other host gets a separate activity, and here the category is passed unchanged, even
        // when null.
        Intent intent = new Intent(requireContext(), AudioCategoryActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }

    @Override
    public void onAudiosChanged() {
        // Skipped once detached, since requireActivity would throw.
        if (isAdded()) {
            requireActivity().runOnUiThread(new DispatchRunnable(this, 5));
        }
    }
}
