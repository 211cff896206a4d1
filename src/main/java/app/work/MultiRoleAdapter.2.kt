// Left out of the build: the library roles of the merged MultiRoleAdapter (every kind but 19 and 20, the opinion aggregate): Compose animation specs, WorkManager constraint controllers and start/stop tokens, Firebase Realtime Database node filters and listens, Play services API calls, Material sheet insets and swipe-dismiss, WebKit message listeners, ProfileInstaller diagnostics, DataStore and Gson constructors, renamed copies of those libraries' internals; no job of the app constructs these kinds.
import app.coroutine.AnimVector
import app.coroutine.FixedVectorSpec
import app.coroutine.FloatSpec
import app.coroutine.FloatSpecProvider
import app.coroutine.ThresholdFloatSpec
import app.coroutine.VectorizedSpec

import logging.WorkLogger

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Parcel
import android.util.Log
import android.view.View
import android.webkit.WebView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.internal.ads.ge0
import com.google.android.gms.internal.ads.kd_2
import com.google.android.gms.internal.ads.n6_2
import com.google.android.gms.internal.ads.qh
import com.google.android.gms.internal.ads.xo0
import com.google.android.gms.internal.ads.xs
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior

import database.ListenHolder
import database.ListenTask
import database.Path
import database.RepoHandle
import database.Tag
import database.TreeVisitor

import app.core.WorkId
import app.core.WorkSpec
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.Continuation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface
import org.json.JSONException
import access.ViewAction
import apiclient.BaseClient
import apiclient.RequestParcel
import boundary.BoundaryUtil
import bottomsheet.EdgeToEdgeCallback
import bottomsheet.SheetDialog
import callbacks.EventSink
import collection.ItemVector
import completion.CompletionHook
import constraints.CombinedFlow
import constraints.ConstraintsTracking
import constraints.NetworkRequestController
import controllers.ConstraintController
import controllers.NetworkMeteredController
import controllers.NetworkNotRoamingController
import controllers.TypedConstraintController
import expr.ConstantTerm
import expr.OffsetSource
import expr.OffsetTerm
import expr.Term
import filter.ChildSource
import filter.NodeFilter
import items.Item
import json.JsonIoException
import layout.InsetAwareView
import listen.ListenProvider
import peer.PeerFactory
import profile.DiagnosticsCallback
import query.Change
import query.QuerySpec
import reflection.ReflectionHelper
import remote.RemoteCall
import service.RemoteClient
import service.RemoteService
import snapshot.ChildKey
import snapshot.Index
import snapshot.Node
import store.ValueStore
import tasks.TaskSource
import tokens.StartStopToken
import trackers.BatteryTracker
import trackers.ConstraintTracker
import transform.TransformLambda
import util.Checks
import util.ValueSource
import viewcompat.InsetsListener
import viewcompat.WindowInsetsData
import viewmodel.CreationExtras
import provider.ViewModelProviderCore
import webmsg.WebMessage
import webport.MessagePort
/**
 * One class serving many unrelated roles: each constructor sets kind and a single holder object,
 * and each method that uses holder casts it to the type its role stored, so calling a method meant
 * for another role fails with ClassCastException. The two methods that serve several roles,
 * onApplyWindowInsets and construct, branch on kind instead. No method here changes kind or
 * replaces holder after construction.
 */
class MultiRoleAdapter : VectorizedSpec, FloatSpecProvider, CompletionHook, InsetsListener, ValueSource, TreeVisitor, ViewAction, DiagnosticsCallback, ValueListener, ListenProvider, ValueStore, RemoteCall, WebMessageListenerBoundaryInterface, NodeFilter {
    // Create an instance of the adapter with an integer type that represents the role of the adapter
    constructor(type: Int) {
        this.kind = type
        // The integer constructor picks holder by kind: 15 gets an AtomicInteger at 0, 21 an
        // AtomicBoolean at false, 22 an ItemVector backed by 16 null slots, and every other kind
        // an empty LinkedHashMap, which the token methods use keyed by WorkId and onNodeValue uses
        // as a HashMap keyed by path string.
        this.holder = when (type) {
            15 -> AtomicInteger(0)
            21 -> AtomicBoolean(false)
            22 -> ItemVector(arrayOfNulls<Item>(16))
            else -> LinkedHashMap<Any, Any>()
        }
    }

