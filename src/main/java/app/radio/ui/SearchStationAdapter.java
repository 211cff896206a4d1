/*
 * Lists searchable stations with the homefragment layout in ListStationHolder rows. It keeps the
 * full list in allStations and the visible list in filteredStations, which StationFilter replaces.
 * Row taps go to StationClickListener kind 1 and menu taps to FavoriteMenuListener, and both read
 * this adapter's fields by the bound position.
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

import belnolix.com.myradio.model_class.Model_class;

public final class SearchStationAdapter extends RecyclerView.Adapter {
    public ArrayList filteredStations;
    public final FragmentActivity context;
    public final ArrayList allStations;
    /**
     * Click counter shared with StationClickListener kind 1, which increments it on each row tap
     * and resets it to 1 when it equals AppSettings.gridColumnsPhone.
     */
    public int page;

    public SearchStationAdapter(FragmentActivity context, ArrayList stations) {
        new ArrayList();
        this.page = 1;
        this.filteredStations = new ArrayList();
        this.context = context;

        // Inicializar com todas as estações disponíveis
        this.allStations = stations;
        // Both fields start as the same list object, so the unfiltered view is the caller's list
        // itself; StationFilter only swaps filteredStations for another list.
        this.filteredStations = stations;
    }

    // Método para obter o número de itens
    @Override
    public final int getItemCount() {
        return this.filteredStations.size();
    }

    // Método para associar os dados às visualizações
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates only ListStationHolder, whatever the
        // viewType.
        ListStationHolder holder = (ListStationHolder) viewHolder;
        holder.title.setText(((Model_class) filteredStations.get(position)).getStation_name());

        // Carregar imagem usando Glide
        Glide.with((Context) context).load(((Model_class) filteredStations.get(position)).getStation_image()).into(holder.image);

        holder.itemView.setOnClickListener(new StationClickListener(this, position, 1));

        holder.menu.setOnClickListener(new FavoriteMenuListener(position, holder, this));
    }

    // Método para criar o ViewHolder
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homefragment, parent, false);
        ListStationHolder holder = new ListStationHolder(view);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.image = (ImageView) view.findViewById(R.id.image);
        holder.menu = (ImageView) view.findViewById(R.id.menu);
        return holder;
    }
}
