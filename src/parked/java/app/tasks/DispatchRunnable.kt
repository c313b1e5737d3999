/*
 * Runs one of many small deferred actions, chosen by a kind code. The constructor stores the kind
 * with an untyped target and argument, and run casts both to the types that kind expects before
 * acting. Most kinds pass a value to a callback, observer or listener. Others release cameras and
 * complete a pending deinit, wait for a surface to terminate, merge refreshed access tokens, queue
 * and flush app events, record which optional classes are present, or cancel work. A kind paired
 * with the wrong object types fails with a ClassCastException when it runs.
 */
package app.tasks

import android.content.Context
import android.graphics.Bitmap
import android.media.ImageWriter
import android.os.Bundle
import android.util.LongSparseArray
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.room.TransactionExecutor
import auth.AccessToken
import auth.ApiResponse
import auth.RequestBatch
import auth.ResponseCallback
import auth.TokenManager
import auth.TokenRefreshCallback
import camera.ImageWriterListener
import cancellation.WorkCancellation
import common.AccessTokenAppId
import common.AppEvent
import app.common.CommonUtils
import common.EventQueue
import common.EventsLogger
import common.FlushReason
import common.SessionEvents
import concurrent.BlockingTask
import consumers.ValueConsumer
import core.CameraHandle
import core.CameraRegistry
import core.DataObserver
import core.DeferrableSurface
import core.ObservableResult
import core.StateListener
import core.StateRegistryOwner
import coroutines.SuspendedContinuation
import dispatchers.HandlerDispatcher
import errors.ProviderException
import errors.RequestException
import futures.Completer
import futures.PendingFuture
import imaging.CaptureError
import imaging.SaveResult
import kotlin.jvm.internal.k0_2
import app.support.MappedLiveData
import logging.Logger
import login.LoginLogger
import org.belrelix.wtplant.app.view.objectinfo.BaseObjectInfoFragment
import providers.ProviderController
import results.ProviderResponse
import results.ResultCallback
import safety.CrashShield
import settings.SdkSettings
import state.LiveStateHolder
import text.TextUnits
import translation.TranslationManager
import work.WorkScheduler
import java.util.Date
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Nothing is checked at construction, so each caller must pair a kind with exactly the target and
 * argument types that kind's branch casts to.
 */
