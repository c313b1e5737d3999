/*
 * Room entity holding one token per sku, since sku is the primary key, along with whether that sku
 * is a subscription.
 */
package org.belrelix.wtplant.database.model.billing_server

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = BillingServerDb.TABLE_NAME)
data class BillingServerDb(
    @PrimaryKey
    val sku: String,
    val token: String,
    val isSubscription: Boolean,
) {
    companion object {
        const val TABLE_NAME = "BillingServerDb"
    }
}
