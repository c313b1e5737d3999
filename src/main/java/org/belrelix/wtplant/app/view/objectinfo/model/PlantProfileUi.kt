package org.belrelix.wtplant.app.view.objectinfo.model

import org.belrelix.wtplant.app.view.util.TextUi

/**
 * An item of the plant profile list; the shared items (names, tags, gallery, descriptions, health,
 * diagnose, subscription banner) implement it in this package.
 */
sealed interface PlantProfileUi {

    data class HeaderUi(
        val plantProfileTitle: TextUi,
    ) : PlantProfileUi

    data object LightMeter : PlantProfileUi
}
