/*
 * Declares launching the system rate review with shown and closed callbacks.
 */
package org.belrelix.wtplant.app.managers

interface IRateUsManager {
    fun launchSystemRateReview(
        onSystemRateReviewShown: () -> Unit,
        onSystemRateReviewClosed: () -> Unit
    )
}
