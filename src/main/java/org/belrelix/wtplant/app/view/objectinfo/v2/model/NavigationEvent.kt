/*
 * Two singleton navigation events: opening the plant profile or how-to-care.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.model

sealed class NavigationEvent {
    object OpenPlantProfile : NavigationEvent()
    object OpenHowToCare : NavigationEvent()
}
