package v0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.Flow;

/**
 * Renderer stand-in (not Compose): the Composer that the hand-compiled composables call, under its
 * obfuscated member names and its readable ones (v0.Composer and runtime.Composer are this class
 * under other names; the instance is a runtime.Composer). It runs the composition and keeps what
 * it emits as a tree of Node, remembered values per group (a group is keyed by its path of group
 * keys), and the restart lambdas of the restart groups. A state read during composition ties the
 * state to the restart group that read it; when the state changes, the next frame (posted on the
 * main looper) recomposes that group through its restart lambda. It never skips: every pass runs
 * the bodies again. Layout is not measured: BoxWithConstraints gets the host's size.
 */
public class o_2 {
    static final ThreadLocal<o_2> CURRENT = new ThreadLocal<>();

    /** compoundKeyHash: the hash of the current group's path. */
    public int P;
    /** inserting: nodes are built afresh on every pass. */
    public boolean O = true;

    public final Context context;
    public final Node root = new Node("root");
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    public int width = 1080;
    public int height = 1920;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Object content;
    private boolean framePosted;
    private boolean disposed;
    private final Set<Node> invalid = new LinkedHashSet<>();
    private final Map<String, ArrayList<Object>> slots = new HashMap<>();
    private final ArrayDeque<Group> groups = new ArrayDeque<>();
    private final ArrayDeque<Node> parents = new ArrayDeque<>();
    private final ArrayDeque<Node> scopes = new ArrayDeque<>();
    private final Map<DisposableHandle, String> kept = new HashMap<>();
    private final Set<DisposableHandle> touched = new HashSet<>();
    private Map<c2, Object> locals = new HashMap<>();
    private Node reenter;

    private static final class Group {
        final String path;
        int cursor;
        final Map<String, Integer> counts = new HashMap<>();

        Group(String path) {
            this.path = path;
        }
    }

    private static final class Effect implements DisposableHandle {
        final Object[] keys;
        final Job job;
        boolean disposed;

        Effect(Object[] keys, Job job) {
            this.keys = keys;
            this.job = job;
        }

        @Override
        public void dispose() {
            disposed = true;
            job.cancel(null);
        }
    }

    public o_2(Context context) {
        this.context = context;
        root.composer = this;
    }

    /** Composes content (a composable lambda taking the composer and the changed flags). */
    public void setContent(Object content) {
        this.content = content;
        compose(null);
    }

    /** Ends the composition: effects and pointer handlers stop, remembered Closeables close. */
    public void dispose() {
        disposed = true;
        markDisposed(root);
        for (DisposableHandle handle : new ArrayList<>(kept.keySet())) {
            handle.dispose();
        }
        kept.clear();
        for (List<Object> values : slots.values()) {
            for (Object value : values) {
                if (value instanceof java.io.Closeable) {
                    try {
                        ((java.io.Closeable) value).close();
                    } catch (java.io.IOException ignored) {
                    }
                }
            }
        }
        kotlinx.coroutines.CoroutineScopeKt.cancel(scope, null);
    }

    // ---- invalidation and frames

    void invalidate(Node scope) {
        synchronized (invalid) {
            invalid.add(scope);
            if (framePosted || disposed) {
                return;
            }
            framePosted = true;
        }
        handler.post(this::frame);
    }

    /** Recomposes the groups whose state changed since the last frame. */
    public void frame() {
        List<Node> pending;
        synchronized (invalid) {
            framePosted = false;
            pending = new ArrayList<>(invalid);
            invalid.clear();
        }
        for (Node scope : pending) {
            if (disposed || scope.disposed || hasAncestor(scope, pending)) {
                continue;
            }
            compose(scope);
        }
    }

    private static boolean hasAncestor(Node node, List<Node> among) {
        for (Node p = node.parent; p != null; p = p.parent) {
            if (among.contains(p) && !p.disposed) {
                return true;
            }
        }
        return false;
    }

