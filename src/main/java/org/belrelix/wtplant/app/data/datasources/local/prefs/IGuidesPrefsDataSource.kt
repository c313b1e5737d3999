/*
 * Contract for the unlimited-guides flag, which can be read once, observed as a Flow, or changed
 * through a suspend setter.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import kotlinx.coroutines.flow.Flow

interface IGuidesPrefsDataSource {

    suspend fun isUnlimitedGuides(): Boolean

    fun unlimitedGuidesFlow(): Flow<Boolean>

    suspend fun updateUnlimitedGuides(enabled: Boolean)

}
