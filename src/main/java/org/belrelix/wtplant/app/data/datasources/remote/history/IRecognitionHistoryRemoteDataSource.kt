/*
 * Contract for fetching recognition history from the server, optionally narrowed by a timestamp.
 */
package org.belrelix.wtplant.app.data.datasources.remote.history

import org.belrelix.wtplant.app.data.datasources.model.Recognition

interface IRecognitionHistoryRemoteDataSource {
    suspend fun getHistoryRecognitions(afterTs: Long? = null): Result<List<Recognition.Content>>
}
