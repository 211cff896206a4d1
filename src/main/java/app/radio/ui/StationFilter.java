/*
 * Filters SearchStationAdapter's full station list, keeping stations whose name contains the
 * query, ignoring case. performFiltering builds the result list without touching the adapter.
 * publishResults then swaps that list into filteredStations and refreshes the rows. Android's
 * Filter runs the first method off the main thread and the second on it.
 */
package app.radio.ui;

import android.widget.Filter;

import java.util.ArrayList;

import belnolix.com.myradio.model_class.Model_class;

public final class StationFilter extends Filter {
    public final SearchStationAdapter adapter;

    public StationFilter(SearchStationAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence query) {
        // query must not be null, since toString is called on it directly.
        String str = query.toString();
        SearchStationAdapter adapter = this.adapter;
        ArrayList newStations;
        // An empty query returns allStations itself, not a copy, which restores the full list.
        if (str.isEmpty()) {
            newStations = adapter.allStations;
        } else {
            ArrayList filteredResults = new ArrayList();
            for (Object item : adapter.allStations) {
                Model_class station = (Model_class) item;
                // Name and query are both lowercased, so the match ignores case.
                if (station.getStation_name().toLowerCase().contains(str.toLowerCase())) {
                    filteredResults.add(station); // Adicionada à lista de resultados filtrados
                }
            }
            newStations = filteredResults;
        }

        Filter.FilterResults results = new Filter.FilterResults();
        results.values = newStations;
        return results;
    }

    @Override
    public final void publishResults(CharSequence query, Filter.FilterResults results) {
        ArrayList resultList = (ArrayList) results.values;
        SearchStationAdapter adapter = this.adapter;
        adapter.filteredStations = resultList;
        adapter.notifyDataSetChanged(); // Atualizando a lista de estações filtradas
    }
}
