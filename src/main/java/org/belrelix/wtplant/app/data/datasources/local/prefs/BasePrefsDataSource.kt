/*
 * Wraps a Preferences DataStore with suspend extension helpers for typed reads, writes, counters
 * and one-shot boolean flags, and builds the store itself through a companion factory. Subclasses
 * receive the store in the constructor and call these extensions on it. Reads take the first
 * emitted snapshot, and writes run inside edit transactions. The factory moves two
 * SharedPreferences files into the store, resets the store to empty when it is corrupted, and
 * makes sure the backing file exists before DataStore opens it.
 */
package org.belrelix.wtplant.app.data.datasources.local.prefs

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.File

open class BasePrefsDataSource(val dataStore: DataStore<Preferences>) {

    /**
     * A null value removes the key instead of storing it, so a later getOrNull returns null and
     * getOrDefault falls back to its default.
     */
    suspend operator fun <T> DataStore<Preferences>.set(
        key: Preferences.Key<T>,
        data: T?
    ) {
        this.edit {
            if (data != null) {
                it[key] = data
            } else {
                it.remove(key)
            }
        }
    }

    suspend fun DataStore<Preferences>.getAndSetReversed(
        key: Preferences.Key<Boolean>,
        defaultValue: Boolean
    ): Boolean {
        // An absent key reads as the default, so it counts as unflipped. With default true, the
        // first call returns true and stores false. Later calls return false and write nothing.
        val value = getOrDefault(key, defaultValue)
        if (value == defaultValue) set(key, !value)
        return value
    }

    suspend fun DataStore<Preferences>.increment(key: Preferences.Key<Int>, defaultValue: Int, incrementCount: Int = 1) {
        // The read and the write happen in the same edit, so the update is applied to the latest
        // stored value. For an absent key with default 0 and count 1, the stored value becomes 1.
        this.edit {
            val value = it[key] ?: defaultValue
            it[key] = value + incrementCount
        }
    }

    suspend fun DataStore<Preferences>.decrement(key: Preferences.Key<Int>, defaultValue: Int) {
        edit {
            // The step is fixed at one. An absent key with default 5 is stored as 4.
            val value = it[key] ?: defaultValue
            it[key] = value - 1
        }
    }

    suspend fun <T> DataStore<Preferences>.getOrDefault(
        key: Preferences.Key<T>,
        defaultValue: T
    ): T {
        // first() returns the current snapshot and stops collecting, so the call does not keep
        // observing changes.
        return this.data.map { it[key] ?: defaultValue }.first()
    }

    suspend fun <T> DataStore<Preferences>.getOrNull(
        key: Preferences.Key<T>
    ): T? {
        return this.data.map { it[key] }.first()
    }

    suspend fun <T> DataStore<Preferences>.remove(
        key: Preferences.Key<T>
    ) {
        edit { it.remove(key) }
    }

    companion object DataStoreFactory {

        private const val PREFS_NAME = "nature_prefs.xml"
        private const val CAPI_PREFS_NAME = "capi_shared_prefs"
        private const val DATASTORE_PREFS_NAME = "nature_id_data_store"

        /**
         * Both files are migrated into the store before it is first read.
         */
        private fun prefsMigrations(context: Context): List<DataMigration<Preferences>> =
            listOf(
                SharedPreferencesMigration(context, PREFS_NAME),
                SharedPreferencesMigration(context, CAPI_PREFS_NAME),
            )

        private const val TAG = "DataStoreFactory"

        fun createDataStore(context: Context): DataStore<Preferences> =
            PreferenceDataStoreFactory.create(
                corruptionHandler = ReplaceFileCorruptionHandler { exception ->
                    Timber.tag(TAG).e(exception, "DataStore corrupted, resetting to default")
                    // The corrupted file is replaced with empty preferences, so every stored value
                    // is lost and readers get their defaults.
                    emptyPreferences()
                },
                migrations = prefsMigrations(context),
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = {
                    val file = context.preferencesDataStoreFile(DATASTORE_PREFS_NAME)
                    val exists = file.exists()
                    Timber.tag(TAG).i("preferencesDataStoreFile: $file exist=$exists")
                    // Create the parent directories and the file up front when missing
                    if (!exists) {
                        // The directories and the file are created inside the log message
                        // expressions, so removing these log lines would also stop them from being
                        // created.
                        Timber.tag(TAG).i("preferencesDataStoreFile: ${file.parentFile} mkdirs=${file.parentFile?.mkdirs()}")
                        Timber.tag(TAG).i("preferencesDataStoreFile: $file createNewFile=${file.createNewFile()}")
                    }
                    file
                }
            )

    }

}
