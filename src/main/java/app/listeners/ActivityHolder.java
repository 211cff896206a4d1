/*
 * Keeps one final MainActivity reference, set once in the constructor.
 */
package app.listeners;

import belnolix.com.myradio.MainActivity;

public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
