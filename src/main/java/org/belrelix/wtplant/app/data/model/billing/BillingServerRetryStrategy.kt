/*
 * Three fixed outcomes, RETRY, SUCCESS and FAILURE, that callers can branch on exhaustively.
 */
package org.belrelix.wtplant.app.data.model.billing

enum class BillingServerRetryStrategy {

    RETRY,
    SUCCESS,
    FAILURE
}
