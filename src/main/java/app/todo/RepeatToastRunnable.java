package app.todo;

import android.widget.Toast;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.core.AppUtils;

public final class RepeatToastRunnable implements Runnable {
	public final TodoBridge holder;
    public final boolean repeated, blocked;
    public RepeatToastRunnable(TodoBridge holder, boolean repeated, boolean blocked) {
        this.holder = holder; this.repeated = repeated; this.blocked = blocked;
    }

    @Override
    public void run() {
        // repeated carries ok and blocked carries canRepeat from setTaskRepeat.
        final TodoFragment fragment = this.holder.fragment;
        // A detached fragment skips the alarm reschedule and pushState as well as the toast.
        if (!fragment.isAdded()) return;
        // The toast shows only when nothing was saved and repeating is not allowed.
        if (!this.repeated && !this.blocked)
            Toast.makeText(fragment.requireContext(), R.string.todo_repetir_bloqueado, Toast.LENGTH_LONG).show();
        AppUtils.rescheduleTaskAlarms(fragment.requireContext());
        fragment.pushState();
    }
}