class DispatchRunnable(
    val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        // No branch returns a value; each one acts only through the target, the argument or shared
        // static state.
        when (kind) {
            0 -> {
                val tracker = target as RequestTracker
                val request = argument as TrackedRequest
                tracker.pendingRequests.remove(request)
            }
            1 -> {
                val holder = target as CaptureCallbackHolder
                val bitmap = argument as Bitmap
                val sub = holder.callback
                // Kind 1 does nothing when no callback is set, while kind 2 throws
                // NullPointerException and kind 3 throws IllegalStateException in that case.
                sub?.onPostviewBitmapAvailable(bitmap)
            }
            2 -> {
                val holder = target as CaptureCallbackHolder
                val result = argument as SaveResult

                val subscriber = holder.callback!!
                subscriber.onImageSaved(result)
            }
            3 -> {
                val holder = target as CaptureCallbackHolder
                val error = argument as CaptureError

                val subscriber = holder.callback ?: throw IllegalStateException("One and only one callback is allowed.")
                subscriber.onError(error)
            }
            4 -> {
                val continuation = target as SuspendedContinuation
                val dispatcher = argument as HandlerDispatcher

                // Kind 4 resumes the continuation with Unit through the given dispatcher.
                continuation.resumeUndispatched(dispatcher, Unit)
            }
            5 -> {
                val executor = target as TransactionExecutor
                val command = argument as Runnable

                // scheduleNext sits in finally, so the executor is told to move on even when the
                // command throws; the exception still propagates after that call.
                try {
                    command.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            6 -> {
                val camera = target as CameraHandle
                val observer = argument as Observer<*>
                camera.info().stateData().removeObserver(observer)
            }
            7 -> {
                val owner = target as StateRegistryOwner
                val listener = argument as StateListener
                owner.registry().unregister(listener)
            }
            8 -> {
                val registry = target as CameraRegistry
                val camera = argument as CameraHandle
                // The removal, the emptiness check and the clearing of both deinit fields all
                // happen under registry.lock, so no other holder of that lock sees a partly
                // finished release.
                synchronized(registry.lock) {

                    registry.releasingCameras.remove(camera)

                    // Complete the pending deinit once the last camera has been released
                    if (registry.releasingCameras.isEmpty()) {
                        // With two cameras releasing, the first call leaves one and stops; the
                        // second empties the set, completes the completer with null and clears
                        // both fields. If the set empties while deinitCompleter is null, the !!
                        // throws NullPointerException.
                        val data = registry.deinitCompleter!!
                        data.set(null)
                        registry.deinitCompleter = null
                        registry.deinitFuture = null
                    }
                }
            }
            9 -> {
                val surface = target as DeferrableSurface
                val stackTrace = argument as String
                try {
                    val future = surface.terminationFuture
                    // get blocks until the termination future finishes; only a normal finish
                    // decrements usedCount and logs the counts.
                    future.get()
                    surface.logCounts(DeferrableSurface.usedCount.decrementAndGet(), DeferrableSurface.totalCount.get(), "Surface terminated")
                } catch (e: Exception) {
                    // Any failure of the wait, including interruption, ends up here, and the stack
                    // trace text passed in as the argument is logged with the surface.
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace)

                    // The closed flag and use count are read under the surface's lock for the
                    // message, and the error is rethrown with the original as cause, so this path
                    // always throws.
                    synchronized(surface.lock) {
                        throw IllegalArgumentException(
                            String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface,
                                surface.closed,
                                surface.useCount), e)
                    }
                }
            }
            10 -> {
                val holder = target as LiveStateHolder
                val consumer = argument as ValueConsumer

                // The cast requires the holder's live data to be a MutableLiveData; when it holds
                // no value yet, the consumer is not called.
                val result = (holder.liveData as MutableLiveData<*>).value as ObservableResult?
                if (result != null) {
                    consumer.accept(result.value)
                }
            }
            11 -> {
                val entry = target as Map.Entry<*, *>
                // Kind 11 passes the result's value to the observer stored as the entry's key; the
                // entry's value is not used.
                val result = argument as ObservableResult
                (entry.key as DataObserver).onNewData(result.value)
            }
            12 -> {
                val scheduler = target as WorkScheduler
                val id = argument as UUID

                // Work is cancelled by the string form of the UUID.
                WorkCancellation.cancelById(scheduler, id.toString())
            }
            13 -> {
                val mapped = target as MappedLiveData<*, *>
                val source = argument as LiveData<*>
                MappedLiveData.attachSource(mapped, source)
            }
            14 -> {
                val task = target as BlockingTask
                val latch = argument as CountDownLatch
                // countDown is in finally, so a thread waiting on the latch is released even when
                // the task throws; the exception still propagates.
                try {
                    task.run()
                } finally {
                    latch.countDown()
                }
            }
            15 -> {
                val completer = target as Completer
                val future = argument as PendingFuture

                // The completer is completed with null before the future is cancelled with
                // interruption allowed.
                completer.set(null)
                future.cancel(true)
            }
            16 -> {
                val callback = target as ResultCallback
                val ref = argument as k0_2

                callback.deliver(ref.a)
            }
            17 -> {
                val callback = target as ResultCallback
                val exception = argument as Exception

                // Only the message is carried over, so the original exception's type and stack
                // trace are not passed to the callback.
                callback.deliver(RequestException(exception.message))
            }
            18 -> {
                val callbacks = target as ArrayList<Pair<ResponseCallback, ApiResponse>>
                val batch = argument as RequestBatch

                // Every response callback is notified in list order before any token refresh
                // result is applied.
                for (pair in callbacks) {
                    pair.first.onCompleted(pair.second)
                }

                // Store each refreshed token once the whole batch has completed
                for (item in batch.callbacks as ArrayList<TokenRefreshCallback>) {
                    val refreshResult = item.refreshResult
                    val accessToken = item.accessToken
                    val permissionsCallSucceeded = item.permissionsCallSucceeded
                    val permissions = item.permissions
                    val declinedPermissions = item.declinedPermissions
                    val expiredPermissions = item.expiredPermissions
                    // The refreshing flag is read before the try, so the finally below can clear
                    // it on every path, including each continue.
                    val refreshing = item.manager.refreshing
                    // A null token from d and a null domain from e fall back to the old token's
                    // values further down.
                    var token = refreshResult.d as String?
                    val expiresAt = refreshResult.a
                    val dataAccessExpiration = refreshResult.c as Long?
                    val domain = refreshResult.e as String?

                    try {
                        val provider = TokenManager.provider
                        // The refresh result is dropped when no token is current, or when the
                        // current token's user id differs from the user id of the token being
                        // refreshed.
                        if (provider.instance().currentToken == null) {
                            continue
                        }
                        val currentUserId = provider.instance().currentToken?.userId
                        if (currentUserId != accessToken.userId) {
                            continue
                        }
                        // It is also dropped when the permissions call failed and there is neither
                        // a new token nor a nonzero a.
                        if (!permissionsCallSucceeded.get() && token == null && expiresAt == 0) {
                            continue
                        }

                        var expires = accessToken.expires
                        // A nonzero a is read as seconds since the epoch, so a = 2000000 gives
                        // Date(2000000000). With a = 0 and b = 3600 the expiry is now plus
                        // 3,600,000 ms. With both at 0, the old expiry is kept. Multiplying by
                        // 1000L is done in Long, so the product cannot overflow Int.
                        if (refreshResult.a == 0) {
                            if (refreshResult.b != 0) {
                                expires = Date(refreshResult.b * 1000L + Date().time)
                            }
                        } else {
                            expires = Date(refreshResult.a * 1000L)
                        }

                        if (token == null) {
                            token = accessToken.token
                        }

                        // The permission sets are replaced only when the permissions call
                        // succeeded. Application id, user id and source always come from the old
                        // token, and the refresh time is now. A non-null c, in seconds, gives the
                        // new data access expiry.
                        val refreshed =
                            AccessToken(
                                token,
                                accessToken.applicationId,
                                accessToken.userId,
                                if (permissionsCallSucceeded.get()) permissions else accessToken.permissions,
                                if (permissionsCallSucceeded.get()) declinedPermissions else accessToken.declinedPermissions,
                                if (permissionsCallSucceeded.get()) expiredPermissions else accessToken.expiredPermissions,
                                accessToken.source,
                                expires,
                                Date(),
                                if (dataAccessExpiration != null) Date(dataAccessExpiration * 1000L) else accessToken.dataAccessExpirationTime,
                                domain ?: accessToken.domain)

                        provider.instance().setCurrentToken(refreshed, true)
                    } finally {
                        // This runs on every path, so the manager's refreshing flag is never left
                        // set, even after a continue or an exception.
                        refreshing.set(false)
                    }
                }
            }
            19 -> {
                val callback = target as ResultCallback
                val result = argument
                callback.deliver(result)
            }
            20 -> {
                val accessTokenAppId = target as AccessTokenAppId
                val appEvent = argument as AppEvent
                // The whole branch is skipped while CrashShield reports EventQueue as disabled,
                // and any Throwable inside is handed to CrashShield instead of propagating.
                if (!CrashShield.isDisabled(
                        EventQueue::class.java)) {
                    try {
                        val collection = EventQueue.eventCollection
                        synchronized(collection) {
                            // The event is added under the collection's monitor; when stateFor
                            // returns null, the event is dropped.
                            val sessionEvents = collection.stateFor(accessTokenAppId)
                            sessionEvents?.addEvent(appEvent)
                        }

                        // Flush right away once more than 100 events are queued, otherwise schedule a delayed flush
                        if (SdkSettings.flushBehavior() != 2 && EventQueue.eventCollection.eventCount() > 100) {
                            // With 101 queued events this flushes at once; at exactly 100, or
                            // whenever flushBehavior returns 2, it falls through to the delayed
                            // path.
                            EventQueue.flush(FlushReason.EVENT_THRESHOLD)
                        } else if (EventQueue.scheduledFlush == null) {
                            // A non-null scheduledFlush means a delayed flush is already pending,
                            // so later events share it instead of pushing the 15 second deadline
                            // back.
                            EventQueue.scheduledFlush = EventQueue.executor.schedule(
                                EventQueue.flushRunnable,
                                15L,
                                TimeUnit.SECONDS
                            )
                        }
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(
                            EventQueue::class.java,
                            th
                        )
                    }

                }
            }
            21 -> {
                val accessTokenAppId = target as AccessTokenAppId
                val appEvents = argument as SessionEvents
                if (!CrashShield.isDisabled(
                        EventQueue::class.java)) {
                    try {
                        // Persisting uses the same CrashShield pattern: skipped when disabled, and
                        // any Throwable is contained.
                        CommonUtils.persistAccessTokenEvents(accessTokenAppId, appEvents)
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(
                            EventQueue::class.java,
                            th
                        )
                    }

                }
            }
            22 -> {
                val context = target as Context
                val logger = argument as EventsLogger

                // Record which optional SDK kits are on the classpath
                val bundle = Bundle()
                // The two arrays are parallel. Index i pairs a class name with its bundle key and
                // with bit i of the mask, so both must keep the same order and hold the 11 entries
                // the loop reads.
                val classNames = arrayOf("com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService")
                val keys = arrayOf("core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included")
                var bitmask = 0
                for (i in 0 until 11) {
                    val className = classNames[i]
                    val key = keys[i]
                    try {
                        // The lookup only tests whether the class is present. If just the first
                        // and third are found, the bundle gets those two keys and the mask becomes
                        // 0b101 = 5.
                        Class.forName(className)
                        bundle.putInt(key, 1)
                        bitmask = bitmask or (1 shl i)
                    } catch (e: ClassNotFoundException) {
                        // kit not bundled
                    }
                }
                // Mode 0 opens the preferences file as private to the app.
                val preferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0. Repeated runs with the same classes log nothing, and a first run
                // that finds none logs nothing either.
                if (preferences.getInt("kitsBitmask", 0) != bitmask) {
                    preferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.logEvent(bundle, "fb_sdk_initialize")
                }
            }
            23 -> {
                val loginLogger = target as LoginLogger
                val bundle = argument as Bundle

                if (!CrashShield.isDisabled(
                        LoginLogger::class.java)) {
                    try {
                        // The heartbeat is logged implicitly under the same CrashShield guard as
                        // the event queue branches.
                        loginLogger.logger.logImplicitly(bundle, "fb_mobile_login_heartbeat")
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(LoginLogger::class.java, th)
                    }

                }
            }
            24 -> {
                val recyclerView = target as RecyclerView
                val fragment = argument as BaseObjectInfoFragment

                // Kind 24 hands the restored scroll state work for this list and fragment to the
                // fragment class.
                BaseObjectInfoFragment.applyRestoredScrollState(recyclerView, fragment)
            }
            25 -> {
                val listener = target as ImageWriterListener
                val writer = argument as ImageWriter

                // Kind 25 tells the listener that the writer released an image.
                listener.onImageReleased(writer)
            }
            26 -> {
                val manager = target as TranslationManager
                val responses = argument as LongSparseArray<*>

                // Kind 26 applies the sparse array of translation responses through TextUnits.
                TextUnits.applyTranslations(manager, responses)
            }
            27 -> {
                val controller = target as ProviderController
                val response = argument as ProviderResponse

                // Kinds 27, 28 and the final branch all report to the controller's callback, as a
                // response, as ref.a, or as an error.
                controller.callback().onResult(response)
            }
            28 -> {
                val controller = target as ProviderController
                val ref = argument as k0_2
                controller.callback().onValue(ref.a)
            }
            else -> {
                // Any kind not matched above, including negative values and values over 28, runs
                // this branch and must carry a ProviderController and a ProviderException.
                val controller = target as ProviderController
                val error = argument as ProviderException

                controller.callback().onError(error)
            }
        }
    }
}
