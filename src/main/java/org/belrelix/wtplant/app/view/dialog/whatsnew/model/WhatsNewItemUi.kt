/*
 * One what's new page: its id, title, picture, description and lastAction value.
 */
package org.belrelix.wtplant.app.view.dialog.whatsnew.model

import org.belrelix.wtplant.app.view.util.TextUi

data class WhatsNewItemUi(
    val id: Int,
    val title: TextUi,
    val imageRes: WhatsNewImageUi,
    val description: TextUi,
    val lastAction: WhatsNewLastAction,
)
