/*
 * Shows the gallery's categories in a two-column grid and keeps it current. loadCategories starts
 * a background LoadTask on first view creation and on each swipe refresh. Repository notifications
 * are posted to the UI thread through DispatchRunnable. A tapped category opens
 * CategoryImagesFragment inside MainActivity, or ImageCategoryActivity under any other host.
 */
package app.gallery;

import android.content.Context;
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

import app.ads.util.ViewAndAdUtils;
import app.video.DispatchRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.gallery.ImageCategoryActivity;

public class ImageHomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnDataChangedListener, OnCategoryClickListener {

    public SwipeRefreshLayout refreshLayout;
    public ProgressBar progressBar;
    public TextView emptyView;
    public View scrollView;
    public TextView categoriesLabel;
    public RecyclerView categoriesList;
    public View featuredCard;

    public CategoryAdapter adapter;
    public final ArrayList imageItems = new ArrayList();

    public ImageHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_home, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "imagehome");
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.home_swipe_refresh);
        progressBar = (ProgressBar) view.findViewById(R.id.home_progress);
        emptyView = (TextView) view.findViewById(R.id.home_empty);
        scrollView = view.findViewById(R.id.home_scroll);
        categoriesLabel = (TextView) view.findViewById(R.id.home_cats_label);
        categoriesList = (RecyclerView) view.findViewById(R.id.home_cats);
        featuredCard = view.findViewById(R.id.destacado_card);

        Context ctx = requireContext();

        adapter = new CategoryAdapter(ctx, this);
        categoriesList.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        categoriesList.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(this);
        // Paired with removeListener in onDestroyView. Without that, the repository's static
        // listener list would keep this fragment reachable after its view is gone.
        GalleryRepository.addListener(this);
        loadCategories(false);
    }

    @Override
    public void onDestroyView() {
        GalleryRepository.removeListener(this);
        super.onDestroyView();
    }

    @Override
    public void onDataChanged() {
        // The callback can arrive after the fragment is detached, when requireActivity would
        // throw.
        if (!isAdded()) {
            return;
        }
        // Notifications come on whatever thread called updateFallbackImages, so the UI work is
        // posted to the main thread.
        requireActivity().runOnUiThread(new DispatchRunnable(this, 13));
    }

    @Override
    public void onRefresh() {
        loadCategories(true);
    }

    @Override
    public void onCategoryClick(String category) {
        if (getActivity() instanceof MainActivity) {
            MainActivity act = (MainActivity) getActivity();
            Fragment frag = new CategoryImagesFragment();
            Bundle b = new Bundle();
            // The fragment path turns a null category into an empty string, while the activity
            // path below passes it on unchanged.
            b.putString("category", category == null ? "" : category);
            frag.setArguments(b);
            act.showFragment(frag);
        } else {
            Intent intent = new Intent(requireContext(), ImageCategoryActivity.class);
            intent.putExtra("category", category);
            startActivity(intent);
        }
    }

    public final void loadCategories(boolean force) {
        // The progress bar is shown and the empty message hidden before the load thread starts.
        progressBar.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // The gallery feed is loaded on a background thread
        final String base = app.ads.AppSettings.imageOfDayExtra;
        // force is true from a swipe refresh and false on first view creation. The base URL is
        // read from AppSettings at each call.
        new Thread(new LoadTask(this, base, force, 2)).start();
    }

}
