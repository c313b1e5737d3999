package org.belrelix.wtplant.app

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.WorkManagerImpl
import com.amplitude.android.Amplitude
import com.amplitude.id.IdentityContainer
import com.google.android.gms.common.wrappers.Wrappers
import com.google.firebase.FirebaseApp
import java.util.concurrent.ExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.app.analytics.AmplitudeAnalytics
import org.belrelix.wtplant.app.analytics.IAmplitudeAnalytics
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import timber.log.Timber

/**
 * Undoes what WTPlantApplication.onCreate set up process-wide, so that the next test's Application
 * can set it up again: Koin, the WorkManager that Koin's WorkManager factory initializes (it may be
 * initialized only once per process; its threads end once idle), the preferences DataStores (they
 * live as long as the process, and only one may be open on a file), the default FirebaseApp that
 * Firebase's start-up provider made (with its Remote Config values), the Amplitude SDK (its threads
 * end, and the next one starts with an identity of its own, not this one's device id), the Timber
 * tree and Play services' reading of the manifest. Call from @After.
 */
fun stopApp() {
    GlobalContext.getOrNull()?.let { koin ->
        runCatching { koin.getAll<DataStore<Preferences>>() }.getOrDefault(emptyList()).forEach { it.endScope() }
        (runCatching { koin.getOrNull<IAmplitudeAnalytics>() }.getOrNull() as? AmplitudeAnalytics)?.endAmplitude()
    }
    IdentityContainer.clearInstanceCache()
    // Work this app's WorkManager still holds would run later, through Koin's worker factory, with the
    // next test's Koin: a leftover sync of my plants could take back a folder that test has just set.
    val workManager = WorkManagerImpl.getInstance()
    runCatching { workManager?.cancelAllWork()?.result?.get(5, TimeUnit.SECONDS) }
    // Its threads end once idle (a stopped worker that ends later still finds one).
    workManager?.configuration?.let { listOf(it.executor, it.taskExecutor) }?.forEach { executor ->
        (executor as? ThreadPoolExecutor)?.apply { setKeepAliveTime(1, TimeUnit.SECONDS); allowCoreThreadTimeOut(true) }
    }
    stopKoin()
    Timber.uprootAll()
    forgetPlayServicesManifest()
    FirebaseApp.clearInstancesForTest()
    listOf("sDelegatedInstance", "sDefaultInstance").forEach { name ->
        WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
}

/**
 * Ends the SDK's work and threads, as the end of the process would, and waits for them: an event it
 * processes after the test has ended reads this Application's package, which Robolectric removes
 * between tests, and Play services keeps what that first read found for the process.
 */
private fun AmplitudeAnalytics.endAmplitude() {
    val field = AmplitudeAnalytics::class.java.getDeclaredField("amplitude").apply { isAccessible = true }
    val amplitude = field.get(this) as Amplitude
    amplitude.amplitudeScope.cancel()
    listOf(amplitude.amplitudeDispatcher, amplitude.networkIODispatcher, amplitude.storageIODispatcher)
        .mapNotNull { (it as? ExecutorCoroutineDispatcher)?.executor as? ExecutorService }
        .onEach { it.shutdownNow() }
        .forEach { it.awaitTermination(5, TimeUnit.SECONDS) }
}

/**
 * Play services reads the manifest's Play services version once per process, through the package
 * manager of the first Application it was handed: both are read again from the next test's.
 */
private fun forgetPlayServicesManifest() {
    Class.forName("com.google.android.gms.common.internal.zzae").getDeclaredField("zzb").apply { isAccessible = true }.set(null, false)
    val wrappers = Wrappers::class.java.getDeclaredField("zzb").apply { isAccessible = true }.get(null)
    Wrappers::class.java.getDeclaredField("zza").apply { isAccessible = true }.set(wrappers, null)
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
