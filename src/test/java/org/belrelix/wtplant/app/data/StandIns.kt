package org.belrelix.wtplant.app.data

import android.app.Activity
import android.content.Context
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.belrelix.wtplant.app.data.datasources.model.DateState
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.data.datasources.work.IHtmlBannersWorkDataSource
import org.belrelix.wtplant.app.managers.BillingConnectionManager
import org.belrelix.wtplant.app.managers.IAppAssetsManager
import org.belrelix.wtplant.app.managers.IAppLocationManager
import org.belrelix.wtplant.app.managers.IAppStateManager
import org.belrelix.wtplant.app.managers.IDateManager
import org.belrelix.wtplant.app.managers.IGoogleUmpManager
import org.belrelix.wtplant.app.managers.INetworkStateManager
import org.belrelix.wtplant.app.managers.IOnboardingPushManager
import org.belrelix.wtplant.app.managers.IRateUsManager
import org.belrelix.wtplant.app.managers.IRemindersAlarmManager
import org.belrelix.wtplant.billing.IBilling
import org.belrelix.wtplant.billing.google.BillingListener
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * What the data repositories take from other areas whose implementations are not on main yet: the
 * managers (app.managers), the Google billing service (billing.google.GoogleBillingService) and
 * the HTML banners work data source. Each stand-in is the smallest thing that behaves as the real
 * one does on a device that is online, in the foreground, without location and without purchases.
 */
val standInsModule = module {
    single<IAppStateManager> {
        object : IAppStateManager {
            override val appStateUpdates: StateFlow<IAppStateManager.AppState> =
                MutableStateFlow(IAppStateManager.AppState.FOREGROUND)
        }
    }
    single<INetworkStateManager> {
        object : INetworkStateManager {
            override val networkState = MutableStateFlow(INetworkStateManager.NetworkState.AVAILABLE)
            override fun isConnected() = true
            override fun startNetworkStateUpdates() = Unit
            override fun stopNetworkStateUpdates() = Unit
        }
    }
    single<IAppAssetsManager> { AssetsStandIn(androidContext()) }
    single<IDateManager> {
        object : IDateManager {
            override val dateState: StateFlow<DateState> = MutableStateFlow(DateState())
            override fun startDateStateUpdates() = Unit
            override fun stopDateStateUpdates() = Unit
        }
    }
    single { AlarmsStandIn() }
    single<IRemindersAlarmManager> { get<AlarmsStandIn>() }
    single<IGoogleUmpManager> { UmpStandIn() }
    single<IAppLocationManager> {
        object : IAppLocationManager {
            override val isLocationEnabled = false
            override val isListeningLocationUpdates = false
            override val locationState: StateFlow<Location> = MutableStateFlow(Location.NotAvailable)
            override fun startLocationUpdates() = Unit
            override fun stopLocationUpdates() = Unit
            override suspend fun getLastKnownLocation(): Location.Available? = null
            override suspend fun getAddress(latitude: Double, longitude: Double) = ""
        }
    }
    single<IOnboardingPushManager> {
        object : IOnboardingPushManager {
            override fun enableDelayedOnboardingPush() = Unit
            override fun disableDelayedOnboardingPush() = Unit
        }
    }
    single<IRateUsManager> {
        object : IRateUsManager {
            override fun launchSystemRateReview(onSystemRateReviewShown: () -> Unit, onSystemRateReviewClosed: () -> Unit) = Unit
        }
    }
    single<IHtmlBannersWorkDataSource> {
        object : IHtmlBannersWorkDataSource {
            override fun precacheBannersUrls() = Unit
        }
    }
    single<IBilling.IListener> { BillingListener() }
    single { UnpaidBillingStandIn(get()) } bind IBilling.IBillingService::class
    single { BillingConnectionManager(get(), get()) }
}

/** The app's assets, as the parked AppAssetsManager reads them (a missing file reads as ""). */
class AssetsStandIn(private val context: Context) : IAppAssetsManager {
    override fun openFileInputStream(filePath: String): InputStream = context.assets.open(filePath).buffered()
    override fun readFileNamesFromFolder(folder: String): List<String> =
        try { context.assets.list(folder)?.toList().orEmpty() } catch (ignore: java.io.IOException) { emptyList() }
    override fun readTextFromFile(filename: String): String =
        try { context.assets.open(filename).bufferedReader().use { it.readText() } } catch (ignore: java.io.IOException) { "" }
}

/** Keeps the alarms set, as the alarm manager would hold them. */
class AlarmsStandIn : IRemindersAlarmManager {
    val alarms = java.util.concurrent.ConcurrentHashMap<Long, Pair<Long, Long>>()
    override fun setReminderAlarm(reminderId: Long, nextNotification: Long, repeatingInterval: Long) {
        alarms[reminderId] = nextNotification to repeatingInterval
    }
    override fun cancelReminderAlarm(reminderId: Long) {
        alarms.remove(reminderId)
    }
}

private class UmpStandIn : IGoogleUmpManager {
    override val consentStatus = IGoogleUmpManager.ConsentStatus.NOT_REQUIRED
    override val isPrivacyOptionsRequired = false
    override val canRequestAds = true
    override val consentFormLoaded = false
    override suspend fun requestConsentInfoUpdate(activity: Activity, debugParams: IGoogleUmpManager.DebugParams?) = Result.success(Unit)
    override suspend fun loadAndShowConsentFormIfRequired(activity: Activity) = Result.success(Unit)
    override suspend fun showPrivacyOptionsForm(activity: Activity) = Result.success(Unit)
    override suspend fun loadConsentForm() = Result.success(Unit)
    override suspend fun showConsentForm(activity: Activity) = Result.success(Unit)
    override fun resetConsentInfo() = Unit
}

/**
 * A Play billing service whose store answers that the user owns nothing: on connection it reports
 * connected and that no subscription exists, as GoogleBillingService does after an empty purchases
 * query.
 */
class UnpaidBillingStandIn(private val listener: IBilling.IListener) : IBilling.IBillingService {
    val connections = CopyOnWriteArrayList<Long>()
    @Volatile private var ready = false
    @Volatile var answers = 0
        private set
    override fun init(key: String?) = startConnection()
    /** The store answers on its own thread a moment later, as the Play billing client does. */
    override fun startConnection() {
        connections += System.currentTimeMillis()
        Thread {
            Thread.sleep(STORE_ANSWER_DELAY_MS)
            ready = true
            listener.isBillingClientConnected(true)
            listener.subscriptionNotExist()
            answers++
        }.start()
    }
    override fun billingIsReady() = ready
    override fun subscribe(productId: String) = false
    override fun buy(productId: String) = false
    override fun consumePurchase(purchaseInfo: IBilling.PurchaseInfo) = Unit
    override fun close() {
        ready = false
    }

    private companion object {
        const val STORE_ANSWER_DELAY_MS = 200L
    }
}
