/*
 * Holds a subscription record with its period end and optional provider and status strings.
 */
package org.belrelix.wtplant.app.data.model

import java.util.Calendar

data class UserSubscription(
    val id: String,
    val productId: String,
    val currentPeriodEnd: Calendar,
    val provider: String?,
    val status: String?
) {

    /**
     * Compares case-insensitively, so "Active" or "TRIALING" also count. A null status returns
     * false from both checks.
     */
    fun isTrialOrActive(): Boolean {
        return status.equals(ACTIVE_STATUS, true)
            || status.equals(TRIALING_STATUS, true)
    }

    companion object {
        private const val TRIALING_STATUS = "trialing"
        private const val ACTIVE_STATUS = "active"
    }
}
