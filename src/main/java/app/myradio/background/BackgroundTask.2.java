// Left out of the build: the library cases of the merged BackgroundTask (kinds 0, 1, 3-9, 12, 14, the default kind 16, their two constructors and initEmojiCompat), renamed copies of the cancellable-callback, Media3, WorkManager, emoji2 and datatransport scheduler internals; no job of the app constructs them.
import android.database.Cursor;

import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.impl.WorkDatabase;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import backends.EventBackend;
import callbacks.ResultCallback;
import callbacks.ResultFuture;
import concurrency.AsyncTransform;
import concurrency.InputFuture;
import concurrency.OutputFuture;

import decorators.EventDecorator;
import emoji.EmojiLoadRequest;
import emoji.LoadListener;
import emoji.Loader;
import emoji.MetadataLoader;
import emojisupport.EmojiCallback;

import function.FunctionImpl;
import functional.ZeroArgFunction;
import helpers.ResourceUtils;

import persistence.EventStore;

import query.QueryStatement;

import scheduling.EventScheduler;

import startup.StartOptions;
import synchronization.CriticalSectionGuard;
import transport.TransportEvent;
import transport.TransportTarget;
import transportcallbacks.ScheduleCallback;
import work.CancelHelper;
import work.ExecutionListener;

import work.StartToken;
import work.WorkProcessor;
import work.WorkRunner;
import workmodel.StartWorkTask;
import workmodel.WorkSpecEntry;
import workmodel.WorkSpecQueries;

    /**
     * Builds a kind-1 task: the third field must be a FunctionImpl, or the cast here throws before
     * the task exists.
     */
    public BackgroundTask(AtomicBoolean cancelled, ResultCallback callback, ZeroArgFunction function) {
        this.taskType = 1;
        this.first = cancelled;
        this.second = callback;
        this.third = (FunctionImpl) function;
    }

    /**
     * Kind 16 matches no case below, so run takes the default branch that hands the event to a
     * transport backend.
     */
    public BackgroundTask(EventScheduler scheduler, TransportTarget target, ScheduleCallback callback, TransportEvent event) {
        this.taskType = 16;
        this.first = scheduler;
        this.second = target;
        this.third = event;
    }

    /**
     * Resolves the font provider for the request's source and gives the metadata loader the pool.
     * It then starts loading with a listener that holds the callback and the same pool. Every
     * failure on the way ends in callback.onFailure.
     */
    private final void initEmojiCompat() {
        EmojiLoadRequest loadRequest = (EmojiLoadRequest) this.first;
        EmojiCallback emojiCallback = (EmojiCallback) this.second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
        try {
            androidx.recyclerview.widget.z_2 config = ResourceUtils.getProviderHolder(loadRequest.source);
            // A missing provider is thrown so that it reaches the catch below and is reported like
            // any other failure.
            if (config == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            MetadataLoader metadataLoader = (MetadataLoader) config.b;
            // The executor is set under the loader's lock and before load is called, so the loader
            // already has it when loading begins.
            synchronized (metadataLoader.lock) {
                metadataLoader.executor = threadPoolExecutor;
            }
            ((Loader) config.b).load(new LoadListener(emojiCallback, threadPoolExecutor));
        } catch (Throwable throwable) {
            // The failure is reported first; then shutdown stops the pool from taking new tasks,
            // so the pool made for this load does not stay open after the load fails.
            emojiCallback.onFailure(throwable);
            threadPoolExecutor.shutdown();
        }
    }


            /**
             * The cancel flag is read once, before the function runs; cancelling after that check
             * does not stop the call or its callback. An exception from invoke, or from onSuccess
             * itself, lands in onFailure.
             */
            case 0: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                ZeroArgFunction function = (ZeroArgFunction) this.third;
                if (!cancelled.get()) {
                    try {
                        callback.onSuccess(function.invoke());
                    } catch (Throwable e) {
                        callback.onFailure(e);
                    }
                }
                return;
            }
            /**
             * This branch behaves the same as kind 0, but the function is stored as FunctionImpl
             * and cast back to ZeroArgFunction when it is invoked.
             */
            case 1: {
                AtomicBoolean cancelled = (AtomicBoolean) this.first;
                ResultCallback callback = (ResultCallback) this.second;
                FunctionImpl function = (FunctionImpl) this.third;
                if (!cancelled.get()) {
                    try {
                        callback.onSuccess(((ZeroArgFunction) function).invoke());
                    } catch (Throwable e) {
                        callback.onFailure(e);
                    }
                }
                return;
            }

            /**
             * Kinds 3 to 7 pass the three stored fields, in order, to static helpers; the casts
             * fix which type each field must hold for that kind.
             */
            case 3:
                Util.c((InputFuture) this.first, (OutputFuture) this.second, (AsyncTransform) this.third);
                return;
            case 4:
                Util.a((OutputFuture) this.first, (Runnable) this.second, this.third);
                return;
            case 5:
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) this.first,
                        (Format) this.second, (DecoderReuseEvaluation) this.third);
                return;
            case 6:
                DrmSessionEventListener.EventDispatcher.e((DrmSessionEventListener.EventDispatcher) this.first,
                        (DrmSessionEventListener) this.second, (Exception) this.third);
                return;
            case 7:
                BasePreloadManager.c((BasePreloadManager) this.first, (PreloadException) this.second, (MediaSource) this.third);
                return;
            case 8: {
                WorkProcessor processor = (WorkProcessor) this.first;
                ResultFuture resultFuture = (ResultFuture) this.second;
                WorkRunner workRunner = (WorkRunner) this.third;
                // Rescheduling is the default: if get is interrupted or the work failed, listeners
                // are still told to reschedule.
                boolean reschedule = true;
                try {
                    reschedule = (Boolean) resultFuture.future.get();
                } catch (InterruptedException | ExecutionException e) {
                    // keeps the default of rescheduling
                }
                // The worker is cleaned up only if the processor still maps this id to this exact
                // runner, so a newer runner for the same id is kept.
                synchronized (processor.lock) {
                    WorkSpecEntry workId = ResourceUtils.generationalIdOf(workRunner.workSpec);
                    String workSpecId = workId.workSpecId;
                    if (processor.getWorkerWrapper(workSpecId) == workRunner) {
                        processor.cleanUpWorker(workSpecId);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG,
                            WorkProcessor.class.getSimpleName() + " " + workSpecId + " executed; reschedule = " + reschedule);
                    // Listeners run inside the lock, in list order, each getting the generational
                    // id and the reschedule flag.
                    ArrayList listeners = processor.executionListeners;
                    int size = listeners.size();
                    for (int i = 0; i < size; i++) {
                        Object listener = listeners.get(i);
                        ((ExecutionListener) listener).onExecuted(workId, reschedule);
                    }
                }
                return;
            }
            /**
             * Kind 9 starts the token's work on the task's processor with the given options.
             */
            case 9: {
                StartWorkTask startWorkTask = (StartWorkTask) this.first;
                StartToken startToken = (StartToken) this.second;
                StartOptions startOptions = (StartOptions) this.third;
                ((WorkProcessor) startWorkTask.processor).startWork(startToken, startOptions);
                return;
            }

            /**
             * Kind 12 cancels every work that carries the given unique name and whose state is
             * outside the listed set.
             */
            case 12: {
                WorkDatabase workDatabase = (WorkDatabase) this.first;
                String name = (String) this.second;
                CancelHelper cancelHelper = (CancelHelper) this.third;
                WorkSpecQueries workSpecQueries = workDatabase.workSpecDao();
                // The statement is acquired for one bind argument, which matches the single
                // placeholder filled with the name.
                QueryStatement statement = QueryStatement.acquire(1,
                        "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                statement.bindString(1, name);
                WorkDatabase database = workSpecQueries.database;
                database.assertNotSuspendingTransaction();
                // The query runs outside any suspending transaction; the assert above checks that
                // precondition first.
                Cursor cursor = ResourceUtils.queryCursor(database, statement, false);
                ArrayList<String> ids;
                try {
                    ids = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } finally {
                    // The cursor is closed and the statement released even if reading fails. All
                    // ids are collected first, so cancellation runs after the cursor is closed.
                    cursor.close();
                    statement.release();
                }
                // Each matching id is cancelled in query order; no match means no cancellation.
                int size = ids.size();
                for (int i = 0; i < size; i++) {
                    LocalizedText.cancelWork(cancelHelper, ids.get(i));
                }
                return;
            }

            case 14:
                initEmojiCompat();
                return;

            /**
             * The default branch looks up the backend by the target's name. A found backend
             * decorates the event, and the decorated event is then stored inside the guard's
             * critical section through a kind-6 BackgroundCall.
             */
            default: {
                EventScheduler scheduler = (EventScheduler) this.first;
                TransportTarget target = (TransportTarget) this.second;
                String backendName = target.backendName;
                TransportEvent event = (TransportEvent) this.third;
                Logger logger = EventScheduler.LOGGER;
                try {
                    EventBackend backend = scheduler.backendRegistry.get(backendName);
                    // An unregistered backend name is only logged, and the event is not scheduled.
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        logger.warning(message);
                        new IllegalArgumentException(message);
                    } else {
                        TransportEvent decorated = ((EventDecorator) backend).decorate(event);
                        CriticalSectionGuard guard = scheduler.guard;
                        BackgroundCall criticalSection = new BackgroundCall(scheduler, target, decorated, 6);
                        ((EventStore) guard).runCriticalSection(criticalSection);
                    }
                } catch (Exception e) {
                    // Any exception from the lookup, the decoration or the critical section is
                    // logged with its message and not rethrown.
                    logger.warning("Error scheduling event " + e.getMessage());
                }
                return;
            }
