/*
 * Declares the interview calls: eligibility check, shown marker and email sending.
 */
package org.belrelix.wtplant.app.repository

interface IInterviewRepository {
    suspend fun canAskForInterview(): Boolean
    suspend fun setInterviewWasShown()
    suspend fun sendEmail(email: String): Result<Unit>
}
