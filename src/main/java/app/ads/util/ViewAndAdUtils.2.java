// Left out of the build: the library methods of the merged static class ViewAndAdUtils (formerly ce.b_2) that need renamed library internals: Google Mobile Ads view signals and flags, WorkManager, Compose UI and semantics, Firebase Realtime Database priorities, Kotlin stdlib, pooling-container and activity helpers, and abstract members typed with merged library types; no job of the app calls them.
// The code below also uses imports that stay in ViewAndAdUtils.java (database, strings, dh, android, java.util, org.json, R) and these two:
import app.myradio.background.AdLoader;
import runtime.Intrinsics;
import activity.OnBackPressedOwner;

import adconfig.AdFlags;
import adconfig.Density;

import background.NamedThreadFactory;
import background.WorkConfiguration;
import background.WorkRequestWrapper;
import bounds.Bounds4;

import client.AdLog;
import client.DpConverter;

import collections.ArrayUtils;
import collections.ListsHelper;
import common.ConsoleLog;
import common.ViewChecks;

import app.core.AppUtils;
import core.WorkSpecDao;

import database.Path;

import dbutil.ResourceUtils;

import dispatch.State;
import dispatch.StateKey;
import dispatch.StateMachine;

import firebase.Preconditions;
import functional.BinaryFunction;
import functional.UnaryFunction;
import functional.ZeroArgFunction;

import geometry.FloatRect;

import app.layout.insets.InsetsValues;

import items.ItemSlot;
import items.Placeholder;
import items.PrefsEditor;

import layout.LayoutBounds;

import lazylayout.LayoutInfo;

import logging.ComposeLog;

import modifier.Modifier;

import node.NodeCoordinator;

import nodes.ConflictPolicy;
import nodes.DoubleNode;
import nodes.EmptyNode;
import nodes.LongNode;
import nodes.MergeResult;
import nodes.StringNode;

import platform.AttachedNode;
import platform.NodeUtils;

import pooling.PoolingContainerHolder;

import providers.ProviderHolder;

import records.LocalizedText;
import records.WorkRecord;

import scroll.Orientation;

import semantics.SaveableKey;
import semantics.SaveableRegistry;
import semantics.SemanticsConstants;
import semantics.SemanticsEntry;
import semantics.SemanticsKeys;
import semantics.SemanticsNode;

import sequence.FlowHolder;

import services.AdsRuntime;

import shapes.Shape;

import sqlite.SqlStatement;

import subscriptions.Subscription;

import traversal.SemanticsEvent;
import traversal.SemanticsVisitor;

import unit.Constraints;
import unit.IntRect;

import vector.NodeStack;

import viewtree.ViewTreeWalker;

