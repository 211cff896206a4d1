/*
 * Search screen fragment: it inflates a two-column results list, a search box and a back arrow,
 * starts RadioAsyncTask mode 3, and hooks up a SearchTextWatcher. On each text change the watcher
 * filters through the fragment's filter field. onCreateView does not assign filter, so typing
 * filters nothing until that field holds an adapter.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.RadioAsyncTask;
import app.radio.ui.SearchStationAdapter;

import com.google.android.material.datepicker.j_2;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

public class SearchFragment extends Fragment {
    public final ArrayList items = new ArrayList();
    public SearchStationAdapter filter;
    public ImageView                           backArrow;
    public FragmentActivity             activity;
    public RecyclerView                  resultsList;
    public EditText                      searchEdit;

    @Override
    public void onAttach(Context context) {
        // The host must be a FragmentActivity; any other host throws ClassCastException here.
        activity = (FragmentActivity) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_fragment, container, false);

        resultsList = view.findViewById(R.id.recycler_main);
        // Nested scrolling is turned off, so the list does not coordinate its scrolling with a
        // scrolling parent.
        resultsList.setNestedScrollingEnabled(false);
        searchEdit = view.findViewById(R.id.search_edit);
        backArrow = view.findViewById(R.id.back_arrow);

        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        resultsList.setLayoutManager(manager);

        new RadioAsyncTask(this, 3)
                .execute(new String[0]);

        backArrow.setOnClickListener(new j_2(this,8));

        // The watcher reads fragment.filter at each change, so an adapter assigned later still
        // takes effect without registering the watcher again.
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        return view;
    }
}
