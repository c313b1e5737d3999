/*
 * Lists the subscriptions and consultation packs on sale, each tied to an id from
 * IProductIdsProvider's companion. Lookups go from a store product id back to its entry. The id
 * lists handed to billing come from that companion, not from these enums.
 */
package org.belrelix.wtplant.app.providers

import org.belrelix.wtplant.app.providers.IProductIdsProvider.Companion as Ids

/**
 * The products the app sells. price is the shelf price shown until the store's prices arrive.
 */
sealed interface BillingProduct {
    val id: String

    /**
     * trialDays of 0 means no trial. The _TRIAL_n suffix in each name matches its trialDays.
     */
    enum class Subs(
        override val id: String,
        val price: String,
        val trialDays: Int,
    ) : BillingProduct {
        TEST_ONE_WEEK(Ids.TEST_ONE_WEEK, "$0.99", 0),
        /**
         * The price is a display string, never parsed into a number.
         */
        YEARLY_10_SPECIAL_OFFER(Ids.SPECIAL_OFFER, "$9.99", 0),
        WEEKLY_5(Ids.WEEKLY_5, "$4.99", 0),
        WEEKLY_6(Ids.WEEKLY_6, "$5.99", 0),
        WEEKLY_7(Ids.WEEKLY_7, "$6.99", 0),
        WEEKLY_5_TRIAL_3(Ids.WEEKLY_5_TRIAL_3, "$4.99", 3),
        WEEKLY_6_TRIAL_3(Ids.WEEKLY_6_TRIAL_3, "$5.99", 3),
        WEEKLY_7_TRIAL_3(Ids.WEEKLY_7_TRIAL_3, "$6.99", 3),
        WEEKLY_7_TRIAL_7(Ids.WEEKLY_7_TRIAL_7, "$6.99", 7),
        YEARLY_15(Ids.YEARLY_15, "$14.99", 0),
        YEARLY_20(Ids.YEARLY_20, "$19.99", 0),
        YEARLY_30(Ids.YEARLY_30, "$29.99", 0),
        YEARLY_35(Ids.YEARLY_35, "$34.99", 0),
        YEARLY_40(Ids.YEARLY_40, "$39.99", 0),
        YEARLY_50(Ids.YEARLY_50, "$49.99", 0),
        YEARLY_20_TRIAL_3(Ids.YEARLY_20_TRIAL_3, "$19.99", 3),
        YEARLY_30_TRIAL_3(Ids.YEARLY_30_TRIAL_3, "$29.99", 3),
        YEARLY_35_TRIAL_3(Ids.YEARLY_35_TRIAL_3, "$34.99", 3),
        YEARLY_40_TRIAL_3(Ids.YEARLY_40_TRIAL_3, "$39.99", 3),
        YEARLY_50_TRIAL_3(Ids.YEARLY_50_TRIAL_3, "$49.99", 3);

        companion object {
            /**
             * Linear scan over entries. An unknown id gives null, and if two entries shared an id
             * the first one declared would win.
             */
            fun fromProductId(productId: String): Subs? = entries.find { it.id == productId }

            /**
             * Recomputed on every read. With these entries it gives nine products: four weekly and
             * five yearly.
             */
            val subsWithTrial: List<Subs>
                get() = entries.filter { it.trialDays > 0 }
        }
    }

    /**
     * Consumable packs of expert consultations.
     */
    enum class InApp(
        override val id: String,
        val count: Int,
    ) : BillingProduct {
        /**
         * count is the number of consultations one purchase grants, for example 3 for
         * CONSULTATION_3.
         */
        CONSULTATION_1(Ids.CONSULTATION_1, 1),
        CONSULTATION_3(Ids.CONSULTATION_3, 3);

        companion object {
            /**
             * Returns null for a subscription id or an unknown id.
             */
            fun fromProductId(productId: String): InApp? = entries.find { it.id == productId }
        }
    }

    /**
     * These lists come from the ids companion, not from the enums, so adding an enum entry does
     * not add its id here.
     */
    object ProductIdsProvider {
        val consumableKeys: List<String> = Ids.INAPPS_PRODUCT_IDS
        val subscriptionsKeys: List<String> = Ids.SUBSCRIPTIONS_PRODUCT_IDS
    }
}
