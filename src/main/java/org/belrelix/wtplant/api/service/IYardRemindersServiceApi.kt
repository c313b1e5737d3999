/*
 * Reminders under /yard/v1: create and update return the stored reminder, the list takes an
 * optional change timestamp, delete returns nothing, and the PDF comes back as a raw ResponseBody.
 */
package org.belrelix.wtplant.api.service

import okhttp3.ResponseBody
import org.belrelix.wtplant.api.request.reminders.CreateReminderRequest
import org.belrelix.wtplant.api.request.reminders.UpdateReminderRequest
import org.belrelix.wtplant.api.request.reminders.pdf.VacationModeRemindersPdfRequest
import org.belrelix.wtplant.api.response.reminders.ReminderResponse
import org.belrelix.wtplant.api.response.reminders.RemindersResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming

/**
 * Care reminders of the user's plants, and the vacation-mode PDF of the coming ones.
 */
interface IYardRemindersServiceApi {

    @POST("/yard/v1/reminder")
    suspend fun createReminder(@Body body: CreateReminderRequest): ReminderResponse

    /**
     * ts: only reminders changed after it (epoch s); null: all.
     */
    @GET("/yard/v1/reminders")
    suspend fun getReminders(@Query("ts") timestamp: Long?): RemindersResponse

    /**
     * The id goes in the path and the changes go in the body; the reminder as stored after the
     * update comes back.
     */
    @PATCH("/yard/v1/reminder/{id}")
    suspend fun updateReminder(@Path("id") reminderId: String, @Body body: UpdateReminderRequest): ReminderResponse

    @DELETE("/yard/v1/reminder/{id}")
    suspend fun deleteReminderById(@Path("id") reminderId: String)

    @Streaming
    @POST("/yard/v1/reminders/pdf")
    suspend fun getVacationModePdf(@Body request: VacationModeRemindersPdfRequest): ResponseBody
}
