/*
 * Ignores the signal and passes the boolean value through unchanged.
 */
package org.belrelix.wtplant.app.data.interactors

internal class EventsSynchronizationPredicate {

    suspend operator fun invoke(signal: Unit, value: Boolean): Boolean {
        return value
    }
}
