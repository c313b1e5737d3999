/*
 * Contract for a session counter that can be incremented, read or reset, and a special-offer
 * timestamp returned as a Calendar that can be read, stopped or reset.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import java.util.Calendar

interface IDynamicSubscriptionPrefsDataSource {

    suspend fun incrementSessionCounter()

    suspend fun getSessionCounter(): Int

    suspend fun resetSessionCounter()

    suspend fun getSpecialTimeOfferTimestamp(): Calendar

    suspend fun stopSpecialTimeOfferTimestamp()

    suspend fun resetSpecialTimeOfferTimestamp()

}
