@file:JvmName("IPremiumStateRepositoryKt")

package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.belrelix.wtplant.app.data.model.PremiumState

// Suspends until the premium state is no longer undefined and returns it
suspend fun IPremiumStateRepository.firstRealPremiumState() = premiumState.filter {
    // On a StateFlow, first() waits for a match, so this suspends for as long as the state stays
    // UNDEFINED.
    it != PremiumState.UNDEFINED
}.first()

fun IPremiumStateRepository.isPremium(): Boolean {
    // Reads the current value without waiting, so UNDEFINED counts as not premium.
    return premiumState.value == PremiumState.PREMIUM
}

// Emits whether the user is premium, skipping undefined states
fun IPremiumStateRepository.isPremiumFlow() = premiumState.filter {
    it != PremiumState.UNDEFINED
}.map {
    it == PremiumState.PREMIUM
}
