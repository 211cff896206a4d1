package a;

import u1.ProviderHolder;

/**
 * The puzzle's icons, built on first use: the settings icon and the lock.
 */
public final class IconCache {
    public static ProviderHolder settingsIcon;
    public static ProviderHolder lockIcon;
}
