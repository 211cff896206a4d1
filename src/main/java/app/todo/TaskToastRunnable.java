package app.todo;

import android.widget.Toast;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.core.AppUtils;

import app.ui.ResourceUtils;

public final class TaskToastRunnable implements Runnable {
	public final int taskMode;
 public final TodoBridge holder;
 public final int code;

    public TaskToastRunnable(TodoBridge holder, int code, int mode) {
        this.taskMode = mode; this.holder = holder; this.code = code;
    }

    @Override
    public void run() {
        switch(taskMode){
            case 0:
                TodoFragment fragment = this.holder.fragment;
                if (fragment.isAdded()) {
                    if (code == 4)
                        Toast.makeText(fragment.requireContext(), R.string.todo_aviso_limite, Toast.LENGTH_LONG).show();
                    else if (code == 3)
                        Toast.makeText(fragment.requireContext(), R.string.todo_aviso_bloqueado, Toast.LENGTH_LONG).show();
                    else if (code == 5)
                        Toast.makeText(fragment.requireContext(), R.string.todo_aviso_pasado, Toast.LENGTH_LONG).show();
                    else if (code != 1)
                        ResourceUtils.showGenericError(fragment.getActivity());
                    AppUtils.rescheduleTaskAlarms(fragment.requireContext());
                    fragment.pushState();
                }
                break;
            default:
                fragment = this.holder.fragment;
                // Only the quadrant-full status 4 gets a toast. Status 3 refreshes silently, and
                // pushState runs even when the fragment is not added.
                if (code == 4 && fragment.isAdded())
                    Toast.makeText(fragment.requireContext(), R.string.todo_q1_limit, Toast.LENGTH_LONG).show();
                fragment.pushState();
                break;
        }
    }
}
