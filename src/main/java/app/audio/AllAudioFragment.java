/*
 * Shows every audio from AudioRepository as one flat list, with pull-to-refresh and an empty-state
 * text. onViewCreated binds the views, creates the AudioListAdapter with this fragment as owner of
 * row actions, asks for a feed fetch and fills the list at once. onStart registers with
 * AudioRepository and AudioPlayerService and schedules a delayed task; onStop undoes all three.
 * Repository changes reach refreshList on the UI thread through AudioRefreshTask kind 1, while
 * onRefresh uses kind 0 to rebind rows without rereading data.
 */
package app.audio;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.util.ViewAndAdUtils;
import app.background.tasks.DispatchingTask;
import app.listeners.ClickDispatcher;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.refresh.CategoryCallback;
import belnolix.com.myradio.audios.AudioPlayerService;

public class AllAudioFragment
        extends Fragment
        implements CategoryCallback, DataListener, RefreshListener, AudioActionListener, MixerCallback {

    public RecyclerView recycler;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;
    public View mixerFab;

    /**
     * Bound to the main looper, so refreshRunnable runs on the UI thread; onStop removes it, so
     * stopping within the first second cancels it.
     */
    public final Handler handler =
            new Handler(Looper.getMainLooper());

    public AudioListAdapter adapter;

    /**
     * Task posted to the main handler one second after {@link #onStart()}.
     */
    public final DispatchingTask refreshRunnable = new DispatchingTask(this, 23);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audio_all, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle b) {
        super.onViewCreated(view, b);

        ViewAndAdUtils.setSectionTitle(this, view, "audioall");

        recycler = view.findViewById(R.id.aall_recycler);
        emptyView = view.findViewById(R.id.aall_empty);
        refreshLayout = view.findViewById(R.id.aall_swipe_refresh);
        mixerFab = view.findViewById(R.id.aall_mixer_fab);

        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new AudioListAdapter(requireContext(), this);
        recycler.setAdapter(adapter);
        // With no item animator, the frequent notifyDataSetChanged calls from mixer and player
        // callbacks redraw rows without change animations.
        recycler.setItemAnimator(null);
        // A pull starts a fetch and then refreshList, which also turns off the spinner.
        refreshLayout.setOnRefreshListener(this::onRetry);
        mixerFab.setOnClickListener(new ClickDispatcher(this, 7));
        recycler.addOnScrollListener(new androidx.recyclerview.widget.k_2(this, 1));

        // refreshList shows whatever the repository holds right now; later data arrives through
        // onAudiosChanged, and only while the fragment is started and registered.
        LoadListsTask.fetchFeeds();
        refreshList();
    }

    @Override
    public void onStart() {
        super.onStart();
        AudioRepository.addListener(this);
        AudioPlayerService.addListener(this);
        handler.postDelayed(refreshRunnable, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here keeps repository and player callbacks from reaching a stopped
        // fragment.
        AudioRepository.removeListener(this);
        AudioPlayerService.removeListener(this);
        handler.removeCallbacks(refreshRunnable);
    }

    /**
     * {@link AudioActionListener} capabilities: neither favorites nor the
     * timer are offered in this list.
     */
    @Override
    public boolean isFavoriteEnabled() {
        return false;
    }

    @Override
    public boolean isTimerEnabled() {
        return false;
    }

    @Override
    public void shareAudio(AudioEntry entry) {
        Context ctx = requireContext();
        // A null entry shares nothing.
        if (entry == null) return;
        android.support.v4.media.session.a_2.b0(ctx, entry.url, entry.title);
    }

    /** Opens the countdown timer for the audio entry presented in row. */
    @Override
    public void showTimerDialog(AudioEntry entry) {
        // Entry must be non-null, since its url and title are read directly.
        AudioTimerDialog
                .newInstance(entry.url, entry.title)
                .show(getParentFragmentManager(), "audio_timer");
    }

    /**
     * Rebuilds the adapter from a fresh copy of all audios, then shows exactly one of emptyView
     * and the recycler: an empty copy shows the text and hides the list. The mixer button is
     * hidden on every call and any running swipe spinner is stopped, which is how onRetry ends a
     * pull.
     */
    public final void refreshList() {
        ArrayList<AudioEntry> list =
                AudioRepository.copyAudios();

        /*
        A single section with an empty title holds every audio.
        */
        Map<String, List<AudioEntry>> sections = Collections.singletonMap("", list);

        adapter.setSections(false, sections);

        boolean empty = list.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);

        if (mixerFab != null) {
            mixerFab.setVisibility(View.GONE);
        }
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAudiosChanged() {
        // runOnUiThread lets the callback come from any thread, and the isAdded check keeps
        // requireActivity from throwing after detach.
        if (isAdded()) {
            requireActivity().runOnUiThread(new AudioRefreshTask(this, 1));
        }
    }

    @Override
    public void onMixerChanged() {
        // The adapter is null until onViewCreated has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onMixerShown() {
    }

    @Override
    public void onPintaDestacado(View row) {
    }

    @Override
    public void onRetry() {
        LoadListsTask.fetchFeeds();
        refreshList();
    }

    @Override
    public void onRefresh() {
        // Ignored before the adapter exists or once the fragment is detached.
        if (!isAdded() || adapter == null) return;
        requireActivity().runOnUiThread(new AudioRefreshTask(this, 0));
    }
}
