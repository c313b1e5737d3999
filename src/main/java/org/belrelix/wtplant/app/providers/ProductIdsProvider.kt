/*
 * Supplies the billing module with the shared product ID lists and the console key, reporting
 * consultations as consumables and no non-consumables.
 */
package org.belrelix.wtplant.app.providers

import org.belrelix.wtplant.billing.IBilling

class ProductIdsProvider : IBilling.IProductIdsProvider, IProductIdsProvider {
    companion object {
        private const val CONSOLE_RSA_KEY = "PLAY_CONSOLE_RSA_PUBLIC_KEY_PLACEHOLDER"
    }

    /**
     * Returns the constant unchanged; no decoding happens here despite the method name.
     */
    override fun getDecodedKey(): String {
        return CONSOLE_RSA_KEY
    }

    override fun getSubscriptionsKeys(): List<String> {
        return IProductIdsProvider.SUBSCRIPTIONS_PRODUCT_IDS
    }

    override fun getConsumableKeys(): List<String> {
        return IProductIdsProvider.INAPPS_PRODUCT_IDS
    }

    override fun getNonConsumableKeys(): List<String> {
        return emptyList()
    }
}
