package org.belrelix.wtplant.app.view.home.model

import org.belrelix.wtplant.app.view.util.ImageUi

/**
 * tab is the selected one of TODAY and UPCOMING.
 */
data class ReminderHeaderUi(
    val tab: TabUi,
    val bgImage: ImageUi?
) {

    enum class TabUi {
        TODAY,
        UPCOMING
    }
}
