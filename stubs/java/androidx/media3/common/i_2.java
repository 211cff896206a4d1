/*
 * Every method here ignores its listener and arguments and returns at once, so any callback
 * forwarded to it has no effect.
 */
package androidx.media3.common;

import androidx.media3.common.text.CueGroup;

import java.util.List;

/**
 * Stand-in for a renamed Media3 internal: the bodies of Player.Listener's default methods, which
 * do nothing, under the name that app/tuner/PlayerEventListener calls (one method per callback,
 * named after it below).
 */
public final class i_2 {
    public static void a(Player.Listener listener, AudioAttributes audioAttributes) { } // onAudioAttributesChanged
    public static void b(Player.Listener listener, int sessionId) { } // onAudioSessionIdChanged
    public static void c(Player.Listener listener, Player.Commands commands) { } // onAvailableCommandsChanged
    public static void d(Player.Listener listener, CueGroup cueGroup) { } // onCues
    public static void f(Player.Listener listener, DeviceInfo deviceInfo) { } // onDeviceInfoChanged
    public static void g(Player.Listener listener, int volume, boolean muted) { } // onDeviceVolumeChanged
    public static void h(Player.Listener listener, Player player, Player.Events events) { } // onEvents
    public static void i(Player.Listener listener, boolean isLoading) { } // onIsLoadingChanged
    public static void k(Player.Listener listener, boolean isLoading) { } // onLoadingChanged
    public static void l(Player.Listener listener, long positionMs) { } // onMaxSeekToPreviousPositionChanged
    public static void m(Player.Listener listener, MediaItem mediaItem, int reason) { } // onMediaItemTransition
    public static void n(Player.Listener listener, MediaMetadata mediaMetadata) { } // onMediaMetadataChanged
    public static void o(Player.Listener listener, Metadata metadata) { } // onMetadata
    public static void p(Player.Listener listener, boolean playWhenReady, int reason) { } // onPlayWhenReadyChanged
    public static void q(Player.Listener listener, PlaybackParameters params) { } // onPlaybackParametersChanged
    public static void s(Player.Listener listener, int reason) { } // onPlaybackSuppressionReasonChanged
    public static void t(Player.Listener listener, PlaybackException error) { } // onPlayerError
    public static void u(Player.Listener listener, PlaybackException error) { } // onPlayerErrorChanged
    public static void v(Player.Listener listener, boolean playWhenReady, int playbackState) { } // onPlayerStateChanged
    public static void w(Player.Listener listener, MediaMetadata mediaMetadata) { } // onPlaylistMetadataChanged
    public static void x(Player.Listener listener, int reason) { } // onPositionDiscontinuity
    public static void y(Player.Listener listener, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { } // onPositionDiscontinuity
    public static void z(Player.Listener listener) { } // onRenderedFirstFrame
    public static void A(Player.Listener listener, int repeatMode) { } // onRepeatModeChanged
    public static void B(Player.Listener listener, long incrementMs) { } // onSeekBackIncrementChanged
    public static void C(Player.Listener listener, long incrementMs) { } // onSeekForwardIncrementChanged
    public static void D(Player.Listener listener, boolean enabled) { } // onShuffleModeEnabledChanged
    public static void E(Player.Listener listener, boolean enabled) { } // onSkipSilenceEnabledChanged
    public static void F(Player.Listener listener, int width, int height) { } // onSurfaceSizeChanged
    public static void G(Player.Listener listener, Timeline timeline, int reason) { } // onTimelineChanged
    public static void H(Player.Listener listener, TrackSelectionParameters parameters) { } // onTrackSelectionParametersChanged
    public static void I(Player.Listener listener, Tracks tracks) { } // onTracksChanged
    public static void J(Player.Listener listener, VideoSize videoSize) { } // onVideoSizeChanged
    public static void K(Player.Listener listener, float volume) { } // onVolumeChanged
    public static void e(Player.Listener listener, List cues) { } // onCues
}
