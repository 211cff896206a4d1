package app.adapter;

import adcallbacks.PreloadCallback;

import adformat.AdFormat;

import adrequest.PreloadRequestBuilder;

import app.ads.AppSettings;

import android.content.Context;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.w_2;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.viewpager2.widget.ViewPager2;

import app.myradio.background.RequestTemplate;

import app.license.version.ResultCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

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

import app.util.AppHelpers;

import hydration.WaterFragment;

import app.listeners.ApplicationHolder;
import app.listeners.FileLogger;

import logging.Logger;

import app.notifications.bridge.NotificationsBridge;

import preload.PreloadConfig;

import app.push.InboxItem;
import app.push.PushManager;

import sheets.SettleTracker;

import app.sleep.SleepFragment;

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

import app.todo.TodoBridge;
import app.todo.TodoFragment;

import ui.LayoutHost;
import ui.TouchDispatchView;

import app.core.AppUtils;
import util.ExecutorCallback;

import app.video.VideoCategoriesFragment;
import app.video.VideoGalleryFragment;
import app.video.VideoHomeFragment;

import web.ScriptHost;

import app.work.MultiRoleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

import belnolix.com.myradio.MyApplication;
import belnolix.com.myradio.WebViewActivity;
import belnolix.com.myradio.notifications.NotificationsActivity;
import belnolix.com.myradio.onboarding.OnboardingActivity;

