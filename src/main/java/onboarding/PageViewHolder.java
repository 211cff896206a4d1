/*
 * Caches the page views by id once per inflated item, so binding does not repeat the lookups. The
 * adapter inflates one of several layouts, and findViewById returns null for any id a layout
 * lacks. Any of these fields may therefore be null, and the adapter checks before use.
 */
package onboarding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class PageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final ImageView image;
    public final ImageView art;
    public final TextView title;
    public final TextView desc;
    public final TextView tabs;
    public final TextView word;
    public final TextView eyebrow;
    /**
     * A plain View, on which the adapter sets only background color and visibility.
     */
    public final View rule;

    public PageViewHolder(View view) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.page_icon);
        this.image = (ImageView) view.findViewById(R.id.page_image);
        this.art = (ImageView) view.findViewById(R.id.page_art);
        this.title = (TextView) view.findViewById(R.id.page_title);
        this.desc = (TextView) view.findViewById(R.id.page_desc);
        this.tabs = (TextView) view.findViewById(R.id.page_tabs);
        this.word = (TextView) view.findViewById(R.id.page_word);
        this.eyebrow = (TextView) view.findViewById(R.id.page_eyebrow);
        this.rule = view.findViewById(R.id.page_rule);
    }
}
