/*
 * Declares the BannerSubscription enum with three fixed constants, compared by identity.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class BannerSubscription {
    SUB_003,
    SUB_004,
    SUB_005,
}
