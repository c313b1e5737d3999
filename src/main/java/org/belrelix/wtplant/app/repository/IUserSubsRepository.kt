package org.belrelix.wtplant.app.repository

interface IUserSubsRepository {
    /**
     * Returns only success or failure, so callers must check the Result.
     */
    suspend fun updateUserSubs(): Result<Unit>
}
