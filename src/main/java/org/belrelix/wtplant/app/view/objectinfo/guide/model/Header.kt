/*
 * A title row with an optional image id and a required background id; as a plain open class, it
 * compares by identity.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

open class Header(
    val title: TextUi,
    val imageRes: Int? = null,
    val bgImageRes: Int
): IGuideItemUi()
