/*
 * Shows an info balloon anchored to a view, either for a tag (title and description turned into
 * styled text) or for any title and message. The balloon opens below anchors near the top of the
 * window and above all others.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import org.belrelix.wtplant.app.view.objectinfo.model.TagUi
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence

internal interface IObjectTagInfo {

    fun showTagInfo(tag: TagUi, view: View, lifecycleOwner: LifecycleOwner) {
        val context = view.context

        // Tag balloons are the only ones here that request an overlay.
        showInfo(
            context, view, lifecycleOwner,
            title = tag.title.toStyledCharSequence(context),
            message = tag.description.toStyledCharSequence(context),
            overlay = true
        )
    }

    fun showInfo(
        context: Context,
        view: View,
        lifecycleOwner: LifecycleOwner,
        title: CharSequence? = null,
        message: CharSequence,
        overlay: Boolean = false,
        offsetX: Int = 0,
        offsetY: Int = 0
    ) {
        // getLocationInWindow fills x into index 0 and y into index 1.
        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        // An anchor whose top is higher in the window than 200.getDp() gets a balloon below it
        // (BOTTOM); any lower anchor gets one above (TOP), so the balloon does not run off the top
        // edge.
        val direction = if (loc[1] < 200.getDp()) {
            // top of screen
            BalloonUtils.AnchorAlignDirection.BOTTOM
        } else {
            BalloonUtils.AnchorAlignDirection.TOP
        }
        BalloonUtils.showInfoBalloon(
            context = context,
            lifecycleOwner = lifecycleOwner,
            title = title,
            message = message,
            anchor = view,
            direction = direction,
            overlay = overlay,
            offsetX = offsetX,
            offsetY = offsetY,
        )
    }
}
