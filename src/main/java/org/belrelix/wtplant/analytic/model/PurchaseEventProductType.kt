/*
 * Product kinds, each carrying the string value "subs" or "inapp".
 */
package org.belrelix.wtplant.analytic.model

enum class PurchaseEventProductType(val value: String) {
    SUBS("subs"),
    IN_APP("inapp")
}
