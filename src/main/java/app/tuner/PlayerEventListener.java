/*
 * Listens to the tuner's ExoPlayer and acts on two events. A change in playing state swaps the
 * play button between play and stop icons, and reaching the end rewinds to the start and pauses.
 * Every other Player.Listener callback passes this listener and its arguments unchanged to a
 * matching static method of i_2.
 */
package app.tuner;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.i_2;
import androidx.media3.common.text.CueGroup;

import com.powerapps.RadiosChinas_RTHKRadio1_92_6.R;

import java.util.List;

public final class PlayerEventListener implements Player.Listener {

    public final Tuner432Fragment fragment;

    public PlayerEventListener(Tuner432Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        i_2.a(this, audioAttributes);
    }

    @Override
    public final void onAudioSessionIdChanged(int sessionId) {
        i_2.b(this, sessionId);
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands commands) {
        i_2.c(this, commands);
    }

    @Override
    public final void onCues(CueGroup cueGroup) {
        i_2.d(this, cueGroup);
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        i_2.f(this, deviceInfo);
    }

    @Override
    public final void onDeviceVolumeChanged(int volume, boolean muted) {
        i_2.g(this, volume, muted);
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
        i_2.h(this, player, events);
    }

    @Override
    public final void onIsLoadingChanged(boolean isLoading) {
        i_2.i(this, isLoading);
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        // The icon follows the player, not the clicks, so pauses from onStop or setUserVisibleHint
        // also reset it.
        fragment.playButton.setImageResource(isPlaying ? R.drawable.ic_audio_stop : R.drawable.ic_audio_play);
    }

    @Override
    public final void onLoadingChanged(boolean isLoading) {
        i_2.k(this, isLoading);
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long positionMs) {
        i_2.l(this, positionMs);
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
        i_2.m(this, mediaItem, reason);
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        i_2.n(this, mediaMetadata);
    }

    @Override
    public final void onMetadata(Metadata metadata) {
        i_2.o(this, metadata);
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        i_2.p(this, playWhenReady, reason);
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters params) {
        i_2.q(this, params);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Seeking to 0 and pausing leaves the file ready at its start, so the next press of play
        // starts it again instead of leaving the player ended.
        if (playbackState == Player.STATE_ENDED) {
            final Tuner432Fragment fragment = this.fragment;
            fragment.player.seekTo(0);
            fragment.player.pause();
        }
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int reason) {
        i_2.s(this, reason);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        i_2.t(this, error);
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException error) {
        i_2.u(this, error);
    }

    @Override
    public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        i_2.v(this, playWhenReady, playbackState);
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        i_2.w(this, mediaMetadata);
    }

    @Override
    public final void onPositionDiscontinuity(int reason) {
        i_2.x(this, reason);
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        i_2.y(this, oldPosition, newPosition, reason);
    }

    @Override
    public final void onRenderedFirstFrame() {
        i_2.z(this);
    }

    @Override
    public final void onRepeatModeChanged(int repeatMode) {
        i_2.A(this, repeatMode);
    }

    @Override
    public final void onSeekBackIncrementChanged(long incrementMs) {
        i_2.B(this, incrementMs);
    }

    @Override
    public final void onSeekForwardIncrementChanged(long incrementMs) {
        i_2.C(this, incrementMs);
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean enabled) {
        i_2.D(this, enabled);
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean enabled) {
        i_2.E(this, enabled);
    }

    @Override
    public final void onSurfaceSizeChanged(int width, int height) {
        i_2.F(this, width, height);
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
        i_2.G(this, timeline, reason);
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        i_2.H(this, parameters);
    }

    @Override
    public final void onTracksChanged(Tracks tracks) {
        i_2.I(this, tracks);
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        i_2.J(this, videoSize);
    }

    @Override
    public final void onVolumeChanged(float volume) {
        i_2.K(this, volume);
    }

    @Override
    public final void onCues(List cues) {
        i_2.e(this, cues);
    }
}
