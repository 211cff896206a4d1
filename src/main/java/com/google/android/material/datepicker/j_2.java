package com.google.android.material.datepicker;

import android.view.View;

import app.ads.AppSettings;
import app.ui.SearchFragment;

import belnolix.com.myradio.MainActivity;

/**
 * The app's click listener, parked by R8 under a library name. Kind 8 is the search screen's back
 * arrow: it leaves the search and hides it over the main screen.
 */
public final class j_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public j_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SearchFragment fragment = (SearchFragment) this.target;
        AppSettings.startScreen = "home";
        ((MainActivity) fragment.requireActivity()).setSearchState("gone");
    }
}
