/*
 * Runs one of several periodic or one-shot jobs on a single target object, choosing the job by an
 * integer kind and casting the target to the type that kind expects. Most kinds post this same
 * instance back on the target's Handler after working, so one object keeps a loop running every 1,
 * 5 or 10 seconds. Kind 8 runs only once. A target whose type does not match its kind fails the
 * cast with ClassCastException.
 */
package app.background.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.audio.AllAudioFragment;
import app.audio.AudioCategoryFragment;
import app.audio.AudioHomeFragment;
import app.audio.AudiosFragment;
import app.listeners.AppOpenManager;
import app.listeners.FileLogger;
import podcast.ui.PodcastFragment;
import app.usage.UsageLimiter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioCategoryActivity;
import belnolix.com.myradio.audios.AudioPlayerService;

// Runs one of several small tasks, chosen by kind.
public final class DispatchingTask implements Runnable {
    /**
     * Selects the branch in run; fixed at construction, so a given instance always repeats the
     * same job.
     */
    public final int kind;
    /**
     * Cast inside run to the class required by kind, for example MainActivity for 7 or
     * AudioPlayerService for 27.
     */
    public final Object target;

    public DispatchingTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int taskKind = this.kind;
        // A kind with no case falls through and returns without posting again, so such a task runs
        // once and does nothing.
        switch (taskKind) {
            case 7: {
                MainActivity activity = (MainActivity) this.target;
                ArrayList entries = UsageLimiter.entries;
                SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("uso_prefs", Context.MODE_PRIVATE);
                // Called before the flag and counter are read, so both are taken from the
                // refreshed preferences.
                UsageLimiter.refreshDay(sharedPreferences);
                // When pagado_dia is true the counter is left alone and no limit check runs, but
                // the task still reschedules.
                if (!sharedPreferences.getBoolean("pagado_dia", false)) {
                    // Adds the 10-second tick and caps at 300, for example 295 becomes 300 and 300
                    // stays 300.
                    sharedPreferences.edit()
                            .putInt("segundos_dia", Math.min(300, sharedPreferences.getInt("segundos_dia", 0) + 10))
                            .apply();
                    UsageLimiter.checkLimit(activity);
                }
                // The 10000 ms delay matches the 10 added per tick, so segundos_dia advances about
                // one second per second of runtime.
                activity.usageHandler.postDelayed(this, 10000L);
                return;
            }
            case 8: {
                FileLogger.log("AppOpenManager", "Splash Ad Timeout: Han pasado 8 segundos.");
                AppOpenManager manager = (AppOpenManager) this.target;
                // Both flags are set before openMain2, so that call already sees the timeout as
                // finished and the window as expired.
                manager.splashTimeoutActive = false;
                manager.splashWindowExpired = true;
                manager.openMain2();
                return;
            }
            case 18: {
                PodcastFragment fragment = (PodcastFragment) this.target;
                RecyclerView.Adapter adapter = fragment.adapter;
                // A null adapter only skips the refresh; the repost below still runs, so the loop
                // continues until an adapter is set.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fragment.handler.postDelayed(this, 1000L);
                return;
            }
            case 23: {
                AllAudioFragment fragment = (AllAudioFragment) this.target;
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fragment.handler.postDelayed(this, 1000L);
                return;
            }
            case 24: {
                AudioCategoryActivity activity = (AudioCategoryActivity) this.target;
                RecyclerView.Adapter adapter = activity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                activity.handler.postDelayed(this, 1000L);
                return;
            }
            case 25: {
                AudioCategoryFragment fragment = (AudioCategoryFragment) this.target;
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                fragment.handler.postDelayed(this, 1000L);
                return;
            }
            case 26: {
                AudioHomeFragment fragment = (AudioHomeFragment) this.target;
                // Refreshes the featured card from fragment.featured each second.
                android.support.v4.media.session.a_2.T(fragment.requireContext(), fragment.featuredCard, fragment.featured);
                fragment.handler.postDelayed(this, 1000L);
                return;
            }
            case 27: {
                AudioPlayerService service = (AudioPlayerService) this.target;
                HashSet set = AudioPlayerService.activeUrls;

                // On an empty set nothing is saved, but the 5-second repost still happens.
                Iterator iterator = ((HashSet<String>) set).iterator();
                while (iterator.hasNext()) {
                    service.savePosition((String) iterator.next());
                }
                service.mainHandler.postDelayed(this, 5000L);
                return;
            }
            case 28: {
                AudiosFragment fragment = (AudiosFragment) this.target;
                RecyclerView.Adapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Unlike the other adapter loops, this one also updates the featured view and
                // mixer button on each tick.
                fragment.updateFeatured();
                fragment.updateMixerButton();
                fragment.handler.postDelayed(this, 1000L);
                return;
            }
        }
    }
}
