/*
 * TextWatcher for SearchFragment's search box; it reacts only in onTextChanged, running a new
 * StationFilter over the fragment's current filter adapter with the typed text.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import app.radio.ui.SearchStationAdapter;
import app.radio.ui.StationFilter;

public final class SearchTextWatcher implements TextWatcher {
    public final SearchFragment fragment;
    public SearchTextWatcher(SearchFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void beforeTextChanged(CharSequence s, int start, int c, int a) {
    }
    @Override public void afterTextChanged(Editable s) {
    }
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // when the text changes, tell the adapter to filter based on constraint
        SearchStationAdapter adapter = fragment.filter;
        // A null adapter means nothing is filtered yet; each text change builds a fresh
        // StationFilter.
        if (adapter != null) {
            new StationFilter(adapter).filter(s);
        }
    }
}
