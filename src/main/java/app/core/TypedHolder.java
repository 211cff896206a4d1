/*
 * Keeps one final class whose instances each play a single role, chosen by the int kind, and every
 * role reads its state from the two shared fields source and value, cast to the types that role
 * expects. Each constructor fills source and value for one kind, and the methods then assume those
 * casts hold, so calling a method on an instance built for another role fails with
 * ClassCastException. Roles include a write-completion callback, emoji span application, slot
 * pruning by content type, a lazily made cache directory, locked lookups on a shared adapter,
 * value-event building, work tag queries, pager inset merging, typeface result delivery and
 * messenger wrapping.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.ads.lc_2;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.y1_2;

import app.coroutine.IntEnums;
import app.coroutine.ResumeDispatcher;
import app.work.MultiRoleAdapter;

import cache.DirectoryProvider;

import checks.ObjectChecks;

import collection.SortedSetView;

import consent.ConsentRequestTask;
import consent.DeviceInfo;

import database.Database;
import database.DbPath;
import database.PendingWrite;
import database.ValueEventRegistration;

import emoji.EmojiGlyph;
import emoji.EmojiMatchCallback;
import emoji.GlyphSpan;
import emoji.SpannableWrapper;

import event.ChangeComparator;
import event.DataEventRecord;
import event.NodeChange;
import event.QueryDescriptor;

import executors.MainExecutor;

import fonts.FontCallbackHolder;

import functional.BinaryFunction;
import functional.UnaryFunction;

import initialization.LazyMode;

import intrinsics.Intrinsics;

import j$.util.Objects;

import java.io.File;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import lazylayout.ItemContentFactory;

import messaging.MessengerCompatProxy;

import persistence.WriteResultCallback;

import platform.AppInstance;

import remote.DatabaseFailure;
import remote.DatabaseRef;

import saveable.SaveableHolder;
import saveable.SaverFactory;

import belnolix.com.myradio.MainActivity;

import settings.ConsentSettings;

import snapshot.ChildName;
import snapshot.IndexedSnapshotNode;
import snapshot.KeyedNode;
import snapshot.NodeIndex;
import snapshot.PriorityOrder;
import snapshot.SnapshotNode;

import spans.GlyphSpanFactory;

import sqlite.SqlQuery;

import subcompose.SlotIdSet;
import subcompose.SlotReusePolicy;

import tasks.TaskRunnable;

import tokens.StartToken;

import typeface.TypefaceResult;

import util.ResourceUtils;

import vector.ObjectVector;

import view.ViewCompat;
import view.WindowInsetsCompat;
import view.WindowInsetsListener;

/**
 * Multi-purpose holder; {@code kind} selects which role an instance plays.
 */
public final class TypedHolder implements WriteResultCallback, SaverFactory, SlotReusePolicy, EmojiMatchCallback, DirectoryProvider, WindowInsetsListener {
    /**
     * Only toString and the Context and int constructors branch on this.
     */
    public final int kind;
    /**
     * Holds a different type per role; for the adapter role it is the lock object.
     */
    public final Object source;
    /**
     * Not final because applySpan and get() fill it lazily on first use.
     */
    public Object value;

    /**
     * Stores the three arguments exactly as given, with no checks.
     */
    public TypedHolder(int kind, Object source, Object value) {
        this.kind = kind;
        this.source = source;
        this.value = value;
    }

    /**
     * Counts how many groups of {@code count} items {@code total} items fill,
     * including a trailing group that would be completed by one more item.
     */
    public static int countChunks(int total, int count) {
        // A trailing partial group is counted only when it is one item short: total 7 and count 3
        // give 2, and total 6 and count 3 also give 2.
        int currentCount = 0;
        int chunkCount = 0;
        // Counts full groups by resetting the running count each time it reaches count.
        for (int i = 0; i < total; i++) {
            currentCount++;
            if (currentCount == count) {
                chunkCount++;
                currentCount = 0;
            } else if (currentCount > count) {
                chunkCount++;
                currentCount = 1;
            }
        }
        // For count of one or more, currentCount is always below count here, so the extra group is
        // added in that case only when a trailing partial group lacks exactly one item.
        return currentCount + 1 > count || (currentCount > 0 && currentCount + 1 == count) ? chunkCount + 1 : chunkCount;
    }

