/*
 * Registers one Koin-shared database instance, built from the application context.
 */
package org.belrelix.wtplant.database

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val databaseModule = module {
    single {
        WTPlantDatabase.getDatabase(androidApplication())
    }
}