    private void compose(Node scope) {
        while (scope != null && scope.restart == null) {
            scope = enclosingScope(scope);
        }
        o_2 previous = CURRENT.get();
        CURRENT.set(this);
        try {
            groups.clear();
            parents.clear();
            scopes.clear();
            touched.clear();
            String path;
            if (scope == null) {
                markDisposed(root);
                root.disposed = false;
                root.children.clear();
                path = "r";
                groups.push(new Group(path));
                parents.push(root);
                locals = new HashMap<>();
                ((kotlin.jvm.functions.Function2) content).invoke(this, 0);
            } else {
                for (Node child : scope.children) {
                    markDisposed(child);
                }
                scope.children.clear();
                path = scope.path;
                groups.push(new Group(path + "^"));
                parents.push(scope.parent);
                locals = scope.locals;
                reenter = scope;
                ((kotlin.jvm.functions.Function2) scope.restart).invoke(this, 1);
            }
            sweep(path);
        } finally {
            CURRENT.set(previous);
        }
    }

    private static Node enclosingScope(Node node) {
        for (Node p = node.parent; p != null; p = p.parent) {
            if (p.kind.equals("scope")) {
                return p;
            }
        }
        return null;
    }

    private static void markDisposed(Node node) {
        node.disposed = true;
        for (Node child : node.children) {
            markDisposed(child);
        }
    }

