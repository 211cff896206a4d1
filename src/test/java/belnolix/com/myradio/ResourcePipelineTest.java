/*
 * Inflates the splash layout under the app's theme, with a plain Application in place of
 * MyApplication. It checks that the app's resources and the libraries' attributes resolve
 * together: the layout root, its background colour against colorPrimary, and the app name.
 */
package belnolix.com.myradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's resources, linked by aapt with the libraries', load through the app's R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {

    @Test
    public void splashLayoutInflatesWithTheThemeOfTheLibraries() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MyRadio);
        View root = LayoutInflater.from(themed).inflate(R.layout.activity_splash, null);

        assertTrue(root instanceof FrameLayout);
        TypedValue primary = new TypedValue();
        // With resolveRefs true, primary.data holds the final colour value. The cast below fails
        // unless the splash background is a plain colour.
        assertTrue(themed.getTheme().resolveAttribute(com.google.android.material.R.attr.colorPrimary, primary, true));
        assertEquals(primary.data, ((ColorDrawable) root.getBackground()).getColor());
        assertEquals("My Radio", themed.getString(R.string.app_name));
    }
}
