/*
 * Lists image categories as two-column cards. onViewCreated wires a CategoryAdapter, registers
 * with GalleryRepository and starts a kind 1 LoadTask, which groups the loaded images into
 * CategoryItem entries off the UI thread. Pull-to-refresh reloads with forceRefresh, repository
 * changes are re-dispatched on the UI thread, and the listener is dropped in onDestroyView.
 * Tapping a category opens its images either as a fragment inside MainActivity or as a separate
 * activity.
 */
package app.gallery;

import android.content.Intent;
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

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.gallery.ImageCategoryActivity;

/**
 * Fragmento de Categorias da galeria.
 *
 * Exibe um grid de categorias de imagens na seção "imagecategories".
 */
public class ImageCategoriesFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, OnDataChangedListener, OnCategoryClickListener {

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyView;
    public CategoryAdapter adapter;

    // ── onCreateView ──────────────────────────────────────────────────────────

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_categories, container, false);
    }

    // ── onViewCreated ─────────────────────────────────────────────────────────

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "imagecategories");

        refreshLayout = view.findViewById(R.id.imgcats_swipe_refresh);
        progressBar   = view.findViewById(R.id.imgcats_progress);
        emptyView     = view.findViewById(R.id.imgcats_empty);
        recyclerView  = view.findViewById(R.id.imgcats_recycler);

        // The adapter casts this listener to Fragment, so passing the fragment itself fills both
        // roles.
        adapter = new CategoryAdapter(requireContext(), this);
        // Two columns here, against three in the image grids.
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);

        // Paired with removeListener in onDestroyView, so the repository stops calling this
        // fragment once its views are destroyed.
        GalleryRepository.addListener(this);
        loadCategories(false);
    }

    @Override
    public final void onDestroyView() {
        GalleryRepository.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public final void onDataChanged() {
        // This guard keeps requireActivity from throwing for notifications delivered after the
        // fragment has detached.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(new DispatchRunnable(this,12));
    }

    // ── Carregamento ──────────────────────────────────────────────────────────

    public final void loadCategories(boolean forceRefresh) {
        // Shows progress and hides the empty text before the background load; the thread started
        // below does the actual loading.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        final String path = AppSettings.imageOfDayExtra;
        // Kind 1 tells LoadTask to build categories with counts rather than a flat image list.
        new Thread(new LoadTask(this, path, forceRefresh, 1)).start();
    }

    // ── SwipeRefresh ──────────────────────────────────────────────────────────

    @Override
    public final void onRefresh() {
        loadCategories(true);
    }

    // ── OnCategoryClickListener ───────────────────────────────────────────────

    @Override
    public final void onCategoryClick(String category) {
        // Na lista de categorias, o clique navega para CategoryImagesFragment
        // Se MainActivity está disponível, troca o fragment por ela
        if (getActivity() instanceof MainActivity) {
            MainActivity mainAct = (MainActivity) getActivity();
            // Cria CategoryImagesFragment com categoria via Bundle
            Fragment fragment = new CategoryImagesFragment();
            android.os.Bundle args = new android.os.Bundle();
            // A null category becomes an empty string, which is also CategoryImagesFragment's
            // default.
            args.putString("category", category != null ? category : "");
            fragment.setArguments(args);
            mainAct.replaceFragment(fragment);
        } else {
            // Fallback: abre ImageCategoryActivity como Activity separada
            Intent intent = new Intent(requireContext(), ImageCategoryActivity.class);
            // Unlike the fragment path, this path passes a null category on unchanged.
            intent.putExtra("category", category);
            startActivity(intent);
        }
    }
}