    // Wraps a view-model provider built from the store, factory and default extras
    constructor(cachedPagerState: ViewModelStore, factory: ViewModelProvider.Factory?, defaultCreationExtras: CreationExtras) {
        kind = 5
        holder = ViewModelProviderCore(cachedPagerState, factory, defaultCreationExtras)
    }

    // Builds the list of constraint controllers from the given trackers
    constructor(delegate: n6_2) {
        kind = 16
        // The charging, storage, connected and unmetered controllers differ by the integer passed
        // with their tracker, and the connected, unmetered, not-roaming and metered controllers
        // all share one network tracker instance.
        val chargingController = TypedConstraintController(delegate.v as ConstraintTracker, 0)
        val batteryController = TypedConstraintController(delegate.w as BatteryTracker)
        val storageController = TypedConstraintController(delegate.y as ConstraintTracker, 4)
        val networkTracker = delegate.x as ConstraintTracker
        val connectedController = TypedConstraintController(networkTracker, 2)
        val unmeteredController = TypedConstraintController(networkTracker, 3)
        val notRoamingController = NetworkNotRoamingController(networkTracker)
        val meteredController = NetworkMeteredController(networkTracker)
        // The network request controller only exists from API 28 on
        val requestController: NetworkRequestController? = if (Build.VERSION.SDK_INT >= 28) {
            val context = delegate.u as Context
            val manager = context.getSystemService("connectivity") as ConnectivityManager
            NetworkRequestController(manager)
        } else {
            null
        }
        // listOfNotNull drops the request controller when it is null, so the list holds seven
        // controllers below API 28 and eight from 28 on; this order is also the order in which the
        // constrained-by log names them.
        holder = listOfNotNull<ConstraintController>(
            chargingController, batteryController, storageController, connectedController,
            unmeteredController, notRoamingController, meteredController, requestController
        )
    }

    // Vectorized spec: a fixed vector spec when a vector is given, else a single float spec
    constructor(volume: Float, pauseOnFocusChange: AnimVector?) {
        kind = 2
        // A non-null vector gives a FixedVectorSpec, and a null one gives a nested kind-1 adapter
        // holding a ThresholdFloatSpec; either choice is wrapped in xs, which the four animation
        // methods below forward to.
        val innerDelegate: VectorizedSpec =
            if (pauseOnFocusChange != null) {
                FixedVectorSpec(volume, pauseOnFocusChange)
            } else MultiRoleAdapter(volume)
        holder = xs(innerDelegate)
    }

    // Single float spec with a fixed threshold of 0.01
    constructor(volume: Float) {
        kind = 1
        holder = ThresholdFloatSpec(volume, 0.01f)
    }

    @Suppress("UNCHECKED_CAST")
    fun tokenFor(id: WorkId): StartStopToken {
        val tokens = holder as LinkedHashMap<WorkId, StartStopToken>
        // Get-or-create: the first call for an id stores a new token, and later calls return that
        // same instance until remove or removeAll drops it.
        var token = tokens[id]
        if (token == null) {
            token = StartStopToken(id)
            tokens[id] = token
        }
        return token
    }

