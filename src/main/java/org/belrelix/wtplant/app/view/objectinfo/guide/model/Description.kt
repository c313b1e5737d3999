/*
 * Guide item that carries a single block of text and nothing else.
 */
package org.belrelix.wtplant.app.view.objectinfo.guide.model

import org.belrelix.wtplant.app.view.util.TextUi

data class Description(
    val text: TextUi
) : IGuideItemUi()
