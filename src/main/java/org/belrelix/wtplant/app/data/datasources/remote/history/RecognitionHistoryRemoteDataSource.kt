/*
 * Fetches history through the remote manager and, on success, keeps only records with results
 * before mapping them to domain contents; a failure passes through unchanged.
 */
package org.belrelix.wtplant.app.data.datasources.remote.history

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult

class RecognitionHistoryRemoteDataSource(
    private val remoteManager: IRemoteManager,
) : IRecognitionHistoryRemoteDataSource {
    override suspend fun getHistoryRecognitions(afterTs: Long?) =
        remoteManager.getHistoryResents(afterTs).asResult().map { recognitions ->
            recognitions.filter { data -> data.results.isNotEmpty() }.toDomain()
        }
}
