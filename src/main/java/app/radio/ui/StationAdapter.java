/*
 * Station list adapter whose mode, fixed at construction, picks the row layout, the holder type
 * and the click handlers for every row. Mode 0 gives home rows and mode 1 gives recent rows, both
 * inflating homefragment with a title, an image and a menu icon. Any other mode, including 2 from
 * the Context constructor, inflates item_station_row into StationViewHolder and also shows a
 * translated category. onCreateViewHolder and onBindViewHolder switch on the same mode, which
 * keeps each cast in the bind step matching the holder that was created.
 */
package app.radio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import app.actions.ItemClickAction;
import app.audio.AudioActionRunnerClickListener;
import radio.category.CategoryRepository;
import app.stations.StationViewHolder;
import belnolix.com.myradio.model_class.Model_class;

public final class StationAdapter extends RecyclerView.Adapter {

    /**
     * Tested by value: 0 and 1 are the two homefragment variants, and every other value falls to
     * the item_station_row case in both switches.
     */
    public final int mode;
    public final ArrayList stations;
    public final Context context;

    public StationAdapter(FragmentActivity context, ArrayList stations, int mode) {
        super();
        this.mode = mode;
        // Both branches store the same context and list, so mode matters only in the bind and
        // create switches.
        if (mode == 1) {
            new ArrayList();
            this.context = context;
            this.stations = stations;
        } else {
            new ArrayList();
            this.context = context;
            this.stations = stations;
        }
    }

    @Override
    public final int getItemCount() {
        if (mode == 0) return stations.size();
        return stations.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (mode) {
            case 0:
                HomeStationHolder homeHolder = (HomeStationHolder) viewHolder;
                TextView title = homeHolder.title;
                ArrayList arrayList = this.stations;
                title.setText(((Model_class) arrayList.get(position)).getStation_name());
                Glide.with(context).load(((Model_class) arrayList.get(position)).getStation_image()).into(homeHolder.image);

                // Mode 0 pairs click kind 0 with menu kind 0; the click listener later casts
                // context to MainActivity, so modes 0 and 1 need a MainActivity context.
                homeHolder.itemView.setOnClickListener(new StationClickListener(this, position, 0));
                homeHolder.menu.setOnClickListener(new StationMenuListener(this, position, (RecyclerView.ViewHolder) homeHolder, 0));
                return;
            case 1:
                RecentStationHolder recentHolder = (RecentStationHolder) viewHolder;
                TextView recentTitle = recentHolder.title;
                ArrayList recentList = this.stations;
                recentTitle.setText(((Model_class) recentList.get(position)).getStation_name());
                Glide.with(context).load(((Model_class) recentList.get(position)).getStation_image()).into(recentHolder.image);

                // Recent rows use click kind 3 and menu kind 2, and each falls to the default
                // branch of its listener; for the menu that branch uses the recent menus.
                recentHolder.itemView.setOnClickListener(new StationClickListener(this, position, 3));
                recentHolder.menu.setOnClickListener(new StationMenuListener(this, position, (RecyclerView.ViewHolder) recentHolder, 2));
                return;
            default:
                StationViewHolder holder = (StationViewHolder) viewHolder;
                Model_class station = (Model_class) stations.get(position);
                holder.title.setText(station.getStation_name());

                // getCategory must not return null. An empty category hides the label.
                holder.category.setText(CategoryRepository.translate(station.getCategory()));
                // Visibility is tested on the raw category, not on the translated text set just
                // above.
                holder.category.setVisibility(station.getCategory().isEmpty() ? View.GONE : View.VISIBLE);

                Glide.with(context).load(station.getStation_image()).into(holder.image);

                holder.itemView.setOnClickListener(new ItemClickAction(6, this, station));
                holder.menuButton.setOnClickListener(new AudioActionRunnerClickListener(this, holder, station, 1));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored and the holder class comes only from mode, so all rows of one
        // adapter share one layout.
        switch (mode) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment, parent, false);
                HomeStationHolder holder = new HomeStationHolder(view);
                holder.title = (TextView) view.findViewById(R.id.title);
                holder.image = (ImageView) view.findViewById(R.id.image);
                holder.menu = (ImageView) view.findViewById(R.id.menu);
                return holder;
            case 1:
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment, parent, false);
                RecentStationHolder holder2 = new RecentStationHolder(view2);
                holder2.title = (TextView) view2.findViewById(R.id.title);
                holder2.image = (ImageView) view2.findViewById(R.id.image);
                holder2.menu = (ImageView) view2.findViewById(R.id.menu);
                return holder2;
            default:
                View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_row, parent, false);
                return new StationViewHolder(row);
        }
    }


    /**
     * Builds a mode-2 adapter around a new empty list. Because stations is final, rows appear only
     * when the caller adds to that same list object, and until then getItemCount returns 0.
     */
    public StationAdapter(Context context) {
        super();
        this.mode = 2;
        this.stations = new ArrayList<>();
        this.context = context;
    }
}
