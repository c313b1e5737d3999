/*
 * An item's picture: either a drawable resource or a raw resource holding an animation.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew.model

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes

sealed class WhatsNewImageUi {

    data class ImageRes(@DrawableRes val res: Int) : WhatsNewImageUi()

    data class AnimationRes(@RawRes val res: Int) : WhatsNewImageUi()
}
