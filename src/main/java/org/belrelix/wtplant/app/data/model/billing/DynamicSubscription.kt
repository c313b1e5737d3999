/*
 * Models the paywall variants a billing screen can show, grouped as banner, offer and rewarded.
 * Each group has a Real form built from fetched ProductInfo and a Default form holding plain price
 * strings. Banner variants also carry marker interfaces that separate single-product layouts from
 * weekly-plus-yearly ones, and the real banners expose product IDs and a trial flag through
 * RealSubscription.
 */
package org.belrelix.wtplant.app.data.model.billing

sealed class DynamicSubscription {

    // region Banner
    sealed class Banner : DynamicSubscription() {

        data class Real(
            val productInfo: ProductInfo,
            override val hasTrial: Boolean,
        ) : Banner(),
            SingleSubscription,
            RealSubscription {
            /**
             * Wraps the single product ID in a list so all real banners share one lookup shape.
             */
            override val productIds: List<String> = listOf(productInfo.productId)
        }

        data class Default(
            val price: String,
            val trialDays: Int
        ) : Banner(), SingleSubscription

        data class RealSelective(
            val weeklyProductInfo: ProductInfo,
            val yearlyProductInfo: ProductInfo,
            val hasWeeklyTrial: Boolean,
            val hasYearlyTrial: Boolean,
        ) : Banner(),
            SelectiveSubscription,
            RealSubscription {

            /**
             * Weekly ID comes first, then yearly.
             */
            override val productIds: List<String> = listOf(weeklyProductInfo.productId, yearlyProductInfo.productId)

            /**
             * A trial counts only when both plans have one, so weekly true with yearly false gives
             * false.
             */
            override val hasTrial: Boolean = hasWeeklyTrial && hasYearlyTrial
        }

        data class DefaultSelective(
            val weeklyPrice: String,
            val weeklyTrialDays: Int,
            val yearlyPrice: String,
            val yearlyTrialDays: Int,
        ) : Banner(), SelectiveSubscription


        sealed interface SingleSubscription
        sealed interface SelectiveSubscription
        /**
         * Both real banner variants implement this, so callers can read IDs and trial status
         * without matching each case.
         */
        sealed interface RealSubscription {
            val hasTrial: Boolean
            val productIds: List<String>
        }
    }
    // endregion

    // region Offer
    sealed class Offer : DynamicSubscription() {

        class Real(
            val mainProductInfo: ProductInfo,
            val offerProductInfo: ProductInfo
        ) : Offer()

        class Default(
            val mainPrice: String,
            val offerPrice: String,
        ) : Offer()
    }
    // endregion

    // region Rewarded
    sealed class Rewarded : DynamicSubscription() {

        class Real(
            val productInfo: ProductInfo
        ) : Rewarded()

        class Default(
            val price: String
        ) : Rewarded()
    }
    // endregion
}
