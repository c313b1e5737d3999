package org.belrelix.wtplant.app.repository

import java.util.Calendar

interface IUserSubsRepository {
    /**
     * Null when nothing was fetched (anonymous user); otherwise the server time of the update or
     * the failure.
     */
    suspend fun updateUserSubs(): Result<Calendar?>?
}
