/*
 * Exercises repositories resolved from the started Application's Koin graph against its database
 * and StubServer, which is started at the app's server_url before each test and stopped after. The
 * tests cover favourites with images, reminders through the database, alarms and the server,
 * premium state from billing and stored server subscriptions, and content caching. Two tests stop
 * the app and call onCreate again to get a fresh graph, then reassign koin; any later lookup in
 * those tests must use the new graph. settledPremiumState repeats the start-up expiry check until
 * the premium state leaves UNDEFINED.
 */
package org.belrelix.wtplant.app.data

import android.app.AlarmManager
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.belrelix.wtplant.app.WTPlantApplication
import org.belrelix.wtplant.app.data.datasources.local.files.ImageFileDir
import org.belrelix.wtplant.app.data.datasources.local.user.IUserLocalDataSource
import org.belrelix.wtplant.app.data.datasources.model.ImageSourceFile
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.PremiumState
import org.belrelix.wtplant.app.data.model.billing.BillingConnectedState
import org.belrelix.wtplant.app.data.model.billing.NoSubscriptionInfo
import org.belrelix.wtplant.app.data.model.billing.UserSubscriptionInfo
import org.belrelix.wtplant.app.data.model.plant.PlantFolder
import org.belrelix.wtplant.app.data.model.reminder.PlantReminder
import org.belrelix.wtplant.app.data.model.reminder.ReminderPeriodTypeDomain
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.providers.IMutableApiBaseUrlsProvider
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IImageRepository
import org.belrelix.wtplant.app.repository.IPremiumStateRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.ISettingsRepository
import org.belrelix.wtplant.app.repository.IUserSubsRepository
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The repositories as the started Application's data modules build them, over the database and
 * the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class DataRepositoriesTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The same URL is handed to StubServer and to ApiBaseUrlsProvider, so requests and the server
     * meet at one address.
     */
    private val serverUrl = app.getString(R.string.server_url)
    /**
     * Set in setUp and replaced whenever a test rebuilds the Application graph.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        StubServer.start(serverUrl)
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `a favourite added with its image and folder reads back with both`() = runBlocking {
        val images = koin.get<IImageRepository>()
        val favorites = koin.get<IFavoriteRepository>()
        // No copy to the public gallery: closing the MediaStore file needs java.io opened to
        // Robolectric (--add-opens), which the test JVM does not have.
        koin.get<ISettingsRepository>().setSaveMediaFilesEnabled(false)
        // createNewEmptyImageFile may return null, which checkNotNull turns into a failure.
        // JPEG_BYTES is written before saving so the file has content.
        val file = checkNotNull(images.createNewEmptyImageFile(ImageFileDir.MY_YARD)).apply { writeBytes(JPEG_BYTES) }
        // saveImage returns the local image id, which the favourite then links through
        // localUserImageId.
        val imageId = images.saveImage(ImageSourceFile.createByCamera(file, Location.NotAvailable))

        val added = favorites.addFavorite(
            trackingId = "tracking-1",
            serverObjectId = "plant-object-1",
            serverImageId = "server-image-1",
            ref = "ref-1",
            userImageId = null,
            localUserImageId = imageId,
            folder = PlantFolder.OUTDOOR,
        )

        // The joined read must carry fields from three sources: the favourite, the image row's
        // path and the folder.
        val read = checkNotNull(favorites.getPlantWithImageAndFolder(added.id))
        assertEquals("plant-object-1", read.objectId)
        assertEquals("tracking-1", read.trackingId)
        assertEquals(added.localId, read.favoriteLocalId)
        assertEquals(imageId, read.localImageId)
        assertEquals(file.absolutePath, read.localImagePath)
        assertEquals(PlantFolder.OUTDOOR, read.folder)
        // Looking up by server object id plus tracking id must give the same record as looking up
        // by id.
        assertEquals(read, favorites.getPlantWithImageAndFolder("plant-object-1", "tracking-1"))
        // The flow's first emission, waited for up to TIMEOUT_MS, must be exactly this one record.
        assertEquals(listOf(read), withTimeout(TIMEOUT_MS) { favorites.allMyPlantsWithImageAndFolderFlow().first() })
        assertEquals(file.absolutePath, images.getById(imageId)?.filePath)

        // A folder change must show in the next read without adding the favourite again.
        favorites.updateFolder(added.id, PlantFolder.INDOOR)
        assertEquals(PlantFolder.INDOOR, favorites.getPlantWithImageAndFolder(added.id)?.folder)
    }

    @Test
    fun `a reminder round trip through the database and the server`() = runBlocking {
        val favorites = koin.get<IFavoriteRepository>()
        val reminders = koin.get<IReminderRepository>()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Uses the four-argument addFavorite overload; both the returned id and the localId feed
        // the reminder.
        val plant = favorites.addFavorite("plant-object-2", "ref-2", null, PlantFolder.INDOOR)
        // Set to tomorrow with milliseconds zeroed, so the exact timeInMillis comparisons below,
        // including the copy read back from the server, do not depend on sub-second precision.
        val remindTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.MILLISECOND, 0)
        }
        // The id is 0 before insertion and serverId is null until the remote create. The reminder
        // repeats every three days, which is 259 200 000 ms.
        val reminder = PlantReminder(
            id = 0,
            remindTime = remindTime,
            reminderType = ReminderTypeDomain.WATERING,
            specialDesc = null,
            customDesc = "twice a week",
            favoriteId = plant.id,
            isEnabled = true,
            isDeleted = false,
            repeatIntervalInMls = TimeUnit.DAYS.toMillis(3),
            periodType = ReminderPeriodTypeDomain.DAYS,
            previousRemindTime = remindTime,
            dontRememberDate = null,
            favoriteLocalId = plant.localId,
            serverId = null,
        )

        // local: stored, read back, its alarm set
        val id = reminders.createReminderLocal(reminder)
        // The stored row must equal the input except for the id that createReminderLocal assigned.
        val stored = checkNotNull(reminders.reminderById(id))
        assertEquals(reminder.copy(id = id), stored)
        // Exactly one alarm must be scheduled; singleOrNull returns null for zero or several
        // alarms, and checkNotNull fails on that.
        val alarm = checkNotNull(alarms.scheduledAlarms.singleOrNull())
        // The trigger time must equal remindTime and the repeat interval must equal the three-day
        // period.
        assertEquals(remindTime.timeInMillis to TimeUnit.DAYS.toMillis(3), alarm.triggerAtTime to alarm.interval)
        assertEquals(listOf(stored), reminders.allRemindersByFavoriteLocalId(plant.localId))

        // remote: created on the server, its server id kept locally, read back from the server
        val serverId = reminders.createReminderRemote(stored).getOrThrow()
        assertEquals(serverId, reminders.reminderById(id)?.serverId)
        // The pair's first component is ignored; the second is the server's reminder list, which
        // must hold only this reminder.
        val (_, remote) = reminders.getRemindersRemote(null).getOrThrow()
        val onServer = remote.single()
        assertEquals(serverId, onServer.serverId)
        assertEquals(plant.localId, onServer.favoriteLocalId)
        assertEquals(ReminderTypeDomain.WATERING, onServer.reminderType)
        assertEquals("twice a week", onServer.customDesc)
        assertEquals(remindTime.timeInMillis, onServer.remindTime.timeInMillis)
        assertEquals(TimeUnit.DAYS.toMillis(3), onServer.repeatIntervalInMls)

        // deleted on the server and locally, its alarm cancelled
        reminders.deleteReminderRemote(checkNotNull(reminders.reminderById(id))).getOrThrow()
        assertTrue(reminders.getRemindersRemote(null).getOrThrow().second.isEmpty())
        // Local deletion must remove the row and cancel the alarm set at creation, leaving no
        // scheduled alarms.
        reminders.deleteReminderLocal(id)
        assertNull(reminders.reminderById(id))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun `an unpaid billing answer gives no premium`() = runBlocking {
        val premium = koin.get<IPremiumStateRepository>()
        val products = koin.get<IBillingProductsRepository>()
        // One object serves both interfaces, so billing results and premium state come from the
        // same repository.
        assertSame(premium, products)

        // the store connects and answers that nothing is owned; no server subscription is stored
        assertEquals(PremiumState.NO_PREMIUM, settledPremiumState(premium, products) { Calendar.getInstance() })
        assertEquals(NoSubscriptionInfo, products.activeSubscriptionInfo.value)
        assertEquals(BillingConnectedState.Connected, products.billingConnectedState.value)
    }

    @Test
    fun `a server subscription that has ended gives no premium`() = runBlocking {
        val now = Calendar.getInstance()
        // The subscription end is in epoch seconds, one day (86 400 s) before now. The enqueued
        // body reports it as current_period_end beside current_time, also in seconds.
        val end = now.timeInMillis / 1000 - TimeUnit.DAYS.toSeconds(1)
        val subsServer = MockWebServer().apply {
            enqueue(
                MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"subscriptions":[{"provider":"stripe","id":"sub-1","status":"active","product_id":"yearly","current_period_end":$end}],"current_time":${now.timeInMillis / 1000}}"""
                )
            )
            start()
        }
        try {
            // The graph is stopped before the URLs change and rebuilt by onCreate afterwards, so
            // the new graph sends subscription requests to the mock server while the four other
            // URL slots stay on serverUrl.
            stopApp()
            urlsProvider().applyEnvironmentUrlsData(
                IMutableApiBaseUrlsProvider.EnvironmentUrlsData("test", serverUrl, serverUrl, serverUrl, serverUrl, subsServer.url("/").toString())
            )
            (app as WTPlantApplication).onCreate()
            koin = GlobalContext.get()

            val premium = koin.get<IPremiumStateRepository>()
            val products = koin.get<IBillingProductsRepository>()
            // An active user is stored before the subscription request is made.
            koin.get<IUserLocalDataSource>().insertActiveUser(ActiveUser.Real(id = 7, name = "Ann"))
            // updateUserSubs returns a nullable Result; checkNotNull and getOrThrow fail the test
            // on null or on failure. The value is the server time, used below as the check time.
            val serverTime = checkNotNull(koin.get<IUserSubsRepository>().updateUserSubs()).getOrThrow()
            // Confirms the single enqueued response was taken by a request to the subscriptions
            // path.
            assertEquals("/user-subs/subscriptions", subsServer.takeRequest().path)

            // Checked at the server's time, one day after the end, the subscription counts as
            // expired.
            assertEquals(PremiumState.NO_PREMIUM, settledPremiumState(premium, products) { checkNotNull(serverTime) })
            assertEquals(NoSubscriptionInfo, products.activeSubscriptionInfo.value)

            // checked at a time before its end, the same subscription gives premium
            products.checkUserSubsExpired(Calendar.getInstance().apply { timeInMillis = (end - 3600) * 1000 })
            // Waits up to TIMEOUT_MS for the flow to emit PREMIUM instead of reading its value
            // once.
            assertEquals(PremiumState.PREMIUM, withTimeout(TIMEOUT_MS) { premium.premiumState.first { it == PremiumState.PREMIUM } })
            assertTrue(products.activeSubscriptionInfo.value is UserSubscriptionInfo)
        } finally {
            subsServer.shutdown()
        }
    }

    @Test
    fun `a content list is cached and read back offline`() = runBlocking {
        val content = koin.get<IContentRepository>()
        // updateContent fetches the list from StubServer; the preview flow is then awaited until
        // it is non-empty.
        content.updateContent().getOrThrow()
        val online = withTimeout(TIMEOUT_MS) { content.contentPreviewUpdates().first { it.isNotEmpty() } }
        // At least one successful exchange on /content/list shows the list came over the network.
        assertTrue(StubServer.exchanges.any { it.path == "/content/list" && it.code == 200 })

        // offline, in a new Application graph: the list comes from the database
        StubServer.stop()
        stopApp()
        (app as WTPlantApplication).onCreate()
        koin = GlobalContext.get()
        val offlineRepository = koin.get<IContentRepository>()
        val offline = withTimeout(TIMEOUT_MS) { offlineRepository.contentPreviewUpdates().first { it.isNotEmpty() } }
        assertEquals(online.map { it.contentId }, offline.map { it.contentId })
        // A single preview must also be found by id, not only through the list flow.
        assertNotNull(offlineRepository.contentPreviewById(online.first().contentId))
    }

    /**
     * The premium state once billing and the stored server subscriptions have both answered, in
     * whatever order. The expiry check is what the app sends at each start (its event has no
     * replay, so it is sent again until the repository's collector has taken one).
     */
    private suspend fun settledPremiumState(
        premium: IPremiumStateRepository,
        products: IBillingProductsRepository,
        checkTime: () -> Calendar,
    ): PremiumState = withTimeout(TIMEOUT_MS) {
        // Each pass sends the expiry check again, runs the main looper's pending work, then waits
        // 100 ms. TIMEOUT_MS of 10 000 caps this at roughly a hundred passes.
        while (premium.premiumState.value == PremiumState.UNDEFINED) {
            products.checkUserSubsExpired(checkTime())
            // the store answers on the main looper, which this test's thread holds
            shadowOf(Looper.getMainLooper()).idle()
            kotlinx.coroutines.delay(100)
        }
        // Returned once the state is anything other than UNDEFINED.
        premium.premiumState.value
    }

    /**
     * Built fresh on each call instead of taken from Koin, so it can be used while the app is
     * stopped.
     */
    private fun urlsProvider() = org.belrelix.wtplant.app.providers.ApiBaseUrlsProvider(app, serverUrl)

    private companion object {
        const val TIMEOUT_MS = 10_000L
        // Four bytes written into the image file so it has content before saveImage.
        val JPEG_BYTES = byteArrayOf(0xFF.toByte(), 0xD8.toByte(), 0xFF.toByte(), 0xD9.toByte())
    }
}
