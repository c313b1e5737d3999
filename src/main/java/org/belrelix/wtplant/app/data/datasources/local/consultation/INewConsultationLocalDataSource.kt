/*
 * Contract for storing new consultations locally: list them all, look one up by id (null when
 * absent), add one and get back a Long, or delete one by id.
 */
package org.belrelix.wtplant.app.data.datasources.local.consultation

import org.belrelix.wtplant.app.data.model.consult.NewConsultation

interface INewConsultationLocalDataSource {

    suspend fun getAllNewConsultations(): List<NewConsultation>

    suspend fun getNewConsultationById(id: Long): NewConsultation?

    suspend fun addNewConsultation(newConsultation: NewConsultation): Long

    suspend fun deleteNewConsultation(id: Long)
}
