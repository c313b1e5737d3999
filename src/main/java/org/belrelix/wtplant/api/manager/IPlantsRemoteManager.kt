/*
 * Declares the suspending remote calls for a user's yard items, the watering calculation and
 * reminders, and each wraps its outcome in RemoteResult. Yard items are created from a request
 * body and then addressed by a string id to rename them, move them to a folder or delete them.
 * Reminders follow the same pattern of create, update by id and delete.
 */
package org.belrelix.wtplant.api.manager

import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.model.YardFolderData
import org.belrelix.wtplant.api.request.CalculateWateringRequest
import org.belrelix.wtplant.api.request.CreateMyYardRequest
import org.belrelix.wtplant.api.request.reminders.CreateReminderRequest
import org.belrelix.wtplant.api.request.reminders.UpdateReminderRequest
import org.belrelix.wtplant.api.response.CalculateWateringResponse
import org.belrelix.wtplant.api.response.YardItemResponse
import org.belrelix.wtplant.api.response.reminders.ReminderResponse
import org.belrelix.wtplant.api.response.reminders.RemindersResponse

interface IPlantsRemoteManager {
    suspend fun createMyYard(body: CreateMyYardRequest): RemoteResult<YardItemResponse>

    suspend fun updateMyYardName(id: String, name: String): RemoteResult<Unit>

    suspend fun updateMyYardFolder(id: String, folder: YardFolderData): RemoteResult<Unit>

    suspend fun deleteMyYard(serverId: String): RemoteResult<Unit>

    suspend fun deleteAllMyYards(): RemoteResult<Unit>

    suspend fun getMyYards(lang: LangData): RemoteResult<List<YardItemResponse>>

    suspend fun calculateWatering(request: CalculateWateringRequest): RemoteResult<CalculateWateringResponse>

    /**
     * The timestamp is nullable, so callers may also request reminders without one.
     */
    suspend fun getReminders(timestamp: Long?): RemoteResult<RemindersResponse>

    suspend fun createReminder(body: CreateReminderRequest): RemoteResult<ReminderResponse>

    suspend fun updateReminder(reminderId: String, body: UpdateReminderRequest): RemoteResult<ReminderResponse>

    suspend fun deleteReminder(reminderId: String): RemoteResult<Unit>
}
