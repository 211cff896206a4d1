package androidx.recyclerview.widget;

import java.util.Comparator;

import app.news.NewsItem;
import app.push.InboxItem;
import app.ralvitor.RalviTorItem;
import podcast.ui.Episode;

/**
 * The app's list orders, merged into one comparator; the kind picks the list. Every list shows
 * its newest entry first. Dates are yyyy-MM-dd text, so they order as strings.
 */
public final class o_2 implements Comparator {

    // 3 = news, 5 = podcast episodes, 7 and 8 = push inbox, 13 = daily audios
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (kind) {
            case 3:
                return ((NewsItem) second).date.compareTo(((NewsItem) first).date);
            case 5:
                return ((Episode) second).date.compareTo(((Episode) first).date);
            case 7:
            case 8:
                // The inbox keeps its first 100 entries, so the newest ones stay.
                return Long.compare(((InboxItem) second).timestamp, ((InboxItem) first).timestamp);
            default:
                return ((RalviTorItem) second).date.compareTo(((RalviTorItem) first).date);
        }
    }
}
