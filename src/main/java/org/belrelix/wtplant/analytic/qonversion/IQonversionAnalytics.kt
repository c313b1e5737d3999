/*
 * Contract for setting the tracked user id and syncing purchases.
 */
package org.belrelix.wtplant.analytic.qonversion

interface IQonversionAnalytics {

    fun setUserId(userId: String?)

    fun syncPurchases()
}
