/*
 * Declares Room access to BillingServerDb rows: read them all, save one, or delete every row.
 */
package org.belrelix.wtplant.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.belrelix.wtplant.database.model.billing_server.BillingServerDb

@Dao
abstract class BillingServerDao {

    @Query("SELECT * FROM BillingServerDb")
    abstract suspend fun getAllData(): List<BillingServerDb>

    /**
     * A row that conflicts on a unique key is replaced instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun saveData(billingServerDb: BillingServerDb)

    @Query("DELETE FROM BillingServerDb")
    abstract suspend fun clearData()

}
