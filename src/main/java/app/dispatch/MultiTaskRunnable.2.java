// Left out of the build: the library cases of the merged MultiTaskRunnable (kinds 0-18, 21-28, the swapped and kind-25 constructors, their helper methods and toString), renamed copies of Guava, AndroidX core ActivityRecreator, Play Services Tasks and GoogleApiManager, Firebase Realtime Database, WorkManager, MessengerIpcClient, LiveData and Mobile Ads SDK internals; no job of the app reaches them (ActivityRecreateTask's kinds 1 and 2 sit in its own library mode).
import android.app.Application;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;

import com.google.android.gms.internal.ads.ln;
import com.google.android.gms.internal.ads.n6_2;

import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.x90;
import com.google.android.gms.internal.ads.xs;

import java.io.EOFException;

import java.lang.reflect.Method;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;

import app.adapter.TaskRunnable;
import app.adlog.AdLogger;

import app.adsclient.AdRequestData;
import app.adsclient.AdViewHost;
import app.adsclient.RequestParcels;
import app.adview.AdLoader;
import app.adview.AdRequest;
import app.adview.BaseAdView;
import app.apiclient.ApiClient;
import app.apimanager.ApiConnectionCallbacks;
import app.apimanager.ApiKey;
import app.apimanager.ApiManager;
import app.apimanager.ConnectionEntry;
import app.apimanager.SignInCoordinator;

import app.common.AccountAccessor;
import app.common.Checks;
import app.common.InterfaceProxy;
import app.common.ResolveAccountResponse;
import app.connection.ConnectionStatus;
import app.constraints.ConstraintListeners;
import app.core.EventDispatcher;
import app.core.TypedHolder;
import app.core.ValueHolder;
import app.core.WorkItem;
import app.core.WriteQueue;
import app.coroutines2.ChildJob;
import app.coroutines2.JobDispatcher;
import app.events.Event;
import app.executors.SerialExecutor;
import app.functions.Mapper;

import app.ids.WorkIds;
import app.ipc.ConnectionTask;
import app.ipc.MessengerConnection;
import app.ipc.PendingRequest;
import app.myradio.background.Logger2;

import app.realtime.WebSocketConnection;
import app.result.FailureResult;
import app.scheduling.DelayedWorkScheduler;
import app.signin.SignInResponse;
import app.socket.WebSocketException;
import app.tasks.CancelListener;
import app.tasks.CompleteListener;
import app.tasks.ContinuationRunner;
import app.tasks.FailureListener;
import app.tasks.ImmediateExecutor;
import app.tasks.RuntimeExecutionException;
import app.tasks.SuccessContinuation;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import app.tasks.TaskImpl;
import app.tasks.WriterHost;
import app.text.NamedHelper;

