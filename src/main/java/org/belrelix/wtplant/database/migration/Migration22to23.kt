/*
 * Moves the schema from version 22 to 23 by deleting TopHots and SearchRecents rows whose type is
 * greater than the ordinal of FilterType.PLANTS, the same rule Migration21to22 applies to
 * Favorites.
 */
package org.belrelix.wtplant.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import org.belrelix.wtplant.database.model.FilterType

class Migration22to23: Migration(22, 23) {
    override fun migrate(db: SupportSQLiteDatabase) {
        removeCatAndDogsFromTopHotTable(db)
        removeCatAndDogsFromRecentsTable(db)
    }

    private fun removeCatAndDogsFromTopHotTable(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM 'TopHots' WHERE type > ${FilterType.PLANTS.ordinal}")
    }

    private fun removeCatAndDogsFromRecentsTable(db: SupportSQLiteDatabase) {
        db.execSQL("DELETE FROM 'SearchRecents' WHERE type > ${FilterType.PLANTS.ordinal}")
    }
}
