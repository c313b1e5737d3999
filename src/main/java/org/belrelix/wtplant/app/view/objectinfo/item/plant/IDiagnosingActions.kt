/*
 * Declares one callback that a view calls when the control that starts diagnosing is clicked.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

interface IDiagnosingActions {
    fun onDiagnosingStartClicked()
}
