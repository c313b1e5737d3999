/*
 * Exposes stone profile info as a StateFlow with unspecified element type.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.stone

import kotlinx.coroutines.flow.StateFlow

interface IStoneDataStateProvider {
    val objectInfoState: StateFlow<*>
}
