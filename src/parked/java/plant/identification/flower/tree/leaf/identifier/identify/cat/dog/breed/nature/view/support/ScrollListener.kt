/*
 * Lets a list screen react when the user starts a drag and when the list reaches the end of the
 * adapter, using actions passed in by the caller.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollListener(
    val layoutManager: LinearLayoutManager,
    val onScrollEndAction: () -> Unit,
    val onScrollChangedAction: () -> Unit = {}
) : RecyclerView.r() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the change into dragging counts; settling and idle do not.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollChangedAction.invoke()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val lastVisibleItem = layoutManager.n1()
        val totalItemCount = recyclerView.adapter?.itemCount ?: 0

        // Fires once the last item of the adapter is visible
        if (lastVisibleItem == totalItemCount - 1) {
            onScrollEndAction.invoke()
        }
    }
}
