/*
 * Each ResumeDispatcher is a zero-argument function whose invoke picks one of many unrelated
 * bodies by its fixed index and casts the stored target to the type that body needs. A target of
 * the wrong type for its index fails with a ClassCastException at that cast. The bodies include
 * resuming a frame awaiter under the recomposer's lock and searching a node tree for a focus
 * target. Another builds resource roots from class-path directories and from jars whose zip
 * central directory it parses itself. Others cover layout placement bookkeeping, snapshot change
 * notification, modifier-local invalidation, opening a database helper and several small state
 * flips. target and index are the only state held, and no body depends on another having run
 * first.
 */
package app.coroutine

import android.database.sqlite.SQLiteOpenHelper
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.collection.a0_2
import androidx.collection.e0_2
import androidx.lifecycle.c1_2
import androidx.lifecycle.s0_2
import coroutines.CancellableContinuationImpl
import files.Path
import files.PathFactory
import files.ZipFileSystem
import filters.EntryFilter
import focus.FocusOrigin
import focus.FocusTargetNode
import focus.FocusTransactions
import functional.UnaryFunction
import functional.ZeroArgFunction
import geometry.PackedSize
import graphics.AndroidDrawPath
import graphics.DrawPath
import ime.ImeConnectionHost
import ime.ImeServiceHolder
import lambdas.FunctionImpl
import layout.SlotInfo
import layout.SubcomposeState
import lazy.LazySaveableStateHolder
import modifier.ModifierNode
import modifierlocal.ModifierLocalKey
import modifierlocal.ModifierLocalManager
import node.CompatNode
import node.DelegatingNode
import node.LayoutDelegate
import node.LayoutNode
import node.MeasurePassDelegate
import node.NodeCoordinator
import node.NodeUtils
import reflection.PropertyRef
import resources.EndRecord
import resources.ResourceFileSystem
import resources.ZipEntry
import resources.ZipFiles
import runtime.JoinedKey
import runtime.KeyInfo
import runtime.KeyInfoGroup
import runtime.KeyInfoMap
import runtime.Recomposer
import runtime.RecomposerState
import saveable.SaveableHolder
import saveable.SaveableStateRegistry
import selection.DrawInvalidatingNode
import selection.ToggleStateNode
import slots.PropertySlot
import snapshots.ObservedScopeMap
import snapshots.SnapshotStateObserver
import sqlite.DatabaseRef
import sqlite.LazyOpenHelper
import sqlite.OpenHelper
import streams.Streams
import tasks.ValueTask
import text.StringHelpers
import textfield.FocusRequesterNode
import textfield.TextFieldNode
import textnode.LayoutCacheNode
import toggle.ToggleNode
import tracking.VersionCounter
import vector.MutableVector
import vector.VectorList
import viewinterop.SizeNode
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import java.util.concurrent.CancellationException

// One function object for many call sites; [index] selects the body to run on [target].
class ResumeDispatcher(@JvmField val target: Any?, @JvmField val index: Int) : FunctionImpl(0), ZeroArgFunction {

    constructor(path: DrawPath, offset: Long) : this(path, 26)