    /**
     * The saver role: source must be a UnaryFunction, and the call is passed straight to it.
     */
    @Override
    public Object transform(Object obj) {
        return ((UnaryFunction) this.source).invoke(obj);
    }

    /**
     * The function comes from value here, not from source.
     */
    @Override
    public Object invokeWith(SaveableHolder obj, Object obj2) {
        return ((BinaryFunction) this.value).combine(obj, obj2);
    }

    /**
     * Two slots are interchangeable when the factory gives them equal content types; areEqual also
     * treats two null types as equal.
     */
    @Override
    public boolean isEquivalent(Object a, Object b) {
        ItemContentFactory factory = (ItemContentFactory) this.value;
        return Intrinsics.areEqual(factory.getContentType(a), factory.getContentType(b));
    }

    /**
     * A null status means success, so failure stays null; both calls below get the same failure,
     * warning first and completing the write second.
     */
    @Override
    public void recordWrite(String status, String reason) {
        DatabaseFailure failure = null;
        if (status != null) {
            failure = DatabaseFailure.fromStatus(status, reason);
        }
        Database database = ((Database) this.source);
        PendingWrite pw = ((PendingWrite) this.value);
        Database.warnOnFailure(database, "Persisted write", pw.path, failure);
        Database.completeWrite(database, pw.id, pw.path, failure);
    }

    /**
     * Stays null until applySpan has stored a span at least once.
     */
    @Override
    public Object getSpannable() {
        return ((SpannableWrapper) this.value);
    }

    /**
     * Returns true on every path; a glyph with bit 4 of its flags set gets no span.
     */
    @Override
    public boolean applySpan(CharSequence charSequence, int start, int end, EmojiGlyph glyph) {
        SpannableWrapper spannableStringBuilder;
        if ((4 & glyph.flags) > 0) {
            return true;
        }
        // The wrapper is made once and kept in value, so every later span lands on the same copy;
        // plain text is first copied into a SpannableString.
        if (((SpannableWrapper) this.value) == null) {
            if (charSequence instanceof Spannable) {
                spannableStringBuilder = new SpannableWrapper((Spannable) charSequence);
            } else {
                spannableStringBuilder = new SpannableWrapper((Spannable) new SpannableString(charSequence));
            }
            this.value = (SpannableWrapper) spannableStringBuilder;
        }
        ((GlyphSpanFactory) this.source).getClass();
        ((SpannableWrapper) this.value).setSpan(new GlyphSpan(glyph), start, end, 33);
        return true;
    }

