/*
 * Builds a long-duration undo snackbar with app colors and returns it without showing it. If an
 * anchor is given, it serves both as the view used to find the parent and as the view the snackbar
 * sits above. onDismiss runs once on every dismissal.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

const val SNACKBAR_SHOWING_TIMEOUT = 4L

fun Fragment.deletedItemSnackbar(
    root: View,
    anchor: View? = null,
    message: CharSequence,
    undoAction: SnackbarAction,
    onDismiss: () -> Unit,
): Snackbar {
    // Snackbar.make searches upward from the given view for a parent to attach to.
    val snackbar = Snackbar
        .make(
            anchor ?: root,
            message,
            Snackbar.LENGTH_LONG,
        )
        .apply { anchor?.let(this::setAnchorView) }
        .setAction(undoAction.textRes) { undoAction.onAction() }
        .setActionTextColor(resources.getColor(R.color.snackbar_action_color, null))
        .setBackgroundTint(resources.getColor(R.color.snackbar_background_color, null))
        .setTextColor(resources.getColor(R.color.snackbar_text_color, null))
        .apply {
            addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // The event argument is ignored, so onDismiss also runs after an undo click, a
                // swipe, a timeout or being replaced by another snackbar.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    onDismiss()
                }
            })
        }
    snackbar
        .view
        .apply {
            // A pass-through listener replaces the snackbar view's own inset handling, so window
            // insets do not shift it.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets -> insets }
        }
    // The caller must call show().
    return snackbar
}
