/*
 * Suspend calls check and record when the rate-review banner and custom prompt may show and count
 * recognitions; the system review launches with show and close callbacks.
 */
package org.belrelix.wtplant.app.repository

interface IRateReviewRepository {
    suspend fun isRateReviewAvailableForShown(): Boolean
    suspend fun isRateReviewBannerAvailableForShow(): Boolean
    suspend fun setRateReviewBannerHasShown()
    suspend fun incrementRecognitionTimesForReview()
    suspend fun setCustomRateReviewHasShown()
    fun launchSystemRateReview(
        onSystemRateReviewClosed: () -> Unit,
        onSystemRateReviewShown: () -> Unit,
    )
}
