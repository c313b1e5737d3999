package org.belrelix.wtplant.app.view.util.extensions

import android.app.Dialog
import android.view.KeyEvent
import bottomsheet.ExpandableBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun Dialog.setOnBackKeyListener(
    onBackKey: () -> Unit = this::dismiss
) {
    setOnKeyListener { _, keyCode, _ ->
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackKey()
                // Consuming the key stops the dialog's default back handling, so only onBackKey
                // runs.
                true
            }
            else -> false
        }
    }
}

/**
 * No effect unless this is an ExpandableBottomSheetDialog.
 */
fun Dialog.setupBottomSheetBehavior(
    isDraggable: Boolean = false,
    state: Int = BottomSheetBehavior.STATE_EXPANDED
) {
    ((this as? ExpandableBottomSheetDialog)?.let {
        // Create the behavior lazily if the dialog has not built it yet
        if (it.behavior == null) {
            it.ensureBehavior()
        }
        it.behavior
    })?.apply {
        K = isDraggable
        I(state)
    }
}
