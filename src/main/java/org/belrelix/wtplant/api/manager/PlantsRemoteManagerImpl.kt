/*
 * Passes each plant, yard and reminder operation to IWTPlantServiceApi inside
 * makeAuthorizedRequest, which comes from HasAuthorizedRequests and turns the service call's plain
 * return value into a RemoteResult. The methods keep no state of their own and can be called in
 * any order. Some take loose arguments and wrap them in request objects before the call.
 * getMyYards is the only one that changes the returned data.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.model.YardFolderData
import org.belrelix.wtplant.api.request.CalculateWateringRequest
import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.request.DeleteMyYardRequest
import org.belrelix.wtplant.api.request.UpdateMyYardFolderRequest
import org.belrelix.wtplant.api.request.UpdateMyYardNameRequest
import org.belrelix.wtplant.api.request.reminders.CreateReminderRequest
import org.belrelix.wtplant.api.request.reminders.UpdateReminderRequest
import org.belrelix.wtplant.api.response.CalculateWateringResponse
import org.belrelix.wtplant.api.response.ObjectTypeData
import org.belrelix.wtplant.api.response.YardItemResponse
import org.belrelix.wtplant.api.response.reminders.ReminderResponse
import org.belrelix.wtplant.api.response.reminders.RemindersResponse
import org.belrelix.wtplant.api.service.IWTPlantServiceApi
import org.belrelix.wtplant.api.utils.HasAuthorizedRequests
import org.belrelix.wtplant.api.utils.TokenUpdateController

/**
 * tokenUpdateController is declared as an override to satisfy a member required by an implemented
 * interface; no method in this class reads it directly.
 */
internal class PlantsRemoteManagerImpl(
    override val tokenUpdateController: TokenUpdateController,
    private val plantServiceApi: IWTPlantServiceApi,
) : IPlantsRemoteManager, HasAuthorizedRequests {

    override suspend fun calculateWatering(
        request: CalculateWateringRequest
    ): RemoteResult<CalculateWateringResponse> = makeAuthorizedRequest { plantServiceApi.calculateWatering(request) }

    override suspend fun createMyYard(
        body: CreateMyYardRequest
    ): RemoteResult<YardItemResponse> = makeAuthorizedRequest { plantServiceApi.createMyYard(body) }

    override suspend fun deleteAllMyYards(): RemoteResult<Unit> =
        makeAuthorizedRequest { plantServiceApi.deleteAllMyYards() }

    /**
     * The bare serverId is wrapped in DeleteMyYardRequest, so callers never build that request
     * type themselves.
     */
    override suspend fun deleteMyYard(
        serverId: String
    ): RemoteResult<Unit> = makeAuthorizedRequest {
        plantServiceApi.deleteMyYard(DeleteMyYardRequest(serverId))
    }

    /**
     * The language is sent as lang.value, not as the LangData object.
     */
    override suspend fun getMyYards(
        lang: LangData
    ): RemoteResult<List<YardItemResponse>> = makeAuthorizedRequest {
        // only plant items are kept
        plantServiceApi.getMyYards(lang.value).filter { it.type == ObjectTypeData.PLANT.value }
    }

    override suspend fun updateMyYardFolder(
        id: String,
        folder: YardFolderData
    ): RemoteResult<Unit> = makeAuthorizedRequest {
        // The id travels inside the request body together with the folder, not as a separate
        // argument.
        plantServiceApi.updateMyYardFolder(UpdateMyYardFolderRequest(id, folder))
    }

    override suspend fun updateMyYardName(
        id: String,
        name: String
    ): RemoteResult<Unit> = makeAuthorizedRequest {
        plantServiceApi.updateMyYardName(UpdateMyYardNameRequest(id, name))
    }

    override suspend fun createReminder(
        body: CreateReminderRequest
    ): RemoteResult<ReminderResponse> = makeAuthorizedRequest {
        plantServiceApi.createReminder(body)
    }

    override suspend fun getReminders(
        timestamp: Long?
    ): RemoteResult<RemindersResponse> = makeAuthorizedRequest {
        // A null timestamp is passed to the service unchanged.
        plantServiceApi.getReminders(timestamp)
    }

    override suspend fun updateReminder(
        reminderId: String,
        body: UpdateReminderRequest
    ): RemoteResult<ReminderResponse> = makeAuthorizedRequest {
        // Unlike the yard updates, the reminder id is passed apart from the body.
        plantServiceApi.updateReminder(reminderId, body)
    }

    override suspend fun deleteReminder(
        reminderId: String
    ): RemoteResult<Unit> = makeAuthorizedRequest {
        plantServiceApi.deleteReminderById(reminderId)
    }

}
