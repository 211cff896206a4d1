// Left out of the build: the library cases of the merged DispatchingTask (kind 0 before the switch, kinds 1-6, 9-17, 19-22, the default case, the kind-15 constructor and the helper methods), renamed copies of Play Services, LiveData, ListView auto-scroll, Firebase Realtime Database, Firebase Messaging, Material, Compose, Room and appcompat internals and the Mobile Ads SDK's failure stubs; no job of the app reaches them (AudioCategoryActivity's DispatchingTask(this, 6) is a slip for app.video.DispatchRunnable 6).
import app.coroutine.x_2;

import a1.n_2;

import app.myradio.background.o0_2;

import app.background.tasks.a_2;

import android.content.Context;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.c0_2;

import b4.d_2;

import b6.v_2;

import b9.o_2;
import b9.q_2;

import bb.m_2;

import com.google.android.gms.internal.ads.hs;
import com.google.android.gms.internal.ads.mm;
import com.google.android.gms.internal.ads.y1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import g2.r_2;

import hd.h_2;

import i5.l;

import ic.f_2;

import app.core.e_2;

import java.io.IOException;

import java.util.Collections;
import java.util.HashMap;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.locks.Lock;

import k7.o2_2;
import k7.q2_2;
import k7.r2_2;
import k7.y_2;

import lb.k_2;
import lb.s_2;

import n5.i_2;

import r.e3_2;
import r.p1_2;

import uc.w_2;

import vc.g_2;

import wa.p_2;

