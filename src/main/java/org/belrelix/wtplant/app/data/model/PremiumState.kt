/*
 * Three-state premium flag where UNDEFINED counts as neither premium nor not premium, so both
 * properties return false for it.
 */
package org.belrelix.wtplant.app.data.model

enum class PremiumState {
    UNDEFINED,
    PREMIUM,
    NO_PREMIUM;

    val isNotPremium: Boolean
        get() = this == NO_PREMIUM

    val isPremium: Boolean
        get() = this == PREMIUM
}
