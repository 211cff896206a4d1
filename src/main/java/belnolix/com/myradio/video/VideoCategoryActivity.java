/*
 * Shows the videos of the category named in the intent extra in a two-column grid and opens the
 * player on a tap. onCreate builds the views with the spinner visible and the empty text hidden,
 * then starts the background load. onVideoClick hands every item in items to VideoPlayerActivity,
 * so the player can step through the whole category.
 */
package belnolix.com.myradio.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import androidx.activity.EdgeToEdge;

import java.util.ArrayList;

import base.BaseActivity;

import app.listeners.ClickDispatcher;

import app.ads.AppSettings;

import app.sleep.NoticeTask;

import app.theme.ThemePalettes;

import app.video.VideoAdapter;
import app.video.VideoClickListener;
import app.video.VideoItem;
import app.video.VideoRepository;

public class VideoCategoryActivity extends BaseActivity implements VideoClickListener {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public VideoAdapter adapter;
    public final ArrayList<VideoItem> items = new ArrayList<>();
    public String category = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate, so the palette is in place when the layout
        // is inflated.
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_category);

        // A missing intent or extra leaves category as an empty string rather than null, so
        // translateTitle never receives null.
        category = getIntent() != null ? getIntent().getStringExtra("category") : "";
        if (category == null) {
            category = "";
        }

        progressBar = (ProgressBar) findViewById(R.id.cat_progress);
        recyclerView = (RecyclerView) findViewById(R.id.cat_recycler);
        emptyView = (TextView) findViewById(R.id.cat_empty);

        ((TextView) findViewById(R.id.cat_title)).setText(VideoRepository.translateTitle(category));
        findViewById(R.id.cat_back).setOnClickListener(new ClickDispatcher(this, 5));

        adapter = new VideoAdapter(this, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);

        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // loads the category's videos off the main thread
        new Thread(new NoticeTask(29,
                this, AppSettings.videoOfDayLabel)).start();
    }

    @Override
    public final void onVideoClick(int index) {
        // The tapped index is looked up in items, so it reaches the right video only while the
        // adapter shows items in the same order; an index outside the list is ignored.
        if (index >= 0 && index < items.size()) {
            // All urls and titles are sent as two parallel arrays with the start position, so the
            // player can move between videos without coming back here.
            String[] urls = new String[items.size()];
            String[] titles = new String[items.size()];
            for (int ix = 0; ix < items.size(); ix++) {
                urls[ix] = items.get(ix).url;
                titles[ix] = items.get(ix).title;
            }
            Intent intent = new Intent(this, VideoPlayerActivity.class);
            intent.putExtra("urls", urls);
            intent.putExtra("titles", titles);
            intent.putExtra("start", index);
            startActivity(intent);
        }
    }
}
