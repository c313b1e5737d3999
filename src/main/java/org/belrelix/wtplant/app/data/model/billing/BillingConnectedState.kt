/*
 * A billing connection is either the Connected singleton or an Error that carries its Throwable.
 */
package org.belrelix.wtplant.app.data.model.billing

sealed interface BillingConnectedState {

    data object Connected : BillingConnectedState

    data class Error(
        val error: Throwable
    ) : BillingConnectedState
}
