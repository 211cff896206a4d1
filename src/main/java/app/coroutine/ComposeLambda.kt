/*
 * Packs fourteen numbered bodies and a fallback into one two-argument function object: fn picks
 * the body, and argument1 and argument2 hold the state that body needs. Most bodies are composable
 * content that take a Composer and a changed-flags Int, skip when allowed, and otherwise render
 * the captured content. The rest are measure lambdas that take a scope and packed SizeConstraints,
 * a pointer handler that feeds a velocity tracker and a drag channel, and a three-column grid
 * width calculator. Because the captured arguments are cast inside each branch, a mismatch between
 * fn and the arguments only fails when combine first runs.
 */
package app.coroutine

import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.AnimatedScope
import app.core.SlotContent
import app.core.TypedHolder
import app.layout.insets.Arrangement
import app.layout.insets.Arrangements
import app.layout.insets.ConstrainedScope
import app.layout.insets.PaddingValues
import app.layout.insets.RowPolicies
import app.layout.insets.RowScopeImpl
import basics.Done
import changes.Operation
import collections.CollectionUtils
import composable.ComposableBlock
import functional.BinaryFunction
import functional.UnaryFunction
import geometry.PointOffset
import gestures.DragDelta
import gestures.DragNode
import grid.ColumnCount
import input.PointerChange
import lambda.FunctionImpl
import layout.ActivatableNode
import layout.MeasureOutcome
import layout.SlotMeasurePolicy
import layout.SlotMeasureScope
import lazy.CachedItem
import lazy.ItemContentFactory
import lazy.ItemMeasureScope
import lazy.ParentState
import lazy.ProvideContext
import navigation.ComposeDestination
import navigation.NavigationHost
import navstate.NavEntry
import node.NodeSetters
import platform.TouchDispatchView
import runtime.Composer
import runtime.ComposerHelpers
import runtime.ComposerKeys
import saveable.SaveableProvider
import screens.ListSections
import screens.SaveableScreens
import sizing.DimensionTokens
import state.ComposeStates
import tracking.MotionTracker
import ui.AlignmentCompanion
import ui.ModifierMaterializer
import unit.Direction
import unit.SizeConstraints
import unit.TypographyHelper
import updates.NodeUpdates
import velocity.VelocityTracking

/**
 * fn is fixed at construction and read on every call, so one instance always runs the same branch.
 */
class ComposeLambda(@JvmField val fn: Int, @JvmField val argument1: Any?, @JvmField val argument2: Any?) : FunctionImpl(2), BinaryFunction {
    /**
     * Builds branch 6, capturing the padding as argument1 and the arrangement as argument2.
     */
    constructor(p: PaddingValues, t: ColumnCount, a: Arrangement) : this(6, p, a)
    /**
     * Here fn comes last, and p1 and p2 become argument1 and argument2.
     */
    constructor(p1: Any?, p2: Any?, ignored: Int, fn: Int) : this(fn, p1, p2)

