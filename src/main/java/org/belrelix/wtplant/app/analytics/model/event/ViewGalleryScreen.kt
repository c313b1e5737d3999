/*
 * Sealed set of singleton view_gallery_scr events. Each object's init writes its fixed mode string
 * once, on first access, so every send of one case reuses the same params.
 */
package org.belrelix.wtplant.app.analytics.model.event

import org.belrelix.wtplant.analytic.model.AnalyticEvent

sealed class ViewGalleryScreen : AnalyticEvent("view_gallery_scr") {

    data object IdentifyPlant : ViewGalleryScreen() {
        init {
            params[ARG_MODE] = "identification"
        }
    }

    data object Diagnose : ViewGalleryScreen() {
        init {
            params[ARG_MODE] = "diagnose"
        }
    }

    /**
     * Sets no mode, so this case carries no mode parameter from this class.
     */
    data object Consult : ViewGalleryScreen()

    data object IdentifyInsect : ViewGalleryScreen() {
        init {
            params[ARG_MODE] = "insect"
        }
    }

    data object IdentifyMushroom : ViewGalleryScreen() {
        init {
            params[ARG_MODE] = "mushroom"
        }
    }

    data object IdentifyStone : ViewGalleryScreen() {
        init {
            params[ARG_MODE] = "rock"
        }
    }

    companion object {
        private const val ARG_MODE = "mode"
    }
}
