// Left out of the build: the library roles of the merged CallbackAdapter (insets, Media3 track/extractor/listener callbacks, SQLite framework helper, Material icon state, binary-function registry, datatransport CCT upload and store, Firebase components, Deferred.asListenableFuture), renamed copies of those libraries' internals; no job of the app constructs them (ActionTask's CacheStore case is library code too).
import android.content.Context;

import android.database.sqlite.SQLiteDatabase;

import android.util.Log;

import androidx.media3.common.FlagSet;

import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import app.callbacks.RowHandler;
import app.codec.EncodeFailure;
import app.collections.CollectionSizes;
import app.components.InstanceFactory;
import app.components.QualifiedKey;
import app.core.AppHandle;
import app.core.LogUtils;
import app.coroutine.CompletionTask;
import app.coroutines2.DeferredTask;
import app.coroutines2.JobBase;

import app.database.DbCallback;
import app.datastore.ActiveRegistry;
import app.dispatch.DispatchCallback;
import app.encoding.EncoderHolder;
import app.endicon.MenuItemClickListener;
import app.future.CompleterResolver;
import app.future.FutureCompleter;

import app.graphics.InsetBox;
import app.insets.InsetsImpl;
import app.insets.InsetsListener;
import app.insets.InsetsSnapshot;
import app.json.JsonEncoderConfig;
import app.json.JsonWriterContext;
import app.license.version.LibraryVersions;

import app.metrics.ClientMetrics;
import app.metrics.DropReason;
import app.prefs.PrefsEditor;

import app.request.UploadRequest;

import app.sqlite.HelperFactory;
import app.sqlite.OpenHelper;
import app.sqliteframework.FrameworkHelper;
import app.store.CacheStore;
import app.store.MetricsSource;
import app.store.TaskRunner;
import app.sync.GuardedTask;
import app.text.CuesReceiver;
import app.textfield.IconStateListener;
import app.transport.RequestBatch;
import app.transport.ResponseParser;

import app.upload.HttpUploader;
import app.usage.UsageConsumer;
import app.usage.UsageController;

import com.google.android.gms.internal.ads.hq0;
import com.google.android.gms.internal.ads.n6_2;
import com.google.android.gms.internal.ads.q5_2;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.xs;
import com.google.android.material.internal.CheckableImageButton;

import functional.BinaryFunction;

