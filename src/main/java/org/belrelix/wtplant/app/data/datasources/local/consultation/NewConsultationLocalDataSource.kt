/*
 * Backs the new-consultation store with the database's DAO, converting rows through the mapping
 * functions and the shared Json mapper. Writes encode before inserting, so a consultation with
 * null data throws and is never inserted.
 */
package org.belrelix.wtplant.app.data.datasources.local.consultation

import kotlinx.serialization.json.Json
import org.belrelix.wtplant.app.data.model.consult.NewConsultation
import org.belrelix.wtplant.database.WTPlantDatabase

internal class NewConsultationLocalDataSource(
    private val database: WTPlantDatabase,
    private val jsonMapper: Json
) : INewConsultationLocalDataSource {

    override suspend fun getAllNewConsultations(): List<NewConsultation> {
        val result = database.newConsultationDao().getAllNewConsultations()
        // Every row is decoded here, so a single undecodable row makes the whole call throw
        // instead of being skipped.
        return result.map { newConsult ->
            newConsult.toDomain(jsonMapper)
        }
    }

    override suspend fun getNewConsultationById(id: Long): NewConsultation? {
        val result = database.newConsultationDao().getNewConsultationById(id)
        // A missing row returns null without any decoding; only a found row can throw on bad JSON.
        return result?.toDomain(jsonMapper)
    }

    override suspend fun addNewConsultation(newConsultation: NewConsultation): Long {
        return database.newConsultationDao().insertNewConsultation(
            newConsult = newConsultation.toData(jsonMapper)
        )
    }

    override suspend fun deleteNewConsultation(id: Long) {
        database.newConsultationDao().deleteNewConsultation(id = id)
    }
}
