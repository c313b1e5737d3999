package org.belrelix.wtplant.app

import androidx.work.impl.WorkManagerImpl
import org.koin.core.context.stopKoin
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Robolectric starts the Application once per test in one JVM, while Koin and WorkManager keep
 * their instance in statics as in one process: before each start, stop a Koin the previous test
 * left and close and forget WorkManager's instance, so every test (and a restart within a test) starts as
 * a fresh process does.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {

    override fun onSetupApplicationState() = freshProcess()

    companion object {
        fun freshProcess() {
            stopKoin()
            WorkManagerImpl.getInstance()?.workDatabase?.close()
            WorkManagerImpl.setDelegate(null)
            WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        }
    }
}
