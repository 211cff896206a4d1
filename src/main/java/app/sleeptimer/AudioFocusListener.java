/*
 * Listens for audio focus changes on behalf of a PauseMusicService: permanent loss releases focus
 * and stops the service, while every other change is only logged.
 */
package app.sleeptimer;

import android.media.AudioManager;
import android.util.Log;

import belnolix.com.myradio.sleeptimer.PauseMusicService;

import util.PrefsEditor;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
	private static final String TAG = "belnolix.com.myradio.sleeptimer.PauseMusicService";

	public final PauseMusicService service;
	public final AudioManager audioManager;

	public AudioFocusListener(PauseMusicService service, AudioManager audioManager) {
		this.service = service;
		this.audioManager = audioManager;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_LOSS:
				Log.d(TAG, "Audio focus lost permanently");
				// Abandoning with this listener removes its focus request, so no further callbacks
				// reach the service once it stops.
				audioManager.abandonAudioFocus(this);
				service.stopSelf();
				break;
			default:
				PrefsEditor.logValue("Audio focus changed: ", focusChange, TAG);
				break;
		}
	}
}
