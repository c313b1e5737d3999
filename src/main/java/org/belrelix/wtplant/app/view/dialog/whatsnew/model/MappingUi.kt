/*
 * Turns each WhatsNew enum constant into the item model the adapter shows. Each entry gets its
 * ordinal as id, a title and description wrapped as TextUi, an image wrapped by the Int helpers
 * below, and the same Finish last action.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew.model

import org.belrelix.wtplant.app.data.model.WhatsNew
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Wraps a raw resource id so the adapter plays it in the animation view instead of the image view.
 */
fun Int.toAnimationRes(): WhatsNewImageUi = WhatsNewImageUi.AnimationRes(res = this)

fun Int.toImageRes(): WhatsNewImageUi = WhatsNewImageUi.ImageRes(res = this)

/**
 * The when is exhaustive over the enum, so adding a constant fails to compile until it has a
 * mapping here.
 */
fun WhatsNew.toUi(): WhatsNewItemUi = when (this) {
    // Unlike the other entries, this one passes literal strings to toTextUi instead of string
    // resource ids.
    WhatsNew.TODO -> WhatsNewItemUi(
        id = ordinal,
        title = "Whats new Title".toTextUi(),
        imageRes = R.drawable.img_recognition_plant_error_small.toImageRes(),
        description = "Whats new Description".toTextUi(),
        lastAction = WhatsNewLastAction.Finish
    )

    WhatsNew.NOTIFICATION_LOG -> WhatsNewItemUi(
        id = ordinal,
        title = R.string.whats_new_notifications_title.toTextUi(),
        imageRes = R.drawable.img_whats_new_notifications.toImageRes(),
        description = R.string.whats_new_notifications_description.toTextUi(),
        lastAction = WhatsNewLastAction.Finish
    )

    WhatsNew.MOON_CALENDAR -> WhatsNewItemUi(
        id = ordinal,
        title = R.string.whats_new_moon_calendar_title.toTextUi(),
        imageRes = R.drawable.img_whats_new_moon_calendar.toImageRes(),
        description = R.string.whats_new_moon_calendar_description.toTextUi(),
        lastAction = WhatsNewLastAction.Finish
    )

}
