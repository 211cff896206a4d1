package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import app.radio.ui.StationAdapter;
import belnolix.com.myradio.model_class.Model_class;
import store.FavoritesManager;

/**
 * The favourites tab: the favourite stations as cards (StationAdapter mode 0); a tap plays one,
 * its menu plays it or takes it out of the favourites. RecentFragment shows the recently played
 * stations the same way (mode 1). The list is read again each time the tab shows, and when the
 * stored lists change (a menu, the player's heart, a station played).
 */
public class FavoritesFragment extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    /** 0 the favourites, 1 the recently played stations (StationAdapter's modes). */
    public int mode = 0;
    public final ArrayList<Model_class> stations = new ArrayList<>();
    public StationAdapter adapter;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stations, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.stations_header).setVisibility(View.GONE);
        emptyView = view.findViewById(R.id.stations_empty);
        emptyView.setText(mode == 0 ? R.string.favorites_empty : R.string.recents_empty);
        RecyclerView list = view.findViewById(R.id.stations_list);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        adapter = new StationAdapter(requireActivity(), stations, mode);
        list.setAdapter(adapter);
        requireContext().getSharedPreferences("station_lists", Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        requireContext().getSharedPreferences("station_lists", Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // Posted: a menu that changed the store takes its row out of the list itself first (the
        // recent tab's menu does so for a favourite taken out too; the reload brings it back).
        emptyView.post(this::reload);
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    public void reload() {
        if (adapter == null) return;
        FavoritesManager store = mode == 0 ? FavoritesManager.favorites(requireContext()) : FavoritesManager.recents(requireContext());
        stations.clear();
        stations.addAll(store.getStations());
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(stations.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
