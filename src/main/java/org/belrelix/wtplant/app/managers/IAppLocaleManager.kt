/*
 * Declares suspend reads and updates of the device locale as Lang.
 */
package org.belrelix.wtplant.app.managers

import org.belrelix.wtplant.app.data.model.Lang

interface IAppLocaleManager {
    suspend fun getDeviceLocaleLang(): Lang?
    suspend fun updateDeviceLocaleLang(lang: Lang)
}
