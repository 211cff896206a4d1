/*
 * Shows the home image grid. onViewCreated wires a three-column RecyclerView, registers with
 * GalleryRepository and starts a background LoadTask, and swipe-to-refresh repeats the load with
 * forceRefresh set. Repository change notifications are re-dispatched to the UI thread, and the
 * listener is removed in onDestroyView. A tap builds path and title lists from items and opens the
 * viewer through ActionTask, sometimes passing through an ad first.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.video.DispatchRunnable;
import app.video.VideoAdapter;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;

/**
 * Tela de Home da galeria: grid de 3 colunas com as imagens,
 * atualizável por SwipeRefreshLayout.
 */
public class GalleryFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, OnDataChangedListener, OnItemClickListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public ProgressBar progressBar;
    public VideoAdapter adapter;

    /**
     * Entries in grid order; onItemClick maps positions into this list.
     */
    public final ArrayList<ImageEntry> items = new ArrayList<>();
    /**
     * Starts at 1 and counts taps toward the next ad; it is reset to 1 when an ad is shown.
     */
    public int adCounter = 1;

    // ── onCreateView ──────────────────────────────────────────────────────────

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    // ── onViewCreated ─────────────────────────────────────────────────────────

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "gallery");

        refreshLayout = view.findViewById(R.id.gallery_swipe_refresh);
        progressBar = view.findViewById(R.id.gallery_progress);
        recyclerView = view.findViewById(R.id.gallery_recycler);
        emptyView = view.findViewById(R.id.gallery_empty);

        adapter = new VideoAdapter(requireContext(), this);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        // Registration pairs with removeListener in onDestroyView; without that, the repository
        // would keep calling a fragment whose views are gone.
        GalleryRepository.addListener(this);
        loadImages(false);
    }

    @Override
    public final void onDestroyView() {
        GalleryRepository.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onDataChanged() {
        // Skips notifications that arrive after the fragment has left its activity, since
        // requireActivity would throw then.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(new DispatchRunnable(this,11));
    }

    // ── Carregamento ──────────────────────────────────────────────────────────

    public final void loadImages(boolean forceRefresh) {
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        final String path = AppSettings.imageOfDayExtra;
        // forceRefresh is handed to LoadTask, which passes it on to GalleryRepository.loadImages.
        new Thread(new LoadTask(this, path, forceRefresh, 0)).start();
    }

    // ── SwipeRefresh ──────────────────────────────────────────────────────────

    @Override
    public final void onRefresh() {
        loadImages(true);
    }

    // ── OnItemClickListener ───────────────────────────────────────────────────

    @Override
    public final void onItemClick(int position) {
        // Stale positions such as -1 are ignored.
        if (position < 0 || position >= items.size()) return;

        // Monta listas de paths e títulos dos itens
        final ArrayList<String> paths  = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        for (ImageEntry e : items) {
            paths.add(e.path);
            titles.add(e.title);
        }

        // Kind 0 makes the task check isAdded and then post the opening to the view.
        final ActionTask openTask = new ActionTask(this, paths, titles, position, 0);

        // Frequência de anúncio: ao atingir o limite configurado, a abertura passa pela MainActivity
        if (AppSettings.showNotifications
                && AppSettings.gridColumnsWide > 0
                && getActivity() instanceof MainActivity) {
            // With gridColumnsWide at 3, the first tap moves the counter from 1 to 2 and the
            // second from 2 to 3. The third tap resets it to 1 and opens the viewer through the
            // ad, so every third tap shows one.
            if (adCounter >= AppSettings.gridColumnsWide) {
                adCounter = 1;
                ((MainActivity) getActivity()).showAdThen(openTask);
                return;
            }
            adCounter++;
        }

        // If the ad gate above is off, the counter stays put and every tap opens directly.
        openTask.run();
    }
}
