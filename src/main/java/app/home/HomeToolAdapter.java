package app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.TouchSoundListener;
import belnolix.com.myradio.MainActivity;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;

/**
 * The main screen's navigation bar: one item per section (icon, title, and a dot while the
 * section has new content), the item of selectedPosition highlighted. A touch selects the
 * section. LayoutReadyListener sets itemWidth so that up to five items fill the bar.
 */
public final class HomeToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** One section of the bar. */
    public static final class Tool {
        public final String key;
        public final String title;
        public final int iconRes;
        public boolean hasNew;

        public Tool(String key, String title, int iconRes) {
            this.key = key;
            this.title = title;
            this.iconRes = iconRes;
        }
    }

    public final MainActivity activity;
    public final ArrayList<Tool> items = new ArrayList<>();
    /** Width left for a part of the sixth item when there are more than five, so the bar shows it scrolls. */
    public final int peekWidth;
    public int itemWidth;
    public int selectedPosition;

    public HomeToolAdapter(MainActivity activity) {
        this.activity = activity;
        this.peekWidth = Math.round(32 * activity.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_tool, parent, false);
        return new RecyclerView.ViewHolder(view) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Tool tool = items.get(position);
        View view = holder.itemView;
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = itemWidth;
            view.setLayoutParams(params);
        }
        ((ImageView) view.findViewById(R.id.tool_icon)).setImageResource(tool.iconRes);
        ((TextView) view.findViewById(R.id.tool_title)).setText(tool.title);
        view.findViewById(R.id.tool_badge).setVisibility(tool.hasNew ? View.VISIBLE : View.GONE);
        view.setSelected(position == selectedPosition);
        view.setAlpha(position == selectedPosition ? 1f : 0.6f);
        view.setOnTouchListener(new TouchSoundListener(activity, position));
    }
}
