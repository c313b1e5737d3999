/*
 * Closed hierarchy of subscription placements, each a singleton object identified by a string
 * code. The Banner and Offer companions map a code back to its object, and an unknown code falls
 * back to a default instead of failing.
 */
package org.belrelix.wtplant.app.data.model.billing

sealed interface Subscription {
    val code: String

    sealed interface Banner : Subscription {
        companion object {
            /**
             * Example: "009" yields SelectiveBanner.Sub009, while "123" yields
             * DefaultBanner.Sub004.
             */
            fun fromCode(code: String): Banner {
                 return when(code) {
                     DefaultBanner.Sub004.code -> DefaultBanner.Sub004
                     SelectiveBanner.Sub009.code -> SelectiveBanner.Sub009
                     else -> DefaultBanner.Sub004
                 }
            }
        }
    }

    sealed class DefaultBanner(override val code: String) : Banner {
        data object Sub004 : DefaultBanner("004")
    }

    sealed class SelectiveBanner(override val code: String) : Banner {
        data object Sub009 : SelectiveBanner("009")
    }

    sealed class Rewarded(override val code: String) : Subscription {
        data object Reward014 : Rewarded("014")
    }

    sealed class Offer(override val code: String) : Subscription {
        data object Special001 : Offer("001")

        companion object {
            /**
             * Every input, matching or not, resolves to Special001, the only Offer object.
             */
            fun fromCode(code: String): Offer {
                return when (code) {
                    Special001.code -> Special001
                    else -> Special001
                }
            }
        }
    }
}
