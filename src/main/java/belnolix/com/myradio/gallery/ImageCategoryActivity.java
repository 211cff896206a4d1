/*
 * Shows a category's images in a three-column grid and opens a full-screen viewer on the tapped
 * image. onCreate reads the category from the launching intent, sets the translated title, banner
 * and back button, and binds a VideoAdapter that reports clicks back to this activity. It then
 * shows the progress bar and starts TaskRunnable task 23 on a new thread. onItemClick reads the
 * shared items list.
 */
package belnolix.com.myradio.gallery;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemePalettes;

import app.listeners.ClickDispatcher;

import androidx.activity.EdgeToEdge;

import app.video.VideoAdapter;

import app.video.TaskRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import base.BaseActivity;

import ads.BannerLoader;

import app.ads.AppSettings;

import app.gallery.OnItemClickListener;
import app.gallery.ImageEntry;
import app.gallery.GalleryRepository;
import app.gallery.GalleryViewerFragment;

public class ImageCategoryActivity extends BaseActivity implements OnItemClickListener {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public VideoAdapter adapter;
    /**
     * Backing list for the grid; onItemClick treats adapter positions as indexes into it.
     */
    public final ArrayList<ImageEntry> items = new ArrayList<>();
    public String category = "";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_category);

        // getStringExtra returns null when the extra is absent, and the next line maps that to
        // empty, so category is never null when passed to translateTitle.
        category = getIntent() != null ? getIntent().getStringExtra("category") : "";
        if (category == null) category = "";

        progressBar = findViewById(R.id.cat_progress);
        recyclerView = findViewById(R.id.cat_recycler);
        emptyView = findViewById(R.id.cat_empty);
        ((TextView) findViewById(R.id.cat_title)).setText(GalleryRepository.translateTitle(category));

        BannerLoader.showBanner(this, (ViewGroup) findViewById(R.id.cat_banner), null);
        findViewById(R.id.cat_back).setOnClickListener(new ClickDispatcher(this, 15));

        adapter = new VideoAdapter(this, this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);

        // Loading state: the spinner is visible and the empty message hidden while the background
        // task runs.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        String handlerHost = AppSettings.imageOfDayExtra;
        // Running on its own thread keeps onCreate from blocking; the task receives this activity
        // and the current imageOfDayExtra setting.
        new Thread(new TaskRunnable(23, this, handlerHost)).start();
    }

    @Override
    public final void onItemClick(int position) {
        // Ignores positions outside items, such as -1, so a stale click cannot index past the
        // list.
        if (position < 0 || position >= items.size()) return;
        // URLs and titles are collected in item order, so position indexes the same image in both
        // lists.
        ArrayList<String> allUrls = new ArrayList<>();
        ArrayList<String> allDates = new ArrayList<>();
        for (ImageEntry item : items) {
            allUrls.add(item.path);
            allDates.add(item.title);
        }
        // The viewer receives every image and starts at the tapped index, under the fragment tag
        // "viewer".
        GalleryViewerFragment.newInstance(allUrls, allDates, position)
                .show(getSupportFragmentManager(), "viewer");
    }
}
