package org.belrelix.wtplant.app.view.capture

import kotlin.jvm.internal.Lambda
import org.belrelix.wtplant.app.data.model.capture.Hint
import org.belrelix.wtplant.app.data.model.capture.HintHolder

 /**
  * Used for highlighting current hint and changing hint text while scrolling the hint list.
  */
class CaptureFragmentSetHintInUi(private val fragment: CaptureFragment) : Lambda<Unit>(1), Function1<Hint, Unit> {
    override fun invoke(hint: Hint) {
        fragment.binding.hintLabel.setText(hint.hintName)
        // If hint is in the list, exactly one hint ends up selected; otherwise none does. The full
        // refresh redraws the highlight.
        HintHolder.hints.forEach { it.isSelected = it == hint }
        fragment.binding.hintRecyclerView.adapter?.notifyDataSetChanged()
    }
}
