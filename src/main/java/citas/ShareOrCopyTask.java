/*
 * On the UI thread, shares the page text for kind 0 or copies it to the clipboard for any other
 * kind, each only while the bridge's fragment is added.
 */
package citas;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.video.TaskRunnable;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

public final class ShareOrCopyTask implements Runnable {
	public final int kind;
	public final String text;
	public final CitasJsBridge owner;

    public ShareOrCopyTask(CitasJsBridge owner, String text, int kind) {
    	this.kind = kind;
        this.owner = owner;
        this.text = text;
    }

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				Fragment fragment=owner.fragment;
				if (fragment.isAdded()) {
			        FragmentActivity act = fragment.requireActivity();
			        String texto = text;
			        // The share path shows a toast first, then hands the text to a TaskRunnable on
			        // a new thread so the UI thread is not blocked.
			        if (texto.trim().isEmpty()) return;
			        Toast.makeText(act, R.string.preparing_share, Toast.LENGTH_SHORT).show();
			        new Thread(new TaskRunnable(17, texto, act)).start();
			    }
				return;
			}
			default: {
				Fragment fragment=owner.fragment;
				if (fragment.isAdded()) {
			        ClipboardManager cm = (ClipboardManager) fragment
			                .requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
			        // The clip label is fixed, and the copied text is exactly what the page sent,
			        // untrimmed; a confirmation toast follows.
			        cm.setPrimaryClip(ClipData.newPlainText("cita", text));
			        Toast.makeText(fragment.requireContext(),
			                R.string.citas_copied, Toast.LENGTH_SHORT).show();
			    }
				return;
			}
		}
	}
}
