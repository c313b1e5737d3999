/*
 * Exposes insect profile state as a StateFlow of unspecified element type.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.insect

import kotlinx.coroutines.flow.StateFlow

interface IInsectDataStateProvider {
    val objectInfoState: StateFlow<*>
}
