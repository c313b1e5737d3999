/*
 * Holds one untyped delegate and implements many unrelated callback interfaces, each answering by
 * casting that delegate to the type it needs. Which constructor or setter filled the delegate
 * decides which methods can run: a method whose cast does not match throws. The constructors store
 * a given value, a built dialog Uri, an SQLite open helper, or an object picked by an integer
 * kind. The cache-file methods share getCacheDirectory and the static cacheFileName, so reads and
 * writes agree on names. The companion's helpers (request headers, cache file names, app-info map)
 * never touch the delegate.
 */
package app.bridge

import accessibility.NodeInfo
import accessibility.NodeProviderBridge
import actionbar.ToolbarHost
import activityresult.ActivityResult
import activityresult.ResultCallback
import adjust.Adjustable
import adjust.Adjuster
import adjust.FixedAdjustable
import adjust.OffsetAdjustable
import adjust.OffsetSource
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.text.TextUtils
import android.util.Log
import android.view.MenuItem
import android.view.Window
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.core.view.DifferentialMotionFlingTarget
import androidx.core.widget.NestedScrollView
import animation.AnimationVector
import animation.VectorizedSpec
import billingquery.ProductQuery
import billingquery.ProductQueryParams
import builtins.ClassMapping
import cacheprovider.CacheDirProvider
import cameracheck.FeatureSupportCheck
import cameraerror.CameraOperationException
import camerafeature.GroupableFeature
import camerainfo.CameraInfoSource
import camerasession.SessionSettings
import collection.LongMap
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zzbt
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.t_2
import concurrent.ObservableFuture
import crashlog.CrashLogger
import descriptors.ClassDescriptor
import descriptors.ClassifierDescriptor
import enums.UnboxedEnums
import fbinternal.UriHelper
import featuregroup.FeatureGroup
import featureresult.FeatureGroupResult
import featureresult.ResolvedFeatureGroup
import featureresult.UnsupportedFeatureGroup
import function.ValueFunction
import futures.AsyncTransform
import futures.FutureUtils
import graph.Neighbors
import httprequest.HttpGetRequest
import httpresponse.HttpResponse
import input.PointerChange
import input.PointerData
import input.PointerState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CountDownLatch
import logging.Logger
import menu.MenuCallback
import menu.MenuModel
import node.PositionCalculator
import node.ScopeValidity
import org.json.JSONObject
import pointer.PointerEvent
import property.ReadOnlyValue
import quirks.QuirkLookup
import reflection.PropertyReference
import sdk.FacebookSdk
import settings.SettingsRequest
import sqlite.Connection
import sqlite.ConnectionFactory
import sqlitedb.SupportSQLiteOpenHelper
import sqlitedriver.SupportConnection
import state.StateHolders
import stored.StoredValue
import types.KotlinType
import widget.WidgetCallback

/**
 * The open methods that return false, null or nothing are defaults for subclasses to override.
 * Every other member relies on the delegate's runtime type.
 */
