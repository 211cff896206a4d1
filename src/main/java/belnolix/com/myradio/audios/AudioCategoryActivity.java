/*
 * Lists the audios of one category, named by the "category" extra, in an AudioListAdapter,
 * together with a banner, a back button and an empty-state view. The activity serves as the
 * adapter's action and mixer callback. isTimerEnabled and isFavoriteEnabled return false, and the
 * timer dialog and sharing are handled here. Between onStart and onStop it is registered with
 * AudioPlayerService and has a delayed refresh task pending. Mixer changes redraw the list, and
 * refresh callbacks are forwarded to the main thread.
 */
package belnolix.com.myradio.audios;

import app.video.DispatchRunnable;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.a_2;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioActionListener;
import app.audio.AudioEntry;
import app.audio.AudioListAdapter;
import app.audio.AudioRepository;
import app.audio.AudioTimerDialog;
import app.audio.MixerCallback;
import app.audio.RefreshListener;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.listeners.ClickDispatcher;

import app.theme.ThemePalettes;

import app.background.tasks.DispatchingTask;

import ads.BannerLoader;

import androidx.activity.EdgeToEdge;

import base.BaseActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AudioCategoryActivity extends BaseActivity implements AudioActionListener, RefreshListener, MixerCallback {

    public String category = "";
    public RecyclerView recyclerView;
    public TextView emptyView;
    public AudioListAdapter adapter;
    // Tarea de refresco acotada: se programa en onStart y se cancela en onStop.
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchingTask refreshRunnable = new DispatchingTask(this, 24);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemePalettes.applyTheme(this);
        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_category);

        // A missing intent or a missing extra both leave the category as an empty string, so later
        // lookups never receive null.
        category = getIntent() != null ? getIntent().getStringExtra("category") : "";
        if (category == null) category = "";

        recyclerView = findViewById(R.id.acat_recycler);
        emptyView = findViewById(R.id.acat_empty);
        TextView title = findViewById(R.id.acat_title);
        title.setText(AudioRepository.localizeTitle(category));

        ViewGroup bannerContainer = findViewById(R.id.acat_banner);
        BannerLoader.showBanner(this, bannerContainer, null);

        findViewById(R.id.acat_back).setOnClickListener(new ClickDispatcher(this, 8));

        adapter = new AudioListAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        List<AudioEntry> audios = AudioRepository.getAudiosInCategory(category);
        // All audios go into a single section keyed by the empty string.
        Map<String, List<AudioEntry>> sections = Collections.singletonMap("", audios);
        adapter.setSections(false, sections);
        // Exactly one of the list and the empty message is visible, depending on whether the
        // category returned any audios.
        emptyView.setVisibility(audios.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(audios.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onStart() {
        super.onStart();
        AudioPlayerService.addListener(this);
        // The first refresh runs 1000 ms after the screen starts.
        handler.postDelayed(refreshRunnable, 1000);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Unregistering here pairs with onStart, so the player service holds no reference to a
        // stopped screen.
        AudioPlayerService.removeListener(this);
        // Removing the pending callback keeps a scheduled refresh from running while the screen is
        // stopped.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public final boolean isTimerEnabled() {
        return false;
    }

    @Override
    public final void showTimerDialog(AudioEntry audio) {
        // The dialog receives the audio's url and title and is shown under the tag "audio_timer".
        AudioTimerDialog.newInstance(audio.url, audio.title).show(getSupportFragmentManager(), "audio_timer");
    }

    @Override
    public final void onMixerShown() {
    }

    @Override
    public final void onMixerChanged() {
        // A full rebind makes every row redraw with the new mixer state.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean isFavoriteEnabled() {
        return false;
    }

    @Override
    public void onPintaDestacado(View itemView) {
    }

    @Override
    public final void onRefresh() {
        // The refresh work is posted to the UI thread, and runOnUiThread runs it at once if the
        // call is already on that thread.
        runOnUiThread(new DispatchRunnable(this, 6));
    }

    @Override
    public final void shareAudio(AudioEntry audio) {
        if (audio == null) return;
        // A null audio is ignored, so sharing never receives a missing url or title.
        a_2.b0(this, audio.url, audio.title);
    }
}
