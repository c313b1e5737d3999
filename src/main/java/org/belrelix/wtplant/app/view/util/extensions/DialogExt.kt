package org.belrelix.wtplant.app.view.util.extensions

import android.app.Dialog
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

fun Dialog.setOnBackKeyListener(
    onBackKey: () -> Unit = this::dismiss
) {
    setOnKeyListener { _, keyCode, event ->
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_UP) onBackKey()
                // Consuming the key stops the dialog's default back handling, so only onBackKey
                // runs.
                true
            }
            else -> false
        }
    }
}

/**
 * No effect unless this is a BottomSheetDialog.
 */
fun Dialog.setupBottomSheetBehavior(
    isDraggable: Boolean = false,
    state: Int = BottomSheetBehavior.STATE_EXPANDED
) {
    ((this as? BottomSheetDialog)?.let {
        // getBehavior creates the behavior lazily if the dialog has not built it yet
        it.behavior
    })?.apply {
        this.isDraggable = isDraggable
        this.state = state
    }
}