    /**
     * Takes the recomposer's pending work continuation and resumes it with Unit, unless the
     * recomposer has reached shutdown, in which case it throws instead of resuming.
     */
    private fun resumeFrameAwaiter(): Any {
        val recomposer = target as Recomposer
        // The continuation is fetched and the state is checked under stateLock, so both reads see
        // one consistent recomposer state.
        val continuation = synchronized(recomposer.stateLock) {
            val pending = recomposer.takeWorkContinuationLocked()
            // compareTo on the state is true for ShuttingDown and for every state ordered before
            // it, so the throw covers both shutdown and any earlier-ordered state.
            if ((recomposer.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                val cause = recomposer.closeCause
                val exception = CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                // The recomposer's closeCause becomes the exception's cause, so callers can see
                // why the recomposer closed.
                exception.initCause(cause)
                throw exception
            }
            pending
        }
        // Resuming happens after the synchronized block ends, so the resumed coroutine never runs
        // while this thread holds stateLock.
        if (continuation != null) {
            (continuation as CancellableContinuationImpl).resume(Unit)
        }
        return Unit
    }

    /**
     * The return type depends on the branch: Unit for pure side effects, Boolean for the focus
     * branches, and a built object (a list, helper, map, path or array) for the factory branches.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Stores the clock's current time in lastTime, or 0 when the holder has no clock.
                val holder = target as ElapsedTimeHolder
                val clock = holder.clock
                holder.lastTime = if (clock != null) (clock.timeState.value as Number).toLong() else 0L
                Unit
            }
            1 -> s0_2.g(target as c1_2)
            // Always returns true, whatever requestFocus reports.
            2 -> {
                (target as TextFieldNode).focusRequester.requestFocus()
                true
            }
            3 -> {
                // First looks for a focus target on the node itself and its delegates, then
                // searches its descendants. Inside the node it asks for focus on the first target
                // that is not yet focused, or restores focus inside a target that already has it.
                val requester = target as FocusRequesterNode
                val origin = FocusOrigin.DEFAULT
                var current: ModifierNode? = requester.node
                var branches: MutableVector<ModifierNode>? = null
                // Walk the node itself and its focus-target delegates first (0x400 marks focus targets).
                while (current != null) {
                    if (current is FocusTargetNode) {
                        if (!current.focusState().isFocused) {
                            // 7 and origin are passed through unchanged; the result of the request
                            // becomes the branch's result.
                            return FocusTransactions.requestFocus(current, 7, origin)
                        }
                        // A null restore result is reported as false.
                        return FocusTransactions.restoreFocus(current) ?: false
                    }
                    // Only a delegating node that carries the focus-target kind is searched
                    // through its delegate chain; any other node moves straight on to the next
                    // entry on the pending stack.
                    if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                        var delegate = current.delegate
                        var matches = 0
                        while (delegate != null) {
                            if ((delegate.kindSet and 0x400) != 0) {
                                // A single matching delegate replaces current directly, avoiding a
                                // stack for the common case.
                                if (++matches == 1) {
                                    current = delegate
                                } else {
                                    // From the second match on, the first match (still held in
                                    // current) and every later match go onto the stack, and
                                    // current is cleared so that the pop below picks them up.
                                    var stack = branches
                                    if (stack == null) {
                                        stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                        branches = stack
                                    }
                                    if (current != null) {
                                        stack.add(current)
                                        current = null
                                    }
                                    stack.add(delegate)
                                }
                            }
                            delegate = delegate.child
                        }
                        // With exactly one match, current already points at it, so the loop
                        // re-examines it without popping.
                        if (matches == 1) {
                            continue
                        }
                    }
                    // The next candidate comes from the pending stack, and the loop ends once that
                    // yields null.
                    current = NodeUtils.pop(branches)
                }
                // Nothing found on the node itself: search its children.
                val self = requester.node
                // Children are only visited on an attached node, and the search stops here with an
                // exception otherwise.
                if (!self.isAttached) {
                    throw IllegalStateException("visitChildren called on an unattached node")
                }
                // The queue is used as a stack: items are removed from the end, so descendants are
                // visited depth-first.
                val queue = MutableVector(arrayOfNulls<ModifierNode>(16))
                val firstChild = self.child
                // With no modifier child the search starts from the child layout nodes instead.
                if (firstChild == null) {
                    NodeUtils.addLayoutNodeChildren(queue, self)
                } else {
                    queue.add(firstChild)
                }
                search@ while (queue.isNotEmpty()) {
                    val head = queue.removeAt(queue.size - 1)
                    // When no node below head carries the focus-target kind, its own chain is
                    // skipped and only its child layout nodes are queued.
                    if ((head.aggregateChildKindSet and 0x400) == 0) {
                        NodeUtils.addLayoutNodeChildren(queue, head)
                        continue
                    }
                    // Walks head's chain to the first entry with the focus-target kind and
                    // searches only that entry and its delegates.
                    var entry: ModifierNode? = head
                    while (entry != null) {
                        if ((entry.kindSet and 0x400) != 0) {
                            var found: ModifierNode? = entry
                            var pending: MutableVector<ModifierNode>? = null
                            while (found != null) {
                                if (found is FocusTargetNode) {
                                    // An already focused target has focus restored inside it, and
                                    // that result is returned when it is not null.
                                    if (found.focusState().isFocused) {
                                        val restored = FocusTransactions.restoreFocus(found)
                                        if (restored != null) {
                                            return restored
                                        }
                                        // A focused target whose restore gives null ends the whole
                                        // search, and the branch returns false.
                                        break@search
                                    }
                                    // The first unfocused target found decides the result by
                                    // requesting focus.
                                    return FocusTransactions.requestFocus(found, 7, origin)
                                }
                                if ((found.kindSet and 0x400) != 0 && found is DelegatingNode) {
                                    var delegate = found.delegate
                                    var matches = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x400) != 0) {
                                            if (++matches == 1) {
                                                found = delegate
                                            } else {
                                                var stack = pending
                                                if (stack == null) {
                                                    stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                    pending = stack
                                                }
                                                if (found != null) {
                                                    stack.add(found)
                                                    found = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    if (matches == 1) {
                                        continue
                                    }
                                }
                                found = NodeUtils.pop(pending)
                            }
                            // After one matching entry has been searched, the rest of head's chain
                            // is left and the next queued node is taken.
                            break
                        }
                        entry = entry.child
                    }
                }
                // Reached when no target was found, or a focused target gave nothing to restore.
                false
            }
            4 -> {
                // Builds the list of resource roots: class-path directories as the system file
                // system plus a path, and jars as a zip file system built from the jar's central
                // directory plus ROOT.
                val fileSystem = target as ResourceFileSystem
                val classLoader = fileSystem.classLoader
                val systemFileSystem = fileSystem.systemFileSystem
                // The empty resource name yields one URL per class-path root; only those with
                // protocol file become directory roots, and any other URL is dropped.
                val resources = classLoader.getResources("")
                val list = Collections.list(resources)
                val directoryRoots = ArrayList<Pair<Any, Path>>()
                for (url in list) {
                    val root = if (url.protocol != "file") {
                        null
                    } else {
                        Pair(systemFileSystem, PathFactory.fromFile(File(url.toURI())))
                    }
                    if (root != null) {
                        directoryRoots.add(root)
                    }
                }
                // Every jar that has a manifest reports it here, which is how jar roots are found.
                val manifests = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))
                val jarRoots = ArrayList<Pair<Any, Path>>()
                for (url in manifests) {
                    val location = url.toString()
                    var root: Pair<Any, Path>? = null
                    // Only URLs of the form jar:file:...!... are handled; other manifest URLs add
                    // no root.
                    if (location.startsWith("jar:file:")) {
                        val separatorIndex = location.lastIndexOf("!")
                        if (separatorIndex != -1) {
                            // substring(4, separatorIndex) drops the leading jar: and the !/...
                            // tail; for jar:file:/x/lib.jar!/META-INF/MANIFEST.MF it yields
                            // file:/x/lib.jar.
                            val jarPath = PathFactory.fromFile(File(URI.create(location.substring(4, separatorIndex))))
                            val fileHandle = systemFileSystem.openReadOnly(jarPath)
                            // use closes the file handle once the zip index is built, including
                            // when parsing throws.
                            val zipFileSystem = fileHandle.use { handle ->
                                // Scan backwards for the end of central directory record.
                                var scanOffset = handle.size() - 22
                                // The scan starts 22 bytes before the end, the length of the fixed
                                // fields read below (4+2+2+2+2+4+4+2), so a file shorter than that
                                // is rejected at once.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.size())
                                }
                                // The trailing comment length is an unsigned 16-bit value, so the
                                // record cannot lie more than 65536 bytes before the first scan
                                // position, and the scan stops there.
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                // record is set only in the branch that breaks out of the loop;
                                // every other way out of the loop throws, so it is always set
                                // after the loop.
                                lateinit var record: EndRecord
                                var commentByteCount = 0
                                while (true) {
                                    // A new buffered source opens at each candidate offset and is
                                    // closed in finally whether or not the signature matches.
                                    val source = Streams.buffer(handle.source(scanOffset))
                                    try {
                                        if (source.readIntLe() == 101010256) {
                                            val diskNumber = source.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                            val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                            // The entry count on this disk must equal the total,
                                            // and both disk numbers must be zero; any other
                                            // combination is rejected as spanned.
                                            if (entryCount != (source.readShortLe().toInt() and 0xffff).toLong()
                                                || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            // The offset is widened to Long and masked so that a
                                            // value with the top bit set stays positive.
                                            val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                            commentByteCount = source.readShortLe().toInt() and 0xffff
                                            record = EndRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            // The comment is read only to move past it; its text
                                            // is not kept.
                                            source.readUtf8(commentByteCount.toLong())
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // Steps back one byte at a time, so a record with a comment of
                                    // n bytes is found after n steps.
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator, if present, replaces the record.
                                val locatorOffset = scanOffset - 20
                                // A 20-byte locator (4+4+8+4 bytes read below) would end exactly
                                // where the record begins; this is only checked when that position
                                // is past offset 0.
                                if (locatorOffset > 0L) {
                                    Streams.buffer(handle.source(locatorOffset)).use { locator ->
                                        if (locator.readIntLe() == 117853008) {
                                            val diskWithZip64Record = locator.readIntLe()
                                            val zip64RecordOffset = locator.readLongLe()
                                            // The total disk count must be 1 and the record's disk
                                            // 0; otherwise it is treated as spanned.
                                            if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            Streams.buffer(handle.source(zip64RecordOffset)).use { zip64 ->
                                                val signature = zip64.readIntLe()
                                                if (signature != 101075792) {
                                                    val message = "bad zip: expected " + ZipFiles.toHex(101075792) +
                                                        " but was " + ZipFiles.toHex(signature)
                                                    throw IOException(message)
                                                }
                                                // Skips the 12 bytes after the signature, which this
                                                // code does not use.
                                                zip64.skip(12L)
                                                val diskNumber = zip64.readIntLe()
                                                val diskWithCentralDir = zip64.readIntLe()
                                                val entryCount = zip64.readLongLe()
                                                // The same rule as above, now with 32-bit disk
                                                // numbers and 64-bit counts.
                                                if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the 8 bytes before the offset field, which
                                                // this code does not use.
                                                zip64.skip(8L)
                                                val centralDirectoryOffset = zip64.readLongLe()
                                                // The comment length from the earlier record is
                                                // carried into the new record unchanged.
                                                record = EndRecord(entryCount, centralDirectoryOffset, commentByteCount)
                                            }
                                        }
                                    }
                                }
                                val centralDirectoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ZipEntry>()
                                Streams.buffer(handle.source(centralDirectoryOffset)).use { source ->
                                    val entryCount = record.entryCount
                                    var entryIndex = 0L
                                    // Reads exactly entryCount entries one after another from the
                                    // central directory.
                                    while (entryIndex < entryCount) {
                                        val entry = ZipFiles.readEntry(source)
                                        // An entry whose local header would start at or after the
                                        // central directory cannot be valid, and the whole jar is
                                        // rejected.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries the filter rejects are left out of the index but
                                        // still consumed from the stream.
                                        if (EntryFilter.accepts(entry.canonicalPath)) {
                                            entries.add(entry)
                                        }
                                        entryIndex += 1L
                                    }
                                }
                                ZipFileSystem(jarPath, systemFileSystem, ZipFiles.buildIndex(entries))
                            }
                            root = Pair(zipFileSystem, ResourceFileSystem.ROOT)
                        }
                    }
                    if (root != null) {
                        jarRoots.add(root)
                    }
                }
                // Directory roots come before jar roots in the result.
                directoryRoots + jarRoots
            }
            5 -> {
                // When the root's current child count differs from the count the manager last
                // knew, every slot is forced to recompose.
                val manager = (target as SubcomposeState).manager()
                val root = manager.root
                val childCount = (root.childList() as VectorList).vector.size
                // knownChildCount is not updated here, so the check gives the same answer until
                // something else changes it.
                if (manager.knownChildCount != childCount) {
                    val iterator = manager.slots.entries.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next().value as SlotInfo).forceRecompose = true
                    }
                    // A remeasure is requested only when none is pending already, so repeated
                    // calls add no duplicate requests.
                    if (!root.layoutDelegate.measurePending) {
                        LayoutNode.requestRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            6 -> {
                val holder = target as SaveableHolder
                val saver = holder.saver
                // A null value fails with the message below instead of reaching the saver;
                // otherwise the saver's result is returned.
                val value = holder.value ?: throw IllegalArgumentException("Value should be initialized")
                saver.save(holder, value)
            }
            7 -> {
                // Sends pending modifier-local changes to their consumers, first for layout nodes
                // and then for compat nodes, and updates each affected consumer once.
                val manager = target as ModifierLocalManager
                val compatNodeKeys = manager.compatNodeKeys
                val compatNodes = manager.compatNodes
                val layoutNodeKeys = manager.layoutNodeKeys
                // The invalidated flag is reset before processing, so a change raised during the
                // updates below sets it again.
                manager.invalidated = false
                // A set, so a consumer reached through several keys or nodes is updated only once.
                val toUpdate = HashSet<CompatNode>()
                val layoutNodes = manager.layoutNodes
                val layoutNodeCount = layoutNodes.size
                if (layoutNodeCount > 0) {
                    val content = layoutNodes.content
                    var i1 = 0
                    do {
                        val layoutNode = content[i1] as LayoutNode
                        // layoutNodes and layoutNodeKeys are parallel vectors: the key at index i
                        // belongs to the node at index i.
                        val key = layoutNodeKeys.content[i1] as ModifierLocalKey
                        val head = layoutNode.nodes.head as ModifierNode
                        // Consumers are looked up from the head of the node's chain; detached
                        // heads are skipped but still removed by the clear below.
                        if (head.isAttached) {
                            ModifierLocalManager.invalidateConsumers(head, key, toUpdate)
                        }
                    } while (++i1 < layoutNodeCount)
                }
                layoutNodes.clear()
                layoutNodeKeys.clear()
                val compatNodeCount = compatNodes.size
                if (compatNodeCount > 0) {
                    val content = compatNodes.content
                    var i1 = 0
                    do {
                        val node: ModifierNode = content[i1] as CompatNode
                        val key = compatNodeKeys.content[i1] as ModifierLocalKey
                        if (node.isAttached) {
                            ModifierLocalManager.invalidateConsumers(node, key, toUpdate)
                        }
                    } while (++i1 < compatNodeCount)
                }
                compatNodes.clear()
                compatNodeKeys.clear()
                // Updates run only after both vectors are cleared, so changes they record go into
                // empty vectors.
                for (node in toUpdate) {
                    node.updateConsumer()
                }
                Unit
            }
            8 -> {
                // Sends change notifications for every scope map, then repeats for as long as
                // drainChanges reports more changes.
                while (true) {
                    val observer = target as SnapshotStateObserver
                    synchronized(observer.scopeMaps) {
                        // The flag blocks a nested call from sending again while this one is
                        // sending; such a call goes straight to draining.
                        if (!observer.sendingNotifications) {
                            observer.sendingNotifications = true
                            try {
                                val scopeMaps = observer.scopeMaps
                                val mapCount = scopeMaps.size
                                if (mapCount > 0) {
                                    val content = scopeMaps.content
                                    var mapIndex = 0
                                    while (true) {
                                        val scopeMap = content[mapIndex] as ObservedScopeMap
                                        val changed: e0_2 = scopeMap.invalidated
                                        val onChanged = scopeMap.onChanged
                                        val elements = changed.b
                                        val metadata = changed.a
                                        // lastGroup is the index of the last metadata word that
                                        // holds slots; for a metadata array of 3 words it is 1.
                                        val lastGroup = metadata.size - 2
                                        // Visit every occupied slot of the set, 8 slots per metadata word.
                                        if (lastGroup >= 0) {
                                            var group = 0
                                            while (true) {
                                                var slots = metadata[group]
                                                // A word is skipped whole when every byte has its
                                                // high bit set and its lowest bit clear, as none of
                                                // its slots can then be occupied.
                                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                    // For group < lastGroup the shifted value is 0,
                                                    // giving 8 slots; at group == lastGroup, inv(0) is
                                                    // -1, shifting gives 1, and 7 slots are read.
                                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                                    for (slot in 0 until slotCount) {
                                                        // A slot counts as occupied when its metadata byte
                                                        // is below 128; the element index is group*8 + slot,
                                                        // so group 1, slot 2 maps to element 10.
                                                        if ((slots and 0xffL) < 128L) {
                                                            onChanged.invoke(elements[(group shl 3) + slot])
                                                        }
                                                        slots = slots shr 8
                                                    }
                                                    // Fewer than 8 slots means the last group was just
                                                    // read, so the scan ends.
                                                    if (slotCount != 8) {
                                                        break
                                                    }
                                                }
                                                if (group == lastGroup) {
                                                    break
                                                }
                                                group++
                                            }
                                        }
                                        changed.b()
                                        mapIndex++
                                        if (mapIndex >= mapCount) {
                                            break
                                        }
                                    }
                                }
                            } finally {
                                // The flag is reset in finally, so an exception thrown from
                                // onChanged does not block all later notifications.
                                observer.sendingNotifications = false
                            }
                        }
                    }
                    if (!SnapshotStateObserver.drainChanges(target as SnapshotStateObserver)) {
                        return Unit
                    }
                }
            }
            9 -> {
                // Marks parent data dirty on the measure pass delegate and, when a lookahead
                // delegate exists, on that one as well.
                val delegate = (target as LayoutNode).layoutDelegate
                delegate.measurePassDelegate.parentDataDirty = true
                val lookahead = delegate.lookaheadPassDelegate
                if (lookahead != null) {
                    lookahead.parentDataDirty = true
                }
                Unit
            }
            10 -> {
                // Places the layout node's children and detects which ones changed order or were
                // not placed in this pass.
                val passDelegate = target as MeasurePassDelegate
                val delegate = passDelegate.layoutDelegate
                val layoutNode = delegate.layoutNode
                // The place-order counter restarts at 0 so that placeChildren numbers children in
                // the order they are placed.
                delegate.nextChildPlaceOrder = 0
                val children = delegate.layoutNode.childrenVector()
                val childCount = children.size
                if (childCount > 0) {
                    val content = children.content
                    var i1 = 0
                    do {
                        val child = (content[i1] as LayoutNode).layoutDelegate.measurePassDelegate
                        // The old order is saved and placeOrder is set to Int.MAX_VALUE, which
                        // stays only on children that placeChildren does not place.
                        child.previousPlaceOrder = child.placeOrder
                        child.placeOrder = Int.MAX_VALUE
                        child.isPlaced = false
                        // usage is rewritten from 2 to 3 before placing; other values are left as
                        // they are.
                        if (child.usage == 2) {
                            child.usage = 3
                        }
                    } while (++i1 < childCount)
                }
                // usedDuringLayout is cleared before placing so that the placement pass can set it
                // for the alignment lines it actually reads.
                val linesChildren = layoutNode.childrenVector()
                val linesCount = linesChildren.size
                if (linesCount > 0) {
                    val content = linesChildren.content
                    var i1 = 0
                    do {
                        (content[i1] as LayoutNode).layoutDelegate.measurePassDelegate.alignmentLines.usedDuringLayout = false
                    } while (++i1 < linesCount)
                }
                // All resets above must come before this call, or the comparisons below would read
                // stale orders.
                passDelegate.innerCoordinator().measureResult().placeChildren()
                val placedChildren = layoutNode.childrenVector()
                val placedCount = placedChildren.size
                if (placedCount > 0) {
                    val content = placedChildren.content
                    var i1 = 0
                    do {
                        val child = content[i1] as LayoutNode
                        // A child moved from order 1 to order 0 differs from its previous order,
                        // so the node's order and draw order are invalidated.
                        if (child.layoutDelegate.measurePassDelegate.previousPlaceOrder != child.placeOrder()) {
                            layoutNode.invalidateOrder()
                            layoutNode.invalidateDrawOrder()
                            // A child still at Int.MAX_VALUE was not placed in this pass, so its
                            // whole subtree is marked not placed.
                            if (child.placeOrder() == Int.MAX_VALUE) {
                                child.layoutDelegate.measurePassDelegate.markSubtreeNotPlaced()
                            }
                        }
                    } while (++i1 < placedCount)
                }
                // Saves this pass's usedDuringLayout as previouslyUsedDuringLayout for comparison
                // in the next pass.
                val finalChildren = layoutNode.childrenVector()
                val finalCount = finalChildren.size
                if (finalCount > 0) {
                    val content = finalChildren.content
                    var i1 = 0
                    do {
                        val lines = (content[i1] as LayoutNode).layoutDelegate.measurePassDelegate.alignmentLines
                        lines.previouslyUsedDuringLayout = lines.usedDuringLayout
                    } while (++i1 < finalCount)
                }
                Unit
            }
            11 -> {
                val delegate = target as LayoutDelegate
                // Measures the outer coordinator with the constraints stored as pending on the
                // delegate.
                delegate.outerCoordinator().measure(delegate.pendingConstraints)
                Unit
            }
            12 -> {
                val block = target as UnaryFunction
                // The layer scope is one shared object, so the block overwrites whatever values it
                // held from earlier calls.
                val scope = NodeCoordinator.sharedLayerScope
                block.invoke(scope)
                // The outline is computed after the block runs, so it reflects the shape, size,
                // direction and density the block just set.
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            // Returns an array of nulls with one slot for each property reference.
            13 -> arrayOfNulls<PropertySlot>((target as Array<PropertyRef>).size)
            // Creates a holder backed by the registry and starting with no restored values.
            14 -> LazySaveableStateHolder(target as SaveableStateRegistry, emptyMap())
            15 -> (target as ValueTask).compute()
            16 -> {
                val file = (target as FileSource).get() as File
                val name = file.name
                // Any other extension fails here, before a path is made; a matching file is
                // returned as an absolute path.
                if (StringHelpers.extension(name, "") != "preferences_pb") {
                    val message = ("File extension for file: " + file +
                        " does not match required extension for Preferences file: preferences_pb").toString()
                    throw IllegalStateException(message)
                }
                PathFactory.fromFile(file.absoluteFile)
            }
            17 -> {
                val toggle = target as ToggleNode
                // Only reports the opposite of checked through the callback; checked itself is not
                // changed here.
                toggle.onValueChange.invoke(!toggle.checked)
                Unit
            }
            18 -> {
                val node = target as LayoutCacheNode
                // The cached layout is dropped first, so the semantics, measurement and draw
                // passes requested next rebuild from scratch.
                node.cachedLayout = null
                NodeUtils.invalidateSemantics(node)
                NodeUtils.invalidateMeasurement(node)
                NodeUtils.invalidateDraw(node)
                // Always returns true.
                true
            }
            19 -> {
                val owner = target as LazyOpenHelper
                val context = owner.context
                val name = owner.name
                val helper: SQLiteOpenHelper
                // The no-backup directory is used only when a name is given and the owner asks for
                // it; then the database path is absolute within that directory.
                if (name != null && owner.useNoBackupDirectory) {
                    val noBackupFilesDir = context.noBackupFilesDir
                    val absolutePath = File(noBackupFilesDir, name).absolutePath
                    helper = OpenHelper(context, absolutePath, DatabaseRef(), owner.callback, owner.allowDataLossOnRecovery)
                } else {
                    // Otherwise the owner's name is passed on as it is, null included.
                    helper = OpenHelper(context, owner.name, DatabaseRef(), owner.callback, owner.allowDataLossOnRecovery)
                }
                // The write-ahead logging setting is applied before the helper is returned.
                helper.setWriteAheadLoggingEnabled(owner.writeAheadLoggingEnabled)
                helper
            }
            // Returns the target itself.
            20 -> target
            21 -> {
                val toggled = (target as ToggleStateNode).toggled
                // Flips the stored Boolean: true becomes false and false becomes true.
                toggled.value = !(toggled.value as Boolean)
                Unit
            }
            22 -> {
                NodeUtils.invalidateDraw(target as DrawInvalidatingNode)
                Unit
            }
            23 -> {
                // The input method service is looked up through the context of the holder's view.
                val systemService = ((target as ImeServiceHolder).view as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            // The connection is created on the host's view with false as the full-editor flag.
            24 -> BaseInputConnection((target as ImeConnectionHost).view as View, false)
            25 -> {
                val counter = target as VersionCounter
                val expected = counter.expectedVersion
                val version = counter.version
                // Increments only while the version still equals expectedVersion: with expected 3
                // and version 3 it becomes 4, and a second call then leaves it at 4.
                if (expected == version.intValue) {
                    version.intValue = version.intValue + 1
                }
                Unit
            }
            26 -> {
                target as AndroidDrawPath
                throw NullPointerException()
            }
            27 -> {
                // Builds a map from key to key info; a key seen more than once maps to a list of
                // its infos in their original order.
                val keyInfos = (target as KeyInfoGroup).keyInfos
                val size = keyInfos.size
                val map = a0_2(size)
                val count = keyInfos.size
                // Group the key infos by key; repeated keys collect their values in a list.
                for (i1 in 0 until count) {
                    val keyInfo = keyInfos.get(i1) as KeyInfo
                    var value: Any? = keyInfo
                    val objectKey = keyInfo.objectKey
                    val key = keyInfo.key
                    // An info with an object key is filed under a JoinedKey of both keys, so the
                    // same key with different object keys lands in different entries.
                    val mapKey: Any? = if (objectKey != null) {
                        JoinedKey(key, keyInfo.objectKey)
                    } else {
                        key
                    }
                    // A negative result from d means the key is absent, and its bitwise inverse is
                    // the index where the new key and value are written.
                    val slot = map.d(mapKey)
                    val inserting = slot < 0
                    val existing = if (inserting) null else map.c[slot]
                    // The first repeat turns the single info into a two-item list, and later
                    // repeats append to that list; keys [A, B, A] give A to [info1, info3] and B
                    // to info2.
                    if (existing != null) {
                        if (existing is MutableList<*>) {
                            val list = existing as MutableList<Any?>
                            list.add(value)
                            value = list
                        } else {
                            value = mutableListOf(existing, value)
                        }
                    }
                    if (inserting) {
                        val insertAt = slot.inv()
                        map.b[insertAt] = mapKey
                        map.c[insertAt] = value
                    } else {
                        map.c[slot] = value
                    }
                }
                // Wraps the filled map in a KeyInfoMap.
                KeyInfoMap(map)
            }
            // Resumes the recomposer's waiting frame awaiter, or throws if the recomposer is
            // shutting down.
            28 -> resumeFrameAwaiter()
            else -> {
                val size = (target as SizeNode).size
                // A specified, non-empty size ends in a NullPointerException here.
                if ((size.value as PackedSize).packedValue != 9205357640488583168L
                    && !PackedSize.isEmpty((size.value as PackedSize).packedValue)) {
                    val packedValue = (size.value as PackedSize).packedValue
                    throw NullPointerException()
                }
                null
            }
        }
    }
}