    /** Stops what the groups under path kept alive in an earlier pass and did not keep in this one. */
    private void sweep(String path) {
        Iterator<Map.Entry<DisposableHandle, String>> it = kept.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<DisposableHandle, String> entry = it.next();
            String p = entry.getValue();
            if ((p.equals(path) || p.startsWith(path + "/")) && !touched.contains(entry.getKey())) {
                entry.getKey().dispose();
                it.remove();
            }
        }
    }

    // ---- groups and slots

    private void startGroup(Object key) {
        Group parent = groups.peek();
        String k = String.valueOf(key);
        int n = parent.counts.merge(k, 1, Integer::sum) - 1;
        String path = parent.path + "/" + k + (n == 0 ? "" : "#" + n);
        groups.push(new Group(path));
        P = path.hashCode();
    }

    private void endGroup() {
        groups.pop();
        P = groups.peek().path.hashCode();
    }

    private ArrayList<Object> slotsOf(Group group) {
        return slots.computeIfAbsent(group.path, k -> new ArrayList<>());
    }

    public void startReplaceGroup(int key) {
        startGroup(key);
    }

    public void endReplaceGroup(boolean node) {
        p(node);
    }

    /** A group keyed by an object (a list item's key, a back-stack entry). */
    public void startMovableGroup(Object key) {
        startGroup("m:" + key);
    }

    public void endMovableGroup() {
        endGroup();
    }

    public o_2 startRestartGroup(int key) {
        if (reenter != null) {
            Node scope = reenter;
            reenter = null;
            groups.push(new Group(scope.path));
            parents.push(scope);
            scopes.push(scope);
            return this;
        }
        startGroup(key);
        Node scope = new Node("scope");
        scope.composer = this;
        scope.path = groups.peek().path;
        scope.locals = locals;
        emit(scope);
        parents.push(scope);
        scopes.push(scope);
        return this;
    }

    public RecomposeScope endRestartGroup() {
        Node scope = scopes.pop();
        parents.pop();
        endGroup();
        return new RecomposeScope(scope);
    }

    Node currentScope() {
        return scopes.peek();
    }

    public Object rememberedValue() {
        Group group = groups.peek();
        ArrayList<Object> list = slotsOf(group);
        int index = group.cursor++;
        return index < list.size() ? list.get(index) : l.a;
    }

    public void updateRememberedValue(Object value) {
        Group group = groups.peek();
        ArrayList<Object> list = slotsOf(group);
        while (list.size() < group.cursor) {
            list.add(l.a);
        }
        list.set(group.cursor - 1, value);
    }

    public boolean changed(Object value) {
        Object old = rememberedValue();
        if (old == l.a || !Objects.equals(old, value)) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean changedInstance(Object value) {
        Object old = rememberedValue();
        if (old != value) {
            updateRememberedValue(value);
            return true;
        }
        return false;
    }

    public boolean getSkipping() {
        return false;
    }

    public boolean isSkipping() {
        return false;
    }

    public void skipToGroupEnd() {
    }

    // ---- composition locals

    public Object consume(c2 local) {
        return locals.containsKey(local) ? locals.get(local) : local.defaultFactory.invoke(this);
    }

    /** Provides value for local to what runs until restore is called with the returned map. */
    public Map<c2, Object> provide(c2 local, Object value) {
        Map<c2, Object> previous = locals;
        locals = new HashMap<>(previous);
        locals.put(local, value);
        return previous;
    }

    public void restore(Map<c2, Object> previous) {
        locals = previous;
    }

    // ---- nodes

    /** Adds a leaf to the node being built. */
    public Node emit(Node node) {
        Node parent = parents.peek();
        node.parent = parent;
        parent.children.add(node);
        return node;
    }

    /** Adds a node and makes it the parent of what follows, until endNode. */
    public Node startNode(Node node) {
        emit(node);
        parents.push(node);
        return node;
    }

    public void endNode() {
        parents.pop();
    }

    Node currentNode() {
        return parents.peek();
    }

    // ---- effects

    /** LaunchedEffect: launches block (a suspend CoroutineScope.() -> Unit) when keys change. */
    public void launchedEffect(Object[] keys, kotlin.jvm.functions.Function2 block) {
        Object value = rememberedValue();
        if (value instanceof Effect && !((Effect) value).disposed && Arrays.equals(((Effect) value).keys, keys)) {
            keep((Effect) value);
            return;
        }
        if (value instanceof Effect) {
            ((Effect) value).dispose();
        }
        Effect effect = new Effect(keys, BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block));
        updateRememberedValue(effect);
        keep(effect);
    }

    /** Keeps handle alive while the current group is composed. */
    public void keep(DisposableHandle handle) {
        kept.put(handle, groups.peek().path);
        touched.add(handle);
    }

    /** collectAsState: a state that follows flow, starting at initial. */
    public StateHolder collectAsState(Flow flow, Object initial) {
        Object value = rememberedValue();
        StateHolder holder = value instanceof StateHolder ? (StateHolder) value : null;
        if (holder == null) {
            holder = new StateHolder(initial);
            updateRememberedValue(holder);
        }
        launchedEffect(new Object[]{flow, holder}, StateFlowsKt.collectInto(flow, holder));
        return holder;
    }

    /** The pointer-input handler that runs element's block, restarted when the block changes. */
    public z1.v_2 pointerInput(androidx.compose.ui.input.pointer.SuspendPointerInputElement element) {
        Object value = rememberedValue();
        z1.v_2 handler = value instanceof z1.v_2 ? (z1.v_2) value : null;
        if (handler == null || handler.getDisposed() || handler.getBlock() != element.block) {
            if (handler != null) {
                handler.dispose();
            }
            handler = new z1.v_2(scope, element.block);
            updateRememberedValue(handler);
        }
        keep(handler);
        return handler;
    }

    // ---- the obfuscated names

    public boolean x() {
        return getSkipping();
    }

    public void L() {
        skipToGroupEnd();
    }

    public void Q(int key) {
        startReplaceGroup(key);
    }

    /** p(false) ends a group, p(true) ends a node. */
    public void p(boolean node) {
        if (node) {
            endNode();
        } else {
            endGroup();
        }
    }

    public Object G() {
        return rememberedValue();
    }

    public void a0(Object value) {
        updateRememberedValue(value);
    }

    public boolean f(Object value) {
        return changed(value);
    }

    public boolean h(Object value) {
        return changedInstance(value);
    }

    public boolean g(boolean value) {
        return changed(value);
    }

    public boolean d(int value) {
        return changed(value);
    }

    public boolean c(float value) {
        return changed(value);
    }

    public boolean e(long value) {
        return changed(value);
    }

    public Object k(c2 local) {
        return consume(local);
    }

    public c1_2 m() {
        return new c1_2(locals);
    }

    /** startNode: a layout node; its measure policy, set next, tells its kind. */
    public void U() {
        startNode(new Node("box"));
    }

    /** createNode: the node is already made by U. */
    public void l(Object factory) {
    }

    /** useNode. */
    public void d0() {
    }
}
