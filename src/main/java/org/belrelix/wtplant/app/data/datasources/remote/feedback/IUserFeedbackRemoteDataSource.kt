/*
 * Contract for submitting a problem report tagged with a tracking id.
 */
package org.belrelix.wtplant.app.data.datasources.remote.feedback

interface IUserFeedbackRemoteDataSource {
    suspend fun sendUserFeedback(problem: String, trackingId: String): Result<Unit>
}