    /** Keeps at most seven slots per content type. */
    @Override
    public void pruneByCount(SlotIdSet slotIds) {
        // The map in source is cleared first, so counts come only from this call; the order of
        // slotIds decides which seven of each type survive.
        LinkedHashMap linkedHashMap = (LinkedHashMap) this.source;
        linkedHashMap.clear();
        Iterator it = slotIds.ids.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Object contentType = ((ItemContentFactory) this.value).getContentType(next);
            Integer num = (Integer) linkedHashMap.get(contentType);
            // A missing count counts as zero; an eighth id of one type finds 7 and is removed
            // without raising the count.
            if ((num != null ? num : Integer.valueOf(0)).intValue() == 7) {
                it.remove();
            } else {
                linkedHashMap.put(contentType, Integer.valueOf(num == null ? 1 : 1 + num.intValue()));
            }
        }
    }

    @Override
    public File get() {
        if (((File) this.value) == null) {
            this.value = new File(((android.content.Context) this.source).getCacheDir(), "volley");
        }
        return (File) this.value;
    }

    /**
     * Locks on source, the private Object set by the adapter constructor; every adapter method
     * below takes the same lock.
     */
    public boolean hasEntry(GenerationalId id) {
        synchronized (this.source) {
            // Reads the adapter's holder field as a map keyed by id.
            LinkedHashMap entries = (LinkedHashMap) ((MultiRoleAdapter) this.value).holder;
            boolean containsKey = entries.containsKey(id);
            return containsKey;
        }
    }

    /**
     * Keeps the changes of the given type, sorts them with ChangeComparator, and for each change
     * and registration adds a DataEventRecord only when eventType is 5. source must be the
     * NodeIndex and value the QueryDescriptor, as set by the query constructor.
     */
    public void buildIndexedNodes(ArrayList events, int eventType, ArrayList changes, List registrations, IndexedSnapshotNode eventCache) {
        ArrayList matching = new ArrayList();
        Iterator it = changes.iterator();
        while (it.hasNext()) {
            NodeChange change = (NodeChange) it.next();
            if (IntEnums.equal(change.eventType, eventType)) {
                matching.add(change);
            }
        }
        Collections.sort(matching, new ChangeComparator(this));
        Iterator it2 = matching.iterator();
        while (it2.hasNext()) {
            NodeChange change = (NodeChange) it2.next();
            for (ValueEventRegistration valueEventRegistration : (List<ValueEventRegistration>) registrations) {
                // getClass() acts only as a null check on the registration.
                valueEventRegistration.getClass();
                // Value registrations only respond to this event type
                if (eventType == 5) {
                    int changeType = change.eventType;
                    IndexedSnapshotNode changeNode = change.node;
                    ChildName childKey = change.childKey;
                    int resolvedType = change.eventType;
                    NodeChange resolved;
                    // Changes of type 5 or 1 pass through unchanged; others are rebuilt below.
                    if (!IntEnums.equal(changeType, 5) && !IntEnums.equal(resolvedType, 1)) {
                        SnapshotNode childNode = changeNode.node;
                        NodeIndex index = (NodeIndex) this.source;
                        NodeIndex cacheIndex = eventCache.index;
                        // The cache must be indexed by priority order or by this holder's own
                        // index, else IllegalArgumentException.
                        if (!cacheIndex.equals(PriorityOrder.INSTANCE) && !cacheIndex.equals(index)) {
                            throw new IllegalArgumentException("Index not available in IndexedNode!");
                        }
                        // ensureIndexed must run before children is read; if children stays
                        // UNINDEXED, the raw node is asked for the predecessor instead.
                        eventCache.ensureIndexed();
                        if (ObjectChecks.equal(eventCache.children, IndexedSnapshotNode.UNINDEXED)) {
                            eventCache.node.predecessorKey(childKey);
                        } else {
                            SortedSetView children = eventCache.children;
                            KeyedNode entry = new KeyedNode(childKey, childNode);
                            KeyedNode predecessor = (KeyedNode) children.map.predecessorKey(entry);
                        }
                        // The rebuilt change keeps the original type, node, key and previous name.
                        resolved = new NodeChange(resolvedType, changeNode, childKey, change.prevName);
                    } else {
                        resolved = change;
                    }
                    QueryDescriptor query = (QueryDescriptor) this.value;
                    Database database = valueEventRegistration.database;
                    DbPath path = query.path;
                    DatabaseRef reference = new DatabaseRef(database, path);
                    IndexedSnapshotNode snapshotNode = resolved.node;
                    // Kind 19 makes toString print this snapshot's key and value.
                    TypedHolder snapshot = new TypedHolder(19, reference, snapshotNode);
                    events.add(new DataEventRecord(valueEventRegistration, snapshot));
                }
            }
        }
    }

    public ArrayList getTagsForWorkSpec(String str) {
        // One parameter, bound to the work spec id at index 1.
        SqlQuery acquireStatement = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        acquireStatement.bindString(1, str);
        // value must be the database stored by the WorkDatabase_Impl constructor.
        WorkDatabase roomDatabase = (WorkDatabase_Impl) this.value;
        roomDatabase.b();
        Cursor cursor = ResourceUtils.query(roomDatabase, acquireStatement, false);
        // The finally block closes the cursor and releases the statement even if reading throws;
        // the list is presized from the cursor's row count.
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            acquireStatement.release();
        }
    }

    /**
     * value must be a SparseIntArray, as the int constructor's default branch sets.
     */
    public void clearSparseArray() {
        ((SparseIntArray) this.value).clear();
    }

    /**
     * Lets the pager apply the insets first and returns them unchanged if consumed. Otherwise each
     * side takes the smallest inset reported by the pager or any child: pager top 48 with children
     * reporting 48 and 0 gives top 0.
     */
    @Override
    public WindowInsetsCompat applyChildInsets(View view, WindowInsetsCompat insets) {
        ViewPager viewPager = (ViewPager) this.source;
        WindowInsetsCompat applied = ViewCompat.onApplyWindowInsets(view, insets);
        if (applied.mImpl.isConsumed()) {
            return applied;
        }
        // The Rect in value is reused on every call, so all four sides are overwritten before any
        // child is read.
        Rect rect = (Rect) this.value;
        rect.left = applied.getSystemWindowInsetLeft();
        rect.top = applied.getSystemWindowInsetTop();
        rect.right = applied.getSystemWindowInsetRight();
        rect.bottom = applied.getSystemWindowInsetBottom();
        int childCount = viewPager.getChildCount();
        int i2 = 0;
        while (i2 < childCount) {
            // Each child receives the pager's applied insets, not insets left over from earlier
            // children.
            WindowInsetsCompat childInsets = ViewCompat.dispatchApplyWindowInsets(viewPager.getChildAt(i2), applied);
            rect.left = Math.min(childInsets.getSystemWindowInsetLeft(), rect.left);
            rect.top = Math.min(childInsets.getSystemWindowInsetTop(), rect.top);
            rect.right = Math.min(childInsets.getSystemWindowInsetRight(), rect.right);
            rect.bottom = Math.min(childInsets.getSystemWindowInsetBottom(), rect.bottom);
            i2++;
        }
        return applied.replaceSystemWindowInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * Both outcomes go through the executor, never inline: code 0 delivers the typeface, and any
     * other code is passed on with the callback.
     */
    public void dispatchResult(TypefaceResult result) {
        MainExecutor executor = (MainExecutor) this.source;
        FontCallbackHolder callback = (FontCallbackHolder) this.value;
        int i = result.resultCode;
        if (i == 0) {
            executor.execute(new TaskRunnable(6, callback, result.typeface));
        } else {
            executor.execute(new lc_2(i, 10, callback));
        }
    }

    /**
     * Removes the entry for id from the adapter under the shared lock and returns it.
     */
    public StartToken getInfoById(GenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        synchronized (this.source) {
            StartToken removeEntry = ((MultiRoleAdapter) this.value).removeEntry(id);
            return removeEntry;
        }
    }

    /**
     * Removes every entry for the work spec id and returns the list, under the shared lock.
     */
    public List getWorkSpecsById(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (this.source) {
            List tokens = ((MultiRoleAdapter) this.value).removeByWorkSpecId(workSpecId);
            return tokens;
        }
    }

    /**
     * Returns the existing entry for key or creates one, under the shared lock.
     */
    public StartToken getInfoByKey(GenerationalId key) {
        synchronized (this.source) {
            StartToken info = ((MultiRoleAdapter) this.value).getOrCreateEntry(key);
            return info;
        }
    }

    public rh createAdView(MainActivity context, ConsentSettings format) {
        Application application = (Application) this.value;
        // Kind 11 takes the Context constructor's default branch: an empty list in value and the
        // application context in source.
        TypedHolder task = new TypedHolder(application, 11);
        // The device counts as a test device when the environment check passes or its hashed id is
        // in the helper's list.
        boolean testDevice = DeviceInfo.isTestEnvironment()
                || ((ArrayList) task.value).contains(DeviceInfo.hashedDeviceId((Context) task.source));
        y1_2 task2 = new y1_2(testDevice, task);
        // Starts the consent request with this holder, the activity, the wrapper and the settings,
        // and returns what start gives back.
        return ConsentRequestTask.start(new ConsentRequestTask(this, context, task2, format));
    }

    @Override
    public String toString() {
        // Only kind 19, holding a DatabaseRef and a snapshot node, gets a custom text; other kinds
        // use Object's default.
        switch (this.kind) {
            case 19:
                return "DataSnapshot { key = " + ((DatabaseRef) this.source).getKey() + ", value = "
                        + ((IndexedSnapshotNode) this.value).node.getValue(true) + " }";
            default:
                return super.toString();
        }
    }

    public TypedHolder(int kind, Object job, Object value, boolean booleanValue) {
        this.kind = kind;
        this.value = job;
        this.source = value;
    }

    /**
     * Exactly one of value and source ends up non-null: a plain messenger goes in value, a compat
     * proxy in source. Any other descriptor logs a warning and throws RemoteException, as can the
     * descriptor call itself.
     */
    public TypedHolder(IBinder binder) throws RemoteException {
        this.kind = 3;
        String descriptor = binder.getInterfaceDescriptor();
        if (Objects.equals(descriptor, "android.os.IMessenger")) {
            this.value = new Messenger(binder);
            this.source = null;
        } else if (Objects.equals(descriptor, "com.google.android.gms.iid.IMessengerCompat")) {
            this.source = new MessengerCompatProxy(binder);
            this.value = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: ".concat(String.valueOf(descriptor)));
            throw new RemoteException();
        }
    }

    /**
     * Kind 14 keeps the given context with a null value; every other kind stores an empty list and
     * the application context instead.
     */
    public TypedHolder(Context serviceContext, int kind) {
        this.kind = kind;
        switch (kind) {
            case 14:
                this.source = serviceContext;
                this.value = null;
                return;
            default:
                this.value = new ArrayList();
                this.source = serviceContext.getApplicationContext();
                return;
        }
    }

    /**
     * Kind 0; value holds the database that getTagsForWorkSpec queries.
     */
    public TypedHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.value = database;
        this.source = new InsertionAdapter(database, 6);
        new SharedStatement(database, 20);
    }

    /**
     * Kind 10; source is the query's index that buildIndexedNodes compares the event cache
     * against.
     */
    public TypedHolder(QueryDescriptor query) {
        this.kind = 10;
        this.value = query;
        this.source = query.params.index;
    }

    /**
     * Kind 21; a null app logs three error lines and throws RuntimeException, otherwise
     * checkNotDeleted runs before the context is read.
     */
    public TypedHolder(AppInstance app) {
        this.kind = 21;
        new HashSet();
        this.source = app;
        if (app != null) {
            app.checkNotDeleted();
            this.value = app.applicationContext;
            return;
        }
        String str = "FirebaseDatabase";
        Log.e(str, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Log.e(str, "ERROR: You must call FirebaseApp.initializeApp() before using Firebase Database.");
        Log.e(str, "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        throw new RuntimeException("You need to call FirebaseApp.initializeApp() before using Firebase Database.");
    }

    /**
     * Kind 2; a fresh lock object per holder, so only calls through this holder are serialized
     * against each other.
     */
    public TypedHolder(MultiRoleAdapter multiRoleAdapter) {
        this.kind = 2;
        this.value = multiRoleAdapter;
        this.source = new Object();
    }

    /**
     * Kind 7 gets a 16-slot reference vector and a reference queue; any other kind gets two
     * SparseIntArrays, the one in value being what clearSparseArray empties.
     */
    public TypedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7:
                this.value = new ObjectVector(new Reference[16]);
                this.source = new ReferenceQueue();
                return;
            default:
                this.value = new SparseIntArray();
                this.source = new SparseIntArray();
                return;
        }
    }

    /**
     * Kind 9; the empty map is the scratch counter that pruneByCount clears and refills.
     */
    public TypedHolder(ItemContentFactory factory) {
        this.kind = 9;
        this.value = factory;
        this.source = new LinkedHashMap();
    }

    /**
     * Kind 15; source is a lazy value made with LazyMode.NONE from a ResumeDispatcher holding this
     * holder.
     */
    public TypedHolder(View view) {
        this.kind = 15;
        this.value = view;
        ResumeDispatcher initializer = new ResumeDispatcher(this, 23);
        this.source = android.support.v4.media.session.a_2.I(LazyMode.NONE, initializer);
    }

    /**
     * Kind 17; the Rect is the scratch space that applyChildInsets fills.
     */
    public TypedHolder(ViewPager viewPager) {
        this.kind = 17;
        this.source = viewPager;
        this.value = new Rect();
    }
}
