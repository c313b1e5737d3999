/*
 * Fetches the recognition history with one POST whose body is a HistoryResentsRequest; the reply
 * is decoded as a bare list.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.HistoryResentsRequest
import org.belrelix.wtplant.api.response.HistoryRecognition
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The user's past recognitions.
 */
interface IHistoryServiceApi {

    @POST("/recognizer2/history")
    suspend fun getHistoryResents(@Body request: HistoryResentsRequest): List<HistoryRecognition>
}
