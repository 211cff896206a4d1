package base;

import androidx.appcompat.app.AppCompatDelegate;

/** Stand-in for a renamed copy of AppCompatDelegate's night mode setter: hands on to the real one. */
public final class NightModeManager {
    /** 1 light, 2 dark, -1 follow the system (the AppCompatDelegate.MODE_NIGHT_* values). */
    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
