// Left out of the build: the library cases of the merged app.video.TaskRunnable (kinds 8 and 12 a WorkManager SerialExecutor step, 9 a LongSparseArray restore, 10 a MaterialButton layout reset, 13 and 14 WorkManager cancels by UUID and tag, 16 a font callback, 18 an event handler, 27 and 28 Firebase component providers), renamed copies of AndroidX WorkManager/core, Material and Firebase components internals; no job of the app constructs these kinds.
import android.database.Cursor;
import android.graphics.Typeface;
import android.util.LongSparseArray;
import android.widget.LinearLayout;
import androidx.work.impl.WorkDatabase;
import com.google.android.material.button.MaterialButton;
import compat.SparseArrayOwner;
import compat.SparseArrays;

import database.SerialExecutor;
import database.SqlQuery;

import events.Event;

import fonts.FontCallback;

import handlers.EventHandler;

import inject.OnceProvider;
import inject.ProviderSet;

import java.util.UUID;
import provider.Provider;
import provider.ProviderHandler;

import utils.ResourceUtils;

import work.LocalizedText;
import work.WorkController;
import workspec.WorkSpecQueries;

            /**
             * Runs the target runnable, then in the finally block tells the payload executor to
             * schedule its next task, so the queue keeps moving even when the runnable throws; the
             * exception still propagates once scheduleNext returns.
             */
            case 8: {
                Runnable runnable = (Runnable)this.target;
                SerialExecutor serialExecutor = (SerialExecutor)this.payload;
                try {
                    runnable.run();
                }
                finally {
                    serialExecutor.scheduleNext();
                }
                return;
            }
            /**
             * Hands the payload array to the target owner through SparseArrays.apply; either cast
             * fails with ClassCastException if this instance was built with other objects.
             */
            case 9:
                SparseArrays.apply((SparseArrayOwner)this.target, (LongSparseArray)this.payload);
                return;
            case 10: {
                MaterialButton materialButton = (MaterialButton)this.target;
                Runnable runnable = (Runnable)this.payload;
                runnable.run();
                LinearLayout.LayoutParams params = materialButton.V;
                // Params stored in V are applied once and then cleared, with S reset alongside;
                // when V is null only the layout request below runs, so the button is remeasured
                // in both cases.
                if (params != null) {
                    materialButton.setLayoutParams(params);
                    materialButton.V = null;
                    materialButton.S = -2.1474836E9f;
                }
                materialButton.requestLayout();
                return;
            }
            /**
             * Same steps as kind 8 with the roles swapped: here the executor is the target and the
             * runnable is the payload.
             */
            case 12: {
                SerialExecutor serialExecutor = (SerialExecutor)this.target;
                Runnable runnable = (Runnable)this.payload;
                try {
                    runnable.run();
                }
                finally {
                    serialExecutor.scheduleNext();
                }
                return;
            }
            case 13: {
                WorkController workController = (WorkController)this.target;
                // The UUID is turned into its string form, the same form in which kind 14 passes
                // each id to cancelById.
                String string = ((UUID)this.payload).toString();
                LocalizedText.cancelById(workController, string);
                return;
            }
            case 14: {
                WorkDatabase workDatabase = (WorkDatabase)this.target;
                WorkController workController = (WorkController)this.payload;
                WorkSpecQueries workSpecQueries = workDatabase.u();
                // Acquires a query with one argument slot and binds the fixed tag into slot 1; the
                // finally below releases it again.
                SqlQuery sqlQuery = SqlQuery.acquire(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
                sqlQuery.bindString(1, "offline_ping_sender_work");
                WorkDatabase database = workSpecQueries.database;
                database.b();
                Cursor cursor = ResourceUtils.query(database, sqlQuery, false);
                ArrayList<String> ids;
                try {
                    // The list is sized to the row count up front, and ids are copied out inside
                    // try so the finally closes the cursor and releases the query even if reading
                    // fails.
                    ids = new ArrayList<String>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                }
                finally {
                    cursor.close();
                    sqlQuery.release();
                }
                // Cancels run only after the cursor is closed, one cancelById call per collected
                // id; with no matching rows nothing is cancelled.
                for (String id : ids) {
                    LocalizedText.cancelById(workController, id);
                }
                return;
            }
            case 16:
                ((FontCallback)this.target).onFontLoaded((Typeface)this.payload);
                return;
            case 18:
                ((EventHandler)this.target).handle((Event)this.payload);
                return;
            case 27: {
                OnceProvider onceProvider = (OnceProvider)this.target;
                Provider provider = (Provider)this.payload;
                // Only the first provide is allowed: once delegate has left EMPTY, a second call
                // throws before the handler is touched.
                if (onceProvider.delegate != OnceProvider.EMPTY) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ProviderHandler handler;
                // The pending handler is taken and cleared and the delegate set under one lock, so
                // the three steps are seen together; the handler is called only after the lock is
                // released.
                synchronized (onceProvider) {
                    handler = onceProvider.handler;
                    onceProvider.handler = null;
                    onceProvider.delegate = provider;
                }
                handler.handle(provider);
                break;
            }
            case 28: {
                ProviderSet providerSet = (ProviderSet)this.target;
                Provider provider = (Provider)this.payload;
                synchronized (providerSet) {
                    // Providers arriving while values is still null wait in pending; once values
                    // exists, each provider is resolved at once with get() and only its result is
                    // stored, all under the set's lock.
                    if (providerSet.values == null) {
                        providerSet.pending.add(provider);
                    } else {
                        providerSet.values.add(provider.get());
                    }
                }
                break;
            }
