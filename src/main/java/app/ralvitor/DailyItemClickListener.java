/*
 * Handles a tap on one daily audio row, choosing what to do from an action code fixed at
 * construction. Code 0 starts playback and may advance the listening streak. Code 1 shares the
 * audio on a background thread. Any other code opens a one-entry download popup. Codes 0 and 1
 * cast the adapter's host to RalviTorFragment, so that fragment must own the adapter. The streak
 * is kept in the daily_audio_prefs preferences under last_listened_date and streak, the keys
 * RalviTorFragment.updateStreakView reads back.
 */
package app.ralvitor;

import app.myradio.background.BackgroundTask;
import app.news.NewsAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioPlayerService;

public final class DailyItemClickListener implements View.OnClickListener {

    /**
     * Values other than 0 and 1 all fall through to the popup branch in onClick.
     */
    public final int action;

    public final NewsAdapter adapter;

    public final RalviTorItem item;

    public DailyItemClickListener(NewsAdapter newsAdapter, RalviTorItem ralviTorItem, int i) {
        this.action = i;
        this.adapter = newsAdapter;
        this.item = ralviTorItem;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                RalviTorFragment fragment = (RalviTorFragment) this.adapter.host;
                final RalviTorItem item = this.item;
                String url = item.audioUrl;
                // Read before the play call on the next line, so the streak check below sees the
                // state from before this tap.
                boolean wasInactive = !AudioPlayerService.isActive(url);
                android.support.v4.media.session.a_2.b0(fragment.requireContext(), url, item.title);
                // Starting today's audio counts towards the listening streak
                if (wasInactive && item.date.equals(RalviTorStore.todayString())) {
                    String audioId = item.audioId;
                    Context ctx = fragment.requireContext();
                    SharedPreferences prefs = ctx.getSharedPreferences("daily_audio_prefs", Context.MODE_PRIVATE);
                    // With nothing stored, the default can never equal a formatted day, so the
                    // first listen starts the streak at 1.
                    String lastDate = prefs.getString("last_listened_date", "");
                    String today = RalviTorStore.todayString();
                    // Second listen on the same day: the streak count stays unchanged.
                    if (!today.equals(lastDate)) {
                        int oldStreak = prefs.getInt("streak", 0);
                        Calendar cal = Calendar.getInstance();
                        // Calendar field 6 is DAY_OF_YEAR, so this steps back exactly one day and
                        // rolls over month and year ends.
                        cal.add(6, -1);
                        // Compared with a value written from todayString, so both must produce the
                        // same format.
                        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(cal.getTime());
                        // A listen yesterday with a stored streak of 4 gives 5, and any longer gap
                        // resets the streak to 1.
                        int newStreak = yesterday.equals(lastDate) ? oldStreak + 1 : 1;
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk later, so updateStreakView below already sees the new values.
                        prefs.edit().putString("last_listened_date", today).putInt("streak", newStreak).apply();
                    }
                    // Runs even when today was already recorded, redrawing the label and every
                    // row.
                    fragment.updateStreakView();
                    RecyclerView.Adapter adapter = fragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // Hosts other than MainActivity skip this callback.
                    if (fragment.requireActivity() instanceof MainActivity) {
                        ((MainActivity) fragment.requireActivity()).onRalviTorListened();
                    }
                }
                break;
            case 1:
                FragmentActivity activity = ((RalviTorFragment) this.adapter.host).requireActivity();
                final RalviTorItem item2 = this.item;
                String url2 = item2.audioUrl;
                String title = item2.title;
                // The toast appears before the thread starts, and the thread is neither kept nor
                // joined.
                Toast.makeText(activity, R.string.preparing_share, Toast.LENGTH_SHORT).show();
                new Thread(new BackgroundTask(url2, activity, title, 15)).start();
                break;
            default:
                NewsAdapter newsAdapter = this.adapter;
                // Anchored to the tapped view with one entry (group 0, id 1, order 0); any entry
                // click goes to DownloadMenuListener for this item.
                PopupMenu popup = new PopupMenu(newsAdapter.context, v);
                popup.getMenu().add(0, 1, 0, R.string.download);
                popup.setOnMenuItemClickListener(new DownloadMenuListener(newsAdapter, this.item));
                popup.show();
                break;
        }
    }
}
