/*
 * Pairs each subscription plan with a price and a store product id.
 */
package org.belrelix.wtplant.app.data.model

enum class SubscriptionType(val price: Int, val id: String) {
    SUBSCRIPTION_20(20, "anid.sub.1y.3d.trial.20"),
    NO_SUBSCRIPTION(0, ""),
    TEST_SHORT_SUBSCRIPTION(-1, "test.sub.1w");

    companion object {
        /**
         * Looks up the plan by price; an unknown value such as 5 falls back to SUBSCRIPTION_20.
         */
        fun fromInt(intVal: Int) = values().firstOrNull { intVal == it.price } ?: SUBSCRIPTION_20
    }

}
