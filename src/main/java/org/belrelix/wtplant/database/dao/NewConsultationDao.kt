/*
 * Declares Room access to pending consultations: read all of them or one by id, insert one and get
 * its row id, and delete one by id.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.belrelix.wtplant.database.model.NewConsultationDb

/**
 * Consultations waiting to be sent.
 */
@Dao
abstract class NewConsultationDao {

    @Query("SELECT * FROM NewConsultations")
    abstract suspend fun getAllNewConsultations(): List<NewConsultationDb>

    /**
     * Returns null when no consultation has the id.
     */
    @Query("SELECT * FROM NewConsultations WHERE id = :id")
    abstract suspend fun getNewConsultationById(id: Long): NewConsultationDb?

    @Insert
    abstract suspend fun insertNewConsultation(newConsult: NewConsultationDb): Long

    /**
     * Deleting an id that has no row does nothing.
     */
    @Query("DELETE FROM NewConsultations WHERE id = :id")
    abstract suspend fun deleteNewConsultation(id: Long)
}
