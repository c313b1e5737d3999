/*
 * Sends a problem text with a tracking id, either as a suspending call returning Result or through
 * runSendUserFeedbackWork, which returns nothing to check.
 */
package org.belrelix.wtplant.app.repository

interface IUserFeedbackRepository {
    suspend fun sendUserFeedback(
        problem: String,
        trackingId: String
    ): Result<Unit>

    fun runSendUserFeedbackWork(
        problem: String,
        trackingId: String
    )
}
