/*
 * Holds the store product IDs as constants and groups them into the lists that billing code asks
 * for: two consultations sold as in-app products and twenty subscriptions.
 */
package org.belrelix.wtplant.app.providers

/**
 * Declares no members; implementers reach the IDs through the companion, as ProductIdsProvider
 * does.
 */
interface IProductIdsProvider {
    companion object {
        const val CONSULTATION_1 = "consultation_1"
        const val CONSULTATION_3 = "consultation_3"

        const val WEEKLY_5 = "anid.sub.1w.tier5"
        const val WEEKLY_6 = "anid.sub.1w.tier6"
        const val WEEKLY_7 = "anid.sub.1w.tier7"
        const val WEEKLY_5_TRIAL_3 = "anid.sub.1w.trial3d.tier5"
        const val WEEKLY_6_TRIAL_3 = "anid.sub.1w.trial3d.tier6"
        const val WEEKLY_7_TRIAL_3 = "anid.sub.1w.trial3d.tier7"
        const val WEEKLY_7_TRIAL_7 = "anid.sub.1w.trial7d.tier7"

        const val YEARLY_15 = "anid.sub.1y.15"
        const val YEARLY_20 = "anid.sub.1y.20"
        const val YEARLY_30 = "anid.sub.1y.30"
        const val YEARLY_35 = "anid.sub.1y.35"
        const val YEARLY_40 = "anid.sub.1y.40"
        const val YEARLY_50 = "anid.sub.1y.50"

        const val YEARLY_20_TRIAL_3 = "anid.sub.1y.3d.trial.20"
        const val YEARLY_30_TRIAL_3 = "anid.sub.1y.3d.trial.30"
        const val YEARLY_35_TRIAL_3 = "anid.sub.1y.3d.trial.35"
        const val YEARLY_40_TRIAL_3 = "anid.sub.1y.3d.trial.40"
        const val YEARLY_50_TRIAL_3 = "anid.sub.1y.3d.trial.50"

        const val TEST_ONE_WEEK = "test.sub.1w"

        /**
         * Follows the yearly ID pattern but is kept apart from the YEARLY_ constants.
         */
        const val SPECIAL_OFFER = "anid.sub.1y.10"

        val CONSULTATIONS_PRODUCT_IDS = listOf(
            CONSULTATION_1,
            CONSULTATION_3
        )

        /**
         * Order: the test and special-offer IDs first, then weekly trials before plain weekly,
         * then yearly trials before plain yearly; each constant appears once.
         */
        val SUBSCRIPTIONS_PRODUCT_IDS = listOf(
            TEST_ONE_WEEK,
            SPECIAL_OFFER,
            WEEKLY_5_TRIAL_3,
            WEEKLY_6_TRIAL_3,
            WEEKLY_7_TRIAL_3,
            WEEKLY_7_TRIAL_7,
            WEEKLY_5,
            WEEKLY_6,
            WEEKLY_7,
            YEARLY_20_TRIAL_3,
            YEARLY_30_TRIAL_3,
            YEARLY_35_TRIAL_3,
            YEARLY_40_TRIAL_3,
            YEARLY_50_TRIAL_3,
            YEARLY_15,
            YEARLY_20,
            YEARLY_30,
            YEARLY_35,
            YEARLY_40,
            YEARLY_50,
        )

        /**
         * buildList copies the consultation IDs, so this list holds the same two entries as
         * CONSULTATIONS_PRODUCT_IDS.
         */
        val INAPPS_PRODUCT_IDS: List<String> = buildList {
            addAll(CONSULTATIONS_PRODUCT_IDS)
        }
    }
}
