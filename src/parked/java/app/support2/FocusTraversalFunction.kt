/*
 * Serves as a one-argument traversal callback in two modes fixed by kind. Mode 0, built by
 * LinkedFocusNode.updateFocusLink, stops a descendant walk at the first node that is registered
 * with the owner's drag-and-drop registry and contains the event position, storing that node in
 * the result holder. Mode 1 filters focus-search candidates.
 */
package app.support2

import draganddrop.DragEvents
import focus.FocusTargetNode
import focusowner.FocusOwner
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.k0_2
import nodes.NodeUtils
import nodes.TraversableNode
import nodes.TraversalAction
import owners.NodeOwner
import utils.MiscUtils

/**
 * 节点遍历回调：按 [kind] 查找拖放目标节点，或在焦点搜索中筛选焦点目标。
 */
class FocusTraversalFunction private constructor(
        @JvmField val kind: Int,
        @JvmField val focusedNode: Any?,
        @JvmField val rootOwner: Any?,
        @JvmField val callback: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Mode 0: the result holder receives the match, the node supplies the owner, and the
     * dispatcher supplies the event position.
     */
    constructor(result: k0_2, node: LinkedFocusNode, dispatcher: Dispatcher)
            : this(0, result, node, dispatcher)

    constructor(focusedNode: FocusTargetNode, rootOwner: FocusOwner, callback: Function1<FocusTargetNode, Boolean>)
            : this(1, focusedNode, rootOwner, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Every visited node must be a LinkedFocusNode, or the cast throws.
                val c: TraversableNode = p1 as TraversableNode
                val Object = c as LinkedFocusNode
                if (((NodeUtils.requireOwner(rootOwner as LinkedFocusNode) as NodeOwner)
                        .dragAndDropManager as DragAndDropRegistry).registeredNodes.contains( Object ) &&
                        MiscUtils.containsPosition( Object, DragEvents.positionOf(callback as Dispatcher) ) ) {
                    (focusedNode as k0_2).a = c
                    // Cancelling keeps the first match in traversal order.
                    TraversalAction.CancelTraversal
                } else {
                    TraversalAction.ContinueTraversal
                }
            }
            else -> {
                val focusTarget = p1 as FocusTargetNode
                // The already focused node is never chosen, and reaching the root throws instead
                // of returning.
                if (focusTarget == focusedNode) {
                    false
                } else if (focusTarget == (rootOwner as FocusOwner).rootNode) {
                    throw IllegalStateException("Focus search landed at the root.")
                } else {
                    (callback as Function1<FocusTargetNode, Boolean>).invoke(focusTarget)
                }
            }
        }
    }

}
