/*
 * Lists daily audio items from RalviTorStore and shows the listening streak. Between onStart and
 * onStop it is registered in the store's listener list and with AudioPlayerService. Store changes
 * arrive as FragmentTask mode 1, which calls refreshList, while onRefresh only redraws the
 * existing rows. refreshList uses the recycler, empty label and adapter without null checks, so it
 * must run only after onViewCreated has set them. A swipe requests a feed fetch and then rebuilds
 * the list at once from what the store already holds.
 */
package app.ralvitor;

import app.adapter.CallbackAdapter;
import app.audio.LoadListsTask;
import app.audio.RefreshListener;
import callbacks.CategoryCallback;
import app.news.NewsAdapter;
import tasks.DelayedTask;
import app.ads.util.ViewAndAdUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import belnolix.com.myradio.audios.AudioPlayerService;

public class RalviTorFragment extends Fragment implements RefreshListener, CategoryCallback {
    /**
     * Registered in onCreate because registerForActivityResult must be called before the fragment
     * is started.
     */
    public ActivityResultLauncher<String> activityLauncher;
    public NewsAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recycler;
    public TextView emptyView;
    public TextView streakView;
    /**
     * Item waiting for the storage permission answer, set by DownloadMenuListener.
     */
    public RalviTorItem pendingItem;
    /**
     * Bound to the main looper, so every posted task runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted one second after each onStart, and removed while still pending in onStop.
     */
    public final DelayedTask refreshTask = new DelayedTask(this, 11);

    @Override
    public final void onSwipeRefresh() {
        LoadListsTask.fetchFeeds();
        // Runs right away on the store's current contents and does not wait for the fetch.
        refreshList();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activityLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new CallbackAdapter(this, 21));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_audio, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        ArrayList<RalviTorItem> fallback = RalviTorStore.fallbackItems;
        // Takes the same monitor as RalviTorStore's synchronized methods, and the contains check
        // stops a fragment from being added twice.
        synchronized (RalviTorStore.class) {
            ArrayList<RalviTorFragment> listeners = RalviTorStore.listeners;
            if (!listeners.contains(this)) {
                listeners.add(this);
            }
        }
        AudioPlayerService.addListener(this);
        this.handler.postDelayed(this.refreshTask, 1000L);
        refreshList();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ArrayList<RalviTorItem> fallback = RalviTorStore.fallbackItems;
        // Undoes the onStart registrations so that notifications taken after this point skip this
        // fragment.
        synchronized (RalviTorStore.class) {
            RalviTorStore.listeners.remove(this);
        }
        AudioPlayerService.removeListener(this);
        this.handler.removeCallbacks(this.refreshTask);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "ralvitor");
        this.swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.daily_swipe_refresh);
        this.recycler = (RecyclerView) view.findViewById(R.id.daily_recycler);
        this.emptyView = (TextView) view.findViewById(R.id.daily_empty);
        this.streakView = (TextView) view.findViewById(R.id.daily_streak);
        this.recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.adapter = new NewsAdapter(requireContext(), this);
        this.recycler.setAdapter(this.adapter);
        this.swipeRefresh.setOnRefreshListener(this::onSwipeRefresh);
        // Shows the current store contents without waiting for the fetch.
        LoadListsTask.fetchFeeds();
        refreshList();
    }

    /**
     * Shows the streak only while it is alive and above 1. A stored 3 with a last listen yesterday
     * shows 3, while a last listen two days ago gives 0 and hides the label. Returns early until
     * onViewCreated has set the label.
     */
    public final void updateStreakView() {
        if (this.streakView == null) {
            return;
        }
        SharedPreferences prefs = requireContext().getSharedPreferences("daily_audio_prefs", Context.MODE_PRIVATE);
        String lastDate = prefs.getString("last_listened_date", "");
        String today = RalviTorStore.todayString();
        int streak = 0;
        // The streak only counts if the last listen was today or yesterday
        if (today.equals(lastDate)) {
            streak = prefs.getInt("streak", 0);
        } else {
            Calendar cal = Calendar.getInstance();
            // Field 6 is DAY_OF_YEAR; the format matches todayString so the two strings compare
            // directly.
            cal.add(6, -1);
            String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
            if (yesterday.equals(lastDate)) {
                streak = prefs.getInt("streak", 0);
            }
        }
        // A streak of 1 stays hidden, so the label first appears on the second consecutive day.
        if (streak > 1) {
            this.streakView.setText(getString(R.string.daily_streak, new Object[] { Integer.valueOf(streak) }));
            this.streakView.setVisibility(View.VISIBLE);
        } else {
            this.streakView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRefresh() {
        // Skips the post when detached, because requireActivity would throw.
        if (isAdded()) {
            requireActivity().runOnUiThread(new FragmentTask(this, 0));
        }
    }

    /**
     * Puts today's capped group first and every remaining visible item after it, then replaces the
     * adapter's contents and redraws every row. With 10 visible items and 3 in today's group, the
     * list holds those 3 followed by the other 7.
     */
    public final void refreshList() {
        ArrayList<RalviTorItem> today = new ArrayList<>(RalviTorStore.getTodayItems());
        ArrayList<RalviTorItem> extras;
        synchronized (RalviTorStore.class) {
            ArrayList<RalviTorItem> visible = RalviTorStore.getVisibleItems();
            int prefetched = RalviTorStore.getTodayItems().size();
            // The size check keeps subList in range when today's group covers the whole visible
            // list.
            extras = prefetched >= visible.size() ? new ArrayList<>() : new ArrayList<>(visible.subList(prefetched, visible.size()));
        }
        today.addAll(extras);
        boolean isEmpty = today.isEmpty();
        this.adapter.items.clear();
        this.adapter.items.addAll(today);
        this.adapter.notifyDataSetChanged();
        // Exactly one of the list and the empty message is visible.
        this.recycler.setVisibility(!isEmpty ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        updateStreakView();
        // Stops the swipe spinner whether or not this refresh came from a swipe.
        SwipeRefreshLayout sr = this.swipeRefresh;
        if (sr != null) {
            sr.setRefreshing(false);
        }
    }
}
