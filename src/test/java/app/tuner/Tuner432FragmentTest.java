/*
 * Checks the 432 Hz tuner tab end to end on the started main screen. Without a file, play only
 * shows a toast. Picking a file goes through the system document picker, whose result the test
 * feeds back with a local WAV. The 432 button then sets the player's pitch, and starting playback
 * clears AppSettings.sharingEnabled.
 */
package app.tuner;

import static belnolix.com.myradio.MainScreen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.ads.AppSettings;
import belnolix.com.myradio.MainActivity;
import belnolix.com.myradio.MainScreen;

/** The 432 Hz tuner: a file the user picks plays at the pitch chosen. */
@RunWith(RobolectricTestRunner.class)
public class Tuner432FragmentTest {

    @Test
    public void aPickedFilePlaysAtTheChosenPitchInsteadOfTheRadio() throws Exception {
        MainActivity activity = MainScreen.start();
        Tuner432Fragment tuner = MainScreen.tab(activity, "musica432");
        tuner.playButton.performClick();
        assertEquals("Choose an audio file first", ShadowToast.getTextOfLatestToast());

        tuner.getView().findViewById(R.id.m432_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // A real file in the stub server's data, passed as a file URI so the player can load it
        // locally.
        Uri file = Uri.fromFile(new File("stubs/server/data/media/rain.wav").getAbsoluteFile());
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file));
        // Lets the main looper handle the picker result before the file name and media item are
        // checked.
        idle();
        assertEquals("rain.wav", tuner.fileNameView.getText().toString());
        assertEquals(file, tuner.player.getCurrentMediaItem().localConfiguration.uri);

        tuner.getView().findViewById(R.id.m432_432).performClick();
        // 432/440 is about 0.9818: pitch drops by that ratio while speed stays at 1, so the tempo
        // is unchanged.
        assertEquals(432f / 440f, tuner.player.getPlaybackParameters().pitch, 1e-6);
        assertEquals(1f, tuner.player.getPlaybackParameters().speed, 0);
        assertEquals("Tuned to 432 Hz", ((TextView) tuner.statusView).getText().toString());

        // Set beforehand so the assertion below shows that play turns it off.
        AppSettings.sharingEnabled = true;
        tuner.playButton.performClick();
        assertTrue(tuner.player.getPlayWhenReady());
        assertFalse(AppSettings.sharingEnabled);
    }
}
