/*
 * Runs the work that repositories and components enqueue, through the Application's WorkManager
 * and its Koin worker factory, against the stub server. Each test begins with the stub server
 * started at the app's server_url and ends by stopping the server and then the app. The first test
 * builds every worker class named in workersModule directly with the configured factory. The
 * others trigger a repository call, a MainActivity start or a push service callback, then wait on
 * WorkManager's recorded states and on the stub server's exchanges and backend state.
 */
package org.belrelix.wtplant.app.domain

import android.app.Application
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.futures.SettableFuture
import com.google.firebase.messaging.FirebaseMessaging
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.idleMainLooper
import org.belrelix.wtplant.app.data.datasources.local.billing_server.IBillingServerLocalDataSource
import org.belrelix.wtplant.app.data.model.billing.BillingServerPurchase
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.di.workersModule
import org.belrelix.wtplant.app.markOnboardingShown
import org.belrelix.wtplant.app.repository.IBillingServerRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.support.PushNotificationsService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The work the data sources enqueue, run by the Application's WorkManager through Koin's worker
 * factory, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class WorkersTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read asks GlobalContext again and gets the Koin of the app started for the
     * current test.
     */
    private val koin get() = GlobalContext.get()
    private val connectivityManager = app.getSystemService(ConnectivityManager::class.java)

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun `every worker of workersModule is created by the WorkManager's Koin worker factory`() {
        // The cast gives access to workTaskExecutor, which WorkerParameters needs.
        val workManager = WorkManager.getInstance(app) as WorkManagerImpl
        val factory = workManager.configuration.workerFactory
        // Each mapping's qualifier value is used as a worker class name, with duplicates dropped;
        // the !! fails the test if a definition has no qualifier.
        val workerClasses = workersModule.mappings.values.map { it.beanDefinition.qualifier!!.value }.distinct()
        // Without this lower bound an empty mapping list would let the loop below check nothing
        // and still pass.
        assertTrue(workerClasses.size >= 19)
        workerClasses.forEach { className ->
            val parameters = WorkerParameters(
                UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
                workManager.configuration.executor, Dispatchers.Default, workManager.workTaskExecutor, factory,
                { _, _, _ -> SettableFuture.create<Void>() }, { _, _, _ -> SettableFuture.create<Void>() },
            )
            // createWorker gives null for a class the factory cannot build, and a null name then
            // fails the equality check.
            val worker = factory.createWorker(app, className, parameters)
            assertEquals(className, worker?.javaClass?.name)
        }
    }

    @Test
    fun `a favourite added offline is sent by its worker when the network is there`() {
        // Both calls make the device look offline, so the work queued by addFavorite cannot run
        // yet.
        shadowOf(connectivityManager).setDefaultNetworkActive(false)
        shadowOf(connectivityManager).setActiveNetworkInfo(null)
        val favorites = koin.get<IFavoriteRepository>()
        val plant = runBlocking { favorites.addFavorite("p01", "/obj-info/plant/p01.json", null, PlantFolder.INDOOR) }

        // Queued, waiting for a network.
        awaitUntil("the work is queued") { yardWork().isNotEmpty() }
        // single() fails if more than one piece of work is queued under "yard".
        val work = yardWork().single()
        // Twenty-five idle passes give the work repeated chances to run; it must still be
        // ENQUEUED, and no card may have reached the server.
        repeat(25) { idleMainLooper() }
        assertEquals(WorkInfo.State.ENQUEUED, workInfo(work.id).state)
        assertTrue(StubServer.exchanges.none { it.path == "/yard/v1/card" })

        // The network comes back.
        announceNetwork()
        awaitUntil("the work succeeds") { workInfo(work.id).state == WorkInfo.State.SUCCEEDED }
        assertTrue(StubServer.exchanges.any { it.method == "POST" && it.path == "/yard/v1/card" && it.code == 200 })
        val card = StubServer.backend.users.values.single().cards.values.single()
        // The card's fields are trimmed of quotes before comparison, since their string form may
        // keep them.
        assertEquals("p01", card["objectId"]?.toString()?.trim('"'))
        // The id the server gave the card must now be stored as the local favourite's serverId.
        assertEquals(card["id"]?.toString()?.trim('"'), runBlocking { favorites.getFavoriteById(plant.id)?.serverId })
    }

    @Test
    fun `MainActivity's start with a network syncs the bookmarks through their worker`() {
        announceNetwork()
        markOnboardingShown()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Waits up to 60 000 ms, calling announceNetwork(asActive = false) on each wait step,
        // until the unique "bookmark" work has a SUCCEEDED entry.
        awaitUntil("the bookmarks' work succeeds", 60_000L, { announceNetwork(asActive = false) }) {
            WorkManager.getInstance(app).getWorkInfosForUniqueWork("bookmark").get().any { it.state == WorkInfo.State.SUCCEEDED }
        }
        assertTrue(StubServer.exchanges.any { it.method == "GET" && it.path == "/yard/v1/bookmarks" && it.code == 200 })
    }

    @Test
    fun `a new push token reaches the main API through its worker`() {
        announceNetwork()
        Robolectric.buildService(PushNotificationsService::class.java).create().get().onNewToken("new")
        // The expected token is whatever FirebaseMessaging reports, not the "new" passed to
        // onNewToken.
        val token = FirebaseMessaging.getInstance().token.result
        awaitUntil("the token is sent", 60_000L, { announceNetwork(asActive = false) }) {
            StubServer.backend.users.values.any { it.pushToken == token }
        }
    }

    @Test
    fun `a purchase given to the billing server repository is reported by its worker, then dropped from the DB`() {
        announceNetwork()
        runBlocking { koin.get<IBillingServerRepository>().sendPurchaseInfo(BillingServerPurchase("premium_month", "token-1", true)) }
        awaitUntil("the purchase is reported", 60_000L, { announceNetwork(asActive = false) }) {
            // A report matches when its string form contains the purchase token.
            StubServer.backend.users.values.any { user -> user.purchaseReports.any { "token-1" in it.toString() } }
        }
        // The repository's data is expected to leave the local store only after the report has
        // reached the server.
        awaitUntil("the stored purchase is cleared") { runBlocking { koin.get<IBillingServerLocalDataSource>().getAllData() }.isEmpty() }
    }

    /**
     * checkNotNull fails the test when WorkManager knows no work with this id.
     */
    private fun workInfo(id: UUID): WorkInfo = checkNotNull(WorkManager.getInstance(app).getWorkInfoById(id).get())

    private fun yardWork(): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosForUniqueWork("yard").get()
}