    @Suppress("UNCHECKED_CAST")
    fun track(spec: WorkSpec): Flow<*> {
        val controllers = holder as List<ConstraintController>
        // Only controllers whose hasConstraint accepts the spec take part; each yields a flow from
        // the spec's constraints, and the combined flow passes through distinctUntilChanged so
        // collectors see a value only when it differs from the previous one.
        val matching = controllers.filter { it.hasConstraint(spec) }
        val flows = matching.map { it.track(spec.constraints) }
        val flowArray = flows.toList().toTypedArray()
        return CombinedFlow(flowArray, 0).distinctUntilChanged()
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun accept(client: Any?, completion: Any?) {
        val request = holder as RequestParcel?
        val baseClient: BaseClient = client as RemoteClient
        val source = completion as TaskSource
        val service: kd_2 = baseClient.getService() as RemoteService
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(service.v)
        // A null request is written as a single 0, while a present one is written as 1 followed by
        // the parcelled request, so the reader can tell the two apart.
        if (request == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            request.writeToParcel(parcel, 0)
        }
        // The transaction passes no reply parcel and flag 1, so nothing is read back; the finally
        // recycles the parcel even if transact throws, and the task source gets its null result
        // only after transact returned.
        try {
            service.u.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        source.setResult(null)
    }

    override fun getDurationNanos(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        // All four animation methods forward their arguments unchanged to the xs instance set up
        // by the kind-2 constructor.
        return (holder as xs).b(initialValue, targetValue, initialVelocity)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onNodeValue(path: Path, value: Any?, accumulator: Any?): Any? {
        val node = value as Node
        val values = holder as HashMap<String, Any?>
        // The key joins the piece keys from start up to end with a slash and no leading slash:
        // pieces a and b give "a/b", while an empty path maps to "/". A later value for the same
        // key overwrites the earlier one; the accumulator is ignored and null is returned.
        val start = path.start
        val empty = path.isEmpty()
        var key = "/"
        if (!empty) {
            val builder = StringBuilder()
            for (i in start until path.end) {
                if (i > start) {
                    builder.append("/")
                }
                builder.append(path.pieces[i].key)
            }
            key = builder.toString()
        }
        values[key] = node.toValue(true)
        return null
    }

    override fun perform(view: View): Boolean {
        val behavior = holder as SwipeDismissBehavior<*>
        if (behavior.v(view)) {
            // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL. The view slides left by its
            // width when the behavior's e is 0 in RTL or 1 in LTR, and right otherwise; for
            // example an LTR view with e of 0 moves right by its width.
            val rtl = view.layoutDirection == 1
            val direction = behavior.e
            val offset = if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
            view.offsetLeftAndRight(offset)
            // After the offset the view is made fully transparent and the listener, if set, is
            // told of the dismissal; true reports the action as handled, while false means the v
            // check refused it and nothing changed.
            view.alpha = 0.0f
            val listener: EventSink? = behavior.b
            listener?.onDismiss(view)
            return true
        }
        return false
    }

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (holder as xs).e(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Posts a listen task built from this adapter, the query and onComplete to the repo handle;
     * tag and hash are not passed along, and stopListening below has an empty body.
     */
    override fun startListening(query: QuerySpec, tag: Tag?, hash: ListenHolder?, onComplete: ListenHolder?) {
        (holder as RepoHandle).post(ListenTask(this, query, onComplete))
    }

    /**
     * Returns this adapter itself as the indexed filter, and filtersNodes reports false, so
     * callers treat it as a filter that removes no nodes.
     */
    override fun getIndexedFilter(): MultiRoleAdapter {
        return this
    }

    /**
     * Every index gets the same ThresholdFloatSpec; the index argument is not read.
     */
    override fun get(index: Int): FloatSpec {
        return holder as ThresholdFloatSpec
    }

    /**
     * getData and updateData forward to the wrapped store, with updateData first wrapping the
     * transform in a TransformLambda.
     */
    override fun getData(): Flow<*> {
        return (holder as ValueStore).getData()
    }

    override fun getIndex(): Index {
        return holder as Index
    }

    /**
     * The array-buffer feature matches the payload branch that onPostMessage takes when
     * array-buffer messages are supported.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    override fun filtersNodes(): Boolean {
        return false
    }

    override fun updateChild(
        indexed: IndexedNode,
        key: ChildKey,
        newChild: Node,
        affectedPath: Path,
        source: ChildSource?,
        accumulator: EventSink?
    ): IndexedNode {
        val index = holder as Index
        // The index is compared by identity, so an IndexedNode built with an equal but different
        // index object fails the assertion.
        Checks.hardAssert("The index must match the filter", indexed.index === index)
        val snap = indexed.node
        val oldChild = snap.getImmediateChild(key)
        // Work is done only when the child at affectedPath differs or the child's emptiness flips;
        // otherwise the same indexed node comes back untouched and no change is tracked.
        if (oldChild.getChild(affectedPath) != newChild.getChild(affectedPath) || oldChild.isEmpty() != newChild.isEmpty()) {
            if (accumulator != null) {
                // Changes are coded 1 for a removed child, 2 for an added one and 4 for a changed
                // one carrying the previous value; removing a key the snapshot lacks is allowed
                // only on a leaf node.
                if (newChild.isEmpty()) {
                    if (snap.hasChild(key)) {
                        val removed = IndexedNode.from(oldChild)
                        accumulator.trackChildChange(Change(1, removed, key, null))
                    } else {
                        Checks.hardAssert("A child remove without an old child only makes sense on a leaf node", snap.isLeafNode())
                    }
                } else if (oldChild.isEmpty()) {
                    val added = IndexedNode.from(newChild)
                    accumulator.trackChildChange(Change(2, added, key, null))
                } else {
                    val changed = IndexedNode.from(newChild)
                    val previous = IndexedNode.from(oldChild)
                    accumulator.trackChildChange(Change(4, changed, key, previous))
                }
            }
            // The update is skipped only when the snapshot is a leaf and the new child is empty,
            // in which case the leaf is returned as it was.
            if (!snap.isLeafNode() || !newChild.isEmpty()) {
                return indexed.updateChild(key, newChild)
            }
        }
        return indexed
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onResultReceived(code: Int, data: Any?) {
        // Codes 1 to 8, 10 and 11 have names; 9 and any other code produce an empty message.
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 go to Log.e with data cast to Throwable?, so for them data must be a
        // Throwable or null, while the rest go to Log.d. Either way the receiver's result code is
        // then set to that code: 7, for example, logs RESULT_IO_EXCEPTION as an error and sets 7.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (holder as ProfileInstallReceiver).setResultCode(code)
    }

    override fun complete() {
        (holder as TaskSource).setResult(null)
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        // Kind 9 copies only the left, top and right system insets and then applies them, while
        // every other kind treats holder as a sheet dialog; both branches return the insets
        // unchanged, so none are consumed here.
        return when (kind) {
            9 -> {
                val target = holder as InsetAwareView
                target.insetLeft = insets.systemInsetLeft()
                target.insetTop = insets.systemInsetTop()
                target.insetRight = insets.systemInsetRight()
                target.applyInsets()
                insets
            }
            else -> {
                val dialog = holder as SheetDialog
                val oldCallback = dialog.edgeToEdgeCallback
                // The previous edge-to-edge callback is removed before one built from the current
                // insets is registered, and the contains check prevents a double add, so repeated
                // inset passes replace the dialog's callback rather than stacking more.
                if (oldCallback != null) {
                    dialog.sheetBehavior.a0.remove(oldCallback)
                }
                val callback = EdgeToEdgeCallback(dialog.sheetContainer, insets)
                dialog.edgeToEdgeCallback = callback
                callback.setWindow(dialog.window)
                val behavior: BottomSheetBehavior<*> = dialog.sheetBehavior
                val newCallback = dialog.edgeToEdgeCallback
                val callbacks = behavior.a0
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback)
                }
                insets
            }
        }
    }

    override fun stopListening(query: QuerySpec) {}

    @Suppress("UNCHECKED_CAST")
    override fun onPostMessage(view: WebView, message: InvocationHandler, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: InvocationHandler) {
        // Each port handler becomes a MessagePort wrapping its port boundary, index for index with
        // the incoming array.
        val boundary = BoundaryUtil.castTo(WebMessageBoundaryInterface::class.java, message) as WebMessageBoundaryInterface
        val handlers = boundary.ports
        val ports = arrayOfNulls<MessagePort>(handlers.size)
        for (i in handlers.indices) {
            val handler = handlers[i]
            val port = MessagePort()
            port.boundary = BoundaryUtil.castTo(WebMessagePortBoundaryInterface::class.java, handler) as WebMessagePortBoundaryInterface
            ports[i] = port
        }
        val webMessage: WebMessage?
        if (WebFeatures.messageArrayBuffer.isSupported()) {
            val payload = BoundaryUtil.castTo(WebMessagePayloadBoundaryInterface::class.java,
                boundary.messagePayload) as WebMessagePayloadBoundaryInterface
            webMessage = when (payload.type) {
                0 -> WebMessage(payload.asString)
                1 -> WebMessage(payload.asArrayBuffer)
                else -> null
            }
        } else {
            webMessage = WebMessage(boundary.data)
        }
        if (webMessage != null) {
            val proxy: IsomorphicObjectBoundaryInterface = BoundaryUtil.castTo(JsReplyProxyBoundaryInterface::class.java,
                replyProxy) as JsReplyProxyBoundaryInterface
            val replyPeer = proxy.getOrCreatePeer(PeerFactory(proxy, 4)) as ReplyProxy
            val sessions = (holder as ge0).u as n6_2
            val type = webMessage.type
            // Only string messages are accepted: any other type throws IllegalStateException
            // before the JSON is read.
            if (type != 0) {
                val text = StringBuilder("Wrong data accessor type detected. ")
                    .append(if (type != 0) if (type != 1) "Unknown" else "ArrayBuffer" else "String").append(" expected, but got ")
                    .append("String").toString()
                throw IllegalStateException(text)
            }
            val json = webMessage.data as String
            try {
                // The body must hold method and data.adSessionId, and a missing field or bad JSON
                // throws JSONException, which is logged and ends the call. startSession passes the
                // id to n6_2.G, finishSession calls a() on the stored session and then removes it,
                // and any other method or unknown id does nothing.
                val body = JSONObject(json)
                val method = body.getString("method")
                val sessionId = body.getJSONObject("data").getString("adSessionId")
                if (method == "startSession") {
                    n6_2.G(sessions, sessionId)
                    return
                }
                if (method == "finishSession") {
                    val active = sessions.x as HashMap<String, xo0>
                    val session = active[sessionId]
                    if (session != null) {
                        session.a()
                        active.remove(sessionId)
                        return
                    }
                }
            } catch (e: JSONException) {
                qh.D("Error parsing JS message in JavaScriptSessionService.", e)
                return
            }
        }
    }


    override fun updateData(transform: Function2<Any?, Any?, Any?>, continuation: Continuation<Any?>): Any? {
        return (holder as ValueStore).updateData(TransformLambda(transform, null, 0), continuation)
    }

    override fun getEndVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (holder as xs).r(initialValue, targetValue, initialVelocity)
    }

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (holder as xs).s(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Without an accumulator nothing is compared and newSnap comes back directly; otherwise
     * removals are reported first, one for each old child that the new node lacks.
     */
    override fun updateFullNode(oldSnap: IndexedNode, newSnap: IndexedNode, accumulator: EventSink?): IndexedNode {
        val index = holder as Index
        val sameIndex = newSnap.index === index
        val newNode = newSnap.node
        Checks.hardAssert("Can't use IndexedNode that doesn't have filter's index", sameIndex)
        if (accumulator != null) {
            val oldNode = oldSnap.node
            for (child in oldNode) {
                if (!newNode.hasChild(child.name)) {
                    val name = child.name
                    val removed = IndexedNode.from(child.node)
                    accumulator.trackChildChange(Change(1, removed, name, null))
                }
            }
            // A leaf new node has no children to add or change, so only removals are tracked; for
            // other nodes, an existing child is reported as changed only if it differs, and a new
            // child is reported as added.
            if (!newNode.isLeafNode()) {
                for (child in newNode) {
                    val name = child.name
                    val node = child.node
                    if (oldNode.hasChild(name)) {
                        val oldChild = oldNode.getImmediateChild(name)
                        if (oldChild != node) {
                            val changed = IndexedNode.from(node)
                            val previous = IndexedNode.from(oldChild)
                            accumulator.trackChildChange(Change(4, changed, name, previous))
                        }
                        continue
                    }
                    val added = IndexedNode.from(node)
                    accumulator.trackChildChange(Change(2, added, name, null))
                }
            }
        }
        return newSnap
    }

    override fun updatePriority(indexed: IndexedNode, priority: Node): IndexedNode {
        // An empty node is returned without the priority applied; otherwise a new IndexedNode
        // carries the updated node with the same index and indexed values.
        if (indexed.node.isEmpty()) {
            return indexed
        }
        return IndexedNode(indexed.node.updatePriority(priority), indexed.index, indexed.indexed)
    }

    override fun construct(): Any {
        // Kind 24 builds an EnumMap keyed by the first type argument of holder; a raw type, or an
        // argument that is not a Class such as a wildcard, raises JsonIoException.
        return when (kind) {
            24 -> {
                val type = holder as Type
                if (type !is ParameterizedType) {
                    throw JsonIoException("Invalid EnumMap type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIoException("Invalid EnumMap type: " + type.toString())
                }
                // The key type is erased at runtime; the checked class decides the map's keys
                @Suppress("UNCHECKED_CAST")
                EnumMap<TimeUnit, Any?>(elementType as Class<TimeUnit>)
            }
            else -> {
                val constructor = holder as Constructor<*>
                // Every other kind calls the held no-argument constructor; an
                // InvocationTargetException is unwrapped so the RuntimeException carries the
                // constructor's own exception as cause, while the other two failures keep the
                // reflection exception.
                try {
                    constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args",
                        e.cause)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e)
                }
            }
        }
    }

    fun adjust(term: Term): Term {
        // Constant terms pass through as they are, and any other term is wrapped with the negated
        // offset, so an offset of 5 yields OffsetTerm(-5, term).
        if (term is ConstantTerm) {
            return term
        }
        return OffsetTerm(-(holder as OffsetSource).offset(), term)
    }

    @Suppress("UNCHECKED_CAST")
    fun areAllConstraintsMet(spec: WorkSpec): Boolean {
        val controllers = holder as List<ConstraintController>
        // A spec passes only when no controller reports it constrained; when some do, their simple
        // class names are logged comma-separated in list order before false is returned.
        val constrained = controllers.filter { it.isConstrained(spec) }
        if (constrained.isNotEmpty()) {
            WorkLogger.get().debug(ConstraintsTracking.TAG, "Work " + spec.id + " constrained by " + constrained.joinToString { it.javaClass.simpleName })
        }
        return constrained.isEmpty()
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(id: WorkId): StartStopToken? {
        // Returns the removed token, or null when no token was stored for this id.
        return (holder as LinkedHashMap<WorkId, StartStopToken>).remove(id)
    }

    @Suppress("UNCHECKED_CAST")
    fun removeAll(workSpecId: String): List<StartStopToken> {
        val tokens = holder as LinkedHashMap<WorkId, StartStopToken>
        // Matches are gathered into a separate map and removed in a second loop, since removing
        // from tokens while iterating over it would throw ConcurrentModificationException. The
        // result keeps insertion order and is empty when no id has this workSpecId.
        val matching = LinkedHashMap<WorkId, StartStopToken>()
        for ((key, value) in tokens) {
            if (key.workSpecId == workSpecId) {
                matching[key] = value
            }
        }
        for (key in matching.keys) {
            tokens.remove(key)
        }
        return matching.values.toList()
    }
}
