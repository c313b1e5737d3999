/*
 * Describes a profile header as one of two sealed shapes, so a when over it must cover both.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi

sealed interface ProfileHeaderUi {

    data class Regular(
        val image: ImageUi,
        val title: TextUi,
        val subtitle: TextUi,
        val label: TextUi = TextUi.NoText
    ) : ProfileHeaderUi

    /**
     * Unlike Regular, this variant carries a second, user image and has no label.
     */
    data class InResult(
        val image: ImageUi,
        val userImage: ImageUi,
        val title: TextUi,
        val subtitle: TextUi
    ) : ProfileHeaderUi

}
