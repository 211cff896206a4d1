/*
 * Gives a label and an enabled state for one of ten numbered slots, read from parallel AppSettings
 * arrays indexed by the same clamped position.
 */
package opinion;

import android.content.Context;

import com.google.android.gms.internal.ads.dh;

import prefs.PrefsEditor;

import app.ads.AppSettings;
import app.util.AppHelpers;

public final class FallbackLabelProvider implements LabelProvider {

    public final int index;

    public FallbackLabelProvider(int index) {
        this.index = index;
    }

    @Override
    public final String getLabel(Context ctx) {

        // index is 1-based: index 1 reads slot 0 and index 10 reads slot 9, while anything else,
        // such as 0 or 11, reads slot 0.
        int safeIndex = index - 1;
        if (safeIndex < 0 || safeIndex >= 10) {
            safeIndex = 0;
        }

        String[] titles = AppSettings.relaxAudioTitles;
        String[] names = AppSettings.relaxAudioNames;

        String titleEs = names[safeIndex];
        String titleDef = titles[safeIndex];

        // preferred is the relaxAudioTitles entry when dh.x("es") returns false and the
        // relaxAudioNames entry otherwise; alt is the other one.
        boolean isEs = !dh.x("es");

        String preferred = isEs ? titleDef : titleEs;
        String alt = isEs ? titleEs : titleDef;

        if (AppHelpers.isNotBlank(preferred)) return preferred;
        if (AppHelpers.isNotBlank(alt)) return alt;

        // Reached only when both entries are blank; the unclamped index is passed, so index 12
        // passes "12", not slot 0's number.
        return PrefsEditor.join("Web ", String.valueOf(index));
    }

    @Override
    public final boolean isEnabled() {

        int safeIndex = index - 1;
        if (safeIndex < 0 || safeIndex >= 10) {
            safeIndex = 0;
        }

        // The same clamping applies, so every out-of-range index shares slot 0's flag.
        boolean[] arr = AppSettings.sectionEnabled;

        return arr[safeIndex];
    }
}
