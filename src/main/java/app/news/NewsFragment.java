/*
 * Shows the news list in a RecyclerView with pull-to-refresh, first from the static NewsCache and
 * then from a background load. onViewCreated wires the views and a mode-0 NewsAdapter, shows a
 * cached copy when NewsCache matches AppSettings.newsExtra, and starts loadNews. Each load runs
 * NoticeTask on its own thread, and showNews replaces the adapter's items. Refresh, resume and
 * becoming visible all start silent reloads.
 */
package app.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.sleep.NoticeTask;

public class NewsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    public RecyclerView recyclerView;
    public NewsAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyView;

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "noticias");
        this.refreshLayout = view.findViewById(R.id.noticias_swipe);
        this.recyclerView = view.findViewById(R.id.noticias_recycler);
        this.progressBar = view.findViewById(R.id.noticias_progress);
        this.emptyView = view.findViewById(R.id.noticias_empty);

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.requireContext()));

        Context ctx = this.requireContext();
        this.adapter = new NewsAdapter(ctx, this);
        this.recyclerView.setAdapter(this.adapter);

        this.refreshLayout.setOnRefreshListener(this);

        // Cache válida → mostrar sin red
        if (NewsCache.isCached(AppSettings.newsExtra)) {
            ArrayList cached;
            synchronized (NewsCache.class) {
                // Copying under the NewsCache lock gives a stable snapshot; the adapter then
                // copies it again into its own list.
                cached = new ArrayList(NewsCache.items);
            }
            this.showNews(cached);
        }

        // Sin caché → cargar con spinner. Con caché → refrescar en silencio.
        this.loadNews(!NewsCache.isCached(AppSettings.newsExtra));
    }

    public SwipeRefreshLayout refreshLayout;

    public final void loadNews(boolean showProgress) {
        // showProgress = true → mostrar spinner y ocultar el texto vacío
        if (showProgress) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
        String newsUrl = AppSettings.newsExtra;
        // Each call starts a separate thread and reads the URL at call time.
        new Thread(new NoticeTask(22, this, newsUrl)).start();
    }

    /**
     * Touches views, so it must run on the main thread; an empty list shows the empty text instead
     * of the list.
     */
    public final void showNews(ArrayList items) {
        boolean empty = items.isEmpty();

        ArrayList adapterItems = this.adapter.items;
        adapterItems.clear();
        adapterItems.addAll(items);
        // The whole list is replaced, so a full data-set change is reported rather than item
        // ranges.
        this.adapter.notifyDataSetChanged();

        this.recyclerView.setVisibility(!empty ? View.VISIBLE : View.GONE);
        this.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_noticias, container, false);
    }

    @Override
    public final void onRefresh() {
        this.loadNews(false);
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null adapter means onViewCreated has already run.
        if (isVisibleToUser && this.isResumed() && this.adapter != null) {
            this.loadNews(false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // On first display onResume follows onViewCreated, so both start a load.
        if (this.adapter != null) {
            this.loadNews(false);
        }
    }
}
