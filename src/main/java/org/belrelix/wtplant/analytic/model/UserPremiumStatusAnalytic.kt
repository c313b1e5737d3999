/*
 * Premium statuses for analytics: FREE_USER, PAY_STORE or PAY_LANDING.
 */
package org.belrelix.wtplant.analytic.model

enum class UserPremiumStatusAnalytic {
    FREE_USER, PAY_STORE, PAY_LANDING
}