@Suppress("UNCHECKED_CAST")
open class DelegatingAdapter() : OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, Neighbors,
    DifferentialMotionFlingTarget, ResultCallback, VectorizedSpec, WidgetCallback, MenuCallback, Adjuster,
    ScopeValidity, AsyncTransform, ReadOnlyValue, ConnectionFactory {
    /**
     * Public and mutable: setProductList replaces it after construction, and build later reads it
     * back. A null delegate makes every non-nullable cast in this class fail.
     */
    @JvmField
    var delegate: Any? = null

    constructor(value: Any?) : this() {
        delegate = value
    }

    /**
     * Builds a dialog Uri from an action name. A null bundle becomes an empty Bundle. Actions in
     * the list built below get the "fb.gg" authority with path "/dialog/<action>". Any other
     * action gets dialogAuthority() with the Graph API version put before "/dialog/<action>".
     */
    constructor(action: String, bundle: Bundle?) : this() {
        val parameters = bundle ?: Bundle()
        val kinds = UnboxedEnums.ordinals(2)
        val list = ArrayList<String>(kinds.size)
        for (kind in kinds) {
            val name: String
            // Kind 1 maps to "context_choose" and kind 2 to "join_tournament". Any other value
            // returned by ordinals throws, so the list can only hold those two names.
            if (kind != 1) {
                if (kind != 2) {
                    throw NullPointerException()
                }
                name = "join_tournament"
            } else {
                name = "context_choose"
            }
            list.add(name)
        }
        val uri: Uri
        if (list.contains(action)) {
            val sdk = FacebookSdk.INSTANCE
            // Formatting "%s" with "fb.gg" yields "fb.gg" unchanged.
            uri = UriHelper.buildUri(String.format("%s", *arrayOf<Any?>("fb.gg")), "/dialog/$action", parameters)
        } else {
            uri = UriHelper.buildUri(
                UriHelper.dialogAuthority(),
                FacebookSdk.getGraphApiVersion() + "/dialog/" + action,
                parameters
            )
        }
        delegate = uri
    }

    constructor(openHelper: SupportSQLiteOpenHelper) : this() {
        delegate = openHelper
    }

    // The kind selects which delegate is created.
    constructor(kind: Int) : this() {
        // Kind 4 feeds the three task callbacks, 11 feeds reconcileEntries, and 12 passes this
        // adapter into the bridge. Any kind without its own branch, such as 0 or 3, falls to the
        // SmallDisplaySizeQuirk lookup. Both quirk casts are nullable, so the delegate may end up
        // null.
        when (kind) {
            2 -> {
                val quirk = QuirkLookup.INSTANCE.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                delegate = quirk
            }
            // A count of one lets the first of onSuccess, onFailure or onCanceled release any
            // waiter. Later countDown calls on a latch already at zero have no effect.
            4 -> delegate = CountDownLatch(1)
            5 -> delegate = Handler.createAsync(Looper.getMainLooper())
            7 -> delegate = ConcurrentLinkedQueue<Any?>()
            11 -> delegate = LongMap(null)
            12 -> delegate = NodeProviderBridge(this)
            24 -> delegate = StateHolders.holderOf(false)
            27 -> {
                val sharedPreferences: SharedPreferences = FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                delegate = sharedPreferences
            }
            else -> delegate = QuirkLookup.INSTANCE.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
        }
    }

    /**
     * All three outcome callbacks count down the same latch, so a waiting thread wakes whatever
     * the task's outcome.
     */
    override fun onFailure(e: Exception) {
        (delegate as CountDownLatch).countDown()
    }

    override fun onCanceled() {
        (delegate as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (delegate as CountDownLatch).countDown()
    }

    /**
     * An open helper with no database name is treated as in-memory and accepts only ":memory:". A
     * named helper accepts either an exact match or the same last path segment. For example,
     * "/data/db/app.db" accepts "app.db" but rejects "other.db". Each accepted call wraps the
     * helper's writableDatabase.
     */
    override fun createDriver(fileName: String): Connection {
        val openHelper = delegate as SupportSQLiteOpenHelper
        val databaseName = openHelper.databaseName
        if (databaseName == null) {
            if (fileName != ":memory:") {
                throw IllegalArgumentException(
                    "This driver is configured to open an in-memory database but a file-based named '$fileName' was requested."
                )
            }
        } else if (databaseName != fileName &&
            databaseName.substringAfterLast('/') != fileName.substringAfterLast('/')
        ) {
            throw IllegalArgumentException(
                "This driver is configured to open a database named '" + openHelper.databaseName + "' but '" +
                    fileName + "' was requested."
            )
        }
        return SupportConnection(openHelper.writableDatabase)
    }

    override fun collectSupertypes(descriptor: Any?): Iterable<Any?> {
        val mapping = delegate as ClassMapping
        val classifier: ClassifierDescriptor = descriptor as ClassDescriptor
        val supertypes: Collection<KotlinType> = classifier.getTypeConstructor().getSupertypes()
        // Only direct supertypes whose declaration's original is a ClassDescriptor are kept. Each
        // becomes its mapped class when the mapping has one, and itself otherwise. Other
        // classifiers, such as type parameters, are dropped.
        val l = supertypes.mapNotNull { type ->
            val original = type.getConstructor().getDeclarationDescriptor()?.getOriginal()
            if (original is ClassDescriptor) mapping.mappedClass(original) ?: original
            else null
        }
        return l
    }

    /**
     * A zero velocity returns false and leaves any running fling alone. Otherwise the running
     * fling is aborted first and the new one starts with the velocity truncated, so 1234.9f
     * becomes 1234.
     */
    override fun startDifferentialMotionFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        stopDifferentialMotionFling()
        (delegate as NestedScrollView).fling(velocity.toInt())
        return true
    }

    override fun checkSpec() {
        // Only the cast runs: it throws when the delegate is not a t_2 and does nothing else.
        delegate as t_2
    }

    override fun pickValue(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        // Forwards all four arguments unchanged to the delegate's e.
        return (delegate as t_2).e(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Fixed adjustables come back unchanged. Any other target is wrapped with the negated source
     * amount, so an amount of 5 gives an offset of -5 around the target.
     */
    override fun negate(target: Adjustable): Adjustable {
        if (target is FixedAdjustable) return target
        return OffsetAdjustable(-(delegate as OffsetSource).amount(), target)
    }

    /**
     * Always false, so no menu item selection is handled here.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem?): Boolean = false

    /**
     * If the overflow menu is already showing, the window callback gets onPanelClosed and nothing
     * else. Otherwise onMenuOpened is sent only when onPreparePanel with feature 0 returns true.
     */
    override fun onMenuModeChange(menu: MenuModel) {
        val host = delegate as ToolbarHost
        val windowCallback: Window.Callback = host.windowCallback
        if (host.decorToolbar.toolbar.isOverflowMenuShowing()) {
            windowCallback.onPanelClosed(108, menu)
            return
        }
        if (windowCallback.onPreparePanel(0, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    override fun getScaledScrollFactor(): Float {
        // The sign is flipped relative to the view's vertical scroll factor.
        return -(delegate as NestedScrollView).getVerticalScrollFactorCompat()
    }

    /**
     * Ignores thisRef and property and returns the delegate itself, which may be null.
     */
    override fun getValue(thisRef: Any, property: PropertyReference): StoredValue? = delegate as StoredValue?

    override fun computeSize(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): Long = (delegate as t_2).h(initialValue, targetValue, initialVelocity)

    /**
     * Forwards unchanged to the delegate's k, just as computeSize forwards to h and combine
     * forwards to l.
     */
    override fun velocityAt(
        playTimeNanos: Long,
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector = (delegate as t_2).k(playTimeNanos, initialValue, targetValue, initialVelocity)

    /**
     * Always true, whatever the delegate holds.
     */
    override fun isApplicable(): Boolean = true

    /**
     * Aborts the scroller's current animation. startDifferentialMotionFling calls this before
     * every new fling.
     */
    override fun stopDifferentialMotionFling() {
        (delegate as NestedScrollView).mScroller.abortAnimation()
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false

    open fun onSessionEvent(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {
    }

    override fun combine(
        initialValue: AnimationVector,
        targetValue: AnimationVector,
        initialVelocity: AnimationVector
    ): AnimationVector {
        return (delegate as t_2).l(initialValue, targetValue, initialVelocity)
    }

    /**
     * Reads the response code from the result's intent data through zzc.zzh. The code and the
     * data's extras go to the activity's receiver when there is one. A log line is written unless
     * the resultCode is -1 and the responseCode is 0. The activity is finished on every path.
     */
    override fun onBillingResult(billingResult: ActivityResult) {
        val activity = delegate as ProxyBillingActivityV2
        val data = billingResult.data
        val responseCode = zzc.zzh(data, "ProxyBillingActivityV2").a
        val receiver: ResultReceiver? = activity.e
        receiver?.send(responseCode, data?.extras)
        val resultCode = billingResult.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode +
                    " and billing's responseCode: " + responseCode
            )
        }
        activity.finish()
    }

    /**
     * Rejects a null or empty list. "play_pass_subs" entries are skipped when counting types, so
     * ["subs", "play_pass_subs", "subs"] passes. ["inapp", "subs"] yields two types and throws. On
     * success, any earlier delegate is replaced.
     */
    fun setProductList(list: List<*>?) {
        if (list == null || list.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        val productTypes = HashSet<String?>()
        for (product in list as List<ProductQuery>) {
            if ("play_pass_subs" != product.productType) {
                productTypes.add(product.productType)
            }
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        delegate = zzbt.zzj(list)
    }

    /**
     * Requires setProductList to have run first. The params receive this adapter rather than the
     * list.
     */
    fun build(): ProductQueryParams {
        if ((delegate as zzbt<*>?) == null) {
            throw IllegalArgumentException("Product list must be set to a non empty list.")
        }
        return ProductQueryParams(this)
    }

    open fun findSession(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    /**
     * Recomputed on every call: a plain file occupying the directory's name is deleted, then the
     * directory is created if missing. The result of mkdirs is not checked.
     */
    fun getCacheDirectory() =
        File((delegate as CacheDirProvider).context.cacheDir, "lottie_network_cache").also { f ->
            if (f.isFile) {
                f.delete()
            }
            if (!f.exists()) {
                f.mkdirs()
            }
        }

    override fun apply(input: Any?): ObservableFuture<*> {
        // The function runs synchronously on the caller's thread. An exception it throws escapes
        // from apply itself rather than producing a failed future.
        return FutureUtils.immediateFuture((delegate as ValueFunction).apply(input))
    }

    /**
     * Checks JSON, then ZIP, then GZIP, and returns the first that exists, or null if none do.
     * Only non-temp names are looked up, so files written by writeCacheFile under their temp names
     * do not match here.
     */
    fun findCachedFile(url: String): File? {
        val jsonFile = File(getCacheDirectory(), cacheFileName(url, FileExtension.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getCacheDirectory(), cacheFileName(url, FileExtension.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getCacheDirectory(), cacheFileName(url, FileExtension.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    /**
     * Writes under the temp name for the given extension. The output is closed by the inner
     * finally. The input is closed by the outer finally even when opening the output throws.
     */
    @Throws(IOException::class)
    fun writeCacheFile(url: String, input: InputStream, extension: FileExtension): File {
        val fileName: String = cacheFileName(url, extension, true)
        val file = File(getCacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                var read: Int
                // read returns -1 at end of stream. Each pass writes only the bytes actually read,
                // so a short final read of 300 bytes writes 300, not 1024.
                while (input.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            input.close()
        }
        return file
    }

    /**
     * The delegate LongMap, keyed by pointer id, carries each pointer's last down state between
     * events. A pointer with no record uses its current uptime and position as the previous
     * values, with previous down false. Otherwise the stored screen position is converted to local
     * coordinates. Example: id 3 first down at uptime 100 gives previous (100, current position,
     * false); at uptime 116 still down, it gives (100, local stored position, true).
     */
    fun reconcileEntries(event: PointerEvent, positionCalculator: PositionCalculator): PointerEvent {
        val stateTable = delegate as LongMap
        val prevPersisted = event.pointers as List<PointerData>
        val nextTimingState = LongMap(prevPersisted.size)
        for (t in prevPersisted) {
            val taskId = t.id
            val s = stateTable.get(taskId) as PointerState?
            val lastUpload: Long
            val durationMs: Long
            val hasDownload: Boolean
            if (s == null) {
                lastUpload = t.uptime
                durationMs = t.position
                hasDownload = false
            } else {
                lastUpload = s.uptime
                hasDownload = s.down
                durationMs = positionCalculator.screenToLocal(s.positionOnScreen)
            }
            val reconciled: PointerChange = PointerChange(
                t.id,
                t.uptime,
                t.position,
                t.down,
                t.pressure,
                lastUpload,
                durationMs,
                hasDownload,
                t.type,
                t.historical,
                t.scrollDelta,
                t.originalEventPosition)
            nextTimingState.put(taskId, reconciled)
            // Only pointers still down are remembered. Releasing one removes its record, so the
            // same id reappearing later starts fresh.
            if (t.down) {
                stateTable.put(t.id, PointerState(t.uptime, t.positionOnScreen, true))
            } else {
                stateTable.remove(t.id)
            }
        }

        return PointerEvent(false, nextTimingState, event)
    }

    /**
     * Searches every include/exclude choice of the candidates from index onward, trying the
     * include branch first. For candidates [A, B] the order tried is {A, B}, {A}, {B}, {}. The
     * first group that passes is returned, so earlier candidates win priority. Up to 2^n leaf
     * checks can run.
     */
    fun resolveFeatureGroup(
        sessionConfig: SessionSettings,
        candidates: ArrayList<*>,
        index: Int,
        features: List<Any?>
    ): FeatureGroupResult {
        if (index >= candidates.size) {
            // Adding a list to a set yields a set, so a candidate that is also required appears
            // only once.
            val groupedFeatures = (sessionConfig.requiredFeatures as Set<Any?>) + features
            Logger.debug(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = " + groupedFeatures + ", useCases = " +
                    (sessionConfig.useCases as List<*>)
            )
            val cameraInfo = delegate as CameraInfoSource
            val featureGroup = FeatureGroup(groupedFeatures)
            val iterator = groupedFeatures.iterator()
            // Each feature must pass isSupportedBy before the whole group is verified. A failed
            // feature or a verify exception breaks out to return UnsupportedFeatureGroup.
            while (true) {
                if (!iterator.hasNext()) {
                    try {
                        FeatureSupportCheck.verify(cameraInfo, sessionConfig, featureGroup)
                    } catch (e: IllegalArgumentException) {
                        Logger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                        break
                    } catch (e: CameraOperationException) {
                        Logger.warn("CameraInfoInternal", "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                        break
                    }
                    return ResolvedFeatureGroup(FeatureGroup(groupedFeatures))
                }
                val feature = iterator.next() as GroupableFeature
                if (!feature.isSupportedBy(sessionConfig, cameraInfo)) {
                    Logger.debug("CameraInfoInternal", "$feature is not supported.")
                    break
                }
            }
            return UnsupportedFeatureGroup.INSTANCE
        }
        // features + candidates[index] builds a new list, leaving features untouched for the
        // exclude branch below.
        val failedFeatureGroup = resolveFeatureGroup(
            sessionConfig, candidates, index + 1, features + candidates[index]
        )
        return if (failedFeatureGroup is ResolvedFeatureGroup) {
            failedFeatureGroup
        } else {
            // Try again without the current Feature
            resolveFeatureGroup(
                sessionConfig, candidates,
                index + 1, features
            )
        }
    }

    /**
     * The delegate is only the URL used in log messages. Only status codes 200 to 203 count as
     * success; anything else logs and returns null. A body that fails to parse is logged with its
     * raw text and also yields null, so callers must handle null.
     */
    fun parseSettings(response: HttpResponse): JSONObject? {
        val url = delegate as String?
        val settingsJsonString: String? = response.body
        val responseCode = response.code
        val logger = CrashLogger.DEFAULT
        logger.verbose("Settings response code was: " + responseCode)
        val requestSucceeded =
            responseCode == 200 || responseCode == 201 || responseCode == 202 || responseCode == 203
        if (!requestSucceeded) {
            val message = "Settings request failed; (status: " + responseCode + ") from " + url
            if (logger.canLog(6)) {
                Log.e("FirebaseCrashlytics", message, null)
            }
            return null
        }
        try {
            return JSONObject(settingsJsonString)
        } catch (e: Exception) {
            logger.warn(
                "Failed to parse settings JSON from " + url,
                e
            )
            logger.warn("Settings response $settingsJsonString", null)
            return null
        }
    }

    companion object {
        /**
         * The client type, client version and Accept headers are always set. The app id, device
         * model, OS versions and installation id are added only when non-null.
         */
        @JvmStatic
        fun addCrashlyticsHeaders(request: HttpGetRequest, settingsRequest: SettingsRequest) {

            val buildId = settingsRequest.googleAppId
            if (buildId != null) {
                request.header(
                    "X-CRASHLYTICS-GOOGLE-APP-ID",
                    buildId
                )
            }

            request.header(
                "X-CRASHLYTICS-API-CLIENT-TYPE", "android"
            )
            request.header(
                "X-CRASHLYTICS-API-CLIENT-VERSION", "20.0.3"
            )
            request.header(
                "Accept", "application/json"
            )

            val deviceModel = settingsRequest.deviceModel
            if (deviceModel != null) {
                request.header(
                    "X-CRASHLYTICS-DEVICE-MODEL", deviceModel
                )
            }

            val osBuildVersion = settingsRequest.osBuildVersion
            if (osBuildVersion != null) {
                request.header(
                    "X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion
                )
            }

            val osDisplayVersion = settingsRequest.osDisplayVersion
            if (osDisplayVersion != null) {
                request.header(
                    "X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion
                )
            }

            val installId = settingsRequest.installIdProvider.getInstallIds().crashlyticsInstallId
            if (installId != null) {
                request.header(
                    "X-CRASHLYTICS-INSTALLATION-ID", installId
                )
            }
        }

        @JvmStatic
        fun cacheFileName(url: String, fileExtension: FileExtension, isTemp: Boolean): String {
            var extension: String = fileExtension.extension
            if (isTemp) {
                extension = ".temp$extension"
            }

            // Only letters, digits and underscores survive, so "a/b" and "ab" yield the same name.
            var fileName = url.replace("\\W+".toRegex(), "")
            // Names that are too long are replaced by their MD5 hash.
            val maxFileNameLength = 242 - (extension.length)
            if (fileName.length > maxFileNameLength) {
                val hash = try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val hashBytes = messageDigest.digest(fileName.toByteArray())
                    val hexString = StringBuilder()
                    for (hashByte in hashBytes) {
                        // Negative bytes are formatted as unsigned, so each of the 16 bytes gives
                        // exactly two lowercase hex digits.
                        hexString.append(String.format("%02x", hashByte))
                    }
                    hexString.toString()
                } catch (ignored: NoSuchAlgorithmException) {
                    fileName = fileName.substring(0, maxFileNameLength)
                    return "lottie_cache_$fileName$extension"
                }

                fileName = hash
            }

            return "lottie_cache_$fileName$extension"
        }

        @JvmStatic
        fun buildAppInfoMap(appData: SettingsRequest): HashMap<String, String?> {
            val appMap = HashMap<String, String?>()
            appMap["build_version"] = appData.buildVersion
            appMap["display_version"] = appData.displayVersion
            appMap["source"] = Integer.toString(appData.source)

            val installerPackageName: String? = appData.instanceId
            if (!TextUtils.isEmpty(installerPackageName)) {
                appMap["instance"] = installerPackageName
            }

            return appMap
        }
    }
}
