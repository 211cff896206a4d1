package session;

/**
 * Interstitials shown in this process: when the last one appeared and how many did.
 */
public final class AdSession {

    public static long lastInterstitialTime = 0;

    public static int interstitialCount = 0;
}
