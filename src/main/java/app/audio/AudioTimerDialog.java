/*
 * Shows a sleep-timer dialog for one stream whose url and title come from fragment arguments: a
 * themed layout with preset chips, a custom minutes field, a fade switch and an optional close
 * button, wrapped in an AlertDialog with start and cancel buttons. While shown it flags
 * MainActivity as having a dialog open and notifies a MixerCallback. A MixerDismissTask runs 320
 * ms after dismissal. styleButton is a standalone helper that sets a button's look and size.
 */
package app.audio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import ads.MainThreadHandler;
import focus.FocusChangeDispatcher;
import app.listeners.ClickDispatcher;
import belnolix.com.myradio.MainActivity;

public class AudioTimerDialog extends DialogFragment {

    public static AudioTimerDialog newInstance(String url, String title) {
        AudioTimerDialog d = new AudioTimerDialog();
        Bundle args = new Bundle();
        args.putString("url", url); args.putString("title", title);
        d.setArguments(args);
        return d;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The layout is inflated through a wrapper carrying the AudioTimerBridge style, while the
        // AlertDialog itself uses AudioTimerDialogTheme; with a null parent the root's XML layout
        // params are not applied.
        android.view.ContextThemeWrapper c = new android.view.ContextThemeWrapper(requireContext(), R.style.AudioTimerBridge);
        View v = LayoutInflater.from(c).inflate(R.layout.dialog_audio_timer, null);
        String url = getArguments() != null ? getArguments().getString("url") : null;
        String title = getArguments() != null ? getArguments().getString("title") : "";
        ChipGroup cg = v.findViewById(R.id.timer_chips);
        Chip c5 = v.findViewById(R.id.chip_5), c15 = v.findViewById(R.id.chip_15), c30 = v.findViewById(R.id.chip_30), c60 = v.findViewById(R.id.chip_60);
        TextInputEditText ce = v.findViewById(R.id.timer_custom_input);
        SwitchMaterial fS = v.findViewById(R.id.timer_fade_switch);
        View cl = v.findViewById(R.id.timer_close_btn);
        ce.setOnFocusChangeListener(new FocusChangeDispatcher(cg, 2));
        if (cl != null) cl.setOnClickListener(new ClickDispatcher(this, 10));
        AlertDialog dl = new AlertDialog.Builder(requireContext(), R.style.AudioTimerDialogTheme)
            .setView(v).setPositiveButton(R.string.timer_start, null)
            .setNegativeButton(R.string.timer_cancel, new CancelClickListener(this))
            .create();
        // Mode 16 is adjust-resize, so the window shrinks when the keyboard opens instead of
        // covering the field.
        if (dl.getWindow() != null) dl.getWindow().setSoftInputMode(16);
        // The content keeps clear of the keyboard while the minutes are typed in.
        OnApplyWindowInsetsListener ck = (view, insets) -> {
            // The keyboard height replaces the bottom padding rather than adding to it: it is 0
            // when the keyboard is hidden, so any XML bottom padding on the root is lost.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(),
                    insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            // Insets are returned unconsumed so child views still receive them.
            return insets;
        };
        ViewCompat.setOnApplyWindowInsetsListener(v, ck);
        dl.setOnShowListener(new DialogShowListener(this, dl, cg, ce, url, title, fS));
        return dl;
    }

    @Override
    public final void onStart() {
        super.onStart();
        android.support.v4.media.session.a_2.c = true;
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).setDialogOpen(true);
        // The parent fragment is preferred over the activity as MixerCallback; at most one of them
        // is notified.
        Fragment p = getParentFragment();
        if (p instanceof MixerCallback) ((MixerCallback) p).onMixerChanged();
        else if (getActivity() instanceof MixerCallback) ((MixerCallback) getActivity()).onMixerChanged();
    }

    @Override
    public final void onDismiss(DialogInterface d) {
        // Activity and callback are looked up now, while the fragment is still attached, instead
        // of inside the delayed task.
        MainActivity act = getActivity() instanceof MainActivity ? (MainActivity) getActivity() : null;
        MixerCallback c = getParentFragment() instanceof MixerCallback ? (MixerCallback) getParentFragment() : getActivity() instanceof MixerCallback ? (MixerCallback) getActivity() : null;
        MixerDismissTask r = new MixerDismissTask(act, c, 1);
        MainThreadHandler.mainHandler.postDelayed(r, 320);
        super.onDismiss(d);
    }

    public static void styleButton(Button b, int r) {
        if (b == null) return;
        b.setBackground(null);
        b.setBackgroundResource(r);
        b.setTextColor(-1);
        b.setAllCaps(false);
        float dp = b.getResources().getDisplayMetrics().density;
        // At density 2.0 this gives 36 px horizontal and 20 px vertical padding, an 88 px minimum
        // height and a 280 px minimum width; text colour -1 is opaque white.
        b.setPadding((int) (18 * dp), (int) (10 * dp), (int) (18 * dp), (int) (10 * dp));
        int h = (int) (44 * dp);
        int w = (int) (140 * dp);
        // View and TextView keep separate minimums, so both setters are called for each dimension.
        b.setMinimumHeight(h);
        b.setMinHeight(h);
        b.setMinimumWidth(w);
        b.setMinWidth(w);
        ViewGroup.LayoutParams lp = b.getLayoutParams();
        // Only LinearLayout params are adjusted: weight 0 and -2 (wrap content) stop the button
        // stretching, gravity 1 centres it horizontally, and the params are set again so the
        // change takes effect.
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.weight = 0;
            llp.width = -2;
            llp.height = -2;
            llp.gravity = 1;
            int m = (int) (6 * dp);
            llp.setMargins(m, m, m, m);
            b.setLayoutParams(llp);
        }
    }
}
