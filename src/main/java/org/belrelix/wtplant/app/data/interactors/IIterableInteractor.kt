/*
 * Interactor contract: an observable allowed flag, its setter, user update, sync and init calls.
 */
package org.belrelix.wtplant.app.data.interactors

import kotlinx.coroutines.flow.Flow

interface IIterableInteractor {
    val isAllowed: Flow<Boolean>

    suspend fun updateUser()
    suspend fun syncForCurrentUser()

    suspend fun setIsAllowed(isAllowed: Boolean)

    fun init()
}
