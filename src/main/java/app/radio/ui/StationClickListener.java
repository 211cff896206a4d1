/*
 * Starts playback of the tapped station for whichever adapter built the listener, chosen by kind.
 * Every branch copies the station's name, image, URL, index and object into static AppSettings
 * fields. It then calls updateStationInfo, refreshPlayerViews, prepareStation and playStation on
 * MainActivity, in that order. Kinds 1 and 2 also keep a tap counter on their adapter and call
 * onClickCountReached when it reaches AppSettings.gridColumnsPhone.
 */
package app.radio.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ads.AppSettings;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;

public final class StationClickListener implements View.OnClickListener {
    /**
     * 0 expects a StationAdapter home row, 1 a SearchStationAdapter and 2 a PlayerStationAdapter;
     * any other value, such as 3 from recent rows, is handled like 0. The adapter's class must
     * match the kind, or the cast in onClick throws ClassCastException.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Index fixed when the row was bound; it must still point at the same station in the adapter's
     * list when the tap arrives.
     */
    public final int position;

    public StationClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StationAdapter stationAdapter = (StationAdapter) adapter;
                ArrayList stations = stationAdapter.stations;
                int position = this.position;
                AppSettings.stationName = ((Model_class) stations.get(position)).getStation_name();
                AppSettings.stationImage = ((Model_class) stations.get(position)).getStation_image();
                // The station URL is stored in AppSettings.installReferrer, the field every branch
                // uses for it.
                AppSettings.installReferrer = ((Model_class) stations.get(position)).getStation_url();
                AppSettings.currentIndex = position;
                AppSettings.currentStation = (Model_class) stations.get(position);
                // The context field is typed Context, so it passes through FragmentActivity before
                // the MainActivity casts below; a context of any other class throws at these
                // casts.
                FragmentActivity context = (FragmentActivity) stationAdapter.context;
                ((MainActivity) context).updateStationInfo();
                ((MainActivity) context).refreshPlayerViews();
                ((MainActivity) context).prepareStation();
                ((MainActivity) context).playStation((Model_class) stations.get(position));
                return;
            }
            case 1: {
                SearchStationAdapter searchAdapter = (SearchStationAdapter) adapter;
                FragmentActivity context = searchAdapter.context;
                int page = searchAdapter.page;
                int phoneColumns = AppSettings.gridColumnsPhone;
                int position = this.position;
                // Example: page starts at 1 and gridColumnsPhone is 3. The first two taps play and
                // raise page to 2, then to 3. The third tap plays, resets page to 1 and calls
                // onClickCountReached, so this happens on every third tap. If gridColumnsPhone is
                // below 1, the test never matches and page only grows.
                if (page == phoneColumns) {
                    AppSettings.stationName = ((Model_class) searchAdapter.filteredStations.get(position)).getStation_name();
                    AppSettings.stationImage = ((Model_class) searchAdapter.filteredStations.get(position)).getStation_image();
                    AppSettings.installReferrer = ((Model_class) searchAdapter.filteredStations.get(position)).getStation_url();
                    AppSettings.currentIndex = position;
                    AppSettings.currentStation = (Model_class) searchAdapter.filteredStations.get(position);
                    ((MainActivity) context).updateStationInfo();
                    ((MainActivity) context).refreshPlayerViews();
                    ((MainActivity) context).prepareStation();
                    ((MainActivity) context).playStation((Model_class) searchAdapter.filteredStations.get(position));
                    // The reset comes before onClickCountReached here, the reverse of the order in
                    // the kind 2 branch.
                    searchAdapter.page = 1;
                    ((MainActivity) context).onClickCountReached(null);
                } else {
                    AppSettings.stationName = ((Model_class) searchAdapter.filteredStations.get(position)).getStation_name();
                    AppSettings.stationImage = ((Model_class) searchAdapter.filteredStations.get(position)).getStation_image();
                    AppSettings.installReferrer = ((Model_class) searchAdapter.filteredStations.get(position)).getStation_url();
                    AppSettings.currentIndex = position;
                    AppSettings.currentStation = (Model_class) searchAdapter.filteredStations.get(position);
                    ((MainActivity) context).updateStationInfo();
                    ((MainActivity) context).refreshPlayerViews();
                    ((MainActivity) context).prepareStation();
                    ((MainActivity) context).playStation((Model_class) searchAdapter.filteredStations.get(position));
                    searchAdapter.page++;
                }
                return;
            }
            case 2: {
                PlayerStationAdapter playerAdapter = (PlayerStationAdapter) adapter;
                MainActivity activity = playerAdapter.activity;
                ArrayList stations = playerAdapter.stations;
                // page has no initializer in PlayerStationAdapter, so counting starts at 0. With
                // gridColumnsPhone 3, the first onClickCountReached comes on the fourth tap, then
                // on every third tap after the reset to 1.
                int page = playerAdapter.page;
                int phoneColumns = AppSettings.gridColumnsPhone;
                int position = this.position;
                if (page == phoneColumns) {
                    AppSettings.stationName = ((Model_class) stations.get(position)).getStation_name();
                    AppSettings.stationImage = ((Model_class) stations.get(position)).getStation_image();
                    AppSettings.installReferrer = ((Model_class) stations.get(position)).getStation_url();
                    AppSettings.currentIndex = position;
                    AppSettings.currentStation = (Model_class) stations.get(position);
                    activity.updateStationInfo();
                    activity.refreshPlayerViews();
                    activity.prepareStation();
                    activity.playStation((Model_class) stations.get(position));
                    // page still equals gridColumnsPhone during this call, because the reset to 1
                    // happens only after it.
                    activity.onClickCountReached(null);
                    playerAdapter.page = 1;
                } else {
                    AppSettings.stationName = ((Model_class) stations.get(position)).getStation_name();
                    AppSettings.stationImage = ((Model_class) stations.get(position)).getStation_image();
                    AppSettings.installReferrer = ((Model_class) stations.get(position)).getStation_url();
                    AppSettings.currentIndex = position;
                    AppSettings.currentStation = (Model_class) stations.get(position);
                    activity.updateStationInfo();
                    activity.refreshPlayerViews();
                    activity.prepareStation();
                    activity.playStation((Model_class) stations.get(position));
                    playerAdapter.page++;
                }
                return;
            }
            // Same steps as kind 0; recent rows in StationAdapter mode 1 reach this branch with
            // kind 3.
            default: {
                StationAdapter stationAdapter = (StationAdapter) adapter;
                ArrayList stations = stationAdapter.stations;
                int position = this.position;
                AppSettings.stationName = ((Model_class) stations.get(position)).getStation_name();
                AppSettings.stationImage = ((Model_class) stations.get(position)).getStation_image();
                AppSettings.installReferrer = ((Model_class) stations.get(position)).getStation_url();
                AppSettings.currentIndex = position;
                AppSettings.currentStation = (Model_class) stations.get(position);
                FragmentActivity context = (FragmentActivity) stationAdapter.context;
                ((MainActivity) context).updateStationInfo();
                ((MainActivity) context).refreshPlayerViews();
                ((MainActivity) context).prepareStation();
                ((MainActivity) context).playStation((Model_class) stations.get(position));
                return;
            }
        }
    }
}
