// Left out of the build: the library cases of the merged TaskRunnable (kinds 0, 1, 3-8, 12, 13, 17-19, 21-23 and the 3-argument constructor), renamed copies of AndroidX insets/activity/fragment/lifecycle-process, kotlinx.coroutines, Media3, Material, Firebase Realtime Database and Compose UI internals; no job of the app constructs them.
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import app.myradio.background.RequestTemplate;

import app.license.version.ResultCallback;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import component.ActivityHost;
import component.OneShotRunner;

import connection.ConnectionState;
import connection.ConnectionTask;
import connection.IdleConnectionMonitor;
import connection.RetryCallback;

import app.coroutines2.Job;

import database.TaskHandle;

import drag.DragHelper;

import functional.ZeroArgFunction;

import logging.Logger;

import sheets.SettleTracker;

import taskutil.TaskResults;

import tasks.CompleteListener;
import tasks.CountDownListener;
import tasks.DirectExecutor;
import tasks.ListenerEntry;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskExecutors;
import tasks.TaskImpl;

import textfield.ClearIconDelegate;
import textfield.DropdownIconDelegate;

import ui.LayoutHost;
import ui.TouchDispatchView;

import app.core.AppUtils;
import util.ExecutorCallback;

import java.util.Arrays;
import java.util.Collection;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

    /**
     * Selects kind 7, the token fetch, with the monitor as its target; neither boolean argument is
     * stored.
     */
    public TaskRunnable(IdleConnectionMonitor idleConnectionMonitor, boolean firstFlag, boolean secondFlag) {
        this.kind = 7;
        this.target = idleConnectionMonitor;
    }


            /**
             * Each case casts the shared target to the type that case expects, so a target of the
             * wrong type fails with ClassCastException on the first line of the case.
             */
            case 0:
                View view = ((OverlayController) obj).overlayView;
                ViewParent parent = view.getParent();
                /**
                 * A detached view has a null parent, which fails the instanceof test, so an
                 * overlay that is already removed is left alone.
                 */
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 1:
                Job job = (Job) obj;
                /**
                 * A null job is accepted and nothing is cancelled.
                 */
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;

            case 3:
                k0_2 processOwner = (k0_2) obj;
                w_2 registry = processOwner.y;
                /**
                 * Both checks run in order in the same call. When u and t are both zero, v is set
                 * by the first block, so the second block also fires and ON_STOP follows ON_PAUSE
                 * at once.
                 */
                if (processOwner.u == 0) {
                    processOwner.v = true;
                    registry.e(n_2.ON_PAUSE);
                }
                if (processOwner.t == 0 && processOwner.v) {
                    registry.e(n_2.ON_STOP);
                    processOwner.w = true;
                    return;
                }
                return;
            case 4:
                DefaultAnalyticsCollector.R((DefaultAnalyticsCollector) obj);
                return;
            case 5:
                AdsMediaSource.d((AdsMediaSource) obj);
                return;
            case 6:
                SettleTracker settleTracker = (SettleTracker) obj;
                /**
                 * Cleared first, so a new settle can be posted while this one is still being
                 * handled.
                 */
                settleTracker.settlePosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                /**
                 * With no drag helper, or once continueSettling returns false, the run ends. Only
                 * when h equals 2 is w called with the target state.
                 */
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(settleTracker.targetState);
                        return;
                    }
                    return;
                }
                /**
                 * Still settling, so the same target state is handed back to
                 * continueSettlingToState.
                 */
                settleTracker.continueSettlingToState(settleTracker.targetState);
                return;
            case 7:
                // Fetch the auth and app check tokens, then continue once both have completed.
                IdleConnectionMonitor idleConnectionMonitor = (IdleConnectionMonitor) obj;
                ScheduledExecutorService executor = idleConnectionMonitor.executor;
                Logger logger = idleConnectionMonitor.logger;
                ConnectionState connectionState = idleConnectionMonitor.state;
                /**
                 * This run is only valid from Disconnected. The current state fills the %s in the
                 * message, so a run started while GettingToken reports that state.
                 */
                AppUtils.requireTrue(connectionState == ConnectionState.Disconnected, "Not in disconnected state: %s", connectionState);
                idleConnectionMonitor.state = ConnectionState.GettingToken;
                /**
                 * The attempt number is raised before any request is made, and this local copy
                 * goes to both completion listeners. For example, a tokenAttempt of 3 becomes 4,
                 * and both listeners receive 4.
                 */
                long attempt = idleConnectionMonitor.tokenAttempt + 1;
                idleConnectionMonitor.tokenAttempt = attempt;
                TaskCompletionSource authTokenSource = new TaskCompletionSource();
                logger.debug("Trying to fetch auth token", null);
                RequestTemplate authRequest = idleConnectionMonitor.authTokenProvider;
                /**
                 * The auth source is wrapped in a ResultCallback. It is then registered on the
                 * provider's handle together with the provider's own executor.
                 */
                ResultCallback authCallback = new ResultCallback(authTokenSource, 6);
                TaskHandle authHandle = (TaskHandle) authRequest.provider;
                ScheduledExecutorService authExecutor = (ScheduledExecutorService) authRequest.executor;
                authHandle.addCallback(new ExecutorCallback(authExecutor, authCallback));
                TaskCompletionSource appCheckTokenSource = new TaskCompletionSource();
                logger.debug("Trying to fetch app check token", null);
                RequestTemplate appCheckRequest = idleConnectionMonitor.appCheckTokenProvider;
                /**
                 * Same pattern for the app check token, using a MultiRoleAdapter in place of the
                 * ResultCallback.
                 */
                MultiRoleAdapter appCheckCallback = new MultiRoleAdapter(appCheckTokenSource, 8);
                TaskHandle appCheckHandle = (TaskHandle) appCheckRequest.provider;
                ScheduledExecutorService appCheckExecutor = (ScheduledExecutorService) appCheckRequest.executor;
                appCheckHandle.addCallback(new ExecutorCallback(appCheckExecutor, appCheckCallback));
                /**
                 * The auth task sits at index 0 and the app check task at index 1. The success
                 * listener receives them separately as authTask and appCheckTask.
                 */
                Task[] taskArray = new Task[2];
                TaskImpl authTask = authTokenSource.task;
                taskArray[0] = authTask;
                TaskImpl appCheckTask = appCheckTokenSource.task;
                taskArray[1] = appCheckTask;
                Collection collection = Arrays.asList(taskArray);
                TaskImpl combined;
                /**
                 * The list built just above always holds two tasks, so for this input the else
                 * branch is not reached.
                 */
                if (collection != null && !collection.isEmpty()) {
                    // Every task is checked for null before any listener is attached, so a null
                    // entry fails without leaving half-registered listeners.
                    for (Task task : (Collection<Task>) collection) {
                        if (task == null) {
                            throw new NullPointerException("null tasks are not accepted");
                        }
                    }
                    combined = new TaskImpl();
                    // One counter of size 2 is shared by both tasks and drives the combined task.
                    CountDownListener countDown = new CountDownListener(collection.size(), combined);
                    for (Task task : (Collection<Task>) collection) {
                        DirectExecutor directExecutor = TaskExecutors.directExecutor;
                        task.addOnSuccessListener(directExecutor, countDown);
                        task.addOnFailureListener(directExecutor, countDown);
                        // Besides the success and failure listeners, the counter is queued
                        // directly as a complete listener. flushIfComplete is called right after
                        // the add, so the queue is checked against the task's current state.
                        TaskImpl taskImpl = (TaskImpl) task;
                        ListenerEntry entry = new ListenerEntry((Executor) directExecutor, (CompleteListener) countDown);
                        taskImpl.listenerQueue.add(entry);
                        taskImpl.flushIfComplete();
                    }
                } else {
                    combined = TaskResults.forResult(null);
                }
                /**
                 * These listeners run on the monitor's executor, not the direct executor used for
                 * the counter. The success listener gets the attempt number and both token tasks;
                 * the failure listener gets the attempt number only.
                 */
                combined.addOnSuccessListener(executor, new RetryCallback(idleConnectionMonitor, attempt, authTask, appCheckTask));
                combined.addOnFailureListener(executor, new androidx.media3.exoplayer.upstream.experimental.a_2(idleConnectionMonitor, attempt));
                return;
            case 8:
                ((ConnectionTask) obj).execute();
                return;

            case 12:
                OneShotRunner oneShotRunner = (OneShotRunner) obj;
                /**
                 * The pending runnable is cleared only after it returns. If it throws, it stays
                 * set and runs again on the next call.
                 */
                Runnable runnable = oneShotRunner.pending;
                if (runnable != null) {
                    runnable.run();
                    oneShotRunner.pending = null;
                    return;
                }
                return;
            case 13:
                ActivityHost.onDeferredRun((ActivityHost) obj);
                return;

            case 17:
                ((ClearIconDelegate) obj).animateIcon(true);
                return;
            case 18:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) obj;
                /**
                 * The popup state is read once and used for both the icon and the flag, so the two
                 * always agree.
                 */
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 19:
                ((TextInputLayout) obj).x.requestLayout();
                return;

            case 21:
                TouchDispatchView touchDispatchView = (TouchDispatchView) obj;
                /**
                 * The flag is cleared before the check, so it is false on both the resend path and
                 * the exception path.
                 */
                touchDispatchView.hoverExitReceived = false;
                MotionEvent motionEvent = touchDispatchView.previousMotionEvent;
                /**
                 * 10 is MotionEvent.ACTION_HOVER_EXIT. The stored event is resent only while it is
                 * still that hover exit; a null stored event fails here with NullPointerException.
                 */
                if (motionEvent.getActionMasked() == 10) {
                    touchDispatchView.sendMotionEvent(motionEvent);
                    return;
                }
                /**
                 * Any other stored action means the hover exit was replaced before this ran.
                 */
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
            case 22:
                ((ZeroArgFunction) obj).invoke();
                return;
            case 23:
                LayoutHost layoutHost = (LayoutHost) obj;
                /**
                 * Each section is ended on both the normal path and the throwing path, so the
                 * sections stay paired on this thread.
                 */
                Trace.beginSection("measureAndLayout");
                try {
                    layoutHost.layoutDelegate.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    layoutHost.checkForSemanticsChanges();
                    Trace.endSection();
                    // Reset only after both steps succeed. If either step throws, layoutScheduled
                    // stays true.
                    layoutHost.layoutScheduled = false;
                    return;
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
