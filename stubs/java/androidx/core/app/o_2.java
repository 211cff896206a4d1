package androidx.core.app;

import android.media.AudioAttributes;

/**
 * Stand-in for R8's renamed copy of NotificationCompat's AudioAttributes helpers: b makes a
 * builder, c sets the content type, d the legacy stream type, a builds.
 */
public final class o_2 {
    public static AudioAttributes a(AudioAttributes.Builder builder) {
        return builder.build();
    }

    public static AudioAttributes.Builder b() {
        return new AudioAttributes.Builder();
    }

    public static AudioAttributes.Builder c(AudioAttributes.Builder builder, int contentType) {
        return builder.setContentType(contentType);
    }

    public static AudioAttributes.Builder d(AudioAttributes.Builder builder, int streamType) {
        return builder.setLegacyStreamType(streamType);
    }
}
