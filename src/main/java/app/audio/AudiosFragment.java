/*
 * Shows the audio list as sections grouped by subtitle, with an optional featured card,
 * swipe-to-refresh and a floating mixer button. Data comes from AudioRepository's current list.
 * Repository and player callbacks are registered in onStart and dropped in onStop, and each one
 * ends in reloadAudios on the UI thread. reloadAudios rebuilds the sections, swaps the empty view,
 * stops the refresh spinner and updates the mixer button, while updateFeatured restyles the
 * featured card from the player's active state and timer end.
 */
package app.audio;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import app.ads.AppSettings;
import app.ads.util.ViewAndAdUtils;
import app.background.tasks.DispatchingTask;
import app.categories.CategoryCallback;
import belnolix.com.myradio.audios.AudioPlayerService;

public class AudiosFragment extends Fragment implements DataListener, RefreshListener, AudioActionListener, MixerCallback, CategoryCallback {
    public View featuredView;
    public AudioEntry featuredAudio;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;
    public AudioListAdapter adapter;
    public View mixerFab;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted one second after onStart and removed in onStop, so this task never runs while the
     * fragment is stopped.
     */
    public final DispatchingTask refreshTask = new DispatchingTask(this, 28);

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_audios, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewAndAdUtils.setSectionTitle(this, view, "audios");
        recyclerView = view.findViewById(R.id.audios_recycler);
        emptyView = view.findViewById(R.id.audios_empty);
        swipeRefresh = view.findViewById(R.id.audios_swipe_refresh);
        // rows are redrawn without change animations, because onMixerChanged redraws every row
        // with notifyDataSetChanged.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext())); // orientación vertical por defecto
        adapter = new AudioListAdapter(requireContext(), this);
        adapter.showActions = true;
        adapter.showPlayIcon = false;
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(null);
        // Pulling down runs the same path as a category change: feeds are fetched again and the
        // list is rebuilt, and that rebuild clears the spinner.
        swipeRefresh.setOnRefreshListener(this::onCategoryChanged);
        mixerFab = view.findViewById(R.id.audios_mixer_fab);
        // The button starts hidden; updateMixerButton shows it only when the player reports active
        // urls.
        if (mixerFab != null) { mixerFab.setVisibility(View.GONE); mixerFab.setOnClickListener(v -> onMixerShown()); }
        LoadListsTask.fetchFeeds();
        reloadAudios();
    }

    @Override public void onStart() {
        super.onStart();
        // Callbacks are registered only while started. AudioRepository.addListener skips
        // duplicates, so repeated start and stop cycles leave one entry.
        AudioRepository.addListener(this);
        AudioPlayerService.addListener(this);
        handler.postDelayed(refreshTask, 1000L);
    }

    @Override public void onStop() {
        super.onStop();
        AudioRepository.removeListener(this);
        AudioPlayerService.removeListener(this);
        handler.removeCallbacks(refreshTask);
    }

    @Override public void onAudiosChanged() {
        // The repository may notify from any thread and after detach; the isAdded check keeps
        // requireActivity from throwing, and the reload is moved to the UI thread because it
        // touches views.
        if (!isAdded()) return;
        requireActivity().runOnUiThread(this::reloadAudios);
    }

    /** Inicia o detiene la reproducción del audio indicado. */
    @Override public void shareAudio(AudioEntry audio) {
        String url = audio.url;
        // An active url is stopped and the method returns, so a single tap never stops and
        // restarts the same audio.
        if (AudioPlayerService.isActive(url)) {
            AudioPlayerService.sendStop(requireContext(), url);
            return;
        }
        AudioPlayerService.startPlay(requireContext(), url, audio.title);
    }

    /** Recarga todos los audios en la lista, agrupados por subtítulo. */
    public final void reloadAudios() {
        LinkedHashMap<String, List<AudioEntry>> groupedSections;
        // Holds the same monitor as AudioRepository's static synchronized methods, so setAudios or
        // setFilteredAudios cannot change the list mid-grouping.
        synchronized (AudioRepository.class) {
            groupedSections = new LinkedHashMap<>();
            for (AudioEntry audio : AudioRepository.currentList()) {
                List<AudioEntry> list = groupedSections.get(audio.subtitle);
                // Sections keep the order in which each subtitle first appears: subtitles A, B, A
                // give A with items one and three, then B with item two. An empty subtitle still
                // forms its own section.
                if (list == null) { list = new ArrayList<>(); groupedSections.put(audio.subtitle, list); }
                list.add(audio);
            }
        }
        AudioEntry featured = null;
        // A featured entry is looked up only when the default section equals "audio", ignoring
        // case.
        if ("audio".equalsIgnoreCase(AppSettings.defaultSection)) {
            featured = android.support.v4.media.session.a_2.p();
        }
        // The first argument tells the adapter whether to reserve the featured card.
        adapter.setSections(featured != null, groupedSections);
        boolean empty = groupedSections.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        updateMixerButton(); // Muestra u oculta el botón flotante
    }

    @Override public boolean isTimerEnabled() { return true; }
    @Override public boolean isFavoriteEnabled() { return true; }

    /** Acepta la vista del card destacado. */
    @Override public void onPintaDestacado(View vistaArg) {
        if (vistaArg == null) return;
        featuredView = vistaArg;
        // Uses the same rule as reloadAudios, so the card and the adapter agree on whether an
        // audio is featured.
        featuredAudio = "audio".equalsIgnoreCase(AppSettings.defaultSection) ? android.support.v4.media.session.a_2.p() : null;
        if (featuredAudio != null) {
            ((TextView) featuredView.findViewById(R.id.destacado_title)).setText(android.support.v4.media.session.a_2.e0(featuredAudio));
            // The card itself and its play button share one listener built with action 0; the
            // timer button gets action 1.
            ActionClickListener playListener = new ActionClickListener(this, featuredAudio, 0);
            featuredView.setOnClickListener(playListener);
            featuredView.findViewById(R.id.destacado_play).setOnClickListener(playListener);
            View featuredTimer = featuredView.findViewById(R.id.destacado_timer);
            featuredTimer.setVisibility(View.VISIBLE);
            featuredTimer.setOnClickListener(new ActionClickListener(this, featuredAudio, 1));
            if (featuredView != null) { TextView eyebrow = featuredView.findViewById(R.id.destacado_eyebrow); if (eyebrow != null) eyebrow.setText(R.string.featured_audio_eyebrow); }
        } else {
            android.support.v4.media.session.a_2.N(this, featuredView);
            View featuredTimer = featuredView.findViewById(R.id.destacado_timer);
            if (featuredTimer != null) featuredTimer.setVisibility(View.GONE);
            if (featuredView != null) { TextView eyebrow = featuredView.findViewById(R.id.destacado_eyebrow); if (eyebrow != null) eyebrow.setText(R.string.featured_eyebrow); }
        }
        updateFeatured();
    }

    /** Actualiza el botón, los colores y la cuenta atrás del audio destacado. */
    public final void updateFeatured() {
        if (featuredView == null || featuredAudio == null) return;
        ImageButton featuredPlay = featuredView.findViewById(R.id.destacado_play);
        TextView featuredTitle = featuredView.findViewById(R.id.destacado_title);
        TextView featuredCountdown = featuredView.findViewById(R.id.destacado_countdown);
        // Without the play button or the countdown view there is nothing to update; the title view
        // is optional.
        if (featuredPlay == null || featuredCountdown == null) return;

        boolean active = AudioPlayerService.isActive(featuredAudio.url);
        featuredPlay.setImageResource(active ? R.drawable.ic_audio_stop : R.drawable.ic_audio_play);

        if (active) {
            int green = requireContext().getColor(R.color.material_green_500);
            featuredPlay.setImageTintList(ColorStateList.valueOf(green));
            if (featuredTitle != null) featuredTitle.setTextColor(green);
            featuredCountdown.setTextColor(green);
        } else {
            TypedValue tvAccent = new TypedValue();
            requireContext().getTheme().resolveAttribute(R.attr.mdAccent, tvAccent, true);
            featuredPlay.setImageTintList(ColorStateList.valueOf(tvAccent.data));
            if (featuredTitle != null) {
                TypedValue tvText = new TypedValue();
                requireContext().getTheme().resolveAttribute(R.attr.mdTextPrimary, tvText, true);
                featuredTitle.setTextColor(tvText.data);
            }
        }

        Long end = AudioPlayerService.getTimerEnd(featuredAudio.url);
        // Remaining time is zero unless the audio is active and has a timer end, and it is clamped
        // so a past end gives zero.
        long remainingMillis = active && end != null ? Math.max(0L, end - System.currentTimeMillis()) : 0L;
        if (remainingMillis > 0L) {
            // Rounds up to whole seconds: 61,001 ms gives 62 seconds, shown as "1:02"; 999 ms
            // shows "0:01", so "0:00" never appears while time is left. Minutes do not roll into
            // hours: one hour shows "60:00".
            long totalSeconds = (remainingMillis + 999L) / 1000L;
            featuredCountdown.setText(String.format(Locale.US, "%d:%02d", totalSeconds / 60L, totalSeconds % 60L));
            featuredCountdown.setVisibility(View.VISIBLE);
        } else {
            featuredCountdown.setVisibility(View.GONE);
        }
    }

    /** Abre el diálogo de temporizador */
    @Override public void showTimerDialog(AudioEntry audio) {
        AudioTimerDialog.newInstance(audio.url, audio.title).show(getParentFragmentManager(), "audio_timer");
    }

    @Override
    public void onRefresh() {
        // A player callback can arrive after detach. A null adapter means onViewCreated has not
        // run yet.
        if (!isAdded() || adapter == null) return;
        // Player callbacks may come from other threads, so the reload is posted to the UI thread.
        requireActivity().runOnUiThread(() -> {
            reloadAudios();
        });
    }

    /** Alterna la visibilidad del botón flotante según hay reproducciones. */
    public final void updateMixerButton() {
        if (mixerFab == null) return;
        HashSet<String> activePlayers;
        synchronized (AudioPlayerService.class) {
            // Copies the active urls while holding the AudioPlayerService class monitor, then
            // works only on the copy.
            activePlayers = new HashSet<>(AudioPlayerService.activeUrls);
        }
        boolean hasActive = !activePlayers.isEmpty();
        mixerFab.setVisibility(hasActive ? View.VISIBLE : View.GONE);
        // La fila del título solo reserva altura mientras el botón está visible.
        View titleRow = getView() == null ? null : getView().findViewById(R.id.audios_titulo_fila);
        if (titleRow != null) {
            // 42 dp converted to pixels: at density 2.0 the row keeps at least 84 px.
            int minHeight = hasActive ? Math.round(42f * getResources().getDisplayMetrics().density) : 0;
            titleRow.setMinimumHeight(minHeight);
        }
    }

    /** Abre el panel del mezclador. */
    @Override
    public void onMixerShown() {
        // Shown through the child fragment manager under the tag "mixer".
        new AudioMixerSheet().show(getChildFragmentManager(), "mixer");
    }

    /** Recibe el cambio de estado del player. */
    @Override
    public void onMixerChanged() {
        // Redraws every row; the adapter may be null if the player reports a change before the
        // view is created.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    // Recarga la lista al cambiar de categoría.
    @Override public void onCategoryChanged() { LoadListsTask.fetchFeeds(); reloadAudios(); }
}