import android.app.KeyguardManager;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import androidx.work.impl.WorkDatabase;
import com.google.android.gms.internal.ads.el0;
import com.google.android.gms.internal.ads.ie0;
import com.google.android.gms.internal.ads.js0;
import com.google.android.gms.internal.ads.kh;
import com.google.android.gms.internal.ads.ph;
import com.google.android.gms.internal.ads.ss0;
import com.google.android.gms.internal.ads.ts0;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
    public static ProviderHolder providerHolder;

    /**
     * Size packs the width as float bits in the high 32 bits and the height in the low 32 bits;
     * each half is decoded and halved to give the center. For example, width 100f and height 50f
     * yield an offset of (50f, 25f). The sentinel compared below is the one value rejected as
     * unspecified, so a real size must never encode to it.
     */
    public static final long sizeToCenterOffset(long size) {
        if (size == 9205357640488583168L) {
            throw new IllegalStateException("Size is unspecified");
        }
        return AdLoader.packOffset(Float.intBitsToFloat((int) (size >> 32)) / 2.0f, Float.intBitsToFloat((int) (size & 4294967295L)) / 2.0f);
    }

    /**
     * Returns false only when flag L3 is on, flag M3 is off and the version is above the
     * threshold; every other combination, including both flags off, returns true. For example, L3
     * on, M3 off and version 15300000 gives false, while the same flags with version 15299999 give
     * true.
     */
    public static boolean isFeatureEnabledForVersion(int version) {
        kh enabledFlag = ph.L3;
        AdFlags adFlags = AdFlags.INSTANCE;
        if (((Boolean) adFlags.flags.a(enabledFlag)).booleanValue() && !((Boolean) adFlags.flags.a(ph.M3)).booleanValue() && version > 15299999) {
            return false;
        }
        return true;
    }

    /**
     * Converts the rectangle's pixel size and its left/top corner to dp with the shared density
     * converter. It labels the frame "relative_to" "self", so callers pass a rect in the view's
     * own coordinates. Any JSONException from put is passed to the caller.
     */
    public static JSONObject rectToJson(Context context, Rect rect) throws JSONException {
        JSONObject json = new JSONObject();
        Density density = Density.instance;
        json.put("width", density.converter.toDp(context, rect.right - rect.left));
        json.put("height", density.converter.toDp(context, rect.bottom - rect.top));
        json.put("x", density.converter.toDp(context, rect.left));
        json.put("y", density.converter.toDp(context, rect.top));
        json.put("relative_to", "self");
        return json;
    }

    /**
     * Creates the holder lazily and stores it in the view's tag, so later calls on the same view
     * return the same holder and its listener list. Callers that only read, such as
     * disposeViewTree, therefore still attach an empty holder to each view they touch.
     */
    public static final PoolingContainerHolder getPoolingContainerListenerHolder(View view) {
        PoolingContainerHolder holder = (PoolingContainerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (holder == null) {
            holder = new PoolingContainerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }
        return holder;
    }

    /**
     * A valid priority must be a leaf with no children, and must be empty or a double, string or
     * EmptyNode value. Long values are not accepted here, so parsePriority converts them before
     * calling.
     */
    public static boolean hasValidPriority(MergeResult node) {
        return node.children().isEmpty() && (node.isEmpty() || (node instanceof DoubleNode) || (node instanceof StringNode) || (node instanceof EmptyNode));
    }

    /**
     * Returns the fixed-size single-element list from Collections.singletonList; adding or
     * removing items throws.
     */
    public static List singletonList(Object item) {
        List list = Collections.singletonList(item);
        Intrinsics.checkExpressionValue(list, "singletonList(...)");
        return list;
    }

    /**
     * Builds a node from the raw value, then turns a LongNode into a DoubleNode so integer
     * priorities pass hasValidPriority; for example, 5L becomes 5.0. Any other node that fails the
     * check raises DatabaseException. The message names the path when one is given and says "Node"
     * when path is null.
     */
    public static MergeResult parsePriority(Path path, Object priority) {
        ConflictPolicy conflictPolicy = ConflictPolicy.DEFAULT;
        MergeResult node = LocalizedText.fromValue(priority, conflictPolicy);
        if (node instanceof LongNode) {
            node = new DoubleNode((double) ((LongNode) node).value, conflictPolicy);
        }
        if (hasValidPriority(node)) {
            return node;
        }
        throw new DatabaseException(TextBuilder.concat(new StringBuilder(), path != null ? "Path '" + path + "'" : "Node",
                " contains invalid priority: Must be a string, double, ServerValue, or null"));
    }

    /**
     * Stores the owner under a fixed view tag; lookups of that tag on this view return whatever
     * was passed, including null.
     */
    public static final void setOnBackPressedDispatcherOwner(View view, OnBackPressedOwner onBackPressedOwner) {
        Intrinsics.checkParameter(view, "<this>");
        view.setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedOwner);
    }

    /**
     * Copies the four edges across unchanged in left, top, right, bottom order.
     */
    public static final InsetsValues toRoundRect(Bounds4 bounds4) {
        return new InsetsValues(bounds4.left, bounds4.top, bounds4.right, bounds4.bottom);
    }

    /**
     * Pool size is one less than the processor count, capped at 4 and raised to at least 2. For
     * example, 8 cores give min(7, 4) = 4 threads, 2 cores give max(2, 1) = 2, and 1 core gives
     * max(2, 0) = 2. The boolean is handed to the thread factory only.
     */
    public static final ExecutorService createThreadPool(boolean forTasks) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(forTasks);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), namedThreadFactory);
        Intrinsics.checkExpressionValue(newFixedThreadPool, "newFixedThreadPool(\n    \u2026)),\n        factory\n    )");
        return newFixedThreadPool;
    }

    /**
     * Compares byteCount bytes starting at each array's own offset and stops at the first
     * difference. A byteCount of 0 returns true. Offsets that run past either array raise
     * ArrayIndexOutOfBoundsException from the array access, since nothing is checked up front.
     */
    public static final boolean rangesEqual(byte[] a, int aOffset, int bOffset, byte[] b, int byteCount) {
        Intrinsics.checkParameter(a, "a");
        Intrinsics.checkParameter(b, "b");
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks the tree depth-first with an explicit stack that starts with room for 16 nodes.
     * Children are pushed, then popped from the end, so siblings come out in reverse order. A node
     * is skipped, along with its whole subtree, when it has no coordinator, carries the HIDDEN
     * key, or rounds to an empty rectangle. Scrollable nodes are passed to the visitor at depth +
     * 1 and searched by a recursive call. Any other visible node only contributes its children to
     * this same stack.
     */
    public static final void traverseSemanticsTree(SemanticsNode semanticsNode, int depth, SemanticsVisitor semanticsVisitor) {
        NodeStack nodeStack = new NodeStack(new SemanticsNode[16]);
        List children = semanticsNode.getChildren(false, false);
        pushChildren:
        while (true) {
            // On the first pass this pushes the root's children. After a `continue pushChildren`,
            // it pushes the children of the node just popped on top of the nodes still waiting,
            // and popping resumes from there.
            nodeStack.addAll(nodeStack.size, children);
            while (nodeStack.isNotEmpty()) {
                SemanticsNode child = (SemanticsNode) nodeStack.removeAt(nodeStack.size - 1);
                boolean hasCoordinator = NodeUtils.hasCoordinator(child);
                SaveableRegistry saveableRegistry = child.config;
                LinkedHashMap values = saveableRegistry.values;
                if (hasCoordinator && !values.containsKey(SemanticsKeys.HIDDEN)) {
                    NodeCoordinator coordinator = child.getCoordinator();
                    if (coordinator == null) {
                        ComposeLog.error("Expected semantics node to have a coordinator.");
                        throw null;
                    }
                    FloatRect bounds = LayoutBounds.boundsOf(coordinator);
                    // Bounds are rounded to whole pixels before the emptiness test. For example,
                    // left 10.4 and right 10.6 become 10 and 11 and count as non-empty, while left
                    // 10.2 and right 10.4 both become 10 and the node is skipped.
                    int left = Math.round(bounds.left);
                    int top = Math.round(bounds.top);
                    int right = Math.round(bounds.right);
                    int bottom = Math.round(bounds.bottom);
                    IntRect intRect = new IntRect(left, top, right, bottom);
                    if (left < right && top < bottom) {
                        SaveableKey saveableKey = SemanticsConstants.COORDINATOR;
                        BinaryFunction binaryFunction = (BinaryFunction) saveableRegistry.values.get(saveableKey);
                        SemanticsEntry semanticsEntry = (SemanticsEntry) values.get(SemanticsKeys.PARENT);
                        // Scrollable nodes are reported and searched on their own; others only pass on their children
                        if (binaryFunction != null && semanticsEntry != null && ((Number) ((ZeroArgFunction) semanticsEntry.value).invoke()).floatValue() > 0.0f) {
                            int childDepth = depth + 1;
                            semanticsVisitor.invoke(new SemanticsEvent(child, childDepth, intRect, coordinator));
                            // The recursive call starts a new stack for this node's subtree, so
                            // its descendants are reported with depths relative to childDepth and
                            // are not mixed into the current stack.
                            traverseSemanticsTree(child, childDepth, semanticsVisitor);
                            continue;
                        }
                        children = child.getChildren(false, false);
                        continue pushChildren;
                    }
                }
            }
            return;
        }
    }

    /**
     * Calls release, then marks the subscription closed. The same object is returned while
     * refCount is still above 0; once it reaches 0 or below, the shared EMPTY instance is returned
     * instead.
     */
    public static Subscription markClosed(Subscription subscription) {
        subscription.release();
        subscription.closed = true;
        if (subscription.refCount > 0) {
            return subscription;
        }
        return Subscription.EMPTY;
    }

    /**
     * For every view the walker yields, starting at this one, disposes each pooling-container
     * listener handle from the last listener to the first, so the most recently added one is
     * disposed first. Disposing does not remove the entries from the list here.
     */
    public static final void disposeViewTree(View view) {
        Intrinsics.checkParameter(view, "<this>");
        FlowHolder views = AppUtils.createHolder(new ViewTreeWalker(view, null, 1));
        while (views.hasNext()) {
            List list = getPoolingContainerListenerHolder((View) views.next()).listeners;
            for (int lastIndex = ArrayUtils.lastIndex(list); -1 < lastIndex; lastIndex--) {
                ((AttachedNode) list.get(lastIndex)).handle.dispose();
            }
        }
    }

    /**
     * Does nothing below API level 24. Otherwise it counts the work requests in this enqueue that
     * have content-URI triggers, and only when that count is non-zero does it query the database
     * for how many such workers are already active.
     */
    public static final void checkContentUriTriggerLimit(WorkDatabase workDatabase, WorkConfiguration configuration, WorkRecord enqueue) {
        Intrinsics.checkParameter(workDatabase, "workDatabase");
        Intrinsics.checkParameter(configuration, "configuration");
        if (Build.VERSION.SDK_INT >= 24) {
            WorkRecord[] records = new WorkRecord[1];
            int enqueuedCount = 0;
            records[0] = enqueue;
            ArrayList pending = ArrayUtils.asList(records);
            int count = 0;
            // Records are taken from the end of the pending list. Each record's work list adds its
            // content-URI-triggered requests to the running total.
            while (!pending.isEmpty()) {
                List work = ((WorkRecord) ListsHelper.removeLast(pending)).work;
                Intrinsics.checkExpressionValue(work, "current.work");
                int triggerCount;
                if (work.isEmpty()) {
                    triggerCount = 0;
                } else {
                    Iterator it = work.iterator();
                    triggerCount = 0;
                    while (it.hasNext()) {
                        // The pre-increment is checked for wrapping below zero, so a count that
                        // would pass Integer.MAX_VALUE throws ArithmeticException instead of going
                        // negative.
                        if (((WorkRequestWrapper) it.next()).request.constraints.hasContentUriTriggers() && ++triggerCount < 0) {
                            throw new ArithmeticException("Count overflow has happened.");
                        }
                    }
                }
                count += triggerCount;
            }
            if (count != 0) {
                WorkSpecDao workSpecDao = workDatabase.u();
                workSpecDao.getClass();
                // Counts rows whose content_uri_triggers column is non-empty and whose state is
                // outside the listed set. The statement takes no bind arguments, which is why the
                // count passed to acquire is 0.
                SqlStatement statement = SqlStatement.acquire(0, "Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                WorkDatabase database = workSpecDao.database;
                database.b();
                Cursor cursor = ResourceUtils.query(database, statement, false);
                // The cursor and the statement are always released in finally, even if reading
                // fails. If the cursor has no first row, enqueuedCount keeps its initial 0.
                try {
                    if (cursor.moveToFirst()) {
                        enqueuedCount = cursor.getInt(0);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                int limit = configuration.contentUriTriggerWorkersLimit;
                // The check fails when existing plus new workers exceed the limit; reaching it
                // exactly is allowed. For example, limit 8 with 7 already enqueued and 1 new gives
                // 8 and passes, while 2 new gives 9 and throws.
                if (enqueuedCount + count > limit) {
                    throw new IllegalArgumentException(PrefsEditor.concatMessage(dh.s("Too many workers with contentUriTriggers are enqueued:\ncontentUriTrigger workers limit: ", limit, ";\nalready enqueued count: ", enqueuedCount, ";\ncurrent enqueue operation count: "), count, ".\nTo address this issue you can: \n1. enqueue less workers or batch some of workers with content uri triggers together;\n2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\nPlease beware that workers with content uri triggers immediately occupy slots in JobScheduler so no updates to content uris are missed."));
                }
            }
        }
    }

    /**
     * OR-ing offset and byteCount sets the sign bit if either one is negative, so one test rejects
     * both. Using size - offset avoids the overflow that offset + byteCount could cause. For
     * example, size 10, offset 8 and byteCount 3 fails because 10 - 8 = 2 is less than 3, while
     * byteCount 2 passes.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            StringBuilder sb = dh.t("size=", size, " offset=");
            sb.append(offset);
            sb.append(" byteCount=");
            sb.append(byteCount);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
    }

    /**
     * Integer.MAX_VALUE marks an unbounded maximum. Vertical orientation checks only the maximum
     * height, and any other orientation checks only the maximum width, so the cross-axis may still
     * be unbounded.
     */
    public static final void checkScrollConstraints(long constraints, Orientation orientation) {
        if (orientation == Orientation.Vertical) {
            if (Constraints.maxHeight(constraints) == Integer.MAX_VALUE) {
                throw new IllegalStateException("Vertically scrollable component was measured with an infinity maximum height constraints, which is disallowed. One of the common reasons is nesting layouts like LazyColumn and Column(Modifier.verticalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyColumn scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
            }
        } else if (Constraints.maxWidth(constraints) == Integer.MAX_VALUE) {
            throw new IllegalStateException("Horizontally scrollable component was measured with an infinity maximum width constraints, which is disallowed. One of the common reasons is nesting layouts like LazyRow and Row(Modifier.horizontalScroll()). If you want to add a header before the list of items please add a header as a separate item() before the main items() inside the LazyRow scope. There are could be other reasons for this to happen: your ComposeView was added into a LinearLayout with some weight, you applied Modifier.wrapContentSize(unbounded = true) or wrote a custom layout. Please try to remove the source of infinite constraints in the hierarchy above the scrolling container.");
        }
    }

    public static byte toByteChecked(long value) {
        // The shift is arithmetic, so value >> 8 is 0 only for values from 0 to 255. For example,
        // 256 gives 1 and -1 gives -1, and both fail. Accepted values above 127 wrap when cast, so
        // 255 becomes (byte) -1.
        Preconditions.checkArgument(value, "out of range: %s", value >> 8 == 0);
        return (byte) value;
    }

    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        // Whatever flags the constructor set are replaced by the integer read from flag s8, so
        // that flag alone decides the window flags. Type and gravity are then set to fixed
        // constants.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        kh flagsKey = ph.s8;
        AdFlags adFlags = AdFlags.INSTANCE;
        layoutParams.flags = ((Integer) adFlags.flags.a(flagsKey)).intValue();
        layoutParams.type = 2;
        layoutParams.gravity = 8388659;
        return layoutParams;
    }

    /**
     * Passes the given shape, 0f, true and a fixed mask to the shared graphics-layer helper. It
     * differs from withDefaultGraphicsLayer only in the shape argument and the mask constant.
     */
    public static final Modifier withGraphicsLayer(Modifier modifier, Shape shape) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, shape, true, 124927);
    }

    public static final Modifier withDefaultGraphicsLayer(Modifier modifier) {
        return androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, null, true, 126975);
    }

    /**
     * Returns null only if creating the outer object fails. When filling the point fails part way,
     * clickPoint stays null; org.json's put with a null value drops the key, so the result then
     * has asset_id but no click_point. Every coordinate is converted from pixels to dp.
     */
    public static JSONObject buildClickSignals(String assetId, Context context, Point startPoint, Point point) {
        JSONObject clickPoint = null;
        JSONObject signals;
        try {
            signals = new JSONObject();
        } catch (Exception e) {
            AdLog.error("Error occurred while grabbing click signals.", e);
            return null;
        }
        try {
            JSONObject pointJson = new JSONObject();
            try {
                Density density = Density.instance;
                pointJson.put("x", density.converter.toDp(context, point.x));
                pointJson.put("y", density.converter.toDp(context, point.y));
                pointJson.put("start_x", density.converter.toDp(context, startPoint.x));
                pointJson.put("start_y", density.converter.toDp(context, startPoint.y));
                clickPoint = pointJson;
            } catch (JSONException e) {
                AdLog.error("Error occurred while putting signals into JSON object.", e);
            }
            signals.put("click_point", clickPoint);
            signals.put("asset_id", assetId);
            return signals;
        } catch (Exception e) {
            AdLog.error("Error occurred while grabbing click signals.", e);
            return signals;
        }
    }

    /**
     * Asset views are held through WeakReference, so entries whose view has been collected are
     * skipped. Each asset's frame is its screen position minus the ad view's, converted to dp. For
     * example, an asset at (300, 500) inside an ad view at (100, 400) gets x 200 px and y 100 px
     * before conversion. A JSONException drops only the current asset and logs a warning, and the
     * loop goes on. The result is an empty object when assetViews or adView is null.
     */
    public static JSONObject buildAssetViewsJson(Context context, Map assetViews, Map clickableViews, View adView, ImageView.ScaleType scaleType) {
        JSONObject json = new JSONObject();
        if (assetViews != null && adView != null) {
            int[] adViewLocation = new int[2];
            adView.getLocationOnScreen(adViewLocation);
            for (Map.Entry entry : (Set<Map.Entry>) assetViews.entrySet()) {
                View assetView = (View) ((WeakReference) entry.getValue()).get();
                if (assetView != null) {
                    int[] assetLocation = new int[2];
                    assetView.getLocationOnScreen(assetLocation);
                    JSONObject assetJson = new JSONObject();
                    JSONObject frame = new JSONObject();
                    try {
                        Density density = Density.instance;
                        frame.put("width", density.converter.toDp(context, assetView.getMeasuredWidth()));
                        frame.put("height", density.converter.toDp(context, assetView.getMeasuredHeight()));
                        frame.put("x", density.converter.toDp(context, assetLocation[0] - adViewLocation[0]));
                        frame.put("y", density.converter.toDp(context, assetLocation[1] - adViewLocation[1]));
                        frame.put("relative_to", "ad_view");
                        assetJson.put("frame", frame);
                        Rect rect = new Rect();
                        // When no part of the view is visible, a zero-size box at the frame's
                        // position is written, so visible_bounds is always present and shaped like
                        // the frame.
                        if (assetView.getLocalVisibleRect(rect)) {
                            assetJson.put("visible_bounds", rectToJson(context, rect));
                        } else {
                            JSONObject visibleBounds = new JSONObject();
                            visibleBounds.put("width", 0);
                            visibleBounds.put("height", 0);
                            visibleBounds.put("x", density.converter.toDp(context, assetLocation[0] - adViewLocation[0]));
                            visibleBounds.put("y", density.converter.toDp(context, assetLocation[1] - adViewLocation[1]));
                            visibleBounds.put("relative_to", "ad_view");
                            assetJson.put("visible_bounds", visibleBounds);
                        }
                        // Only the asset under this key gets the extra signals, and each one is
                        // gated by its own flag, so any subset may appear. The scale type is added
                        // whenever one is passed, with no flag check.
                        if (((String) entry.getKey()).equals("3010")) {
                            AdFlags adFlags = AdFlags.INSTANCE;
                            if (((Boolean) adFlags.flags.a(ph.m8)).booleanValue()) {
                                assetJson.put("mediaview_graphics_matrix", assetView.getMatrix().toShortString());
                            }
                            if (((Boolean) adFlags.flags.a(ph.n8)).booleanValue()) {
                                ViewGroup.LayoutParams layoutParams = assetView.getLayoutParams();
                                // The value stored is whatever layoutSizeType returns for the raw
                                // layout width or height, minus one.
                                assetJson.put("view_width_layout_type", layoutSizeType(layoutParams.width) - 1);
                                assetJson.put("view_height_layout_type", layoutSizeType(layoutParams.height) - 1);
                            }
                            if (((Boolean) adFlags.flags.a(ph.o8)).booleanValue()) {
                                // Collects the asset's id, then each ancestor View's id up to the
                                // first parent that is not a View. For example, ids 12, 7 and 3
                                // become "12/7/3".
                                ArrayList viewPath = new ArrayList();
                                viewPath.add(Integer.valueOf(assetView.getId()));
                                ViewParent parent = assetView.getParent();
                                while (parent instanceof View) {
                                    viewPath.add(Integer.valueOf(((View) parent).getId()));
                                    parent = parent.getParent();
                                }
                                assetJson.put("view_path", TextUtils.join("/", viewPath));
                            }
                            if (scaleType != null) {
                                assetJson.put("mediaview_scale_type", scaleType.ordinal());
                            }
                        }
                        if (assetView instanceof TextView) {
                            TextView textView = (TextView) assetView;
                            assetJson.put("text_color", textView.getCurrentTextColor());
                            assetJson.put("font_size", textView.getTextSize());
                            assetJson.put("text", textView.getText());
                        }
                        // True only when the caller's clickable map is given, it contains this
                        // asset's key, and the view itself is clickable.
                        assetJson.put("is_clickable", clickableViews != null && clickableViews.containsKey(entry.getKey()) && assetView.isClickable());
                        if (((Boolean) AdFlags.INSTANCE.flags.a(ph.p8)).booleanValue()) {
                            assetJson.put("alpha", assetView.getAlpha());
                        }
                        json.put((String) entry.getKey(), assetJson);
                    } catch (JSONException e) {
                        AdLog.warn("Unable to get asset views information");
                    }
                }
            }
        }
        return json;
    }

    /**
     * Returns an empty object when view is null. is_keyguard_locked is false when context is null
     * or the keyguard service is missing or of another type. If a put fails, the object is
     * returned with whatever keys were written before the failure.
     */
    public static JSONObject buildLockScreenInfo(Context context, View view) {
        JSONObject json = new JSONObject();
        if (view != null) {
            try {
                ViewChecks viewChecks = AdsRuntime.INSTANCE.viewChecks;
                json.put("can_show_on_lock_screen", ViewChecks.canShowOnLockScreen(view));
                boolean keyguardLocked = false;
                if (context != null) {
                    Object systemService = context.getSystemService("keyguard");
                    KeyguardManager keyguardManager;
                    if (systemService != null && systemService instanceof KeyguardManager) {
                        keyguardManager = (KeyguardManager) systemService;
                    } else {
                        keyguardManager = null;
                    }
                    if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                        keyguardLocked = true;
                    }
                }
                json.put("is_keyguard_locked", keyguardLocked);
                return json;
            } catch (JSONException e) {
                AdLog.warn("Unable to get lock screen information");
                return json;
            }
        }
        return json;
    }

    /**
     * Unlike the other builders, this returns null rather than a partial object when a put fails.
     * Width and height are the default display's pixel metrics converted to dp.
     */
    public static JSONObject buildScreenSizeJson(Context context) {
        JSONObject json = new JSONObject();
        ViewChecks viewChecks = AdsRuntime.INSTANCE.viewChecks;
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        try {
            Density density = Density.instance;
            json.put("width", density.converter.toDp(context, displayMetrics.widthPixels));
            json.put("height", density.converter.toDp(context, displayMetrics.heightPixels));
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Flag l8 chooses the test. When on, any ScrollView ancestor counts. When off, the nearest
     * AdapterView ancestor must report a position for the view other than -1
     * (AdapterView.INVALID_POSITION). Any exception is swallowed, so the result may lack the key
     * entirely.
     */
    public static JSONObject buildScrollViewContainment(View view) {
        JSONObject json = new JSONObject();
        if (view != null) {
            try {
                if (((Boolean) AdFlags.INSTANCE.flags.a(ph.l8)).booleanValue()) {
                    ViewChecks viewChecks = AdsRuntime.INSTANCE.viewChecks;
                    ViewParent parent = view.getParent();
                    while (parent != null && !(parent instanceof ScrollView)) {
                        parent = parent.getParent();
                    }
                    json.put("contained_in_scroll_view", parent != null);
                } else {
                    ViewChecks viewChecks = AdsRuntime.INSTANCE.viewChecks;
                    ViewParent parent = view.getParent();
                    while (parent != null && !(parent instanceof AdapterView)) {
                        parent = parent.getParent();
                    }
                    json.put("contained_in_scroll_view", (parent == null ? -1 : ((AdapterView) parent).getPositionForView(view)) != -1);
                }
            } catch (Exception e) {
            }
        }
        return json;
    }

    /**
     * Each signal group has its own try block, so a failure in the bounds stops only that group
     * and the template, layout-type and alpha signals are still attempted. The result is empty
     * when view is null.
     */
    public static JSONObject buildNativeAdViewBounds(Context context, View view) {
        JSONObject json = new JSONObject();
        if (view != null) {
            try {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int[] maxVisibleSize = {view.getMeasuredWidth(), view.getMeasuredHeight()};
                // The maximum visible size is the smallest measured size among the view and each
                // ViewGroup ancestor. For example, a 400x300 view inside parents of 360x640 and
                // 1080x1920 gets 360x300.
                for (ViewParent parent = view.getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
                    ViewGroup viewGroup = (ViewGroup) parent;
                    maxVisibleSize[0] = Math.min(viewGroup.getMeasuredWidth(), maxVisibleSize[0]);
                    maxVisibleSize[1] = Math.min(viewGroup.getMeasuredHeight(), maxVisibleSize[1]);
                }
                JSONObject frame = new JSONObject();
                Density density = Density.instance;
                DpConverter widthConverter = density.converter;
                DpConverter converter = density.converter;
                frame.put("width", widthConverter.toDp(context, view.getMeasuredWidth()));
                frame.put("height", converter.toDp(context, view.getMeasuredHeight()));
                frame.put("x", converter.toDp(context, location[0]));
                frame.put("y", converter.toDp(context, location[1]));
                frame.put("maximum_visible_width", converter.toDp(context, maxVisibleSize[0]));
                frame.put("maximum_visible_height", converter.toDp(context, maxVisibleSize[1]));
                frame.put("relative_to", "window");
                json.put("frame", frame);
                Rect rect = new Rect();
                // The fallback box has zero size at the view's screen position, matching the shape
                // used by buildAssetViewsJson.
                if (view.getGlobalVisibleRect(rect)) {
                    json.put("visible_bounds", rectToJson(context, rect));
                } else {
                    JSONObject visibleBounds = new JSONObject();
                    visibleBounds.put("width", 0);
                    visibleBounds.put("height", 0);
                    visibleBounds.put("x", converter.toDp(context, location[0]));
                    visibleBounds.put("y", converter.toDp(context, location[1]));
                    visibleBounds.put("relative_to", "window");
                    json.put("visible_bounds", visibleBounds);
                }
            } catch (Exception e) {
                AdLog.warn("Unable to get native ad view bounding box");
            }
            // The template name is read by reflection from the parent's getTemplateTypeName. A
            // parent without that method, or with no parent at all, yields an empty name, which
            // maps to type 0. Access or invocation failures are logged and also yield an empty
            // name.
            ViewParent templateParent = view.getParent();
            String templateName;
            if (templateParent != null) {
                try {
                    templateName = (String) templateParent.getClass().getMethod("getTemplateTypeName", null).invoke(templateParent, null);
                } catch (NoSuchMethodException e) {
                    templateName = "";
                } catch (SecurityException | IllegalAccessException | InvocationTargetException e) {
                    AdLog.error("Cannot access method getTemplateTypeName: ", e);
                    templateName = "";
                }
            } else {
                templateName = "";
            }
            try {
                switch (templateName) {
                    case "medium_template":
                        json.put("native_template_type", 2);
                        break;
                    case "small_template":
                        json.put("native_template_type", 1);
                        break;
                    default:
                        json.put("native_template_type", 0);
                        break;
                }
            } catch (JSONException e) {
                AdLog.error("Could not log native template signal to JSON", e);
            }
            if (((Boolean) AdFlags.INSTANCE.flags.a(ph.n8)).booleanValue()) {
                try {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    json.put("view_width_layout_type", layoutSizeType(layoutParams.width) - 1);
                    json.put("view_height_layout_type", layoutSizeType(layoutParams.height) - 1);
                } catch (Exception e) {
                    ConsoleLog.warn("Unable to get native ad view layout types");
                }
            }
            if (((Boolean) AdFlags.INSTANCE.flags.a(ph.p8)).booleanValue()) {
                try {
                    json.put("alpha", view.getAlpha());
                } catch (JSONException e) {
                    AdLog.error("Could not log container view alpha signal to JSON", e);
                }
            }
        }
        return json;
    }

    /**
     * When config.N is false the result is always false. When flag q8 is on, the result is flag
     * t8's value and the list is not read. Otherwise the result is true only if the package name
     * exactly equals one entry of the flag r8 string. For example, "a.b;c.d" matches "c.d" but not
     * "c". An empty list or a null context gives false.
     */
    public static boolean isPackageInAllowlist(Context context, el0 config) {
        if (config.N) {
            AdFlags adFlags = AdFlags.INSTANCE;
            if (((Boolean) adFlags.flags.a(ph.q8)).booleanValue()) {
                return ((Boolean) adFlags.flags.a(ph.t8)).booleanValue();
            }
            String allowlist = (String) adFlags.flags.a(ph.r8);
            if (!allowlist.isEmpty() && context != null) {
                String packageName = context.getPackageName();
                // Allowlist entries are separated by ';'
                ie0 splitter = ie0.k(new js0(';'));
                Iterator it = ((ts0) splitter.u).d(splitter, allowlist);
                ss0 parts;
                // Stops at the first entry equal to the package name and returns true, and returns
                // false once the entries run out.
                do {
                    parts = (ss0) it;
                    if (!parts.hasNext()) {
                        return false;
                    }
                } while (!((String) parts.next()).equals(packageName));
                return true;
            }
        }
        return false;
    }

    /**
     * getItemType and getItemKey resolve every index through the layout info returned here.
     */
    public abstract LayoutInfo getLayoutInfo();

    /**
     * slotAt gives the slot containing the index, and the item's type function receives the index
     * relative to that slot's start. For example, index 13 in a slot starting at 10 passes 3.
     */
    public Object getItemType(int index) {
        ItemSlot slot = getLayoutInfo().slotAt(index);
        return slot.item.getType().invoke(Integer.valueOf(index - slot.start));
    }

    /**
     * Keys are looked up with the slot-relative index, as in getItemType. When the item has no key
     * function, or the function returns null, a Placeholder holding the global index is returned
     * instead, so the result is never null.
     */
    public Object getItemKey(int index) {
        ItemSlot slot = getLayoutInfo().slotAt(index);
        int localIndex = index - slot.start;
        UnaryFunction key = slot.item.getKey();
        Object itemKey = key != null ? key.invoke(Integer.valueOf(localIndex)) : null;
        return itemKey == null ? new Placeholder(index) : itemKey;
    }

    public abstract boolean canMoveBetween(StateMachine stateMachine, State expected, State update);

    public abstract void dispatchStateChange(State state, State next);

    public abstract void dispatchStateOnThread(State state, Thread thread);

    public abstract State getNextState(StateMachine stateMachine);

    public abstract StateKey getStateOf(StateMachine stateMachine);

    public abstract boolean isValidMove(StateMachine stateMachine, StateKey expected, StateKey update);

    public abstract boolean isValidMoveWithData(StateMachine stateMachine, Object expected, Object update);