import app.util.AppHelpers;
import app.websocket.RetryHelper;
import app.work.ForegroundDispatcher;
import app.wrapping.WrappedHandle;
import app.wrapping.WrappedObject;

    /**
     * Calls the failure listener held by the WriterHost in secondary with the exception of the
     * finished task in primary. It holds the host's state object as a lock, so the call is
     * serialized with other code that locks the same object. It is meant only for a task that
     * ended with an exception.
     */
    private final void notifyFailure() {
        synchronized (((WriterHost) secondary).state) {
            FailureListener listener = (FailureListener) ((WriterHost) secondary).listener;
            Exception exception = ((Task) primary).getException();
            // The failed task must carry an exception; the check keeps a null from reaching the
            // listener.
            Checks.checkNotNull(exception);
            listener.onFailure(exception);
        }

        return;
    }

    /**
     * The success counterpart of notifyFailure: under the same host lock, it passes the task's
     * result to the SuccessListener held by the WriterHost.
     */
    private final void notifySuccess() {
        synchronized (((WriterHost) secondary).state) {
            ((SuccessListener) ((WriterHost) secondary).listener).onSuccess(((Task) primary).getResult());
        }

        return;
    }

    /**
     * Runs when a messenger service connects: the client is in primary and the service binder in
     * secondary. The whole step holds the client's monitor, so other synchronized users of the
     * client see the messenger and the new state change together. A null binder fails the client
     * with "Null service connection". A RemoteException while wrapping the binder fails it with
     * that error's message and returns before the state changes.
     */
    private final void onServiceConnected() {
        MessengerConnection client = (MessengerConnection) primary;
        IBinder binder = (IBinder) secondary;

        synchronized (client) {
            if (binder != null) {
                try {
                    client.messenger = new TypedHolder(binder);
                } catch (RemoteException error) {
                    client.fail(error.getMessage());
                    return;
                }

                // The state becomes 2 only after the messenger is stored. The connection work is
                // then handed to the IPC client's executor, so it runs off this thread and after
                // this lock is released.
                client.state = 2;
                ((ScheduledExecutorService) client.ipcClient.executor).execute(new ConnectionTask(client, 0));
            } else {
                client.fail("Null service connection");
            }
        }

        return;
    }

    /**
     * Times out one pending request. The client is in primary, and the request's id is read from
     * the PendingRequest in secondary. Every step runs under the client's monitor, the same lock
     * the connection code uses.
     */
    private final void timeOutRequest() {
        MessengerConnection client = (MessengerConnection) primary;
        int requestId = ((PendingRequest) secondary).requestId;

        synchronized (client) {
            PendingRequest request = (PendingRequest) client.pendingRequests.get(requestId);

            // The request is already gone when it was answered or removed earlier; a late timer
            // then does nothing.
            if (request == null) {
                return;
            }

            Log.w("MessengerIpcClient", "Timing out request: " + requestId);
            // The request is removed before it is failed, so a response arriving afterwards can no
            // longer find it.
            client.pendingRequests.remove(requestId);
            request.fail(new ln("Timed out waiting for response", null));
            // With one request fewer, the client may have nothing left outstanding and can release
            // its connection.
            client.releaseIfIdle();
        }
    }

    /**
     * Looks up the work spec whose id is in primary; only a spec with constraints is tracked. Both
     * maps on the dispatcher are keyed by WorkIds.idOf(spec) and are written under the
     * dispatcher's lock, so they always change in step.
     */
    private final void trackWorkSpec() {
        WorkItem spec = ((ForegroundDispatcher) secondary).workManager.specStore.getSpec((String) primary);

        if (spec != null && spec.hasConstraints()) {
            synchronized (((ForegroundDispatcher) secondary).lock) {
                ((ForegroundDispatcher) secondary).trackedSpecs.put(WorkIds.idOf(spec), spec);
                ForegroundDispatcher dispatcher = (ForegroundDispatcher) secondary;
                // The job that listens for the spec's constraints is kept under the same id as the
                // spec, so it can be found again from that id.
                ChildJob job = ConstraintListeners.listen(dispatcher.constraintsTracker, spec,
                        (JobDispatcher) ((xs) dispatcher.taskExecutor).v, dispatcher);
                ((ForegroundDispatcher) secondary).trackedJobs.put(WorkIds.idOf(spec), job);
            }
        }
    }

    /**
     * Maps primary through the function in x and pushes the mapped value to y only when it differs
     * from the last value pushed, which is cached in u. All of this runs under the lock object w.
     */
    private final void applyTransform() {
        synchronized (((n6_2) secondary).w) {
            Object mappedValue = ((Mapper) ((n6_2) secondary).x).apply(primary);
            n6_2 holder = (n6_2) secondary;
            Object cachedValue = holder.u;

            // Examples: cached null and mapped null push nothing. Cached "a" and mapped "a" push
            // nothing. Cached null and mapped "b" push "b". Cached "a" and mapped null set u to
            // null and push null.
            if (cachedValue == null && mappedValue != null) {
                holder.u = mappedValue;
                ((androidx.lifecycle.e0_2) holder.y).h(mappedValue);
            } else if (cachedValue != null && !cachedValue.equals(mappedValue)) {
                n6_2 next = (n6_2) secondary;
                next.u = mappedValue;
                ((androidx.lifecycle.e0_2) next.y).h(mappedValue);
            }
        }

        return;
    }

    /**
     * Runs the task in secondary. The finally block asks the SerialExecutor in primary for its
     * next task under the executor's lock even when the task throws, so one failing task does not
     * stall the queue behind it.
     */
    private final void runAndRelease() {
        try {
            ((Runnable) secondary).run();
        } finally {
            synchronized (((SerialExecutor) primary).lock) {
                ((SerialExecutor) primary).scheduleNext();
            }
        }

        return;
    }

    // Stores the two arguments in reverse order.
    public MultiTaskRunnable(int id, Object arg0, Object arg1, boolean useAlternateOrder) {
        // The second argument is stored as secondary and the third as primary. Each case reads
        // them under those names.
        kind = id;
        secondary = arg0;
        primary = arg1;
    }

    /**
     * The request goes to primary and the start time to secondary, which is where case 25 reads
     * them.
     */
    public MultiTaskRunnable(androidx.recyclerview.widget.b_2 monitor, x90 request, Long startTime) {
        kind = 25;
        primary = request;
        secondary = startTime;
    }


            /**
             * Kind 0 delivers a future's outcome to a callback. A FailureResult with a non-null
             * error is reported at once, without waiting on the future. Otherwise the value is
             * read without giving way to interrupts. onSuccess runs only when that read returned
             * normally.
             */
            case 0: {
                FutureCallback callback = (FutureCallback) secondary;

                Future future = (Future) primary;

                // A FailureResult whose error is null falls through to the normal read below.
                if (future instanceof FailureResult) {
                    Throwable throwable = ((FailureResult) future).getError();

                    if (throwable != null) {
                        callback.onFailure(throwable);
                        return;
                    }
                }

                Object result;

                try {
                    result = AppHelpers.getFutureUninterruptibly(future);
                } catch (ExecutionException executionError) {
                    // The ExecutionException wrapper is removed, so the callback receives the real
                    // cause.
                    callback.onFailure(executionError.getCause());
                    return;
                } catch (Throwable err) {
                    // Any other Throwable, including an unchecked exception from the read, is
                    // passed to the callback unchanged.
                    callback.onFailure(err);
                    return;
                }

                callback.onSuccess(result);

                return;
            }
            /**
             * Stores secondary into field t of the object in primary.
             */
            case 1: {
                ((androidx.core.app.c_2) primary).t = secondary;

                return;
            }
            /**
             * Removes the callbacks object in secondary from the Application's activity lifecycle
             * callbacks.
             */
            case 2: {
                ((Application) primary).unregisterActivityLifecycleCallbacks((androidx.core.app.c_2) secondary);

                return;
            }
            /**
             * Calls a reflected stop method on the activity-thread object in primary, passing the
             * token from secondary, FALSE and a reason text. It uses method d when that is
             * present; otherwise it calls e without the reason.
             */
            case 3: {
                Object token = secondary;

                Object activityThread = primary;

                try {
                    Method stopActivityProcess = androidx.core.app.d_2.d;

                    if (stopActivityProcess != null) {
                        stopActivityProcess.invoke(activityThread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        androidx.core.app.d_2.e.invoke(activityThread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException thrown) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Subclasses and every other Throwable are logged and swallowed.
                    if (thrown.getClass() == RuntimeException.class && thrown.getMessage() != null && thrown.getMessage().startsWith("Unable to stop")) {
                        throw thrown;
                    }
                } catch (Throwable err) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", err);
                }

                return;
            }
            /**
             * Kind 4 runs a continuation that returns a plain value. If the source task was
             * canceled, the result task is canceled and the continuation never runs. Otherwise a
             * thrown exception becomes the result task's exception, and a normal return becomes
             * its result.
             */
            case 4: {
                if (((TaskImpl) (Task) primary).canceled) {
                    ((ContinuationRunner) secondary).resultTask.trySetCanceled();
                } else {
                    Object result;

                    try {
                        result = ((ContinuationRunner) secondary).continuation.then((Task) primary);
                    } catch (RuntimeExecutionException exception) {
                        // A RuntimeExecutionException carrying an Exception is unwrapped to that
                        // cause. One carrying some other Throwable is stored itself.
                        if (exception.getCause() instanceof Exception) {
                            ((ContinuationRunner) secondary).resultTask.setException((Exception) exception.getCause());
                            return;
                        }
                        ((ContinuationRunner) secondary).resultTask.setException(exception);
                        return;
                    } catch (Exception exception) {
                        ((ContinuationRunner) secondary).resultTask.setException(exception);
                        return;
                    }

                    ((ContinuationRunner) secondary).resultTask.setResult(result);
                }

                return;
            }
            /**
             * Kind 5 runs a continuation that returns another Task and follows that task.
             * Exceptions from the continuation go straight to the result task. The returned task's
             * success, failure and cancellation are passed on to the wrapper, whose listeners run
             * on the immediate executor.
             */
            case 5: {
                ContinuationRunner taskWrapper = (ContinuationRunner) secondary;

                TaskImpl resultTask = taskWrapper.resultTask;

                Task result;

                try {
                    result = (Task) taskWrapper.continuation.then((Task) primary);
                } catch (RuntimeExecutionException exception) {
                    if (exception.getCause() instanceof Exception) {
                        resultTask.setException((Exception) exception.getCause());
                        return;
                    }
                    resultTask.setException(exception);
                    return;
                } catch (Exception exception) {
                    resultTask.setException(exception);
                    return;
                }

                // A null task cannot be followed, so it fails the chain with a
                // NullPointerException through the wrapper's failure path.
                if (result == null) {
                    taskWrapper.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ImmediateExecutor executor = TaskExecutors.immediate;
                    result.addOnSuccessListener(executor, taskWrapper);
                    result.addOnFailureListener(executor, taskWrapper);
                    TaskImpl impl = (TaskImpl) result;
                    // The cancel listener is added straight to the task's listener queue. The
                    // flush that follows delivers to it at once if the task has already finished.
                    WriterHost cancelHost = new WriterHost((Executor) executor, (CancelListener) taskWrapper);
                    impl.listenerQueue.add(cancelHost);
                    impl.flushIfComplete();
                }

                return;
            }
            /**
             * Calls the complete listener with the finished task, under the host's state lock like
             * kinds 7 and 8.
             */
            case 6: {
                synchronized (((WriterHost) secondary).state) {
                    ((CompleteListener) ((WriterHost) secondary).listener).onComplete((Task) primary);
                }

                return;
            }
            /**
             * Failure delivery; see notifyFailure.
             */
            case 7: {
                notifyFailure();

                return;
            }
            /**
             * Success delivery; see notifySuccess.
             */
            case 8: {
                notifySuccess();

                return;
            }
            /**
             * Kind 9 applies a success continuation, held in the forwarder's state field, to the
             * source task's result. The call is inside the try, so anything thrown while reading
             * the result is caught too. A CancellationException cancels the forwarder instead of
             * failing it. A returned task is followed in the same way as in kind 5.
             */
            case 9: {
                WriterHost forwarder = (WriterHost) secondary;

                Task result;

                try {
                    result = ((SuccessContinuation) forwarder.state).then(((Task) primary).getResult());
                } catch (RuntimeExecutionException exception) {
                    if (exception.getCause() instanceof Exception) {
                        forwarder.onFailure((Exception) exception.getCause());
                        return;
                    }
                    forwarder.onFailure(exception);
                    return;
                } catch (CancellationException cancellation) {
                    forwarder.cancel();
                    return;
                } catch (Exception exception) {
                    forwarder.onFailure(exception);
                    return;
                }

                if (result == null) {
                    forwarder.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ImmediateExecutor executor = TaskExecutors.immediate;
                    result.addOnSuccessListener(executor, forwarder);
                    result.addOnFailureListener(executor, forwarder);
                    TaskImpl impl = (TaskImpl) result;
                    WriterHost cancelHost = new WriterHost((Executor) executor, (CancelListener) forwarder);
                    impl.listenerQueue.add(cancelHost);
                    impl.flushIfComplete();
                }

                return;
            }
            /**
             * Kind 10 runs the Callable and completes the task with its value. An Exception is
             * stored as it is. Any other Throwable is wrapped in a RuntimeException, because
             * setException takes an Exception.
             */
            case 10: {
                TaskImpl task = (TaskImpl) primary;

                try {
                    task.setResult(((Callable) secondary).call());
                } catch (Exception exception) {
                    task.setException(exception);
                } catch (Throwable err) {
                    task.setException(new RuntimeException(err));
                }

                return;
            }
            /**
             * Kind 11 handles one incoming text message on the socket connection. It is ignored
             * once the connection is closed. Every other message first resets the timeout. If a
             * multi-frame message is in progress, the text is treated as its next frame.
             */
            case 11: {
                WebSocketConnection channel = (WebSocketConnection) ((WriteQueue) secondary).connection;

                String message = (String) primary;

                if (!channel.closed) {
                    channel.resetTimeout();

                    if (channel.frameBuffer != null) {
                        channel.handleFrame(message);
                    } else {
                        boolean processed = false;

                        // A short numeric message announces how many frames follow.
                        if (message.length() <= 6) {
                            // A message of at most six characters that parses as an int is a frame
                            // count. "3" expects three frames. "0" or "-2" is consumed and starts
                            // nothing. "{}" fails to parse, and so does "1234567" because of its
                            // length check; each is treated as a complete one-frame message.
                            try {
                                int frameCount = Integer.parseInt(message);

                                if (frameCount > 0) {
                                    channel.expectFrames(frameCount);
                                }

                                processed = true;
                            } catch (NumberFormatException e) {
                            }
                        }

                        if (!processed) {
                            channel.expectFrames(1);

                            channel.handleFrame(message);
                        }
                    }
                }

                return;
            }
            /**
             * Kind 12 handles a socket error. An error caused by EOFException is logged without
             * the exception, and any other error is logged with it. In both cases the connection
             * is terminated.
             */
            case 12: {
                WriteQueue transport = (WriteQueue) secondary;

                Throwable errorEvent = (WebSocketException) primary;

                if (errorEvent.getCause() != null && (errorEvent.getCause() instanceof EOFException)) {
                    ((NamedHelper) ((WebSocketConnection) transport.connection).logger).log("WebSocket reached EOF.", null);
                } else {
                    ((NamedHelper) ((WebSocketConnection) transport.connection).logger).log("WebSocket error.", errorEvent);
                }

                WebSocketConnection.onTerminated((WebSocketConnection) transport.connection);

                return;
            }
            /**
             * Kind 13 logs the work item's id, then passes the item to the scheduler held in
             * secondary.
             */
            case 13: {
                Logger2 logger = Logger2.get();

                String tag = DelayedWorkScheduler.TAG;

                WorkItem item = (WorkItem) primary;

                logger.debug(tag, "Scheduling work " + item.id);

                ((DelayedWorkScheduler) secondary).scheduler.schedule(item);

                return;
            }
            /**
             * Kind 14 runs a scheduled retry. The pending-retry field is cleared before the task
             * runs, so a retry that the task schedules while running is not wiped out afterwards.
             */
            case 14: {
                RetryHelper reconnecter = (RetryHelper) secondary;

                reconnecter.scheduledRetry = null;

                TaskRunnable task = (TaskRunnable) primary;

                task.run();

                return;
            }
            /**
             * Kind 15 builds the request parcel from the loader's context and the request data and
             * asks the loader's service to load an ad. A RemoteException is logged and not
             * rethrown.
             */
            case 15: {
                AdLoader loader = (AdLoader) primary;

                AdRequestData request = (AdRequestData) secondary;

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    loader.service.loadAd(RequestParcels.build(loader.context, request));
                } catch (RemoteException exception) {
                    AdLogger.error("Failed to load ad.", exception);
                }

                return;
            }
            /**
             * Kind 16 loads the ad request through the view's delegate. An IllegalStateException
             * is passed to vq.a(context).c with the label "BaseAdView.loadAd" instead of
             * propagating.
             */
            case 16: {
                BaseAdView adView = (BaseAdView) primary;

                AdRequest request = (AdRequest) secondary;

                try {
                    adView.delegate.load(request.requestData);
                } catch (IllegalStateException exception) {
                    vq.a(adView.getContext()).c("BaseAdView.loadAd", exception);
                }

                return;
            }
            /**
             * Binder delivery; see onServiceConnected.
             */
            case 17: {
                onServiceConnected();

                return;
            }
            /**
             * Request timeout; see timeOutRequest.
             */
            case 18: {
                timeOutRequest();

                return;
            }

            /**
             * Kind 21 handles the result of a client connection. Nothing happens if the manager no
             * longer holds an entry for the key. A status code of 0 marks the callbacks connected.
             * A nonzero code is reported to the entry as a connection failure.
             */
            case 21: {
                ConnectionStatus status = (ConnectionStatus) primary;

                ApiConnectionCallbacks callbacks = (ApiConnectionCallbacks) secondary;

                ApiClient client = (ApiClient) callbacks.client;

                ConnectionEntry entry = (ConnectionEntry) ((ApiManager) callbacks.manager).connections.get((ApiKey) callbacks.apiKey);

                if (entry != null) {
                    if (status.code == 0) {
                        callbacks.connected = true;

                        if (client.requiresSignIn()) {
                            if (callbacks.connected) {
                                AccountAccessor accessor = (AccountAccessor) callbacks.accountAccessor;

                                // Without an accessor yet, the service request waits. Kind 22
                                // makes it once sign-in delivers the accessor and the callbacks
                                // are connected.
                                if (accessor != null) {
                                    client.getRemoteService(accessor, (Set) callbacks.scopes);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.defaultScopes());
                            } catch (SecurityException exception) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", exception);
                                client.disconnect("Failed to get service from broker.");
                                // A SecurityException disconnects the client and reports a failure
                                // with status 10 to the entry.
                                entry.onConnectionFailed(new ConnectionStatus(10), null);
                            }
                        }
                    } else {
                        entry.onConnectionFailed(status, null);
                    }
                }

                return;
            }
            /**
             * Kind 22 handles a sign-in response. A nonzero outer status is reported as a sign-in
             * failure. A zero status with a failed account resolution is logged, reported with the
             * resolution's status, and the client is disconnected. Except for the branch that
             * returns after its own disconnect, the sign-in client is disconnected once at the end
             * of every path.
             */
            case 22: {
                SignInCoordinator coordinator = (SignInCoordinator) secondary;

                SignInResponse response = (SignInResponse) primary;

                ConnectionStatus status = response.status;

                if (status.code == 0) {
                    ResolveAccountResponse resolveResponse = response.resolveResponse;

                    Checks.checkNotNull(resolveResponse);

                    ConnectionStatus resolveStatus = resolveResponse.status;

                    if (resolveStatus.code != 0) {
                        String statusText = String.valueOf(resolveStatus);
                        Exception trace = new Exception();
                        Log.wtf("SignInCoordinator",
                                "Sign-in succeeded with resolve account failure: ".concat(statusText), trace);
                        coordinator.callbacks.onSignInFailed(resolveStatus);
                        coordinator.signInClient.disconnect();
                        return;
                    }

                    ApiConnectionCallbacks callbacks = coordinator.callbacks;

                    IBinder binder = resolveResponse.accessorBinder;

                    AccountAccessor accessor = null;

                    if (binder != null) {
                        // If the binder is local to this process, its interface is used directly;
                        // otherwise calls go through a proxy wrapped around the binder.
                        IInterface local = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");

                        if (local instanceof AccountAccessor) {
                            accessor = (AccountAccessor) local;
                        } else {
                            accessor = new InterfaceProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 2);
                        }
                    }

                    Set scopes = coordinator.scopes;

                    if (accessor != null && scopes != null) {
                        callbacks.accountAccessor = accessor;
                        callbacks.scopes = scopes;

                        // If the connection is already up, the service is requested now. Otherwise
                        // kind 21 requests it with the stored accessor and scopes once the
                        // connection succeeds.
                        if (callbacks.connected) {
                            ((ApiClient) callbacks.client).getRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess",
                                new Exception());
                        // A missing accessor or missing scopes is reported as a sign-in failure
                        // with status 4.
                        callbacks.onSignInFailed(new ConnectionStatus(4));
                    }
                } else {
                    coordinator.callbacks.onSignInFailed(status);
                }

                coordinator.signInClient.disconnect();

                return;
            }
            case 23: {
                trackWorkSpec();

                return;
            }
            /**
             * Kind 24 raises each event in list order. Each event is logged first only when the
             * logger is loggable, so toString is not built otherwise. The count is read once
             * before the loop, so events appended while raising are not raised by this run.
             */
            case 24: {
                EventDispatcher dispatcher = (EventDispatcher) secondary;

                ArrayList events = (ArrayList) primary;

                int eventCount = events.size();

                int eventIndex = 0;

                while (eventIndex < eventCount) {
                    Object next = events.get(eventIndex);
                    eventIndex++;
                    Event event = (Event) next;

                    if (((NamedHelper) dispatcher.logger).isLoggable()) {
                        ((NamedHelper) dispatcher.logger).log("Raising " + event.toString(), null);
                    }

                    event.raise();
                }

                return;
            }
            /**
             * Kind 25 passes the request, the key "cld_r" and the time elapsed since the start to
             * b_2.v. The start time must come from elapsedRealtime as well; for example, a start
             * of 10000 and a current time of 10250 give 250.
             */
            case 25: {
                x90 request = (x90) primary;

                Long startTime = (Long) secondary;

                androidx.recyclerview.widget.b_2.v(request, "cld_r", SystemClock.elapsedRealtime() - startTime);

                return;
            }
            case 26: {
                applyTransform();

                return;
            }
            case 27: {
                runAndRelease();

                return;
            }
            /**
             * Kind 28 unwraps the view held in secondary and adds it to the host's container.
             */
            case 28: {
                AdViewHost host = (AdViewHost) primary;

                View view = (View) WrappedObject.unwrap((WrappedHandle) secondary);

                host.container.addView(view);

                return;
            }


    /**
     * For kind 0, the text shows the class's simple name with the callback as its only value, held
     * in a ValueHolder linked after the helper's current tail. Every other kind uses Object's
     * default text.
     */
    @Override
    public String toString() {
        if (kind == 0) {
            NamedHelper wrapper = new NamedHelper(MultiTaskRunnable.class.getSimpleName());

            FutureCallback callback = (FutureCallback) secondary;

            ValueHolder inner = new ValueHolder(12, false);

            ((ValueHolder) wrapper.tail).next = inner;

            wrapper.tail = inner;

            inner.value = callback;

            return wrapper.toString();
        }
        return super.toString();
    }
