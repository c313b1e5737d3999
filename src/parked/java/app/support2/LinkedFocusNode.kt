/*
 * Keeps parent and child links between nodes for passing drag events along. updateFocusLink keeps
 * the current parent while it still contains the event position, otherwise searches attached
 * descendants with FocusTraversalFunction, then relinks the chain. clearLinks drops both links.
 */
package app.support2

import draganddrop.DragEvents
import kotlin.jvm.internal.k0_2
import modifier.ModifierNode
import nodes.NodeUtils
import nodes.SizeAwareNode
import nodes.TraversableNode
import utils.MiscUtils

/**
 * 链接节点，用于拖拽事件的传播链接。
 */
class LinkedFocusNode : ModifierNode(), TraversableNode, SizeAwareNode {

    @JvmField
    var parent: LinkedFocusNode? = null

    @JvmField
    var child: LinkedFocusNode? = null

    @JvmField
    var lastUpdated: Long = 0L

    /**
     * Every instance reports the same key, SuccessLambda.KEY.
     */
    override fun traverseKey(): Any? = SuccessLambda.KEY


    override fun setLastUpdated(time: Long) {
        lastUpdated = time
    }

    override fun clearLinks() {
        child = null
        parent = null
    }

    /**
     * 沿父链接（没有时沿子链接）递归查询。
     */
    fun hasFocusedDescendant(dispatcher: Dispatcher): Boolean {
        // Prefers the parent chain, falls back to the child chain only when there is no parent,
        // and yields false when neither exists.
        return parent?.hasFocusedDescendant(dispatcher) ?: run {
            child?.hasFocusedDescendant(dispatcher) ?: false
        }
    }

    fun unlinkFromParent(dispatcher: Dispatcher) {
        child
            ?.unlinkFromParent(dispatcher)
                ?: run { parent
            ?.unlinkFromParent(dispatcher) }
    }

    /**
     * Recurses in both directions before clearing only this node's parent; the child link stays.
     */
    fun unlinkAll(dispatcher: Dispatcher) {
        child?.unlinkAll(dispatcher)
        parent?.unlinkAll(dispatcher)
        parent = null
    }

    /**
     * 根据事件位置更新父链接。
     */
    fun updateFocusLink(dispatcher: Dispatcher) {
        // The old parent is read once here; the field keeps it until the final assignment.
        val parent = parent
        val newParent: LinkedFocusNode? =
            if( parent != null && MiscUtils.containsPosition(parent, DragEvents.positionOf(dispatcher)) )
                parent
            else {
                val found: TraversableNode? =
                    if( !node.isAttached )
                        null
                    else {
                        val result = k0_2(0)
                        // The search stops at the first descendant that is registered for drag and
                        // drop and contains the event position, leaving it in result.
                        NodeUtils.traverseDescendants(this, FocusTraversalFunction(result, this, dispatcher))
                        result.a as TraversableNode?
                    }
                found as LinkedFocusNode?
            }
        // Four cases: gaining a parent unlinks and updates it and unlinks the child chain; losing
        // one moves the update to the child and unlinks the old parent; switching updates the new
        // one and unlinks the old; an unchanged parent is updated further, or the child when there
        // is none.
        if( newParent != null && parent == null ) {
            newParent.unlinkFromParent(dispatcher)
            newParent.updateFocusLink(dispatcher)
            child?.unlinkAll(dispatcher)
        } else if(
            newParent == null && parent != null ) {
            child?.let {
                it.unlinkFromParent(dispatcher)
                it.updateFocusLink(dispatcher)
            }
            parent.unlinkAll(dispatcher)
        } else if (
            newParent != parent )
        {
            newParent?.let {
                it.unlinkFromParent(dispatcher)
                it.updateFocusLink(dispatcher)
            }
            parent?.unlinkAll(dispatcher)
        }
        else newParent?.updateFocusLink(dispatcher) ?:
            child?.updateFocusLink(dispatcher)
        // Assigned last, because every branch above compares against the old parent held in the
        // local copy.
        this.parent = newParent
    }

    /**
     * 移除焦点链接。
     */
    fun removeFocusLink(dispatcher: Dispatcher) {
        // Passes the call down the child chain, or up the parent chain when there is no child.
        child
            ?.removeFocusLink(dispatcher)
                ?: run { parent
            ?.removeFocusLink(dispatcher) }
    }

}