import hd.h_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import ui.compat.UiCompat;

        implements InsetsListener,
        ListenerSet.IterationFinishedEvent,
        DispatchCallback,
        DefaultTrackSelector.TrackInfo.Factory,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        BinarySearchSeeker.SeekTimestampConverter,
        ReorderingBufferQueue.OutputConsumer,
        Consumer,
        CompleterResolver,
        HelperFactory,

        IconStateListener,

        InstanceFactory,
        GuardedTask {

    @Override
    public Object attach(FutureCompleter completer) {
        JobBase job = (DeferredTask) this.target;
        // Completion of the deferred job is forwarded to the completer; the returned string only
        // labels the future.
        job.onCompletion(new CompletionTask(6, completer, job));
        return "Deferred.asListenableFuture";
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 7:
                // Kind 7 routes cues to the extractor's helper; every other kind hands them to a
                // CuesReceiver.
                SubtitleExtractor.a((SubtitleExtractor) this.target, (CuesWithTiming) obj);
                break;
            default:
                ((CuesReceiver) this.target).onCues((CuesWithTiming) obj);
                break;
        }
    }

    @Override
    public OpenHelper createHelper(hq0 configuration) {
        Context context = (Context) this.target;
        String str = (String) configuration.w;
        DbCallback callback = (DbCallback) configuration.x;
        h_2.f(callback, "callback");
        // Null and empty names are both rejected before any helper is created.
        if (str == null || str.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new FrameworkHelper(context, str, callback, true, true);
    }


    @Override
    public void consume(long j, ParsableByteArray parsableByteArray) {
        // These overrides hand the call to a library helper with target as the receiver.
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, j, parsableByteArray);
    }

    @Override
    public List create(int i, TrackGroup trackGroup, int[] iArr) {
        return DefaultTrackSelector.b((DefaultTrackSelector.Parameters) this.target, i, trackGroup, iArr);
    }

    @Override
    public ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public long timeUsToTargetTime(long j) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public void onIconStateChanged() {
        MenuItemClickListener menuItemClickListener = (MenuItemClickListener) this.target;
        CheckableImageButton checkableImageButton = menuItemClickListener.iconButton;
        UiCompat.updateTooltip(checkableImageButton, menuItemClickListener.tooltipText, checkableImageButton.getContentDescription());
    }

    public void unregister() {
        BinaryFunction binaryFunction = (BinaryFunction) this.target;
        // A new list replaces the shared one under the lock, so code holding the old list never
        // sees it change. Only the first entry equal to the function is removed; for example [a,
        // f, f] becomes [a, f].
        synchronized (ActiveRegistry.lock) {
            Object set = ActiveRegistry.entries;
            h_2.f(set, "<this>");
            ArrayList arrayList = new ArrayList(CollectionSizes.sizeOrDefault((Iterable) set, 10));
            boolean removed = false;
            for (Object entry : (Iterable) set) {
                if (!removed && h_2.a(entry, binaryFunction)) {
                    removed = true;
                } else {
                    arrayList.add(entry);
                }
            }
            ActiveRegistry.entries = arrayList;
        }
    }

    public q5_2 sendRequest(UploadRequest request) throws IOException {
        int responseCode;
        HttpUploader cctTransportBackend = (HttpUploader) this.target;
        URL url = (URL) request.url;
        String tag = LogUtils.tagFor("CctTransportBackend");
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        // The connect timeout is fixed at 30 s; the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(cctTransportBackend.readTimeout);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here, so the caller sees the 3xx status itself.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String str = (String) request.apiKey;
        if (str != null) {
            // The API key header is sent only when the request carries one.
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
        }
        try {
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // The JSON body is gzip-compressed as declared by Content-Encoding; flushing the
            // writer pushes buffered text into the gzip stream before it closes.
            try (GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                EncoderHolder encoderHolder = cctTransportBackend.encoderHolder;
                RequestBatch batch = (RequestBatch) request.payload;
                BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(gZIPOutputStream));
                JsonEncoderConfig encoderConfig = (JsonEncoderConfig) encoderHolder.config;
                JsonWriterContext writerContext = new JsonWriterContext(bufferedWriter, encoderConfig.objectEncoders,
                        encoderConfig.valueEncoders, encoderConfig.fallbackEncoder, encoderConfig.ignoreNulls);
                writerContext.add(batch);
                writerContext.finish();
                writerContext.writer.flush();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // Failing to reach the host maps to 500 and a failure while encoding or writing maps
            // to 400; neither result carries a redirect or delay.
            LogUtils.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new q5_2(500, null, 0L);
        } catch (EncodeFailure | IOException e2) {
            LogUtils.error("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
            return new q5_2(400, null, 0L);
        }
        // Errors from reading the status code are not caught here and reach the caller.
        responseCode = httpURLConnection.getResponseCode();
        Integer valueOf = responseCode;
        String tag2 = LogUtils.tagFor("CctTransportBackend");
        if (Log.isLoggable(tag2, 4)) {
            Log.i(tag2, String.format("Status Code: %d", valueOf));
        }
        LogUtils.debug("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        LogUtils.debug("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        // Only 301, 302 and 307 count as redirects; they return the Location URL so the caller
        // decides where to resend.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new q5_2(responseCode, new URL(headerField), 0L);
        }
        // Any other non-200 status is returned without reading the body.
        if (responseCode != 200) {
            return new q5_2(responseCode, null, 0L);
        }

        InputStream inputStream = httpURLConnection.getInputStream();
        try {
            // The body is unzipped only when the server declares gzip.
            if ("gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))) {
                inputStream = new GZIPInputStream(inputStream);
            }
            // The parsed delayMillis is returned with the 200 result; every other result carries
            // 0.
            long delayMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream))).delayMillis;
            if (inputStream != null) {
                inputStream.close();
            }
            return new q5_2(responseCode, null, delayMillis);
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
    }

    @Override
    public Object createInstance(n6_2 container) {
        switch (this.kind) {
            // Kind 24 builds a UsageController from container lookups plus the executor bound to
            // the target key; any other kind returns the target itself as the instance.
            case 24:
                QualifiedKey executorKey = (QualifiedKey) this.target;
                Context context = (Context) container.b(Context.class);
                String key = ((AppHandle) container.b(AppHandle.class)).getKey();
                return new UsageController(context, key, container.u(UsageConsumer.class), container.d(LibraryVersions.class), (Executor) container.f(executorKey));
            default:
                return this.target;
        }
    }

    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.s((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }

    @Override
    public Object runGuarded() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 27:
                // Dropped-event rows are read into ClientMetrics inside one transaction; the row
                // handler fills hashMap and builder.
                TaskRunner taskRunner = (TaskRunner) ((MetricsSource) obj);
                taskRunner.getClass();
                int defaultValue = ClientMetrics.DEFAULT_VALUE;
                xs builder = new xs(18);
                builder.u = null;
                builder.v = new ArrayList();
                builder.w = null;
                builder.x = "";
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = taskRunner.getDatabase();
                database.beginTransaction();
                try {
                    ClientMetrics metrics = (ClientMetrics) TaskRunner.readCursor(database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new RowHandler(taskRunner, hashMap, builder, 9));
                    database.setTransactionSuccessful();
                    return metrics;
                } finally {
                    database.endTransaction();
                }
            case 28:
                TaskRunner taskRunner2 = (TaskRunner) ((CacheStore) obj);
                // The cutoff is now minus the maximum age, e.g. 10,000,000 - 3,600,000 = 6,400,000
                // ms; only events strictly older are counted and removed.
                long cutoff = taskRunner2.clock.getTime() - taskRunner2.config.maxAgeMillis;
                SQLiteDatabase database2 = taskRunner2.getDatabase();
                database2.beginTransaction();
                try {
                    String valueOf = String.valueOf(cutoff);
                    // Counting and deleting share one transaction and one cutoff string, so the
                    // recorded drops match the deleted rows.
                    Cursor rawQuery = database2.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name", new String[]{valueOf});
                    try {
                        while (rawQuery.moveToNext()) {
                            int count = rawQuery.getInt(0);
                            String string = rawQuery.getString(1);
                            taskRunner2.recordDropped(count, DropReason.MESSAGE_TOO_OLD, string);
                        }
                    } catch (Throwable th) {
                        try {
                            rawQuery.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    // The cursor is closed before the delete runs.
                    rawQuery.close();
                    // The returned count is the number of deleted event rows.
                    int delete = database2.delete("events", "timestamp_ms < ?", new String[]{valueOf});
                    database2.setTransactionSuccessful();
                    return Integer.valueOf(delete);
                } finally {
                    database2.endTransaction();
                }
            default:
                TaskRunner taskRunner3 = (TaskRunner) ((MetricsSource) ((rh) obj).i);
                SQLiteDatabase database3 = taskRunner3.getDatabase();
                database3.beginTransaction();
                try {
                    // Clearing the dropped-event table and stamping the upload time commit
                    // together or not at all.
                    database3.compileStatement("DELETE FROM log_event_dropped").execute();
                    database3.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + taskRunner3.clock.getTime()).execute();
                    database3.setTransactionSuccessful();
                    database3.endTransaction();
                    return null;
                } catch (Throwable th3) {
                    database3.endTransaction();
                    throw th3;
                }
        }
    }



    @Override
    public InsetsSnapshot onApplyInsets(View view, InsetsSnapshot snapshot) {
        OverlayController overlayController = (OverlayController) this.target;
        ArrayList arrayList = overlayController.entries;
        InsetsImpl impl = snapshot.impl;
        // Insets for masks 519 and 64 are merged with InsetBox.max, for current and persistent
        // values alike.
        InsetBox insets = InsetBox.max(impl.getInsets(519), impl.getInsets(64));
        InsetBox persistentInsets = InsetBox.max(impl.getPersistentInsets(519), impl.getPersistentInsets(64));
        // Entries are revisited only when either value changed.
        if (!insets.equals(overlayController.currentInsets) || !persistentInsets.equals(overlayController.targetInsets)) {
            overlayController.currentInsets = insets;
            overlayController.targetInsets = persistentInsets;
            // Entries are walked from last to first; any entry holding items makes elementError
            // throw.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                ArrayList arrayList2 = ((ChildEntry) arrayList.get(size)).items;
                int size2 = arrayList2.size() - 1;
                if (size2 >= 0) {
                    throw PrefsEditor.elementError(size2, arrayList2);
                }
            }
        }
        // The snapshot is passed on unchanged.
        return snapshot;
    }
