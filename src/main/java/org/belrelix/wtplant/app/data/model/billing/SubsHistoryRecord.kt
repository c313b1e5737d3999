/*
 * Immutable pair of a product id and purchase time, compared by value.
 */
package org.belrelix.wtplant.app.data.model.billing

data class SubsHistoryRecord(
        val productId: String,
        val purchaseTime: Long
)
