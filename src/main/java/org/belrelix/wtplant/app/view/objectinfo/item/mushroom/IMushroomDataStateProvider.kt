/*
 * Exposes object info as a StateFlow whose element type is star-projected.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.mushroom

import kotlinx.coroutines.flow.StateFlow

interface IMushroomDataStateProvider {

    val objectInfoState: StateFlow<*>
}
