/*
 * Shows the audio home screen: a two-column grid of audio categories with per-category counts, a
 * featured card, and an empty-state label when the repository holds no audios. refreshContent
 * rebuilds all of this by reading AudioRepository directly. It runs after the view is created and
 * after each swipe, while repository and player-service callbacks hand AudioDeferredTask objects
 * to the UI thread. onStart registers both listeners and schedules refreshTask, and onStop undoes
 * all three, so callbacks only arrive while the fragment is started. Category clicks open the
 * category as a fragment inside MainActivity, or otherwise as a separate activity.
 */
package app.audio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.ItemClickAction;
import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.background.tasks.DispatchingTask;
import app.gallery.CategoryAdapter;
import app.gallery.CategoryItem;
import app.gallery.OnCategoryClickListener;

import com.bumptech.glide.Glide;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.List;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioCategoryActivity;
import belnolix.com.myradio.audios.AudioPlayerService;

public class AudioHomeFragment extends Fragment
        implements SwipeRefreshLayout.OnRefreshListener, DataListener, RefreshListener, OnCategoryClickListener {

    public CategoryAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;
    public TextView emptyView;
    public View scrollView;
    public RecyclerView categoriesView;
    public TextView catsLabel;
    public View featuredCard;
    public AudioEntry featured;
    /**
     * Bound to the main looper, so refreshTask runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One instance is kept so that removeCallbacks in onStop can cancel the exact task that
     * onStart posted.
     */
    public final DispatchingTask refreshTask = new DispatchingTask(this, 26);

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_audio_home,
                container,
                false
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the removals in onStop; without them a stopped fragment would keep receiving
        // callbacks and stay referenced by both registries.
        AudioRepository.addListener(this);
        AudioPlayerService.addListener(this);
        // First run one second after start.
        handler.postDelayed(refreshTask, 1000);
    }

    @Override
    public void onStop() {
        super.onStop();
        AudioRepository.removeListener(this);
        AudioPlayerService.removeListener(this);
        // Cancels the delayed refreshTask if the fragment stops within that first second.
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "audiohome");
        swipeRefresh = view.findViewById(R.id.ahome_swipe_refresh);
        emptyView = view.findViewById(R.id.ahome_empty);
        scrollView = view.findViewById(R.id.ahome_scroll);
        catsLabel = view.findViewById(R.id.ahome_cats_label);
        categoriesView = view.findViewById(R.id.ahome_cats);
        // Card destacado
        featuredCard = view.findViewById(R.id.destacado_card);
        // Adaptador de categorias (modo audios)
        adapter = new CategoryAdapter(
                requireContext(),
                this
        );
        // Audios mode on and videos mode off, so the shared category adapter lists audio
        // categories.
        adapter.audiosMode = true;
        adapter.videosMode = false;
        categoriesView.setLayoutManager(
                new GridLayoutManager(
                        requireContext(),
                        2
                )
        );
        categoriesView.setAdapter(
                adapter
        );
        swipeRefresh.setOnRefreshListener(
                this::onSwipeRefresh
        );
        // fetchFeeds only starts a worker thread, so refreshContent draws what the repository
        // already holds without waiting for the fetch.
        LoadListsTask.fetchFeeds();
        refreshContent();
    }

    public final void refreshContent() {
        // This copy is used only for the empty-state check at the end.
        List<AudioEntry> all = AudioRepository.copyAudios();
        List<CategoryItem> cats = new ArrayList<>();
        // One CategoryItem per category, holding the name, its alias and the number of audios in
        // it; a category with 5 audios gets a count of 5.
        for (String cat : AudioRepository.getCategories()) {
            cats.add(
                    new CategoryItem(
                            cat,
                            AudioRepository.getAlias(
                                    cat
                            ),
                            AudioRepository.getAudiosInCategory(
                                    cat
                            ).size()
                    )
            );
        }
        adapter.setItems(
                cats
        );
        // The "categories" label disappears when there is nothing to list under it.
        catsLabel.setVisibility(
                cats.isEmpty()
                        ? View.GONE
                        : View.VISIBLE
        );
        // Card destacado
        if (featuredCard != null) {
            // The featured entry is looked up only when AppSettings.defaultSection is "audio",
            // compared case-insensitively; in any other section featured is set to null.
            boolean isInRadioSection = "audio"
                    .equalsIgnoreCase(
                            AppSettings.defaultSection
                    );
            featured = isInRadioSection
                    ? android.support.v4.media.session.a_2.p()
                    : null;
            // Si hay audio destacado, mostrarlo
            if (featured != null) {
                featuredCard.setVisibility(
                        View.VISIBLE
                );
                ImageView img = featuredCard.findViewById(R.id.destacado_image);
                if (img != null) {
                    // The image is loaded from AppSettings.lastPlayedId, not from the featured
                    // entry itself.
                    Glide.with(this)
                            .load(
                                    AppSettings.lastPlayedId
                            )
                            .into(img);
                }
                TextView title = featuredCard.findViewById(R.id.destacado_title);
                if (title != null) {
                    title.setText(
                            android.support.v4.media.session.a_2.e0(
                                    featured
                            )
                    );
                }
                TextView eyebrow = featuredCard.findViewById(R.id.destacado_eyebrow);
                if (eyebrow != null) eyebrow.setText(
                        R.string.featured_audio_eyebrow
                );
                // The listener is rebuilt on every refresh, so a click always carries the current
                // featured entry.
                featuredCard.setOnClickListener(
                        new ItemClickAction(
                                4,
                                this,
                                featured
                        )
                );
            }
            else {
                // Without a featured entry, the card's visibility depends on hasRadio. In the
                // "audio" section that repeats the a_2.p() check; elsewhere it holds when a_2.q()
                // is non-null or a_2.i0(lastPlayedId) is false.
                boolean hasRadio = "audio".equalsIgnoreCase(
                        AppSettings.defaultSection
                )
                        ? android.support.v4.media.session.a_2.p() != null
                        : android.support.v4.media.session.a_2.q() != null || !android.support.v4.media.session.a_2.i0(
                        AppSettings.lastPlayedId
                );
                if (!hasRadio) {
                    featuredCard.setVisibility(
                            View.GONE
                    );
                } else {
                    featuredCard.setVisibility(
                            View.VISIBLE
                    );
                    // While visible, the card is handed to a_2.N together with this fragment.
                    android.support.v4.media.session.a_2.N(
                            this,
                            featuredCard
                    );
                }
            }
        }
        // The empty state follows the audio list, not the categories: with audios present but no
        // categories, the scroll view stays visible and the empty label stays hidden.
        boolean empty = all.isEmpty();
        scrollView.setVisibility(
                !empty
                        ? View.VISIBLE
                        : View.GONE
        );
        emptyView.setVisibility(
                empty
                        ? View.VISIBLE
                        : View.GONE
        );
        // Stops the swipe spinner after every rebuild, including rebuilds that no swipe started.
        if (swipeRefresh != null) swipeRefresh.setRefreshing(
                false
        );
    }

    @Override
    public void onAudiosChanged() {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // callbacks arriving in that state are dropped.
        if (!isAdded()) return;
        // Hands off to the UI thread with kind 0; the player's onRefresh uses kind 1.
        requireActivity()
                .runOnUiThread(
                        new AudioDeferredTask(this, 0)
                );
    }

    @Override
    public void onRefresh() {
        if (!isAdded()) return;
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise.
        requireActivity()
                .runOnUiThread(
                        new AudioDeferredTask(this, 1)
                );
    }

    /**
     * Same fetch-then-draw pair as in onViewCreated.
     */
    public void onSwipeRefresh() {
        LoadListsTask.fetchFeeds();
        refreshContent();
    }

    @Override
    public void onCategoryClick(String id) {
        // Inside MainActivity the category opens as a fragment, and a null id is passed as "".
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            AudioCategoryFragment fragment = new AudioCategoryFragment();
            Bundle args = new Bundle();
            args.putString(
                    "category",
                    id != null ? id : ""
            );
            fragment.setArguments(
                    args
            );
            activity.showFragment(
                    fragment
            );
        } else {
            // Any other host starts AudioCategoryActivity, passing the id as is, including null.
            Intent i = new Intent(
                    requireContext(),
                    AudioCategoryActivity.class
            );
            i.putExtra(
                    "category",
                    id
            );
            startActivity(
                    i
            );
        }
    }
}
