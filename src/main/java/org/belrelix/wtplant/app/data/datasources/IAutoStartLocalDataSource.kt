/*
 * Says whether this device has a known background-start settings screen, and returns the candidate
 * components for it.
 */
package org.belrelix.wtplant.app.data.datasources

import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName

interface IAutoStartLocalDataSource {
    fun isAutoStartAvailable(): Boolean
    fun getAutostartComponentForCurrentDevice(): AutoStartComponentName?
}
