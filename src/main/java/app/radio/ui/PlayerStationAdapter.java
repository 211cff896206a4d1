/*
 * Shows stations as rows built from the playerfragment layout, each with a name, an image loaded
 * by Glide and a menu icon. A row tap goes to StationClickListener kind 2 and a menu tap to
 * StationMenuListener kind 1. Both listeners read stations, page and activity back from this
 * adapter.
 */
package app.radio.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.model_class.Model_class;

public final class PlayerStationAdapter extends RecyclerView.Adapter {
    /**
     * No constructor sets stations or activity, so the caller must assign both before the
     * RecyclerView asks for a count or binds a row.
     */
    public ArrayList stations;
    /**
     * Tap counter read and updated by StationClickListener kind 2; with no initializer it starts
     * at 0, not at 1 as in SearchStationAdapter.
     */
    public int page;
    public MainActivity activity;

    @Override
    public final int getItemCount() {
        return this.stations.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PlayerStationHolder holder = (PlayerStationHolder) viewHolder;
        TextView title = holder.title;
        ArrayList arrayList = this.stations;
        title.setText(((Model_class) arrayList.get(position)).getStation_name());

        // Carregar imagens das estações
        Glide.with((Context) this.activity).load(((Model_class) arrayList.get(position)).getStation_image()).into(holder.image);

        holder.itemView.setOnClickListener(new StationClickListener(this, position, 2));

        holder.menu.setOnClickListener(new StationMenuListener(this, position, (RecyclerView.ViewHolder) holder, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.playerfragment, parent, false);
        PlayerStationHolder holder = new PlayerStationHolder(view);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.menu = (ImageView) view.findViewById(R.id.menu);
        return holder;
    }
}