import x3.n0_2;

    /**
     * Builds a kind-15 task whose target is the object that the kind-15 branch of the dispatch
     * receives.
     */
    public DispatchingTask(g8.j_2 owner, n_2 target) {
        this.kind = 15;
        this.target = target;
    }



        /**
         * Starts at zero and is set to 1 only in the kind-11 branch, when the stored event came
         * from a mouse.
         */
        int mouseInput = 0;
        /**
         * Kind 0 is handled before the switch; the target's field a serves as the lock for the
         * whole check.
         */
        if (taskKind == 0) {
            a_2 wakeLock = (a_2) this.target;
            Object lock;
            lock = wakeLock.a;
            synchronized (lock) {
                // The second b() check after d() decides whether c must be set to 1 and e() called
                // as well; when the first check is false nothing is logged or changed.
                if (wakeLock.b()) {
                    Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                    wakeLock.d();
                    if (wakeLock.b()) {
                        wakeLock.c = 1;
                        wakeLock.e();
                    }
                }
            }
            return;
        }

            case 1: {
                // Hands the pending value of the target to j; see publishPendingValue for the swap
                // under the lock.
                publishPendingValue();
                return;
            }
            case 2: {
                d_2 helper = (d_2) this.target;
                p1_2 listView = helper.v;
                b4.a_2 scroller = helper.t;
                // H gates the whole scroll step; once it is cleared, later runs return at once and
                // the task stops reposting itself.
                if (!helper.H) {
                    return;
                }
                // On the first run after F is raised, stamps e and f with the current animation
                // time and resets g to -1 and h to 0.5, so the delta below is measured from this
                // moment.
                if (helper.F) {
                    helper.F = false;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scroller.e = startTime;
                    scroller.g = -1L;
                    scroller.f = startTime;
                    scroller.h = 0.5f;
                }
                // Keeps scrolling while g is unset (zero or below) or the current time is still
                // within i milliseconds after g; otherwise H is cleared and scrolling ends.
                if (scroller.g <= 0L
                        || AnimationUtils.currentAnimationTimeMillis() <= scroller.g + scroller.i) {
                    if (helper.h()) {
                        // G causes a single event to be fed to the list view before the first
                        // scroll step; action 3 is Android's ACTION_CANCEL, so any touch gesture
                        // in progress is ended before the list moves by code.
                        if (helper.G) {
                            helper.G = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            listView.onTouchEvent(event);
                            event.recycle();
                        }
                        // f is stamped when F is handled above, so zero here means that start step
                        // never ran.
                        if (scroller.f == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.a(currentAnimationTimeMillis);
                        // Elapsed time is measured from the previous step, and f is moved to now
                        // so the next step only covers the time since this one.
                        long elapsed = currentAnimationTimeMillis - scroller.f;
                        scroller.f = currentAnimationTimeMillis;
                        // The factor 4v - 4v² is 0 at v = 0 and v = 1 and peaks at 1 when v = 0.5;
                        // for example with v = 0.5, 16 ms elapsed and d = 2 the list scrolls by 16
                        // × 1 × 2 = 32 pixels.
                        int delta = (int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.d);
                        helper.J.scrollListBy(delta);
                        WeakHashMap weakHashMap = n0_2.a;
                        // Reposts this same task for the next animation frame, so scrolling
                        // continues frame by frame until one of the branches below clears H.
                        listView.postOnAnimation(this);
                    } else {
                        helper.H = false;
                    }
                } else {
                    helper.H = false;
                }
                break;
            }
            case 3: {
                drainPendingWrites();
                return;
            }
            case 4: {
                // Clearing D comes first, so the connection can be scheduled again by whichever
                // call follows.
                m_2 sched = (m_2) this.target;
                sched.D = null;
                sched.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                if (sched.d()) {
                    // Closes with reason "connection_idle" only when d() holds and more than 60000
                    // ms have passed since E; for example with E = 1000, a run at 61001 closes,
                    // while one at 61000 falls through to b().
                    if (currentTimeMillis > sched.E + 60000L) {
                        sched.c("connection_idle");
                        return;
                    }
                }
                sched.b();
                return;
            }
            case 5: {
                // The timeout is reported as an IOException; "No response" is logged only when c
                // accepts it and returns true.
                IOException timeout = new IOException("TIMEOUT");
                if (((b9.j_2) this.target).c(timeout)) {
                    Log.w("Rpc", "No response");
                }
                return;
            }
            case 6: {
                db.h_2 repo = (db.h_2) this.target;
                db.i_2 info = repo.a;
                String host = info.a;
                String namespace = info.c;
                boolean secure = info.b;
                // Host, namespace and the secure flag are copied from the repo's info into a fresh
                // q_2 with the constant 1 as its first argument.
                q_2 hostInfo = new q_2(1, host, namespace, secure);
                db.c_2 context = repo.h;
                j6.v_2 platform = context.d();
                n_2 logger = context.a;
                j6.c_2 authSource = context.c;
                gb.b_2 authExecutor = context.b();
                // The auth and app-check token sources are each wrapped with their own executor
                // obtained from context.b().
                o0_2 authProvider = new o0_2(12, authSource, authExecutor);
                e_2 appCheckSource = context.d;
                gb.b_2 appCheckExecutor = context.b();
                o0_2 appCheckProvider = new o0_2(12, appCheckSource, appCheckExecutor);
                gb.b_2 connectionExecutor = context.b();
                String persistenceKey = context.g;
                ra.i_2 appInstance = context.i;
                appInstance.b();
                String applicationId = appInstance.c.b;
                // The "sslcache" directory is created on demand by getDir in the app's private
                // storage (mode 0 is MODE_PRIVATE), and its absolute path goes into the connection
                // config.
                String absolutePath = ((Context) context.d().u).getApplicationContext().getDir("sslcache", 0).getAbsolutePath();
                e3_2 config = new e3_2();
                config.w = logger;
                config.u = authProvider;
                config.v = appCheckProvider;
                config.t = connectionExecutor;
                config.x = persistenceKey;
                config.y = applicationId;
                config.z = absolutePath;
                platform.getClass();
                // The connection is built from the filled config, the host info and the repo, and
                // it is stored in repo.c before the token listeners are attached and m() is
                // called.
                m_2 connection = new m_2(config, hostInfo, repo);
                ((ra.i_2) platform.v).a(new za.b_2(connection));
                repo.c = connection;
                j6.c_2 authTokens = context.c;
                gb.b_2 authListenerExecutor = (gb.b_2) context.e.u;
                vb.d_2 authCallback = new vb.d_2(5);
                ((p_2) authTokens.u).a(new za.a_2(authListenerExecutor, authCallback, 1));
                e_2 appCheckTokens = context.d;
                gb.b_2 appCheckListenerExecutor = (gb.b_2) context.e.u;
                aa.f_2 appCheckCallback = new aa.f_2(6);
                ((p_2) appCheckTokens.t).a(new za.a_2(appCheckListenerExecutor, appCheckCallback, 0));
                // m() is reached only after repo.c holds the new connection and both token
                // listeners have been registered.
                repo.c.m();
                y1_2 serverPersistence = new y1_2();
                z5.j_2 infoData = new z5.j_2(14, false);
                infoData.u = k_2.x;
                repo.d = infoData;
                repo.e = new e8.i_2(6);
                gb.j_2 emptyData = new gb.j_2();
                repo.f = new r8.e_2(null, null, emptyData, 10);

                y1_2 infoPersistence = new y1_2();
                z5.j_2 infoListenProvider = new z5.j_2(repo, 13);
                repo.m = new x_2(context, infoPersistence, infoListenProvider);

                db.f_2 serverListenProvider = new db.f_2(repo);
                repo.n = new x_2(context, serverPersistence, serverListenProvider);

                r8.e_2 repoLogger = repo.i;
                List list = Collections.EMPTY_LIST;
                // The server values are computed once from repo.b and reused to resolve every
                // restored write in the loop.
                HashMap serverValues = a.a_2.t(repo.b);
                long lastWriteId = Long.MIN_VALUE;
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    db.w_2 write = (db.w_2) it.next();

                    j6.v_2 onComplete = new j6.v_2(4, repo, write);
                    long writeId = write.a;
                    db.e_2 path = write.b;
                    // Write ids must rise strictly; l always ends one past the latest id. For
                    // example, ids 5 then 7 leave l at 6 and then 8, while a 5 arriving after 7
                    // throws.
                    if (lastWriteId >= writeId) {
                        throw new IllegalStateException("Write ids were not in order.");
                    }
                    repo.l = writeId + 1L;
                    // Overwrites are sent to the connection with action "p" and full values;
                    // merges are sent with "m" and their child map.
                    if (write.c()) {
                        if (repoLogger.F()) {
                            repoLogger.h(i0.n_2.r("Restoring overwrite with id ", writeId), null);
                        }
                        repo.c.e("p", path.d(), write.b().u(true), null, onComplete);
                        s_2 resolved = write.b();
                        x_2 syncTree = repo.n;
                        // The overwrite is resolved against the server values, using a lookup into
                        // the sync tree at this path, before being persisted together with the raw
                        // value.
                        resolved = a.a_2.S(resolved, new j6.l(4, syncTree, path), serverValues);
                        syncTree = repo.n;
                        db.e_2 writePath = write.b;
                        s_2 overwrite = write.b();
                        long id = write.a;
                        syncTree.getClass();
                        gb.k_2.b("We shouldn't be persisting non-visible writes.", true);
                        y1_2 persistence = (y1_2) syncTree.g;
                        db.o_2 persistCall = new db.o_2(syncTree, writePath, overwrite, id, resolved);
                        List events = (List) persistence.a(persistCall);
                    } else {
                        if (repoLogger.F()) {
                            repoLogger.h(i0.n_2.r("Restoring merge with id ", writeId), null);
                        }
                        repo.c.e("m", path.d(), write.a().C(), null, onComplete);
                        // Merges are resolved the same way, against the sync tree at the write
                        // path and the shared server values.
                        db.a_2 resolvedMerge = a.a_2.R(write.a(), repo.n, path, serverValues);
                        x_2 syncTree = repo.n;
                        db.e_2 writePath = write.b;
                        db.a_2 merge = write.a();
                        long id = write.a;
                        y1_2 persistence = (y1_2) syncTree.g;
                        db.p_2 persistCall = new db.p_2(syncTree, false, writePath, merge, id, resolvedMerge);
                        List events = (List) persistence.a(persistCall);
                    }
                    // Remembered so the order check on the next write compares against this id.
                    lastWriteId = writeId;
                }
                repo.l(db.b_2.c, Boolean.FALSE);
                repo.l(db.b_2.d, Boolean.FALSE);
                return;
            }

            case 9: {
                ((e4.e_2) this.target).m(0);
                return;
            }
            case 10: {
                // performClick triggers the view's click handling, and jumpDrawablesToCurrentState
                // then ends any drawable transition so the new state shows at once.
                View z = ((TextInputLayout) this.target).v.z;
                z.performClick();
                z.jumpDrawablesToCurrentState();
                return;
            }
            case 11: {
                r_2 view = (r_2) this.target;
                // Removes any other queued post of this task, so the stored event is replayed once
                // per run.
                view.removeCallbacks(this);
                MotionEvent event = view.E0;
                if (event != null) {
                    // Tool type 3 is a mouse.
                    if (event.getToolType(0) == 3) {
                        mouseInput = 1;
                    }
                    int actionMasked = event.getActionMasked();
                    // For a mouse, ACTION_HOVER_EXIT (10) or ACTION_UP (1) ends the replay; for
                    // other tools only ACTION_UP does.
                    if (mouseInput != 0) {
                        if (actionMasked == 10 || actionMasked == 1) {
                            return;
                        }
                    } else if (actionMasked == 1) {
                        return;
                    }
                    // Hover enter (9) and hover move (7) are replayed as hover move; every other
                    // action is replayed as ACTION_MOVE (2).
                    if (actionMasked == 7 || actionMasked == 9) {
                        actionMasked = 7;
                    } else {
                        actionMasked = 2;
                    }
                    r_2 targetView = (r_2) this.target;
                    targetView.F(event, actionMasked, targetView.F0, false);
                    return;
                }
                return;
            }
            case 12: {
                ((g8.m_2) this.target).e();
                return;
            }
            case 13: {
                f8.c_2 client = ((g8.m_2) ((ec.c_2) this.target).u).u;
                // The message names the client's runtime class name ahead of the fixed sign-out
                // text.
                client.b(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            }
            case 14: {
                ((g8.v_2) this.target).A.b(new e8.b_2(4));
                return;
            }
            case 15: {
                throw null;
            }
            case 16: {
                notifyInvalidatedTables();
                return;
            }
            case 17: {
                ba.f_2 settler = (ba.f_2) this.target;
                // u is cleared first, so a later settle request can post this task again.
                settler.u = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior) settler.x;
                e4.e_2 dragHelper = behavior.Q;
                // While the drag helper reports f() as true, the task calls a with the same target
                // v again; otherwise it calls M(v) only when P equals 2.
                if (dragHelper != null && dragHelper.f()) {
                    settler.a(settler.v);
                    return;
                }
                if (behavior.P == 2) {
                    behavior.M(settler.v);
                    return;
                }
                return;
            }

            case 19: {
                y_2 listener = ((o2_2) this.target).t.t;
                if (listener != null) {
                    // A RemoteException from the listener is caught and logged, so a failed remote
                    // call ends only this notification.
                    try {
                        listener.z(1);
                        return;
                    } catch (RemoteException e) {
                        o7.j_2.j("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }
            case 20: {
                y_2 listener = ((q2_2) this.target).t;
                if (listener != null) {
                    try {
                        listener.z(1);
                        return;
                    } catch (RemoteException e) {
                        o7.j_2.j("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }
            case 21: {
                mm callback = ((r2_2) this.target).t;
                if (callback != null) {
                    try {
                        // The callback receives the immutable empty list.
                        callback.x2(Collections.EMPTY_LIST);
                        return;
                    } catch (RemoteException e) {
                        o7.j_2.j("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            }
            case 22: {
                hs listener = (hs) this.target;
                if (listener != null) {
                    try {
                        listener.z(1);
                        return;
                    } catch (RemoteException e) {
                        o7.j_2.k("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            }

            default: {
                m.e_2 drawable = (m.e_2) this.target;
                // a(true) is followed by invalidateSelf so the drawable is redrawn with the
                // changed state.
                drawable.a(true);
                drawable.invalidateSelf();
                return;
            }


    /**
     * Takes the pending value and puts the sentinel k back in f within one lock on a, then calls j
     * outside the lock. A value stored in f after the swap waits for a later run.
     */
    private void publishPendingValue() {
        Object f2;
        synchronized (((c0_2) this.target).a) {
            f2 = ((c0_2) this.target).f;
            ((c0_2) this.target).f = c0_2.k;
        }
        ((c0_2) this.target).j(f2);
    }

    private void drainPendingWrites() {
        // Holding the target's v lock keeps b() on w from overlapping with other code that locks
        // v.
        synchronized (((o_2) this.target).v) {
            ((b9.c_2) ((o_2) this.target).w).b();
        }
    }

    /**
     * Runs under the tracker's read lock and returns early when b() is false, when f was not true,
     * or when j() on the writable database is true. The table ids are read between b() and p(),
     * with e() always called afterwards.
     */
    private void notifyInvalidatedTables() {
        Set set;
        Lock readLock = ((l) this.target).a.i.readLock();
        h_2.e(readLock, "readWriteLock.readLock()");
        readLock.lock();
        try {
            if (!((l) this.target).b()) {
                return;
            }

            // compareAndSet lets only one run act on each raised flag; a concurrent run sees false
            // and returns.
            if (!((l) this.target).f.compareAndSet(true, false)) {
                return;
            }

            if (((l) this.target).a.h().getWritableDatabase().j()) {
                return;
            } else {
                n5.b_2 writableDatabase = ((l) this.target).a.h().getWritableDatabase();
                writableDatabase.b();
                try {
                    set = fetchInvalidatedTableIds();
                    writableDatabase.p();
                } finally {
                    writableDatabase.e();
                }
            }
        } catch (IllegalStateException e) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
            // On either database error the run logs it and falls back to the set w_2.t, so
            // observers are still considered below.
            set = w_2.t;
        } catch (SQLiteException e) {
            Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
            set = w_2.t;
        } finally {
            // Unlocking in finally also covers the early returns inside the try.
            readLock.unlock();
        }

        // Observers are called only when at least one table id was found, while holding the
        // tracker's k lock.
        if (!set.isEmpty()) {
            l tracker = (l) this.target;

            synchronized (tracker.k) {
                Iterator iterator = tracker.k.iterator();
                while (iterator.hasNext()) {
                    i5.j_2 observer = (i5.j_2) ((Map.Entry) iterator.next()).getValue();
                    observer.a(set);
                }
            }
        }
    }

    /**
     * Collects every table id whose row in room_table_modification_log has invalidated = 1,
     * reading column 0 of each row as an int.
     */
    public g_2 fetchInvalidatedTableIds() {
        try {
            l tracker = (l) this.target;
            g_2 ids = new g_2();
            Cursor cursor = tracker.a.m(new f_2("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
            try {
                while (cursor.moveToNext()) {
                    int tableId = cursor.getInt(0);
                    ids.add(tableId);
                }
            } catch (Throwable error) {
                // On a failure while reading rows, v_2.m receives the cursor and the error before
                // the error is rethrown; on success the cursor is closed after the loop.
                try {
                    throw error;
                } finally {
                    v_2.m(cursor, error);
                }
            }
            cursor.close();
            g_2 idsNonEmpty = jd.a_2.n(ids);
            // A non-empty result requires h to be set and calls a() on it before returning; an
            // empty result is returned without touching h.
            if (!idsNonEmpty.t.isEmpty()) {
                if (((l) this.target).h == null) {
                    throw new IllegalStateException("Required value was null.");
                } else {
                    i_2 autoCloser = ((l) this.target).h;

                    if (autoCloser == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    } else {
                        autoCloser.a();
                        return idsNonEmpty;
                    }
                }
            } else {
                return idsNonEmpty;
            }
        } catch (Throwable error) {
            // Any throwable, checked or not, leaves through rethrowUnchecked unchanged.
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // T is erased at runtime, so the cast never fails and the original throwable is thrown as
        // is; the RuntimeException return type lets callers write "throw" so the compiler treats
        // the call as ending the method.
        throw (T) throwable;
    }
