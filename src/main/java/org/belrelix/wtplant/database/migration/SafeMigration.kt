package org.belrelix.wtplant.database.migration

import android.app.Application
import android.content.ContentValues
import logging.Logger3
import migration.LineTransform
import sqlite.SqlDatabase

/**
 * Runs safeMigrate at most once per endVersion. Progress is tracked in MigrationVersionDb.
 */
abstract class SafeMigration(startVersion: Int, endVersion: Int) : LineTransform(startVersion, endVersion) {
    companion object {
        private const val TAG = "SafeMigration"
    }

    abstract fun safeMigrate(db: SqlDatabase)

    override fun migrate(db: SqlDatabase) {
        createMigrationTable(db)
        val lastMigrationVersion = getLastMigrationVersion(db)
        val process = Application.getProcessName()
        Logger3.logger.tag(TAG)
        Logger3.logger.debug("migrate: startVersion=$startVersion endVersion=$endVersion lastMigrationVersion=$lastMigrationVersion database=${db.version}")
        // Runs only while the stored version is below this step's target. Equal or higher means
        // the step already ran. The version is recorded before safeMigrate, so a repeat sees
        // endVersion and skips.
        if (lastMigrationVersion < endVersion) {
            updateMigrationVersion(db, endVersion)
            Logger3.logger.tag(TAG)
            Logger3.logger.debug("run safeMigrate to $endVersion process=$process")
            safeMigrate(db)
        } else {
            Logger3.logger.tag(TAG)
            Logger3.logger.debug("skip safeMigrate to $endVersion process=$process")
        }
    }

    private fun createMigrationTable(db: SqlDatabase) {
        db.execSql(
            "CREATE TABLE IF NOT EXISTS MigrationVersionDb (`id` INTEGER" +
                " PRIMARY KEY NOT NULL, `version` INTEGER NOT NULL)"
        )
        val cv = ContentValues().apply {
            put("id", 0)
            put("version", startVersion)
        }
        db.insert(cv)
    }

    private fun getLastMigrationVersion(db: SqlDatabase): Int {
        val cursor = db.query()
        return if (cursor.moveToFirst()) {
            cursor.getInt(cursor.getColumnIndexOrThrow("version"))
        } else {
            // No row means version 0, which is below every endVersion used here, so safeMigrate
            // runs.
            0
        }
    }

    private fun updateMigrationVersion(db: SqlDatabase, version: Int) {
        Logger3.logger.tag(TAG)
        Logger3.logger.debug("updateMigrationVersion: $version")
        // There is no WHERE clause, so every row gets the new version.
        db.execSql("UPDATE MigrationVersionDb SET version = $version")
    }
}
