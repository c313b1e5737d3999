package org.belrelix.wtplant.app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * Undoes what WTPlantApplication.onCreate set up process-wide, so that the next test's Application
 * can set it up again: Koin, the WorkManager that Koin's WorkManager factory initializes (it may be
 * initialized only once per process), the preferences DataStores (they live as long as the
 * process, and only one may be open on a file), and the default FirebaseApp that Firebase's start-up
 * provider made (with its Remote Config values). Call from @After.
 */
fun stopApp() {
    GlobalContext.getOrNull()?.let { koin ->
        runCatching { koin.getAll<DataStore<Preferences>>() }.getOrDefault(emptyList()).forEach { it.endScope() }
    }
    // Work this app's WorkManager still holds would run later, through Koin's worker factory, with the
    // next test's Koin: a leftover sync of my plants could take back a folder that test has just set.
    runCatching { WorkManagerImpl.getInstance()?.cancelAllWork()?.result?.get(5, TimeUnit.SECONDS) }
    stopKoin()
    FirebaseApp.clearInstancesForTest()
    listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/** Ends the DataStore's scope as the end of the process would, which closes its file. */
private fun DataStore<*>.endScope() {
    var store: Any? = this
    // A preferences DataStore wraps the DataStore that owns the scope.
    repeat(3) {
        val current = store ?: return
        val fields = current.javaClass.declaredFields.onEach { it.isAccessible = true }
        fields.firstOrNull { CoroutineScope::class.java.isAssignableFrom(it.type) }?.let { field ->
            val job = checkNotNull((field.get(current) as CoroutineScope).coroutineContext[Job])
            runBlocking { withTimeout(5_000) { job.cancelAndJoin() } }
            return
        }
        store = fields.firstOrNull { DataStore::class.java.isAssignableFrom(it.type) }?.get(current)
    }
}
