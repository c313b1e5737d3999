/*
 * Wraps Room's Migration so that the subclass's safeMigrate body runs only while a version stored
 * in the MigrationVersionDb table is below endVersion. migrate first makes sure the table and its
 * id 0 row exist, then reads the stored version. It writes endVersion before calling safeMigrate,
 * so a repeat call of the same step is skipped.
 */
package org.belrelix.wtplant.database.migration

import android.app.Application
import android.content.ContentValues
import timber.log.Timber
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import android.database.sqlite.SQLiteDatabase

abstract class SafeMigration(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    companion object {
        private const val TAG = "SafeMigration"
    }

    abstract fun safeMigrate(db: SupportSQLiteDatabase)

    /**
     * Example: on first use, step 45 to 46 seeds the row with 45. Since 45 < 46, the row becomes
     * 46 and safeMigrate runs. A second call of the same step reads 46, which is not below 46, so
     * it skips.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        createMigrationTable(db)
        val lastMigrationVersion = getLastMigrationVersion(db)
        val process = Application.getProcessName()
        // Timber.tag applies only to the next log call, so it is set again before each one.
        Timber.tag(TAG)
        Timber.d("migrate: startVersion=$startVersion endVersion=$endVersion lastMigrationVersion=$lastMigrationVersion database=${db.version}")
        if (lastMigrationVersion < endVersion) {
            updateMigrationVersion(db, endVersion)
            Timber.tag(TAG)
            Timber.d("run safeMigrate to $endVersion process=$process")
            safeMigrate(db)
        } else {
            Timber.tag(TAG)
            Timber.d("skip safeMigrate to $endVersion process=$process")
        }
    }

    private fun createMigrationTable(db: SupportSQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS MigrationVersionDb (`id` INTEGER" +
                " PRIMARY KEY NOT NULL, `version` INTEGER NOT NULL)"
        )
        val cv = ContentValues().apply {
            put("id", 0)
            put("version", startVersion)
        }
        // CONFLICT_IGNORE keeps an existing id 0 row, so startVersion is written only when no such
        // row exists.
        db.insert("MigrationVersionDb", SQLiteDatabase.CONFLICT_IGNORE, cv)
    }

    private fun getLastMigrationVersion(db: SupportSQLiteDatabase): Int {
        val cursor = db.query("SELECT version FROM MigrationVersionDb")
        // use closes the cursor. An empty table yields 0, so the body runs for any positive
        // endVersion.
        return cursor.use { if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndexOrThrow("version"))
        } else {
            0
        } }
    }

    private fun updateMigrationVersion(db: SupportSQLiteDatabase, version: Int) {
        Timber.tag(TAG)
        Timber.d("updateMigrationVersion: $version")
        // There is no WHERE clause, so every row gets the new version; createMigrationTable
        // inserts only the id 0 row.
        db.execSQL("UPDATE MigrationVersionDb SET version = $version")
    }
}
