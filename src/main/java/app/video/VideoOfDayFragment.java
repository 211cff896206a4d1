/*
 * Shows the video-of-the-day screen. onViewCreated binds the views, registers with VideoRepository
 * and starts a load. loadVideos shows the spinner, hides the empty and content views, and starts a
 * background thread running TaskRunnable kind 6 with AppSettings.videoExtra. When the repository
 * reports a change, onDataChanged posts DispatchRunnable kind 0 to the UI thread, which reloads
 * only if the fragment is still attached. Registration ends in onDestroyView.
 */
package app.video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.adapter.CallbackAdapter;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

public class VideoOfDayFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, VideoDataListener {

    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progress;
    public TextView emptyView;
    public View contentView;
    public ViewGroup cardsContainer;

    public final ArrayList<VideoItem> allItems = new ArrayList<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_ofday, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewAndAdUtils.setSectionTitle(this, view, "videoofday");

        swipeRefresh  = (SwipeRefreshLayout) view.findViewById(R.id.vday_swipe_refresh);
        progress      = (ProgressBar) view.findViewById(R.id.vday_progress);
        emptyView     = (TextView) view.findViewById(R.id.vday_empty);
        contentView   = view.findViewById(R.id.vday_content);
        cardsContainer = (ViewGroup) view.findViewById(R.id.vday_cards);

        swipeRefresh.setOnRefreshListener(this);
        // SwipeRefreshLayout asks this callback whether the content can still scroll up before
        // starting a pull-to-refresh; the decision sits in CallbackAdapter case 17.
        swipeRefresh.setOnChildScrollUpCallback(new CallbackAdapter(this, 17));

        // Registering before the first load means a change reported while that load runs still
        // reaches onDataChanged.
        VideoRepository.addListener(this);
        loadVideos();
    }

    /**
     * Touches views, so it must run on the UI thread after onViewCreated has bound them; each call
     * starts its own new thread for the fetch.
     */
    public final void loadVideos() {
        progress.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        new Thread(new TaskRunnable(6, this, AppSettings.videoExtra)).start();
    }

    @Override
    public final void onRefresh() {
        loadVideos();
    }

    @Override
    public final void onDataChanged() {
        // requireActivity throws when the fragment is detached, so a change reported then is
        // dropped.
        if (!isAdded()) {
            return;
        }
        requireActivity().runOnUiThread(new DispatchRunnable(this, 0));
    }

    @Override
    public final void onDestroyView() {
        // Unregisters before the views go away, so the repository stops calling back into this
        // fragment.
        VideoRepository.removeListener(this);
        super.onDestroyView();
    }
}
