/*
 * Tells whether the dynamic button is enabled, as derived by dynamicButtonState.
 */
package org.belrelix.wtplant.app.view.account

data class DynamicButtonState(
    val enabled: Boolean,
)