/** Runs one of several deferred actions, chosen by {@code kind}, on {@code target}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 to 28 falls to the default branch, which
     * casts target to VideoHomeFragment.
     */
    public final int kind;
    /**
     * Cast in run() to the type its kind expects. A mismatched pair fails with ClassCastException
     * only when run() executes, not at construction.
     */
    public final Object target;

    /**
     * Always uses kind 7, the token-fetch branch. Both boolean arguments are ignored.
     */
    public TaskRunnable(IdleConnectionMonitor idleConnectionMonitor, boolean firstFlag, boolean secondFlag) {
        this.kind = 7;
        this.target = idleConnectionMonitor;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            // Removes the overlay view only while its parent is a ViewGroup. A view already
            // detached is left alone, so a repeated run does nothing.
            case 0:
                View view = ((OverlayController) obj).overlayView;
                ViewParent parent = view.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                    return;
                }
                return;
            case 1:
                Job job = (Job) obj;
                // A null job is skipped instead of failing.
                if (job != null) {
                    job.cancel(null);
                    return;
                }
                return;
            case 2:
                SleepFragment sleepFragment = (SleepFragment) obj;
                // The "window.refrescaEstado &&" guard makes the script a no-op when the page has
                // not defined that function. The state JSON is built even when there is no
                // WebView.
                String str = "window.refrescaEstado && window.refrescaEstado(" + sleepFragment.getStateJson() + ")";
                WebView webView = sleepFragment.webView;
                if (webView != null) {
                    webView.evaluateJavascript(str, (ValueCallback<String>) null);
                    return;
                }
                return;
            case 3:
                k0_2 processOwner = (k0_2) obj;
                w_2 registry = processOwner.y;
                // When u is 0, v is set and ON_PAUSE is dispatched. ON_STOP follows only when t is
                // also 0 and v is set, by this run or an earlier one, so ON_STOP is never
                // dispatched by this branch before v is set.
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
                // Cleared first, so a further settle step can be posted from within this run.
                settleTracker.settlePosted = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTracker.behavior;
                DragHelper dragHelper = sideSheetBehavior.i;
                // Once settling has stopped (no helper, or continueSettling returned false), the
                // target state is applied only if h is still 2. Otherwise the tracker continues
                // toward the same target.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(settleTracker.targetState);
                        return;
                    }
                    return;
                }
                settleTracker.continueSettlingToState(settleTracker.targetState);
                return;
            case 7:
                // Fetch the auth and app check tokens, then continue once both have completed.
                IdleConnectionMonitor idleConnectionMonitor = (IdleConnectionMonitor) obj;
                ScheduledExecutorService executor = idleConnectionMonitor.executor;
                Logger logger = idleConnectionMonitor.logger;
                ConnectionState connectionState = idleConnectionMonitor.state;
                // Precondition: this branch starts only from Disconnected. The state moves to
                // GettingToken at once, so a second run fails this check instead of starting a
                // parallel fetch.
                AppUtils.requireTrue(connectionState == ConnectionState.Disconnected, "Not in disconnected state: %s", connectionState);
                idleConnectionMonitor.state = ConnectionState.GettingToken;
                // The incremented attempt number is handed to both completion callbacks below,
                // together with the monitor.
                long attempt = idleConnectionMonitor.tokenAttempt + 1;
                idleConnectionMonitor.tokenAttempt = attempt;
                TaskCompletionSource authTokenSource = new TaskCompletionSource();
                logger.debug("Trying to fetch auth token", null);
                RequestTemplate authRequest = idleConnectionMonitor.authTokenProvider;
                ResultCallback authCallback = new ResultCallback(authTokenSource, 6);
                TaskHandle authHandle = (TaskHandle) authRequest.provider;
                ScheduledExecutorService authExecutor = (ScheduledExecutorService) authRequest.executor;
                authHandle.addCallback(new ExecutorCallback(authExecutor, authCallback));
                TaskCompletionSource appCheckTokenSource = new TaskCompletionSource();
                logger.debug("Trying to fetch app check token", null);
                RequestTemplate appCheckRequest = idleConnectionMonitor.appCheckTokenProvider;
                MultiRoleAdapter appCheckCallback = new MultiRoleAdapter(appCheckTokenSource, 8);
                TaskHandle appCheckHandle = (TaskHandle) appCheckRequest.provider;
                ScheduledExecutorService appCheckExecutor = (ScheduledExecutorService) appCheckRequest.executor;
                appCheckHandle.addCallback(new ExecutorCallback(appCheckExecutor, appCheckCallback));
                // The two token tasks are joined into one combined task that both completion
                // callbacks wait on. The list always holds exactly two entries here, so the
                // empty-list branch is not taken.
                Task[] taskArray = new Task[2];
                TaskImpl authTask = authTokenSource.task;
                taskArray[0] = authTask;
                TaskImpl appCheckTask = appCheckTokenSource.task;
                taskArray[1] = appCheckTask;
                Collection collection = Arrays.asList(taskArray);
                TaskImpl combined;
                if (collection != null && !collection.isEmpty()) {
                    for (Task task : (Collection<Task>) collection) {
                        if (task == null) {
                            throw new NullPointerException("null tasks are not accepted");
                        }
                    }
                    combined = new TaskImpl();
                    // One CountDownListener, sized to the task count (2), is registered on each
                    // task for success, failure and completion.
                    CountDownListener countDown = new CountDownListener(collection.size(), combined);
                    for (Task task : (Collection<Task>) collection) {
                        DirectExecutor directExecutor = TaskExecutors.directExecutor;
                        task.addOnSuccessListener(directExecutor, countDown);
                        task.addOnFailureListener(directExecutor, countDown);
                        TaskImpl taskImpl = (TaskImpl) task;
                        ListenerEntry entry = new ListenerEntry((Executor) directExecutor, (CompleteListener) countDown);
                        // The completion listener goes straight into the task's queue, followed by
                        // flushIfComplete.
                        taskImpl.listenerQueue.add(entry);
                        taskImpl.flushIfComplete();
                    }
                } else {
                    combined = TaskResults.forResult(null);
                }
                // Both outcomes of the combined task run on the monitor's own executor, not on the
                // direct executor used for the inner tasks.
                combined.addOnSuccessListener(executor, new RetryCallback(idleConnectionMonitor, attempt, authTask, appCheckTask));
                combined.addOnFailureListener(executor, new androidx.media3.exoplayer.upstream.experimental.a_2(idleConnectionMonitor, attempt));
                return;
            case 8:
                ((ConnectionTask) obj).execute();
                return;
            case 9:
                MyApplication myApplication = (MyApplication) obj;
                int appMode = MyApplication.defaultMode;
                // Any exception from MobileAds.a is logged and swallowed, so it never leaves
                // run().
                try {
                    MobileAds.a(myApplication, new ApplicationHolder(myApplication));
                    return;
                } catch (Exception e) {
                    FileLogger.logError("MyApplication", "MobileAds.initialize: " + e.getMessage());
                    return;
                }
            case 10:
                Context context = ((ApplicationHolder) obj).application;
                int currentMode = MyApplication.defaultMode;
                try {
                    ArrayList arrayList = new ArrayList();
                    // Each format is preloaded with a buffer of 2 only when its setting is on. A
                    // skipped format is logged instead.
                    if (AppSettings.remoteOpenAdEnabled) {
                        PreloadRequestBuilder openAdRequest = new PreloadRequestBuilder(context.getString(R.string.app_open_ads), AdFormat.APP_OPEN_AD);
                        openAdRequest.bufferSize = 2;
                        arrayList.add(new PreloadConfig(openAdRequest));
                    } else {
                        FileLogger.logDebug("MyApplication", "Preload: App Open Ad omitido (deshabilitado por RemoteConfig).");
                    }
                    if (AppSettings.showNotifications) {
                        PreloadRequestBuilder interstitialRequest = new PreloadRequestBuilder(context.getString(R.string.interstitial_ad_unit), AdFormat.INTERSTITIAL);
                        interstitialRequest.bufferSize = 2;
                        arrayList.add(new PreloadConfig(interstitialRequest));
                    } else {
                        FileLogger.logDebug("MyApplication", "Preload: Interstitial omitido (deshabilitado por RemoteConfig).");
                    }
                    // With every format skipped, MobileAds.b is never called.
                    if (arrayList.isEmpty()) {
                        FileLogger.logDebug("MyApplication", "Preload: nada que precargar, todo deshabilitado por RemoteConfig.");
                        return;
                    }
                    MobileAds.b(context, arrayList, new PreloadCallback(8));
                    FileLogger.logDebug("MyApplication", "Preload iniciado para " + arrayList.size() + " formato(s).");
                    return;
                } catch (Exception error) {
                    FileLogger.logError("MyApplication", "Error al iniciar preload: " + error.getMessage());
                    return;
                }
            case 11:
                WebViewActivity webViewActivity = (WebViewActivity) obj;
                int activityIndex = WebViewActivity.DEFAULT_INDEX;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(webViewActivity, R.string.download_failed, 0).show();
                return;
            case 12:
                OneShotRunner oneShotRunner = (OneShotRunner) obj;
                Runnable runnable = oneShotRunner.pending;
                // pending is cleared only after it returns. If it throws, it stays set and would
                // run again on the next call.
                if (runnable != null) {
                    runnable.run();
                    oneShotRunner.pending = null;
                    return;
                }
                return;
            case 13:
                ActivityHost.onDeferredRun((ActivityHost) obj);
                return;
            case 14:
                NotificationsActivity notificationsActivity = ((NotificationsBridge) obj).activity;
                AppHelpers.applyWebTheme(notificationsActivity.webView, notificationsActivity);
                // One JSON object per inbox item. An item whose put throws is left out rather than
                // aborting the whole render.
                JSONArray jSONArray = new JSONArray();
                Iterator it = PushManager.loadInbox(notificationsActivity.getApplicationContext()).iterator();
                while (it.hasNext()) {
                    InboxItem inboxItem = (InboxItem) it.next();
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("title", inboxItem.title);
                        jSONObject.put("body", inboxItem.body);
                        jSONObject.put("top", inboxItem.top);
                        jSONObject.put("ts", inboxItem.timestamp);
                        jSONObject.put("read", inboxItem.read);
                        jSONArray.put(jSONObject);
                    } catch (Exception ignored) {
                    }
                }
                String normalizeLanguage = PushManager.normalizeLanguage(Locale.getDefault().getLanguage());
                WebView webView2 = notificationsActivity.webView;
                if (webView2 != null) {
                    // The guard makes the call a no-op if the page has not defined renderNotifs.
                    // The language code is passed as a quoted second argument.
                    webView2.evaluateJavascript("window.renderNotifs && window.renderNotifs(" + jSONArray.toString() + ", '" + normalizeLanguage + "')", (ValueCallback<String>) null);
                    return;
                }
                return;
            case 15:
                ((NotificationsActivity) obj).finish();
                return;
            case 16:
                TodoFragment todoFragment = ((TodoBridge) obj).fragment;
                // Runs only while the fragment is added, since requireContext throws otherwise.
                if (todoFragment.isAdded()) {
                    AppHelpers.applyWebTheme(todoFragment.webView, todoFragment.requireContext());
                    todoFragment.pushState();
                    return;
                }
                return;
            case 17:
                ((ClearIconDelegate) obj).animateIcon(true);
                return;
            case 18:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) obj;
                // The icon state and the stored flag both follow the popup's current visibility.
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupShowing = isPopupShowing;
                return;
            case 19:
                ((TextInputLayout) obj).x.requestLayout();
                return;
            case 20:
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                ViewPager2 viewPager2 = onboardingActivity.pager;
                // Falls back to page 0 when the pager is null.
                onboardingActivity.animatePages(viewPager2 != null ? viewPager2.getCurrentItem() : 0);
                return;
            case 21:
                TouchDispatchView touchDispatchView = (TouchDispatchView) obj;
                // The flag is cleared first. The stored event must still have masked action 10
                // (ACTION_HOVER_EXIT); any other action means it was replaced, and the branch
                // throws.
                touchDispatchView.hoverExitReceived = false;
                MotionEvent motionEvent = touchDispatchView.previousMotionEvent;
                if (motionEvent.getActionMasked() == 10) {
                    touchDispatchView.sendMotionEvent(motionEvent);
                    return;
                }
                throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString());
            case 22:
                ((ZeroArgFunction) obj).invoke();
                return;
            case 23:
                LayoutHost layoutHost = (LayoutHost) obj;
                // Each Trace section is closed even when its step throws, which keeps begin and
                // end calls paired.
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
                    // Reset only after both steps succeed. If either throws, layoutScheduled stays
                    // set.
                    layoutHost.layoutScheduled = false;
                    return;
                } catch (Throwable th) {
                    Trace.endSection();
                    throw th;
                }
            case 24:
                ScriptHost scriptHost = (ScriptHost) ((MultiRoleAdapter) obj).holder;
                // Passes null to onAggregate. The guard skips the call when the page lacks that
                // function.
                scriptHost.evaluateScript("window.onAggregate && window.onAggregate(null)");
                return;
            case 25:
                ((CallbackAdapter) obj).refresh(false);
                return;
            case 26:
                WaterFragment waterFragment = (WaterFragment) obj;
                // Same pattern as kind 2: the state JSON is built first, and the script runs only
                // if a WebView exists.
                String str2 = "window.refrescaEstado && window.refrescaEstado(" + waterFragment.buildStatusJson() + ")";
                WebView webView3 = waterFragment.webView;
                if (webView3 != null) {
                    webView3.evaluateJavascript(str2, (ValueCallback<String>) null);
                    return;
                }
                return;
            case 27:
                VideoCategoriesFragment videoCategoriesFragment = (VideoCategoriesFragment) obj;
                // Loads only while the fragment is added.
                if (videoCategoriesFragment.isAdded()) {
                    videoCategoriesFragment.loadCategories();
                    return;
                }
                return;
            case 28:
                VideoGalleryFragment videoGalleryFragment = (VideoGalleryFragment) obj;
                if (videoGalleryFragment.isAdded()) {
                    videoGalleryFragment.loadVideos();
                    return;
                }
                return;
            default:
                // Handles kind 29 and every other value not matched above.
                VideoHomeFragment videoHomeFragment = (VideoHomeFragment) obj;
                if (videoHomeFragment.isAdded()) {
                    videoHomeFragment.loadVideos();
                    return;
                }
                return;
        }
    }

    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
