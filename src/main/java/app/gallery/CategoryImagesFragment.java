/*
 * Shows the images of one category in a three-column grid. onViewCreated reads the category from
 * the "category" argument, wires the header, back button and adapter, then starts a background
 * load. Tapping an item builds parallel path and title lists from items and opens
 * GalleryViewerFragment at that position through the child fragment manager.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.ads.AppSettings;
import app.listeners.ClickDispatcher;
import app.video.TaskRunnable;
import app.video.VideoAdapter;

import java.util.ArrayList;

/**
 * Fragmento de Imagens de Categoria da galeria.
 *
 * Exibe as imagens de uma categoria específica em grid 3×
 * e abre o {@link GalleryViewerFragment} ao tocar em uma imagem.
 */
public class CategoryImagesFragment extends Fragment implements OnItemClickListener {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public VideoAdapter adapter;

    /**
     * onItemClick reads positions from this list, so its order has to match what the adapter
     * shows.
     */
    public final ArrayList<ImageEntry> items = new ArrayList<>();
    /**
     * Never null after onViewCreated, and an empty string when no argument was passed.
     */
    public String category = "";

    // ── onCreateView ──────────────────────────────────────────────────────────

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_image_category, container, false);
    }

    // ── onViewCreated ─────────────────────────────────────────────────────────

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Obtém a categoria passada via Bundle
        Bundle args = getArguments();
        // The key must match the one ImageCategoriesFragment writes when it opens this screen.
        category = args != null ? args.getString("category", "") : "";
        if (category == null) category = "";

        progressBar  = view.findViewById(R.id.cat_progress);
        recyclerView = view.findViewById(R.id.cat_recycler);
        emptyView    = view.findViewById(R.id.cat_empty);

        // Título da categoria no header
        android.widget.TextView titleView = view.findViewById(R.id.cat_title);
        titleView.setText(GalleryRepository.translateTitle(category));

        // Botão voltar
        view.findViewById(R.id.cat_back).setOnClickListener(new ClickDispatcher(this,16));


        Context context = requireContext();
        adapter = new VideoAdapter(context, this);
        // Three columns, matching the gallery home grid.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        recyclerView.setAdapter(adapter);

        loadImages();
    }

    // ── Carregamento ──────────────────────────────────────────────────────────

    private void loadImages() {
        // The spinner shows and the empty text hides before the background thread starts, so the
        // load itself runs off the UI thread.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // The source path is read from AppSettings on each load, so a change there applies on the
        // next load.
        final String path = AppSettings.imageOfDayExtra;
        new Thread(new TaskRunnable(25,this,path)).start();
    }

    // ── OnItemClickListener ───────────────────────────────────────────────────

    @Override
    public final void onItemClick(int position) {
        // Positions outside items, such as RecyclerView.NO_POSITION (-1), are ignored.
        if (position < 0 || position >= items.size()) return;

        // The two lists are parallel: index i of paths and of titles describe the same entry,
        // which is what the viewer's position refers to.
        final ArrayList<String> paths  = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();
        for (ImageEntry entry : items) {
            paths.add(entry.path);
            titles.add(entry.title);
        }

        // Abre o visualizador na posição tocada
        GalleryViewerFragment.newInstance(paths, titles, position).show(getChildFragmentManager(), "viewer");
    }
}