    /**
     * Composable and pointer branches return Done.INSTANCE; branches 4, 6 and 8 return the measure
     * or layout result they compute.
     */
    override fun combine(p1: Any?, p2: Any?): Any? {
        return when (fn) {
            0 -> { // Composer
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // The incoming flags are read but not forwarded; the content always receives
                // updateChangedFlags(1).
                val it = argument1 as ContentHolder
                val changed = ComposerHelpers.updateChangedFlags(1)
                it.render(argument2, composer, changed)
                Done.INSTANCE
            }
            1 -> {
                val change = p1 as PointerChange
                val position = (p2 as PointOffset).packedValue

                // The pointer change goes to the velocity tracker first, then the packed offset is
                // offered to the node's event channel; the safe call sends nothing when the node
                // has no channel.
                VelocityTracking.addPointerChange(argument1 as MotionTracker, change)
                val events = (argument2 as DragNode).events
                events?.trySend(DragDelta(position))
                Done.INSTANCE
            }
            2 -> { // Composer
                val composer = p1 as Composer
                // Low two bits equal to 2 mark the parameters as unchanged, and only then, while
                // the composer can skip, is the whole body skipped.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val value = (argument1 as ActivatableNode).activeState.value as Boolean
                    val isEmitKind = value
                    val emitNode = argument2 as BinaryFunction
                    // The active flag is the reusable group's key, so active and inactive content
                    // live in distinct groups.
                    composer.startReusableGroup(value)
                    // changed stores the flag and reports whether it differs from the previous
                    // composition; that answer decides below whether deactivation has to be
                    // queued.
                    val result = composer.changed(isEmitKind)
                    composer.startReplaceGroup(-869707859)

                    if (isEmitKind) {
                        emitNode.combine(composer, 0)
                    } else {
                        // Deactivating is only allowed while no child nodes are being composed.
                        if (composer.childrenComposing != 0) {
                            ComposerHelpers.composeRuntimeError("No nodes can be emitted before calling dactivateToEndGroup")
                            throw NullPointerException()
                        }

                        // While inserting there is no existing group to deactivate, so nothing is
                        // queued.
                        if (!composer.inserting) {
                            if (!result) {
                                // Flag unchanged since the last pass: the inactive group is
                                // skipped as it stands.
                                composer.skipReaderToGroupEnd()
                            } else {
                                // Captures the reader's current group range, flushes pending
                                // operations, queues DeactivateCurrentGroup, drops invalidations
                                // inside that range and then moves the reader past the group.
                                val reader = composer.reader
                                val start = reader.currentGroup
                                val end = reader.currentEnd
                                val writer = composer.changeListWriter
                                writer.pushPendingOperations(false)
                                writer.changeList.operations.push(Operation.DeactivateCurrentGroup)
                                ComposerHelpers.removeInvalidations(start, end, composer.invalidations)
                                composer.reader.skipToGroupEnd()
                            }
                        }
                    }
                    // Closes the replace group; the second end below closes the reusable group.
                    composer.end(false)

                    // Leaves reuse mode once the reader is back at the group where reusing began.
                    if (composer.reusing && composer.reader.parent == composer.reusingGroup) {
                        composer.reusingGroup = -1
                        composer.reusing = false
                    }
                    composer.end(false)
                }
                Done.INSTANCE
            }
            3 -> { // Composer
                // Renders the captured block with the ConstrainedScope that branch 4 builds for
                // each measure pass.
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (argument1 as ComposableBlock).render(argument2 as ConstrainedScope, composer, 0)
                }
                Done.INSTANCE
            }
            4 -> {
                // Measure lambda: it wraps the scope and constraints, subcomposes the content and
                // hands the resulting measurables to the captured policy.
                val scope = p1 as SlotMeasureScope
                val constraints = (p2 as SizeConstraints).value
                val constrainedScope = ConstrainedScope(scope, constraints)
                // A branch-3 instance closes over the constrained scope, so the content is
                // composed with this pass's constraints.
                val content = ComposeLambda(3, argument2 as ComposableBlock, constrainedScope)
                val block = ComposableBlock(-1945019079, content, true)
                // Done.INSTANCE is the slot id, so every pass subcomposes into the same slot.
                val measurables = scope.subcompose(Done.INSTANCE, block)
                (argument1 as SlotMeasurePolicy).measure(scope, measurables, constraints)
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // As in branch 0, the incoming flags are dropped and updateChangedFlags(1) is
                // passed on.
                AndroidCompositionLocals_androidKt.a(argument1 as TouchDispatchView, argument2 as BinaryFunction, composer, ComposerHelpers.updateChangedFlags(1))
                Done.INSTANCE
            }
            6 -> {
                val density = p1 as TypographyHelper
                val constraints = (p2 as SizeConstraints).value

                val it = argument1 as PaddingValues

                // The column split divides the maximum width, so an unbounded width is rejected
                // before any arithmetic.
                if (SizeConstraints.maxWidth(constraints) == Integer.MAX_VALUE) throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.")

                val direction = Direction.Ltr
                // Only the left and right padding count, and the direction is fixed to Ltr for
                // both the padding and the arrangement.
                val padding = it.calculateLeftPadding(direction) + it.calculateRightPadding(direction)
                val availableWidth = SizeConstraints.maxWidth(constraints) - density.roundToPx(padding)
                val horizontalArrangement = argument2 as Arrangement
                // width left for the three columns once the two gaps between them are removed
                val totalHorizontalPadding = availableWidth - density.roundToPx(horizontalArrangement.spacing()) * 2
                // Example: maxWidth 1000, padding 40 px and spacing 8 px give availableWidth 960,
                // a total of 944, a column width of 314 and a remainder of 2, so the widths are
                // 315, 315 and 314.
                val columnWidthSize = totalHorizontalPadding / 3
                val remainingPixels = totalHorizontalPadding % 3

                val list = ArrayList<Int>(3)
                // The first remainingPixels columns each get one extra pixel, so the three widths
                // add up exactly to the total.
                for (it in 0 until 3) list.add((if (it < remainingPixels) 1 else 0) + columnWidthSize)

                // The arrangement writes each column's offset into a fresh array the same size as
                // the widths, and both arrays go into the returned holder.
                CollectionUtils.toIntArray(list).let { sizes ->
                    TypedHolder(8, sizes, IntArray(sizes.size).also {
                        horizontalArrangement.arrange(density, availableWidth, sizes, direction, it)
                    }, false)
                }
            }
            7 -> { // Composer
                val it = p1 as Composer
                val changed = (p2 as Number).toInt()
                val content = argument1 as ItemContentFactory
                val item = argument2 as CachedItem

                if ((changed and 3) == 2 && it.isSkipping()) {
                    it.skipToGroupEnd()
                } else {
                    // lastIndex is a cached position; it is trusted only while it is in range and
                    // the provider still holds the same key there.
                    val provider = content.itemProvider.get() as ProvideContext
                    var index = item.lastIndex
                    val key = item.key

                    if (index >= provider.itemCount() || !provider.getKey(index).equals(key)) {
                        // Otherwise the key is looked up, and -1 means the item is gone; in that
                        // case the cached index is left as it was.
                        index = provider.getIndex(key)

                        if (index != -1) item.lastIndex = index
                    }

                    // Separate replace groups keep present and missing items in different slot
                    // groups, so switching between them replaces the content instead of reusing
                    // it.
                    if (index != -1) {
                        it.startReplaceGroup(-660479623)
                        SlotContent.provide(provider, content.saveableHolder, index, item.key, it, 0)
                        it.end(false)
                    } else {
                        it.startReplaceGroup(-660272047)
                        it.end(false)
                    }

                    // The effect object is rebuilt whenever the item instance changes or nothing
                    // has been remembered yet.
                    val itemChanged = it.changed(item)
                    var effect = it.rememberedValue()
                    if (itemChanged || effect === ComposerKeys.EMPTY) {
                        effect = UnaryComposeLambda(item, 21)
                        it.updateRememberedValue(effect)
                    }
                    // The item key and the remembered effect are handed to disposableEffect after
                    // the content is provided.
                    ComposerHelpers.disposableEffect(key, effect as UnaryFunction, it)
                }
                Done.INSTANCE
            }
            8 -> {
                val scope = p1 as SlotMeasureScope
                val constraints = (p2 as SizeConstraints).value
                // Wraps the measure scope together with the item factory and runs the captured
                // measure function on it with the constraints re-wrapped.
                ItemMeasureScope(argument1 as ItemContentFactory, scope).let {
                    (argument2 as BinaryFunction).combine(it, SizeConstraints(constraints)) as MeasureOutcome
                }
            }
            9 -> { // Composer
                val s = p1 as Composer
                val changed = (p2 as Number).toInt()
                val parent = argument1 as ParentState
                if ((changed and 3) == 2 && s.isSkipping()) {
                    s.skipToGroupEnd()
                } else {
                    // The remembered holder is stored in the parent before its content renders, so
                    // the content runs with the holder already set.
                    val holder = ComposeStates.rememberComposeState(s)
                    parent.holderState.value = holder
                    (argument2 as ComposableBlock).render(parent, s, 0)
                }
                Done.INSTANCE
            }
            10 -> { // Composer
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // The padding is applied to the modifier, and the policy below lays out
                    // children horizontally and centres them vertically.
                    val modifier = a_2.b(c_2.a(DimensionTokens.horizontal, DimensionTokens.vertical), argument1 as PaddingValues)
                    val arrangement = Arrangements.horizontal
                    val alignment = AlignmentCompanion.centerVertically
                    val content = argument2 as ComposableBlock
                    val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, alignment, composer, 54)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentLocalMap()
                    val materialized = ModifierMaterializer.materialize(modifier, composer)
                    val factory = NodeSetters.FACTORY
                    // A new layout node is created only while inserting; on recomposition the
                    // existing node is reused and only its setters run.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.applyUpdate(NodeSetters.SET_MEASURE_POLICY, measurePolicy, composer)
                    ComposerHelpers.applyUpdate(NodeSetters.SET_LOCALS, locals, composer)
                    val setKeyHash = NodeSetters.SET_COMPOSITE_KEY_HASH
                    // The key hash is written only when inserting or when the remembered value
                    // differs from the current hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeUpdates.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposerHelpers.applyUpdate(NodeSetters.SET_MODIFIER, materialized, composer)
                    val flags: Int = 6
                    content.render(RowScopeImpl.INSTANCE, composer, flags)
                    // end(true) closes the node group opened by startNode.
                    composer.end(true)
                }
                Done.INSTANCE
            }
            11 -> { // Composer
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (argument1 as NavigationHost).content.render(argument2 as NavEntry, composer, 0)
                }
                Done.INSTANCE
            }
            12 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // As in branch 0, the incoming flags are dropped and updateChangedFlags(1) is
                // passed on.
                ListSections.render(argument1 as List<*>, argument2 as Collection<*>, composer, ComposerHelpers.updateChangedFlags(1))
                Done.INSTANCE
            }
            13 -> { // Composer
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    SaveableScreens.provide(argument1 as SaveableProvider, argument2 as ComposableBlock, composer, 0)
                }
                Done.INSTANCE
            }
            else -> {
                // Fallback for any other fn: it renders the entry's destination content inside the
                // animated scope, and the destination must be a ComposeDestination.
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val entry = argument1 as NavEntry
                if ((changed and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    (entry.destination as ComposeDestination).content.render(argument2 as AnimatedScope, entry, composer, 0)
                }
                Done.INSTANCE
            }
        }
    }
}
