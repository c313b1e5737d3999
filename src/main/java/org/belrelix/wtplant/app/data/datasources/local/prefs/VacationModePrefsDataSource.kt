package org.belrelix.wtplant.app.data.datasources.local.prefs

import d0.c_2
import v5.h_2
import z5.g_2

class VacationModePrefsDataSource(dataStore: h_2<g_2>) : BasePrefsDataSource(dataStore),
    IVacationModePrefsDataSource {

    override suspend fun getAndSetOnboardingShown(): Boolean {
        return dataStore.getAndSetReversed(KEY_ONBOARDING_SHOWN, reversedDefault = false)
    }

    /**
     * Returns 0 when no vacation mode is stored, including after removeVacationMode deletes the
     * key.
     */
    override suspend fun getVacationModeEnd(): Long {
        return dataStore.getOrDefault(KEY_VACATION_MODE_END, 0L)
    }

    override suspend fun getVacationModeStart(): Long {
        return dataStore.getOrDefault(KEY_VACATION_MODE_START, 0L)
    }

    /**
     * Deletes both keys so that both getters return 0 again.
     */
    override suspend fun removeVacationMode() {
        dataStore.remove(KEY_VACATION_MODE_START)
        dataStore.remove(KEY_VACATION_MODE_END)
    }

    /**
     * Start and end are written by two separate calls; removeVacationMode clears the same pair.
     */
    override suspend fun setVacationMode(start: Long, end: Long) {
        dataStore.set(KEY_VACATION_MODE_START, start)
        dataStore.set(KEY_VACATION_MODE_END, end)
    }

    companion object {
        private val KEY_ONBOARDING_SHOWN = c_2.c("ONBOARDING_SHOWN")
        private val KEY_VACATION_MODE_START = c_2.k("VACATION_MODE_START")
        private val KEY_VACATION_MODE_END = c_2.k("VACATION_MODE_END")
    }
}
