package org.belrelix.wtplant.app.view.common

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that opens showing its whole content: the peek height is the content's height
 * and the sheet starts expanded.
 */
abstract class FullContentBottomSheetDialogFragment : BottomSheetDialogFragment() {

    abstract fun getContentView(): View

    override fun onStart() {
        super.onStart()
        val behavior = (dialog as? BottomSheetDialog)?.behavior ?: return
        val content = getContentView()
        content.post { behavior.peekHeight = content.height }
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
