package org.belrelix.wtplant.app

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin

/**
 * Undoes what WTPlantApplication.onCreate set up process-wide, so that the next test's Application
 * can set it up again: Koin, and the WorkManager that Koin's WorkManager factory initializes (it
 * may be initialized only once per process). Call from @After.
 */
fun stopApp() {
    stopKoin()
    listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}
