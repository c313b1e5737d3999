/*
 * Yard cards under /yard/v1: create returns the stored card, the list call takes a language, and
 * delete, rename and folder change return nothing.
 */
package org.belrelix.wtplant.api.service

import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.request.DeleteMyYardRequest
import org.belrelix.wtplant.api.request.UpdateMyYardFolderRequest
import org.belrelix.wtplant.api.request.UpdateMyYardNameRequest
import org.belrelix.wtplant.api.response.YardItemResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The user's plants (paths of the older WTPlantAPI; the rename is the older card update).
 */
interface IYardCardsServiceApi {

    @POST("/yard/v1/card")
    suspend fun createMyYard(@Body body: CreateMyYardRequest): YardItemResponse

    @HTTP(method = "DELETE", path = "/yard/v1/card", hasBody = true)
    suspend fun deleteMyYard(@Body body: DeleteMyYardRequest)

    /**
     * Clears every card through the plural path, with no body.
     */
    @DELETE("/yard/v1/cards")
    suspend fun deleteAllMyYards()

    /**
     * Same path as create, but PATCH.
     */
    @PATCH("/yard/v1/card")
    suspend fun updateMyYardName(@Body body: UpdateMyYardNameRequest)

    @PATCH("/yard/v1/card/folder")
    suspend fun updateMyYardFolder(@Body body: UpdateMyYardFolderRequest)

    /**
     * lang goes in the query. The reply is a bare JSON list of cards, not a wrapper object.
     */
    @GET("/yard/v1/cards")
    suspend fun getMyYards(@Query("lang") lang: String): List<YardItemResponse>
}
