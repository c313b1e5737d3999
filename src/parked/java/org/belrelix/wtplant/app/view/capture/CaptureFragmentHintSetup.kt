/*
 * Sets up the hint carousel by adding a decoration, attaching a snap helper and installing the
 * adapter. The snap callback maps the snapped view's position to a HintHolder entry and passes
 * that entry to setHintInUi. It then shows the flagged hint, or PLANT when none is flagged, and
 * scrolls to it once the list has a layout.
 */
package org.belrelix.wtplant.app.view.capture

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.belrelix.wtplant.app.data.model.capture.Hint
import org.belrelix.wtplant.app.data.model.capture.HintHolder

class CaptureFragmentHintSetup(
    private val fragment: CaptureFragment,
    private val setHintInUi: CaptureFragmentSetHintInUi
) : Runnable {

    override fun run() {
        fragment.binding.hintRecyclerView.apply {
            addItemDecoration(CenterDecoration(0))
            val snapHelper = CenterSnapHelper { view ->
                val layoutManager = fragment.binding.hintRecyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val position = layoutManager.getPosition(view)
                    // Positions beyond the hint list are dropped instead of throwing.
                    val hint = HintHolder.hints.getOrNull(position) ?: return@CenterSnapHelper
                    setHintInUi(hint)
                }
            }
            val hints = HintHolder.hints
            snapHelper.attachToRecyclerView(fragment.binding.hintRecyclerView)
            // The adapter receives the same snap helper, so item taps scroll the same way snapping
            // does.
            adapter = fragment.HintAdapter(snapHelper, hints)

            val selectedHint = hints.firstOrNull { it.isSelected } ?: Hint.PLANT // Default Hint is PLANT
            // The label and selection are set right away, before any scroll lands.
            setHintInUi(selectedHint)
            // indexOf gives -1 when selectedHint is not in hints.
            val index = hints.indexOf(selectedHint)

            // A scroll needs measured children, so if the list is not laid out yet or a layout is
            // pending, the scroll waits for the next layout change.
            if (fragment.binding.hintRecyclerView.isLaidOut && !fragment.binding.hintRecyclerView.isLayoutRequested) {
                snapHelper.scrollTo(index, true)
            } else {
                fragment.binding.hintRecyclerView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so the scroll runs only on the first
                        // layout change.
                        v.removeOnLayoutChangeListener(this)
                        snapHelper.scrollTo(index, true)
                    }
                })
            }
        }
    }
}
