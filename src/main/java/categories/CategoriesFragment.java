package categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import adapters.CategoryAdapter;
import app.gallery.OnCategoryClickListener;
import app.listeners.ClickDispatcher;
import app.radio.ui.StationAdapter;
import app.video.DispatchRunnable;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;
import radio.category.CategoryRepository;
import radio.category.VideoLoader;

/**
 * The categories tab: a grid of the stations' categories; a tap lists that category's stations as
 * rows (StationAdapter's row mode), whose back arrow returns to the grid. Opened for one category
 * (forCategory, from the home tab's categories) it shows that list over the pager, and back closes
 * it. The lists are built again when the config brings new stations.
 */
public class CategoriesFragment extends Fragment implements OnCategoryClickListener, VideoLoader {
    public boolean isLoaded;
    /** The category whose stations show, or null while the grid shows. */
    public String openCategory;
    public CategoryAdapter categoryAdapter;
    public StationAdapter stationAdapter;
    public RecyclerView list;
    public View header;
    public TextView titleView;
    public TextView emptyView;

    public static CategoriesFragment forCategory(String category) {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        header = view.findViewById(R.id.stations_header);
        titleView = view.findViewById(R.id.stations_title);
        emptyView = view.findViewById(R.id.stations_empty);
        emptyView.setText(R.string.categories_empty);
        list = view.findViewById(R.id.stations_list);
        view.findViewById(R.id.stations_back).setOnClickListener(new ClickDispatcher(this, 13));
        categoryAdapter = new CategoryAdapter(requireActivity(), this, R.layout.item_category_h);
        categoryAdapter.itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        stationAdapter = new StationAdapter(requireActivity());
        openCategory = getArguments() == null ? null : getArguments().getString("category");
        isLoaded = false;
        view.post(new DispatchRunnable(this, 9));
    }

    @Override
    public void onStart() {
        super.onStart();
        CategoryRepository.addListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        synchronized (CategoryRepository.class) {
            CategoryRepository.listeners.remove(this);
        }
    }

    /** The config changed (any thread): the lists are built again on the main thread. */
    @Override
    public void onDataChanged() {
        isLoaded = false;
        View view = getView();
        if (view != null) {
            view.post(new DispatchRunnable(this, 9));
        }
    }

    public void loadCategories() {
        if (list == null || !isAdded()) return;
        categoryAdapter.items.clear();
        categoryAdapter.items.addAll(CategoryRepository.buildCategories());
        categoryAdapter.notifyDataSetChanged();
        isLoaded = true;
        if (openCategory != null) {
            onCategoryClick(openCategory);
        } else {
            showCategories();
        }
    }

    public void showCategories() {
        openCategory = null;
        header.setVisibility(View.GONE);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        list.setAdapter(categoryAdapter);
        emptyView.setVisibility(categoryAdapter.items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCategoryClick(String category) {
        if (category == null) return;
        openCategory = category;
        stationAdapter.stations.clear();
        for (Model_class station : CategoryRepository.getModels()) {
            if (category.equals(station.getCategory())) {
                stationAdapter.stations.add(station);
            }
        }
        titleView.setText(CategoryRepository.translate(category));
        header.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(stationAdapter);
        stationAdapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    /** The back arrow: from a category's stations to the grid, or closes the one opened over the pager. */
    public void r() {
        if (getArguments() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshUi();
        } else {
            showCategories();
        }
    }
}
