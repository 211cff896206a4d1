/*
 * Click handler that passes an episode's url and title, together with the host PodcastFragment's
 * context, to a_2.b0.
 */
package podcast.ui;

import android.content.Context;
import android.view.View;

import app.news.NewsAdapter;

public final class ShareClickListener implements View.OnClickListener {

    public final int kind;
    public final NewsAdapter owner;
    public final Episode episode;

    public ShareClickListener(NewsAdapter owner, Episode episode, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void onClick(View v) {
        // For any kind, owner.host must be a PodcastFragment attached to a context, or the cast or
        // requireContext throws.
        switch (kind) {
            case 0: {
                Context context = ((PodcastFragment) owner.host).requireContext();
                android.support.v4.media.session.a_2.b0(context, episode.url, episode.title);
                return;
            }
            default: {
                Context context = ((PodcastFragment) owner.host).requireContext();
                android.support.v4.media.session.a_2.b0(context, episode.url, episode.title);
                return;
            }
        }
    }
}
