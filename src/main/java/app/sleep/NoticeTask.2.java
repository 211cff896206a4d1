// Left out of the build: the library cases of the merged NoticeTask (kinds 1-11 Media3 lambda bodies, 12, 14 and 26 WorkManager internals, 24 AndroidX activity/fragment internals), renamed copies of those libraries' internals; no job of the app constructs them.
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

import androidx.fragment.app.i0_2;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.media3.ui.PlayerView;

import common.ListenerRegistry;

import common.ResultListener;
import common.TaskToken;

import core.TaskId;
import core.TaskLauncher;

import dispatch.PlayerUpdate;

import host.ActionCallback;
import host.BaseActivity;
import host.PendingAction;

import java.util.List;

import observers.StateListener;

import tasks.TaskController;

import trackers.StateTracker;

            /**
             * Every case casts target and argument to the exact types its call needs and returns
             * at once, so no case falls into the next; a kind paired with objects of other types
             * ends in ClassCastException. Cases 1 to 11 each hand both values to one static call
             * of the named class.
             */
            case 1:
                SimpleBasePlayer.p((SimpleBasePlayer) target, (PlayerUpdate) argument);
                return;
            case 2:
                AudioManagerCompat.a((Context) target, (ConditionVariable) argument);
                return;
            case 3:
                MediaMetricsListener.d((MediaMetricsListener) target, (TrackChangeEvent) argument);
                return;
            case 4:
                MediaMetricsListener.c((MediaMetricsListener) target, (NetworkEvent) argument);
                return;
            case 5:
                MediaMetricsListener.a((MediaMetricsListener) target, (PlaybackErrorEvent) argument);
                return;
            case 6:
                MediaMetricsListener.b((MediaMetricsListener) target, (PlaybackMetrics) argument);
                return;
            case 7:
                MediaMetricsListener.e((MediaMetricsListener) target, (PlaybackStateEvent) argument);
                return;
            case 8:
                AudioRendererEventListener.EventDispatcher.m((AudioRendererEventListener.EventDispatcher) target, (String) argument);
                return;
            case 9:
                /**
                 * The target is cast to the AudioSink.Listener interface rather than to
                 * DefaultAudioSink, while the call itself goes to DefaultAudioSink's static.
                 */
                DefaultAudioSink.a((AudioSink.Listener) target, (AudioSink.AudioTrackConfig) argument);
                return;
            case 10:
                SphericalGLSurfaceView.b((SphericalGLSurfaceView) target, (SurfaceTexture) argument);
                return;
            case 11:
                PlayerView.a((PlayerView) target, (Bitmap) argument);
                return;
            case 12:
                /**
                 * Here target is the registry whose lock and listener list are used below, and
                 * argument is the id handed to every listener.
                 */
                ListenerRegistry listenerRegistry = (ListenerRegistry) target;
                TaskId taskId = (TaskId) argument;
                // The lock is held for the whole loop, so every listener is called while it is
                // held. The size is read once, before the first call.
                synchronized (listenerRegistry.lock) {
                    // The raw ArrayList yields Objects, so each element is cast to ResultListener
                    // at its call; an element of another type throws, and the listeners after it
                    // are not called.
                    ArrayList listeners = listenerRegistry.listeners;
                    int size = listeners.size();
                    int index = 0;
                    while (index < size) {
                        Object listener = listeners.get(index);
                        index++;
                        ((ResultListener) listener).onResult(taskId, false);
                    }
                }
                return;

            /**
             * Case 14 reads the controller's launcher field, casts it to TaskLauncher and asks it
             * to stop the given token, passing the fixed value 3 with it.
             */
            case 14:
                TaskController taskController = (TaskController) target;
                TaskToken taskToken = (TaskToken) argument;
                ((TaskLauncher) taskController.launcher).stop(taskToken, 3);
                return;

            /**
             * Case 24 builds one ActionCallback that holds both the pending action and its host,
             * and passes it on through the host.
             */
            case 24:
                i0_2 fragmentHost = (i0_2) target;
                PendingAction pendingAction = (PendingAction) argument;
                int hostIndex = BaseActivity.DEFAULT_INDEX;
                fragmentHost.t.a(new ActionCallback(pendingAction, fragmentHost));
                return;

            /**
             * Case 26 reads the tracker's state anew for each listener, in list order, so each
             * listener sees the state as it is at its own call; an empty list does nothing.
             */
            case 26:
                List<StateListener> stateListeners = (List<StateListener>) target;
                StateTracker stateTracker = (StateTracker) argument;
                for (StateListener stateListener : stateListeners) {
                    stateListener.onChanged(stateTracker.state);
                }
                return;
