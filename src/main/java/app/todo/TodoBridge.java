package app.todo;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import app.adapter.TaskRunnable;
import app.core.AppUtils;
import app.util.AppHelpers;

import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

public final class TodoBridge {
    public final TodoFragment fragment;

    public TodoBridge(TodoFragment f) {
        this.fragment = f;
    }

    @JavascriptInterface
    public void notifyReady() {
        TodoFragment fragment = this.fragment;
        // requireActivity and requireContext throw when the fragment is not attached, so every
        // method checks isAdded first.
        if (!fragment.isAdded()) return;
        final TaskRunnable r = new TaskRunnable(this, 16);
        fragment.requireActivity().runOnUiThread(r);
    }

    @JavascriptInterface
    public void addTask(String text) {
        addTaskEn(text, 1);
    }

    @JavascriptInterface
    public void addTaskEn(String text, int quadrant) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        // Null or blank text adds nothing and skips the refresh.
        if (text == null || text.trim().isEmpty()) return;
        Context ctx = fragment.requireContext();
        // Out-of-range quadrants fall back to quadrant 1.
        int q = (quadrant >= 1 && quadrant <= 4) ? quadrant : 1;
        ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
        // Each task gets a fresh random UUID, so adding the same text twice creates two separate
        // tasks.
        tasks.add(new TodoTask(UUID.randomUUID().toString(), text.trim(), false, System.currentTimeMillis(), 0L, q, 0L, "", "", -1));
        AppHelpers.saveTasks(ctx, tasks);
        fragment.requireActivity().runOnUiThread(new FragmentRunnable(fragment, 2));
    }

    @JavascriptInterface
    public void deleteTask(String taskId) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskId == null) return;
        Context ctx = fragment.requireContext();
        ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
        // Scans from the end and removes only the last task with that id. The list is saved only
        // when a match is found, but the refresh runs either way.
        for (int i = tasks.size() - 1; i >= 0; i--) {
            if (tasks.get(i).taskId.equals(taskId)) {
                tasks.remove(i);
                AppHelpers.saveTasks(ctx, tasks);
                break;
            }
        }
        fragment.requireActivity().runOnUiThread(new FragmentRunnable(fragment, 3));
    }

    @JavascriptInterface
    public void updateTaskText(String taskId, String newText) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskId == null || newText == null || newText.trim().isEmpty()) return;
        Context ctx = fragment.requireContext();
        ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
        for (TodoTask t : tasks) {
            if (t.taskId.equals(taskId)) {
                // Stored text is trimmed; an unknown id changes nothing but still triggers the
                // refresh.
                t.text = newText.trim();
                AppHelpers.saveTasks(ctx, tasks);
                break;
            }
        }
        fragment.requireActivity().runOnUiThread(new FragmentRunnable(fragment, 5));
    }

    @JavascriptInterface
    public void toggleComplete(String taskId) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskId == null) return;
        Context ctx = fragment.requireContext();
        ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
        for (TodoTask t : tasks) {
            if (t.taskId.equals(taskId)) {
                t.completed = !t.completed;
                // updatedAt holds the completion time while the task is completed and 0 once it is
                // reopened.
                t.updatedAt = t.completed ? System.currentTimeMillis() : 0L;
                if (t.completed && t.isRepeating()) {
                    // Count completed repeating tasks per day.
                    SharedPreferences prefs = ctx.getSharedPreferences("todo_prefs", Context.MODE_PRIVATE);
                    String todayKey = "repetidas_" + AppHelpers.formatDate(System.currentTimeMillis());
                    prefs.edit().putInt(todayKey, prefs.getInt(todayKey, 0) + 1).apply();
                    if (t.completed && t.isRepeating()) {
                        // Move the task to its next future occurrence and reopen it.
                        long base = t.reminderAt > 0 ? t.reminderAt : System.currentTimeMillis();
                        long next = AppHelpers.nextOccurrence(t, base);
                        int attempts = 0;
                        // Advances until the occurrence is in the future, for at most 400 more
                        // steps. A value of 0 or less ends the loop, and after 400 steps the last
                        // value is used even if it is still in the past.
                        while (next > 0 && next <= System.currentTimeMillis() && attempts < 400) {
                            next = AppHelpers.nextOccurrence(t, next);
                            attempts++;
                        }
                        // A non-positive result means there is no further occurrence, so the task
                        // stays completed and keeps its completion time.
                        if (next > 0) {
                            t.completed = false;
                            t.updatedAt = 0L;
                            // Tasks without a reminder are reopened but keep reminderAt at 0.
                            if (t.reminderAt > 0) t.reminderAt = next;
                        }
                    }
                }
                // Saving comes before rescheduling, so alarms are recomputed after the new state
                // is stored.
                AppHelpers.saveTasks(ctx, tasks);
                // A moved or closed reminder is re-armed or dropped.
                AppUtils.rescheduleTaskAlarms(ctx);
                break;
            }
        }
        fragment.requireActivity().runOnUiThread(new FragmentRunnable(fragment, 4));
    }

    @JavascriptInterface
    public void setTaskRepeat(String taskId, String repeat, String days) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskId == null) return;
        int effectiveLimit = Math.min(60, fragment.readUsageStats().a);
        boolean canRepeat = effectiveLimit > 0;
        Context ctx = fragment.requireContext();
        // Locale.US keeps the lowercasing independent of the device language.
        String mode = repeat == null ? "" : repeat.trim().toLowerCase(Locale.US);
        // Clearing the repeat is always allowed; setting one needs a positive limit.
        boolean allowed = mode.isEmpty() || canRepeat;
        boolean ok = false;
        if (allowed) {
            ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
            for (TodoTask t : tasks) {
                if (t.taskId.equals(taskId)) {
                    t.repeat = mode;
                    // Weekday selection is kept only for "semanal" mode; any other mode, including
                    // clearing the repeat, empties repeatDays.
                    t.repeatDays = "semanal".equals(mode) && days != null ? days.trim() : "";
                    AppHelpers.saveTasks(ctx, tasks);
                    ok = true;
                    break;
                }
            }
        }
        // The follow-up reschedules alarms and refreshes whether or not the save happened. Only ok
        // false together with canRepeat false shows a toast.
        fragment.requireActivity().runOnUiThread(new RepeatToastRunnable(this, ok, canRepeat));
    }

    @JavascriptInterface
    public void setTaskQuadrant(String taskId, int quadrant) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskId == null) return;
        Context ctx = fragment.requireContext();
        // 1 = saved, 3 = invalid quadrant or task not found, 4 = quadrant 1 is full
        int status = 1;
        if (quadrant < 1 || quadrant > 4) status = 3;
        else {
            ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
            TodoTask target = null;
            for (TodoTask t : tasks) if (t.taskId.equals(taskId)) { target = t; break; }
            if (target == null) status = 3;
            else if ((quadrant == 1) && target.quadrant != 1) {
                int count = 0;
                for (TodoTask t : tasks) if (!t.taskId.equals(taskId) && !t.completed && t.quadrant == 1) count++;
                // Counts other incomplete tasks already in quadrant 1. With 5 of them the move is
                // refused with status 4; with 4 it goes through.
                if (count >= 5) status = 4;
                else { target.quadrant = quadrant; AppHelpers.saveTasks(ctx, tasks); }
            } else {
                target.quadrant = quadrant;
                AppHelpers.saveTasks(ctx, tasks);
            }
        }
        final TaskToastRunnable tr = new TaskToastRunnable(this, status, 1);
        fragment.requireActivity().runOnUiThread(tr);
    }

    @JavascriptInterface
    public void setTaskReminder(String taskId, double timestampMs) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskId == null) return;
        int nroLimit = Math.min(60, fragment.readUsageStats().a);
        Context ctx = fragment.requireContext();
        // JavaScript numbers arrive as double, and the cast drops any fraction of a millisecond.
        long ts = (long) timestampMs;
        // 1 = saved, 2 = task not found, 3 = no reminders allowed, 4 = limit reached, 5 = time already passed
        int status;
        ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
        TodoTask target = null;
        for (TodoTask t : tasks) if (t.taskId.equals(taskId)) { target = t; break; }
        // The checks run in order: missing task, clear, zero limit, past time, then the count. So
        // a past time with a zero limit reports 3, not 5.
        if (target == null) {
        	status = 2;
        } else if (ts <= 0) {
            target.reminderAt = 0L;
            AppHelpers.saveTasks(ctx, tasks);
            status = 1;
        } else if (nroLimit <= 0) {
            status = 3;
        } else if (ts <= System.currentTimeMillis()) {
            status = 5;
        } else {
            // Only a new reminder counts against the limit; moving an existing one does not.
            boolean isNew = target.reminderAt <= 0L;
            boolean ok = true;
            if (isNew) {
                int used = 0;
                // Counts other incomplete tasks that have a reminder. With a limit of 3 and 3 such
                // tasks the new reminder is refused with status 4; with 2 it is saved.
                for (TodoTask t : tasks) if (!t.taskId.equals(taskId) && !t.completed && t.reminderAt > 0) used++;
                if (used >= nroLimit) ok = false;
            }
            if (!ok) {
                status = 4;
            } else {
                target.reminderAt = ts;
                AppHelpers.saveTasks(ctx, tasks);
                status = 1;
            }
        }
        // Mode 0 shows the reminder toasts and reschedules alarms if the fragment is still added.
        final TaskToastRunnable tr = new TaskToastRunnable(this, status, 0);
        fragment.requireActivity().runOnUiThread(tr);
    }

    @JavascriptInterface
    public void reorderTasks(String taskIds) {
        TodoFragment fragment = this.fragment;
        if (!fragment.isAdded()) return;
        if (taskIds == null) return;
        Context ctx = fragment.requireContext();
        // A blank string saves nothing but still triggers the refresh.
        if (!taskIds.trim().isEmpty()) {
            // Comma-separated ids in their new order; each task gets its index as position.
            String[] ids = taskIds.split(",");
            ArrayList<TodoTask> tasks = AppHelpers.loadTasks(ctx);
            // Positions come from the index in the split list, so empty entries still use up a
            // slot: "a,,b" sets a to 0 and b to 2. Unknown ids are ignored, a repeated id keeps
            // its last position, and unlisted tasks keep their old order.
            for (int i = 0; i < ids.length; i++) {
                String id = ids[i].trim();
                if (id.isEmpty()) continue;
                for (TodoTask t : tasks) {
                    if (t.taskId.equals(id)) {
                        t.order = i;
                        break;
                    }
                }
            }
            AppHelpers.saveTasks(ctx, tasks);
        }
        fragment.requireActivity().runOnUiThread(new FragmentRunnable(fragment, 1));
    }

}
