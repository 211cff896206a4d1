/*
 * Shows the podcast episode list in a RecyclerView with pull-to-refresh. While started, the
 * fragment is registered in PodcastRegistry.LISTENERS and with AudioPlayerService and has a
 * delayed DispatchingTask pending, and onStop undoes all three. refreshList copies the registry's
 * episodes under the PodcastRegistry.class lock, filters and sorts them, then fills the adapter.
 * The registry triggers a rebuild through UiRefreshRunnable action 0.
 */
package podcast.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.o_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.util.ViewAndAdUtils;
import app.audio.LoadListsTask;
import app.audio.RefreshListener;
import app.background.tasks.DispatchingTask;
import app.news.NewsAdapter;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import category.CategoryCallback;

import belnolix.com.myradio.audios.AudioPlayerService;

public class PodcastFragment extends Fragment implements RefreshListener, CategoryCallback {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public TextView emptyView;
    public NewsAdapter adapter;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted one second after onStart and removed in onStop, so a pending run is dropped when the
     * fragment stops.
     */
    public final DispatchingTask refreshTask = new DispatchingTask(this, 18);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_podcast, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses the same monitor as the registry's static synchronized setters, and the contains
        // check keeps a repeated onStart from registering twice.
        synchronized (PodcastRegistry.class) {
            ArrayList<PodcastFragment> listeners = PodcastRegistry.LISTENERS;
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
        }
        AudioPlayerService.addListener(this);
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        synchronized (PodcastRegistry.class) {
            PodcastRegistry.LISTENERS.remove(this);
        }
        AudioPlayerService.removeListener(this);
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "podcast");

        refreshLayout = view.findViewById(R.id.pod_swipe);
        recyclerView = view.findViewById(R.id.pod_recycler);
        emptyView = view.findViewById(R.id.pod_vacio);

        // throws when the fragment is not attached
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new NewsAdapter(requireContext(), this);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this::reload);
        // Runs only after the views and adapter exist, because refreshList uses adapter and
        // emptyView without null checks.
        LoadListsTask.fetchFeeds();
        refreshList();
    }

    public final void refreshList() {
        ArrayList<Episode> episodes;
        synchronized (PodcastRegistry.class) {
            // The fixed-width yyyy-MM-dd form lets plain string comparison order days, provided
            // episode dates use the same form.
            String todayDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            episodes = new ArrayList<>();
            ArrayList<Episode> source = PodcastRegistry.ALL_EPISODES_LIST;
            // The full list is used whenever it has any entry, and the featured list only while it
            // is empty.
            if (source.isEmpty()) {
                source = PodcastRegistry.FEATURED_EPISODES;
            }
            for (Episode episode : source) {
                // skip entries without a link and entries dated in the future
                if (episode.url.isEmpty() || !episode.date.isEmpty() && episode.date.compareTo(todayDate) > 0) {
                    continue;
                }
                episodes.add(episode);
            }
            Collections.sort(episodes, new o_2(5));
        }
        // The adapter is filled outside the lock from a private copy, so later registry changes
        // show only after the next refresh.
        ArrayList items = adapter.items;
        items.clear();
        items.addAll(episodes);
        adapter.notifyDataSetChanged();
        // The empty view also appears when filtering removes every episode, for instance when all
        // are dated after today.
        emptyView.setVisibility(episodes.isEmpty() ? View.VISIBLE : View.GONE);
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void reload() {
        // Bound to swipe-to-refresh; calls fetchFeeds, then rebuilds from whatever the registry
        // holds at that moment.
        LoadListsTask.fetchFeeds();
        refreshList();
    }

    @Override
    public final void onRefresh() {
        // Returns early when detached or before the view exists, so requireActivity cannot throw
        // and the adapter is never null below.
        if (!isAdded() || adapter == null) {
            return;
        }
        // The player's callback posts action 1, which redraws the current items without rereading
        // the registry.
        requireActivity().runOnUiThread(new UiRefreshRunnable(this, 1));
    }
}
