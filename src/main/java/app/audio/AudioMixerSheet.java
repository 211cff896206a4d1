/*
 * Builds the mixer rows once, at view creation, from a copy of AudioPlayerService.titles taken
 * under the class lock. The rows therefore reflect the audios present when the sheet opened, and
 * none are added or removed afterwards. Each row has a bold title and a 0–100 slider set from the
 * stored per-key value, and VolumeChangeListener writes changes back. While the sheet is showing,
 * the static flag a_2.c is true and MainActivity is told a bottom sheet is open. onDismiss
 * schedules MixerDismissTask 320 ms later to undo both, and the parent MixerCallback is notified
 * at both ends.
 */
package app.audio;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ads.MainThreadHandler;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.LinkedHashMap;
import java.util.Map;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.audios.AudioPlayerService;

/**
 * Bottom sheet with one volume slider per playing audio, in the order of the service's titles.
 */
public class AudioMixerSheet extends BottomSheetDialogFragment {
    @Override
    public int getTheme() {
        return R.style.Theme_MyRadio_BottomSheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.sheet_audio_mixer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayout container = view.findViewById(R.id.mixer_container);
        TextView emptyLabel = view.findViewById(R.id.mixer_empty);
        Map<String, String> active;
        synchronized (AudioPlayerService.class) {
            active = new LinkedHashMap<>(AudioPlayerService.titles);
        }
        // With nothing active, only the empty label shows and no rows are built.
        if (active.isEmpty()) {
            emptyLabel.setVisibility(View.VISIBLE);
            return;
        }
        emptyLabel.setVisibility(View.GONE);
        int accentColor = requireContext().getColor(R.color.md_accent);
        for (Map.Entry<String, String> entry : new LinkedHashMap<>(active).entrySet()) {
            String key = entry.getKey();
            String displayTitle = entry.getValue();
            LinearLayout row = new LinearLayout(requireContext());
            row.setOrientation(LinearLayout.VERTICAL);
            // 10 dp converted to pixels by screen density; at density 2.0 that is 20 px above and
            // below each row.
            int pad = Math.round((float) 10 * getResources().getDisplayMetrics().density);
            row.setPadding(0, pad, 0, pad);
            TextView titleView = new TextView(requireContext());
            // Falls back to the key when the stored title is null or empty.
            titleView.setText(displayTitle != null && !displayTitle.isEmpty() ? displayTitle : key);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            titleView.setTextColor(requireContext().getColor(R.color.md_text_primary));
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            row.addView(titleView);
            LinearLayout volumeRow = new LinearLayout(requireContext());
            volumeRow.setOrientation(LinearLayout.HORIZONTAL);
            volumeRow.setGravity(Gravity.CENTER_VERTICAL);
            SeekBar seek = new SeekBar(requireContext());
            seek.setMax(100);
            // The stored value is scaled to the slider range, so 0.75 becomes 75 and the label
            // reads "75%".
            seek.setProgress(Math.round(AudioPlayerService.getSpeed(key) * 100f));
            seek.setProgressTintList(ColorStateList.valueOf(accentColor));
            seek.setThumbTintList(ColorStateList.valueOf(accentColor));
            LinearLayout.LayoutParams seekLp = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            seek.setLayoutParams(seekLp);
            TextView percentLabel = new TextView(requireContext());
            percentLabel.setTextColor(requireContext().getColor(R.color.md_text_secondary));
            percentLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            // A 44 dp minimum width keeps the weighted slider's length steady as the label changes
            // from "5%" to "100%".
            int minW = Math.round((float) 44 * getResources().getDisplayMetrics().density);
            percentLabel.setMinWidth(minW);
            percentLabel.setGravity(Gravity.END);
            percentLabel.setText(seek.getProgress() + "%");
            seek.setOnSeekBarChangeListener(new VolumeChangeListener(percentLabel, key));
            volumeRow.addView(seek);
            volumeRow.addView(percentLabel);
            row.addView(volumeRow);
            container.addView(row);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        android.support.v4.media.session.a_2.c = true;
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setBottomSheetOpen(true);
        }
        if (getParentFragment() instanceof MixerCallback) {
            ((MixerCallback) getParentFragment()).onMixerChanged();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The activity and parent are captured before the delay, so the delayed task does not
        // query the fragment after it is dismissed.
        MainActivity a = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
        MixerCallback c = getParentFragment() instanceof MixerCallback ? (MixerCallback) getParentFragment() : null;
        MainThreadHandler.mainHandler.postDelayed(new MixerDismissTask(a, c, 0), 320);
        super.onDismiss(dialog);
    }
}
