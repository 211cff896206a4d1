package dailyimage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CallbackAdapter;
import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.video.TaskRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

/**
 * The image-of-the-day tab: the images dated today (or the first undated one) as cards, with
 * pull-to-refresh. TaskRunnable 19 reads the feed and 20 draws the cards.
 */
public class DailyImageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progress;
    public TextView emptyView;
    public View contentView;
    public ViewGroup cardsContainer;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_daily_image, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewAndAdUtils.setSectionTitle(this, view, "imageofday");

        swipeRefresh   = (SwipeRefreshLayout) view.findViewById(R.id.dimg_swipe_refresh);
        progress       = (ProgressBar) view.findViewById(R.id.dimg_progress);
        emptyView      = (TextView) view.findViewById(R.id.dimg_empty);
        contentView    = view.findViewById(R.id.dimg_content);
        cardsContainer = (ViewGroup) view.findViewById(R.id.dimg_cards);

        swipeRefresh.setOnRefreshListener(this);
        // The pull starts only when the cards are scrolled to the top.
        swipeRefresh.setOnChildScrollUpCallback(new CallbackAdapter(this, 18));
        loadImages();
    }

    /**
     * The feed is read on a new thread; a blank feed URL shows the images kept in DailyImageCache.
     */
    public final void loadImages() {
        progress.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        new Thread(new TaskRunnable(19, this, AppSettings.imageOfDayExtra)).start();
    }

    @Override
    public final void onRefresh() {
        loadImages();
    }
}
