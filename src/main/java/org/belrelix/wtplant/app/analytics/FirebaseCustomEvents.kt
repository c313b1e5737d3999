/*
 * Holds fixed snake_case event-name strings that callers share as keys.
 */
package org.belrelix.wtplant.app.analytics

internal object FirebaseCustomEvents {
    const val START_SUBSCRIPTION = "start_subscription"
    const val START_TRIAL = "start_trial"
    const val CUSTOM_ALL_PURCHASES = "custom_all_purchases"
}
