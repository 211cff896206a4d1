/*
 * Packages a small deferred action as a Runnable: the constructor pairs a target object with a
 * kind number, and run() casts the target to the type that kind expects and does one step on it.
 * Steps include pushing state into a page's WebView through guarded JavaScript calls, starting or
 * preloading mobile ads, showing a toast, finishing an activity and reloading fragment content.
 * Several fragment steps check isAdded first, so a runnable that fires after its fragment is
 * detached does nothing.
 */
package app.adapter;

import adcallbacks.PreloadCallback;

import com.google.android.gms.ads.AdFormat;

import com.google.android.gms.ads.preload.PreloadConfiguration;

import app.ads.AppSettings;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.MobileAds;
import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import app.util.AppHelpers;

import hydration.WaterFragment;

import app.listeners.ApplicationHolder;
import app.listeners.FileLogger;

import app.notifications.bridge.NotificationsBridge;

import app.push.InboxItem;
import app.push.PushManager;

import app.sleep.SleepFragment;

import app.todo.TodoBridge;
import app.todo.TodoFragment;

import app.video.VideoCategoriesFragment;
import app.video.VideoGalleryFragment;
import app.video.VideoHomeFragment;

import opinion.OpinionFragment;

import app.work.MultiRoleAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import belnolix.com.myradio.MyApplication;
import belnolix.com.myradio.WebViewActivity;
import belnolix.com.myradio.notifications.NotificationsActivity;
import belnolix.com.myradio.onboarding.OnboardingActivity;

