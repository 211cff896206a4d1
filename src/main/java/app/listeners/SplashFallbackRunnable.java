/*
 * Fallback timers for the splash screen that open the main activity when normal startup has not.
 * AppOpenManager.mainOpened is the shared guard: whichever path sets it first starts the main
 * activity, and later paths skip starting it. Kind 0 waits while an ad is showing and re-checks
 * later; any other kind launches at once and finishes the splash unless it is already finishing or
 * destroyed.
 */
package app.listeners;

import android.content.Intent;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.SplashActivity;

public final class SplashFallbackRunnable implements Runnable{

	public final SplashActivity activity;
	public final int kind;

	public SplashFallbackRunnable(SplashActivity activity, int kind) {
		super();
		this.kind = kind;
		this.activity = activity;
	}

	@Override
	public final void run() {

		switch (this.kind) {
			default:
				SplashActivity watchdogActivity = this.activity;
				if (watchdogActivity.isFinishing() || watchdogActivity.isDestroyed()) return;
				AppLog.d("Watchdog: forzando MainActivity tras 5500ms.");
				// Even when the main activity was opened elsewhere, this branch still finishes the
				// splash.
				if (!AppOpenManager.mainOpened) {
					AppOpenManager.mainOpened = true;
					Intent launchIntent = new Intent(watchdogActivity, MainActivity.class);
					launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					watchdogActivity.startActivity(launchIntent);
				}
				watchdogActivity.finish();
				return;
			case 0:
				break;
		}
		SplashActivity splashActivity = this.activity;
		// Kind 0 stops quietly once the splash is gone or the main activity has already been
		// opened.
		if (splashActivity.isFinishing() || splashActivity.isDestroyed() || AppOpenManager.mainOpened) return;

		if (AppOpenManager.isShowingAd) {
			// While an ad is on screen, the same runnable is re-posted on the splash handler every
			// 5000 ms, so the main activity is not opened over the ad.
			splashActivity.handler.postDelayed(this, 5000L);
			return;
		}
		AppLog.d("Ultimo recurso: la app no abrio en 15000ms, se abre a la fuerza.");
		AppOpenManager.mainOpened = true;
		Intent intent = new Intent(splashActivity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		splashActivity.startActivity(intent);
		splashActivity.finish(); // Oculta el Splash
	}
}
