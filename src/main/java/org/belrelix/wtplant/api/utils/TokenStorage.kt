package org.belrelix.wtplant.api.utils

import kotlinx.coroutines.flow.Flow
import org.belrelix.wtplant.api.model.TokenData

/**
 * Keeps the backend token. Reads wait while lockTokenAccess runs, so nobody reads a token that is
 * being replaced.
 */
interface TokenStorage {
    suspend fun getTokenData(): TokenData?

    suspend fun setTokenData(data: TokenData)

    suspend fun removeTokenData()

    /**
     * The current token, then every change (null once removed).
     */
    fun getTokenUpdates(): Flow<String?>

    /**
     * Runs block while token reads wait; setTokenData and removeTokenData may be called inside.
     */
    suspend fun <T> lockTokenAccess(block: suspend () -> T): T
}
