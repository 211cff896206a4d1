/*
 * Runs on the UI thread to open the onboarding screen with the lists, flag and catalog JSON
 * prepared beforehand, but only while the main activity is still alive.
 */
package app.listeners;

import java.util.ArrayList;

import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.onboarding.OnboardingActivity;

public final class OnboardingLauncher implements Runnable{

	public final MainActivity activity;

	public final ArrayList items;

	public final ArrayList sourceItems;

	public final ArrayList extras;

	public final boolean showAll;

	// null si el catalogo no se pudo cargar; si no, arreglo JSON con las entradas
	public final String json;

	public OnboardingLauncher(MainActivity activity, ArrayList items, ArrayList sourceItems, ArrayList extras, boolean showAll, String json) {
		super();
		this.activity = activity;
		this.items = items;
		this.sourceItems = sourceItems;
		this.extras = extras;
		this.showAll = showAll;
		this.json = json;
	}

	@Override
	public final void run() {
		MainActivity activity = this.activity;
		// The runnable arrives after background work, by which time the activity may be finishing
		// or destroyed; starting onboarding is skipped in that case.
		if(!activity.isFinishing() && !activity.isDestroyed()) {
			String catalogJson = this.json;
			var intent = OnboardingActivity.createIntent(
					activity, this.items, this.sourceItems, this.extras, this.showAll, catalogJson);
			activity.startActivity(intent);
		}
	}
}
