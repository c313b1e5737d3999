/*
 * Wraps the Iterable SDK and the app's Iterable backend calls around a cached user id and email
 * that are read from preferences. initialize loads that cache and starts the SDK, so it has to run
 * before the other calls give useful results. track, updateUser and updateEmail build JSON
 * payloads from the cache and send them through the remote manager. Device tokens are registered
 * and disabled through WorkManager jobs. initializationState combines an internal flag, re-emitted
 * after initialize, remote user creation and clearUser, with the stored allowed preference.
 */
package org.belrelix.wtplant.app.analytics

import android.content.Context

import androidx.work.WorkManager

import com.iterable.iterableapi.IterableApi
import com.iterable.iterableapi.IterableConfig

import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

import org.belrelix.wtplant.api.manager.IIterableRemoteManager
import org.belrelix.wtplant.api.request.iterable.UpdateEmailRequest
import org.belrelix.wtplant.app.data.datasources.local.iterable.IIterableLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IIterablePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.workers.iterable.DisableIterableTokenWorker
import org.belrelix.wtplant.app.data.workers.iterable.RegisterIterableTokenWorker
import org.json.JSONObject

import timber.log.Timber

class IterableApiManagerImpl(
    private val context: Context,
    private val iterableRemoteManager: IIterableRemoteManager,
    private val iterablePrefsDataSource: IIterablePrefsDataSource,
    private val iterableLocalDataSource: IIterableLocalDataSource
) : IterableApiManager {

    /**
     * Main dispatcher with a SupervisorJob, so one failing child does not cancel the shared flows;
     * nothing here cancels the scope.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Started lazily with false as the initial value, so isAllowed reads false until something
     * collects this flow, for example a collector of initializationState.
     */
    private val _isAllowedState = iterablePrefsDataSource.isAllowed
        .stateIn(
            coroutineScope,
            SharingStarted.Lazily,
            false
        )
    private val _initializationState = MutableStateFlow(false)
    /**
     * True only when the internal flag and the allowed preference are both true.
     */
    override val initializationState = _initializationState.asStateFlow().combine(_isAllowedState) { initialized, allowed -> initialized && allowed }
        .stateIn(
            coroutineScope,
            SharingStarted.Lazily,
            false
        )

    /**
     * In-memory copies of the stored email and id; null means not set, and isInitialized needs at
     * least one of them.
     */
    private var cachedUserEmail: String? = null
    private var cachedUserId: String? = null

    /**
     * The cache is loaded first so the emitted flag matches the stored user: it is true only when
     * a non-anonymous email is stored.
     */
    override suspend fun initialize(apiKey: String, config: IterableConfig) {
        cachedUserId = iterablePrefsDataSource.getUserId()
        cachedUserEmail = iterablePrefsDataSource.getUserEmail()
        IterableApi.initialize(context, apiKey, config)
        _initializationState.emit(isInitialized() && !isAnonymous())
    }

    /**
     * An email ending in the suffix counts as anonymous, and so does a null email. A user known
     * only by id therefore stays anonymous, and track and updateUser refuse to run.
     */
    override fun isAnonymous(): Boolean {
        // if never was set -> is anonymous
        return cachedUserEmail?.endsWith(ANONYMOUS_EMAIL_SUFFIX) ?: true
    }

    override suspend fun setUserEmail(email: String) {
        if (email.isBlank())
            return

        val anonymousEmail = iterablePrefsDataSource.getUserEmail()
        // Check that email is already real and ignore calling if email already set
        if (anonymousEmail != null && !anonymousEmail.endsWith(ANONYMOUS_EMAIL_SUFFIX)
            || email == anonymousEmail
        ) {
            return
        }

        iterablePrefsDataSource.setUserEmail(email)
        cachedUserEmail = email
    }

    /**
     * A random UUID plus the suffix that isAnonymous recognises.
     */
    override fun generateAnonymousEmail(): String {
        return "${UUID.randomUUID()}$ANONYMOUS_EMAIL_SUFFIX"
    }

    override suspend fun track(eventName: String, data: Map<String, Any?>): Result<Unit> {
        logd("Track event $eventName: $data")
        // Returns a failure without any network call when no user is cached, the email is
        // anonymous or sending is not allowed.
        if (!isInitialized() || isAnonymous() || !isAllowed()) {
            return Result.failure(IsNotInitialized)
        }
        val payload = mutableMapOf<String, Any?>().apply {
            addUserIdOrEmail(this)
            put(KEY_EVENT_NAME, eventName)
            // toSeconds truncates, so 90_500 ms becomes 90.
            val createdAtInSeconds = TimeUnit.MILLISECONDS.toSeconds(Date().time)
            put(KEY_CREATED_AT, createdAtInSeconds)
            data?.let { put(KEY_DATA_FIELDS, JSONObject(it)) }
        }
        // The response becomes a Result and its value is dropped with map, so callers only see
        // success or the failure.
        val result = iterableRemoteManager.trackEvent(JSONObject(payload).toString()).asResult().map { }
        if (result.isSuccess) {
            logd("Sent event successful $eventName")
        }
        if (result.exceptionOrNull() != null) {
            logd("Failed event sending $eventName")
        }
        return result
    }

    /**
     * Uses the same guards as track; the payload also carries preferUserId and mergeNestedObjects.
     */
    override suspend fun updateUser(
        data: Map<String, Any?>,
        mergeNestedObjects: Boolean
    ): Result<Unit> {
        logd("Update user fields $data")
        if (!isInitialized() || isAnonymous() || !isAllowed()) {
            return Result.failure(IsNotInitialized)
        }
        val payload = mutableMapOf<String, Any?>().apply {
            addUserIdOrEmail(this, allowPreferUserId = true)
            put(KEY_DATA_FIELDS, JSONObject(data))
            put(KEY_MERGE_NESTED_OBJECTS, mergeNestedObjects)
            val createdAtInSeconds = TimeUnit.MILLISECONDS.toSeconds(Date().time)
            put(KEY_CREATED_AT, createdAtInSeconds)
        }
        val result = iterableRemoteManager.updateUser(JSONObject(payload).toString()).asResult().map { }
        if (result.isSuccess) {
            logd("Update user fields successful $data")
        }
        if (result.exceptionOrNull() != null) {
            logd("Update user fields failed $data")
        }
        return result
    }

    /**
     * Anonymous users are skipped entirely. A repeated id that has already been registered only
     * re-registers the token. Otherwise the SDK id is set, the user is created remotely, and the
     * token is registered.
     */
    override suspend fun updateUserId(userId: String) {
        if (isAnonymous()) {
            return
        }
        logd("Try update user id $userId")
        if (cachedUserId == userId && iterablePrefsDataSource.wasRegisteredUser()) {
            // no changes -> only register the device token
            registerDeviceToken()
            return
        }

        IterableApi.getInstance().setUserId(userId)
        loginNewUser(userId)
        registerDeviceToken()
    }

    override suspend fun updateEmail(email: String): Result<Unit> {
        logd("Update user email, new $email")
        // Unlike track and updateUser, this does not check for anonymity. The request identifies
        // the user by the stored previous email and id.
        if (!isInitialized() || !isAllowed()) {
            return Result.failure(IsNotInitialized)
        }

        val result = iterableRemoteManager.updateEmail(
            UpdateEmailRequest(
                currentEmail = iterablePrefsDataSource.getPreviousUserEmail(),
                currentUserId = iterablePrefsDataSource.getUserId(),
                newEmail = email
            )
        ).asResult().map { }
        if (result.isSuccess) {
            logd("Update user email successful")
            // Stores the new email only under the rules of setUserEmail.
            setUserEmail(email)
        }
        if (result.exceptionOrNull() != null) {
            logd("Update user email failed")
        }
        return result
    }

    override suspend fun clearUser() {
        // Runs before the prefs are cleared, because the worker request is built from the cached
        // id and email.
        disableToken()
        iterableLocalDataSource.clearUserEvents()
        iterableLocalDataSource.clearUserProperties()
        iterablePrefsDataSource.clear()
        // The cache is re-read from prefs after clear, and the flag is re-emitted to match.
        cachedUserId = iterablePrefsDataSource.getUserId()
        cachedUserEmail = iterablePrefsDataSource.getUserEmail()
        _initializationState.emit(isInitialized() && !isAnonymous())
    }

    override fun registerDeviceToken() {
        if (isAnonymous()) {
            return
        }
        // Each call enqueues a new work request.
        WorkManager.getInstance(context).enqueue(RegisterIterableTokenWorker.createWorkRequest())
    }

    override suspend fun resetUserEventsAndPropertiesState() {
        iterableLocalDataSource.resetSentStateForUserEvents()
        iterablePrefsDataSource.setUserPropertiesTimestamp(0L)
    }

    private fun addUserIdOrEmail(map: MutableMap<String, Any?>, allowPreferUserId: Boolean = false) {
        with(map) {
            // The email is added only when one is cached, while userId is always put, even as
            // null. preferUserId is true only when no email is cached.
            cachedUserEmail?.let { put(KEY_USER_EMAIL, it) }
            if (allowPreferUserId) {
                put(KEY_PREFER_USER_ID, cachedUserEmail == null)
            }
            put(KEY_USER_ID, cachedUserId)
        }
    }

    private fun logd(text: String) {
        Timber.tag("IterableApi").d(text)
    }

    private suspend fun loginNewUser(userId: String) {
        // The cache is updated before createRemoteUser so the updateUser payload carries the new
        // id.
        cachedUserId = userId
        iterablePrefsDataSource.setUserId(userId)
        createRemoteUser()
    }

    private suspend fun createRemoteUser() {
        logd("Create remote user")
        // An empty map sends only the identity fields.
        val result = updateUser(emptyMap())
        // On failure the registered flag stays unset, so the next updateUserId with the same id
        // runs the full path again.
        if (result.isFailure) {
            return
        }
        iterablePrefsDataSource.isRegisteredUser(true)
        _initializationState.emit(isInitialized() && !isAnonymous())
    }

    private fun isInitialized() = cachedUserId != null || cachedUserEmail != null
    private fun isAllowed() = _isAllowedState.value

    /**
     * When no id is cached, the elvis return exits before anything is enqueued; the email may be
     * null.
     */
    private fun disableToken() {
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(
            DisableIterableTokenWorker.createWorkRequest(
                userId = cachedUserId ?: return,
                userEmail = cachedUserEmail
            )
        )
    }

    /**
     * A single shared instance that the guards return as the failure.
     */
    object IsNotInitialized : Exception("Iterable Api is not initialized, you have to set userId or userEmail")

    companion object {
        private const val KEY_EVENT_NAME = "eventName"
        private const val KEY_CREATED_AT = "createdAt"
        private const val KEY_DATA_FIELDS = "dataFields"
        private const val KEY_USER_EMAIL = "email"
        private const val KEY_USER_ID = "userId"
        private const val KEY_PREFER_USER_ID = "preferUserId"
        private const val KEY_MERGE_NESTED_OBJECTS = "mergeNestedObjects"

        /**
         * Marks generated placeholder emails; isAnonymous and setUserEmail test for it.
         */
        private const val ANONYMOUS_EMAIL_SUFFIX = "@placeholder.email"
    }
}