/** Runs one of several deferred actions, chosen by {@code kind}, on {@code target}. */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Any value without its own case falls to the default branch, which
     * casts target to VideoHomeFragment.
     */
    public final int kind;
    /**
     * Must be of the type the chosen kind casts to; a mismatched pair is only detected when run()
     * throws ClassCastException.
     */
    public final Object target;

    @Override
    public final void run() {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 2:
                SleepFragment sleepFragment = (SleepFragment) obj;
                // The 'window.refrescaEstado &&' guard makes the call a no-op when the page has
                // not defined that function. With no WebView, nothing is sent.
                String str = "window.refrescaEstado && window.refrescaEstado(" + sleepFragment.getStateJson() + ")";
                WebView webView = sleepFragment.webView;
                if (webView != null) {
                    webView.evaluateJavascript(str, (ValueCallback<String>) null);
                    return;
                }
                return;
            case 9:
                MyApplication myApplication = (MyApplication) obj;
                int appMode = MyApplication.defaultMode;
                // Any exception from MobileAds.initialize is logged and swallowed, so it never leaves
                // run().
                try {
                    MobileAds.initialize(myApplication, new ApplicationHolder(myApplication));
                    return;
                } catch (Exception e) {
                    FileLogger.logError("MyApplication", "MobileAds.initialize: " + e.getMessage());
                    return;
                }
            case 10:
                // Kind 10 reads the application from an ApplicationHolder, the same holder type
                // that kind 9 passes to MobileAds.initialize.
                Context context = ((ApplicationHolder) obj).application;
                int currentMode = MyApplication.defaultMode;
                // The try covers the resource lookups, the builders and startPreload, so an
                // exception from any of them is logged.
                try {
                    ArrayList arrayList = new ArrayList();
                    if (AppSettings.showLabels) {
                        // AppSettings.showLabels gates the app-open entry and
                        // AppSettings.showNotifications gates the interstitial entry; each entry
                        // asks for a buffer of 2 ads.
                        PreloadConfiguration.Builder openAdRequest = new PreloadConfiguration.Builder(context.getString(R.string.app_open_ads), AdFormat.APP_OPEN_AD);
                        openAdRequest.setBufferSize(2);
                        arrayList.add(openAdRequest.build());
                    } else {
                        FileLogger.logDebug("MyApplication", "Preload: App Open Ad omitido (deshabilitado por RemoteConfig).");
                    }
                    if (AppSettings.showNotifications) {
                        PreloadConfiguration.Builder interstitialRequest = new PreloadConfiguration.Builder(context.getString(R.string.interstitial_ad_unit), AdFormat.INTERSTITIAL);
                        interstitialRequest.setBufferSize(2);
                        arrayList.add(interstitialRequest.build());
                    } else {
                        FileLogger.logDebug("MyApplication", "Preload: Interstitial omitido (deshabilitado por RemoteConfig).");
                    }
                    // With every format skipped, MobileAds.startPreload is never called.
                    if (arrayList.isEmpty()) {
                        FileLogger.logDebug("MyApplication", "Preload: nada que precargar, todo deshabilitado por RemoteConfig.");
                        return;
                    }
                    MobileAds.startPreload(context, arrayList, new PreloadCallback(8));
                    // Example: with both flags on, two configurations are built and the log reads
                    // 'Preload iniciado para 2 formato(s).'
                    FileLogger.logDebug("MyApplication", "Preload iniciado para " + arrayList.size() + " formato(s).");
                    return;
                } catch (Exception error) {
                    FileLogger.logError("MyApplication", "Error al iniciar preload: " + error.getMessage());
                    return;
                }
            case 11:
                WebViewActivity webViewActivity = (WebViewActivity) obj;
                Toast.makeText(webViewActivity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                return;
            case 14:
                NotificationsActivity notificationsActivity = ((NotificationsBridge) obj).activity;
                // The page theme is applied before the inbox is rendered.
                AppHelpers.applyWebTheme(notificationsActivity.webView, notificationsActivity);
                JSONArray jSONArray = new JSONArray();
                Iterator it = PushManager.loadInbox(notificationsActivity.getApplicationContext()).iterator();
                while (it.hasNext()) {
                    InboxItem inboxItem = (InboxItem) it.next();
                    JSONObject jSONObject = new JSONObject();
                    // Each item becomes an object with keys title, body, top, ts and read. The
                    // object is added only after all five puts succeed, so a failing item is left
                    // out rather than added half-filled.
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
                // The normalized language code is passed as a single-quoted second argument after
                // the JSON array; nothing is sent when the WebView is null.
                String normalizeLanguage = PushManager.normalizeLanguage(Locale.getDefault().getLanguage());
                WebView webView2 = notificationsActivity.webView;
                if (webView2 != null) {
                    webView2.evaluateJavascript("window.renderNotifs && window.renderNotifs(" + jSONArray.toString() + ", '" + normalizeLanguage + "')", (ValueCallback<String>) null);
                    return;
                }
                return;
            case 15:
                ((NotificationsActivity) obj).finish();
                return;
            case 16:
                TodoFragment todoFragment = ((TodoBridge) obj).fragment;
                // requireContext throws when the fragment is not attached, so this check keeps the
                // step from failing after detachment.
                if (todoFragment.isAdded()) {
                    AppHelpers.applyWebTheme(todoFragment.webView, todoFragment.requireContext());
                    todoFragment.pushState();
                    return;
                }
                return;
            case 20:
                OnboardingActivity onboardingActivity = (OnboardingActivity) obj;
                ViewPager2 viewPager2 = onboardingActivity.pager;
                // With no pager, page 0 is animated.
                onboardingActivity.animatePages(viewPager2 != null ? viewPager2.getCurrentItem() : 0);
                return;
            case 24:
                // The adapter's holder is cast to OpinionFragment, and the script reports null to
                // onAggregate if the page defines it.
                OpinionFragment scriptHost = (OpinionFragment) ((MultiRoleAdapter) obj).holder;
                scriptHost.evaluateScript("window.onAggregate && window.onAggregate(null)");
                return;
            case 25:
                ((CallbackAdapter) obj).notifySuggestionResult(false);
                return;
            case 26:
                WaterFragment waterFragment = (WaterFragment) obj;
                // Same guarded refresh as kind 2, here with the water status JSON.
                String str2 = "window.refrescaEstado && window.refrescaEstado(" + waterFragment.buildStatusJson() + ")";
                WebView webView3 = waterFragment.webView;
                if (webView3 != null) {
                    webView3.evaluateJavascript(str2, (ValueCallback<String>) null);
                    return;
                }
                return;
            case 27:
                VideoCategoriesFragment videoCategoriesFragment = (VideoCategoriesFragment) obj;
                // Loading is skipped when the fragment is not attached; kind 28 and the default
                // branch follow the same rule.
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
                VideoHomeFragment videoHomeFragment = (VideoHomeFragment) obj;
                if (videoHomeFragment.isAdded()) {
                    videoHomeFragment.loadVideos();
                    return;
                }
                return;
        }
    }

    /**
     * Arguments come target first, then kind, the reverse of the field order.
     */
    public TaskRunnable(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
