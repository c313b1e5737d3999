/*
 * Names the final button action for a what's-new item along with its label text.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew.model

import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Each action carries its own button text, so a screen can read the label straight from the
 * action.
 */
sealed class WhatsNewLastAction(val text: TextUi) {
    data object Finish : WhatsNewLastAction(text = R.string.whats_new_understand.toTextUi())
}
