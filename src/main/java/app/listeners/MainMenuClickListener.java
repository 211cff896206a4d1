/*
 * Runs one of MainActivity's actions chosen by the number given at construction: 0 settings, 1
 * notifications, 2 sleep-timer sheet, 3 collapse the sliding panel, 4 next station, 5 previous
 * station, 6 share, anything else the popup menu. The station steps rewrite the shared selection
 * in AppSettings, refresh the station views, then restart playback on the new station.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;

import app.ads.AppSettings;
import app.radio.PlaybackController;
import app.sleeptimer.SleepTimerSheet;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.SettingsActivity;
import belnolix.com.myradio.model_class.Model_class;
import belnolix.com.myradio.notifications.NotificationsActivity;

public final class MainMenuClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public MainMenuClickListener(MainActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;

            case 1:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;

            case 2:
                SleepTimerSheet sheet = new SleepTimerSheet();
                // Each click creates and shows a new sheet under the tag sleep_timer.
                sheet.show(activity.getSupportFragmentManager(), "sleep_timer");
                return;

            case 3:
                activity.slidingPanel.setPanelState(PanelState.COLLAPSED);
                return;

            case 4:
                // The list is read at click time, so whatever activity.stationList holds then is
                // used.
                ArrayList<Model_class> stationList = activity.stationList;
                // An empty list makes lastIndex -1, so get(0) throws before any field is written;
                // the catch swallows it and the click does nothing.
                try {
                    int lastIndex = stationList.size() - 1;
                    int currentIndex = AppSettings.currentIndex;

                    // Next wraps to the start: with 5 stations (lastIndex 4), index 4 goes to 0
                    // and index 2 to 3; an index past the end also wraps to 0.
                    if (currentIndex >= lastIndex) {
                        // The five AppSettings fields are written together so index and station
                        // data describe the same entry.
                        AppSettings.stationName  = stationList.get(0).getStation_name();
                        AppSettings.stationImage = stationList.get(0).getStation_image();
                        AppSettings.installReferrer   = stationList.get(0).getStation_url();
                        AppSettings.currentIndex = 0;
                        AppSettings.currentStation = stationList.get(0);
                        activity.updateStationInfo();
                        activity.refreshStationViews();
                        Model_class station = stationList.get(0);
                        // The current stream is stopped before playStation starts the new one.
                        activity.stopPlayback();
                        activity.playStation(stationList.get(0));
                    } else {
                        int next = currentIndex + 1;
                        AppSettings.stationName  = stationList.get(next).getStation_name();
                        AppSettings.stationImage = stationList.get(next).getStation_image();
                        AppSettings.installReferrer   = stationList.get(next).getStation_url();
                        AppSettings.currentIndex = next;
                        AppSettings.currentStation = stationList.get(next);
                        activity.updateStationInfo();
                        activity.refreshStationViews();
                        Model_class station = stationList.get(next);
                        activity.stopPlayback();
                        activity.playStation(stationList.get(next));
                    }
                } catch (Exception e) {
                }
                return;

            case 5:
                ArrayList<Model_class> prevList = activity.stationList;
                try {
                    // With an empty list, index 0 fails on get(-1) and any other index on
                    // get(index - 1), both before a field is written and both swallowed below.
                    int lastIndex = prevList.size() - 1;
                    int currentIndex = AppSettings.currentIndex;

                    // Previous wraps to the end: with 5 stations, index 0 goes to 4 and index 3 to
                    // 2.
                    if (currentIndex == 0) {
                        AppSettings.stationName  = prevList.get(lastIndex).getStation_name();
                        AppSettings.stationImage = prevList.get(lastIndex).getStation_image();
                        AppSettings.installReferrer   = prevList.get(lastIndex).getStation_url();
                        AppSettings.currentIndex = lastIndex;
                        AppSettings.currentStation = prevList.get(lastIndex);
                        activity.updateStationInfo();
                        activity.refreshStationViews();
                        Model_class station = prevList.get(lastIndex);
                        activity.stopPlayback();
                        activity.playStation(prevList.get(lastIndex));
                    } else {
                        int previous = currentIndex - 1;
                        AppSettings.stationName  = prevList.get(previous).getStation_name();
                        AppSettings.stationImage = prevList.get(previous).getStation_image();
                        AppSettings.installReferrer   = prevList.get(previous).getStation_url();
                        AppSettings.currentIndex = previous;
                        AppSettings.currentStation = prevList.get(previous);
                        activity.updateStationInfo();
                        activity.refreshStationViews();
                        Model_class station = prevList.get(previous);
                        activity.stopPlayback();
                        activity.playStation(prevList.get(previous));
                    }
                } catch (Exception e) {
                }
                return;

            case 6:
                try {
                    // Shares the app name as subject and the text from
                    // PlaybackController.buildShareMessage through the system chooser; any
                    // exception is swallowed, leaving the screen unchanged.
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_SUBJECT,
                            activity.getResources().getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT,
                            PlaybackController.buildShareMessage(activity));
                    activity.startActivity(Intent.createChooser(share, "Share By"));
                } catch (Exception e) {
                }
                return;

            default:
                // The popup anchors on menuButton and sends item clicks to a MenuItemClickListener
                // in mode 0.
                PopupMenu popup = new PopupMenu(activity, activity.menuButton);
                popup.inflate(R.menu.menumauin);
                popup.setOnMenuItemClickListener(new MenuItemClickListener(activity, 0));
                popup.show();
        }
    }
}
