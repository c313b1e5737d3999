/*
 * Distinguishes subscription products (SUBS) from in-app purchase products (IN_APP).
 */
package org.belrelix.wtplant.app.data.model.billing

enum class ProductType {
    SUBS,
    IN_APP
}
