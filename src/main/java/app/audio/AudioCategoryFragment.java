/*
 * Shows the audios of one category, named by the "category" argument, as a flat list with a title
 * and a back button. The list is read from AudioRepository once in onViewCreated and never
 * re-read; the fragment listens only to AudioPlayerService, whose mixer changes rebind the
 * existing rows. A delayed task is scheduled in onStart and cancelled in onStop, and onRefresh
 * posts a DispatchRunnable to the UI thread. Favorites and timer are disabled for these rows.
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

import app.background.tasks.DispatchingTask;
import app.listeners.ClickDispatcher;
import app.video.DispatchRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import belnolix.com.myradio.audios.AudioPlayerService;

public class AudioCategoryFragment extends Fragment
        implements AudioActionListener, RefreshListener, MixerCallback {

    public RecyclerView recycler;
    public TextView emptyView;
    public AudioListAdapter adapter;
    /**
     * Holds "" rather than null once onViewCreated has run.
     */
    public String category = "";

    /*
    Main-thread handler; the refresh task below is posted one second
    after onStart and removed in onStop.
    */
    public final Handler handler =
            new Handler(
                    Looper.getMainLooper()
            );

    /** Refresh task running on the main handler. */
    public final DispatchingTask refreshRunnable =
            new DispatchingTask(this, 25);

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_audio_category, container, false);
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle b) {
        super.onViewCreated(view, b);
        // Falls back to "" when there are no arguments or no "category" key.
        category = getArguments() != null ? getArguments().getString("category", "") : "";
        if (category == null) category = "";
        recycler = view.findViewById(R.id.acat_recycler);
        emptyView = view.findViewById(R.id.acat_empty);
        ((TextView) view.findViewById(R.id.acat_title)).setText(AudioRepository.localizeTitle(category));
        view.findViewById(R.id.acat_back).setOnClickListener(new ClickDispatcher(this, 9));

        adapter = new AudioListAdapter(requireContext(), this);
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setAdapter(adapter);

        // A snapshot taken at creation; later repository changes do not update it.
        ArrayList<AudioEntry> list =
                AudioRepository.getAudiosInCategory(category);

        // One untitled section holds the whole category.
        Map<String, List<AudioEntry>> sections = Collections.singletonMap("", list);
        adapter.setSections(false, sections);
        // Exactly one of the empty text and the list is visible, based on the snapshot size.
        emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recycler.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        AudioPlayerService.addListener(this);
        // The same task instance is removed in onStop, so stopping within the first second cancels
        // it.
        handler.postDelayed(refreshRunnable, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioPlayerService.removeListener(this);
        handler.removeCallbacks(refreshRunnable);
    }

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
        if (entry == null) return;
        android.support.v4.media.session.a_2.b0(ctx, entry.url, entry.title);
    }

    @Override
    public void showTimerDialog(AudioEntry entry) {
        // The child fragment manager makes the dialog belong to this fragment rather than its
        // host.
        AudioTimerDialog
                .newInstance(entry.url, entry.title)
                .show(getChildFragmentManager(), "audio_timer");
    }

    @Override
    public void onRefresh() {
        // Does nothing while the fragment has no activity.
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new DispatchRunnable(this, 7));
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
}
