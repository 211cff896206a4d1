/*
 * A single listener class serves two row actions, with its three Object fields cast by kind. Kind
 * 0 reads them as a Context, a stream URL and a title and asks AudioPlayerService to restart that
 * stream. Any other kind reads them as a StationAdapter, its StationViewHolder and the station
 * model, and shows a popup. The casts are unchecked, so the constructor arguments must match the
 * kind or the click throws ClassCastException.
 */
package app.audio;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import store.FavoritesManager;
import app.radio.ui.StationAdapter;
import app.stations.StationMenuListener;
import app.stations.StationViewHolder;
import belnolix.com.myradio.audios.AudioPlayerService;
import belnolix.com.myradio.model_class.Model_class;

/**
 * Click listener that either restarts an audio stream (kind 0) or opens a
 * station's favorite/share menu (any other kind).
 */
public final class AudioActionRunnerClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick; any value other than 0 takes the station menu branch.
     */
    public final int kind;
    public final Object context;
    public final Object payload;
    public final Object extra;

    public AudioActionRunnerClickListener(Object context, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                Context ctx = (Context) context;
                String url = (String) payload;
                String title = (String) extra;
                // A null or whitespace-only URL such as " " starts nothing.
                if (url == null || url.trim().isEmpty()) break;
                Intent i =
                        new Intent(ctx, AudioPlayerService.class);
                // The action plus the url and title extras make up the restart request sent to
                // AudioPlayerService.
                i.setAction("belnolix.audio.RESTART");
                i.putExtra("url", url);
                i.putExtra("title", title);
                AudioPlayerService.startServiceCompat(ctx, i);
                break;
            }
            case 1:
            default: {
                StationAdapter adapter = (StationAdapter) context;
                StationViewHolder h = (StationViewHolder) payload;
                Model_class st = (Model_class) extra;
                /*
                 * Popup anchored at the row's menu button with a favorite
                 * toggle and a share item.
                 */
                PopupMenu popup = new PopupMenu(adapter.context, h.menuButton);
                // Favorite state is read at click time, so the first item reads remove_favorite
                // for a station already saved and favorite otherwise.
                boolean favorite =
                        FavoritesManager
                                .getInstance(adapter.context)
                                .isFavorite(st);
                // Item ids 1 and 2 in group 0, ordered 0 then 1, place the favorite toggle above
                // share.
                popup.getMenu().add(
                        0, 1, 0,
                        adapter.context.getString(
                                favorite
                                        ? R.string.remove_favorite
                                        : R.string.favorite
                        )
                );
                popup.getMenu().add(
                        0, 2, 1,
                        adapter.context.getString(R.string.share)
                );
                // The same flag goes to StationMenuListener, so its toggle acts on the state the
                // label showed.
                popup.setOnMenuItemClickListener(new StationMenuListener(adapter, favorite, st));
                popup.show();
                break;
            }
        }
    }
}
