/*
 * Shows a balloon that describes a stone colour next to an anchor view, placed below anchors near
 * the top of the window and above all others, the same rule that IObjectTagInfo.showInfo uses.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.getDp

internal interface IStoneColorInfo {

    fun showStoneColorInfo(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        anchorView: View,
        colorDescription: TextUi,
    ) {
        // A NoText description shows no balloon at all.
        if (colorDescription is TextUi.NoText) return
        val loc = IntArray(2)
        anchorView.getLocationInWindow(loc)
        // loc[1] is the anchor's y in the window; under 200.getDp() means the balloon goes below
        // the anchor.
        val direction = if (loc[1] < 200.getDp()) {
            // top of screen
            BalloonUtils.AnchorAlignDirection.BOTTOM
        } else {
            BalloonUtils.AnchorAlignDirection.TOP
        }
        BalloonUtils.showStoneColorInfoBalloon(
            context = context,
            anchor = anchorView,
            lifecycleOwner = lifecycleOwner,
            stoneColorDescription = colorDescription,
            direction = direction,
        )
    }

}
