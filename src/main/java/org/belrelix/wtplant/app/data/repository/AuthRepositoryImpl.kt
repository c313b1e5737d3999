/*
 * Manages the signed-in user by combining a local user store with a remote auth source, and
 * exposes the active user as an eagerly shared state that starts as anonymous. Authentication
 * drops the stored authorization and push tokens, requires a local anonymous user and a remote
 * real user, then merges remote and provider data into one record saved both locally and remotely.
 * Logout and account deletion share one cleanup routine. It cancels all WorkManager work and then
 * clears reminders, journals, history, favorites, the local user, tokens and content state.
 * Deletion removes remote data first and runs the cleanup only when both remote calls succeed.
 */
package org.belrelix.wtplant.app.data.repository

import androidx.concurrent.futures.await
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.stateIn
import org.belrelix.wtplant.app.data.datasources.local.prefs.IRemindersPrefsDataSource
import org.belrelix.wtplant.app.data.datasources.local.user.IUserLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.auth.IAuthRemoteDataSource
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.AuthProvider
import org.belrelix.wtplant.app.data.model.AuthUserData
import org.belrelix.wtplant.app.data.model.AuthUserResult
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.repository.IContentRepository
import org.belrelix.wtplant.app.repository.IFavoriteRepository
import org.belrelix.wtplant.app.repository.IJournalRecordsRepository
import org.belrelix.wtplant.app.repository.INotificationLogRepository
import org.belrelix.wtplant.app.repository.IPushNotificationsTokenRepository
import org.belrelix.wtplant.app.repository.IRecognitionHistoryRepository
import org.belrelix.wtplant.app.repository.IReminderRepository
import org.belrelix.wtplant.app.repository.IWeatherRepository
import timber.log.Timber

internal class AuthRepositoryImpl(
    private val scope: CoroutineScope,
    private val userLocalDataSource: IUserLocalDataSource,
    private val authRemoteDataSource: IAuthRemoteDataSource,
    private val favoriteRepository: IFavoriteRepository,
    private val remindersRepository: IReminderRepository,
    private val journalRecordsRepository: IJournalRecordsRepository,
    private val recognitionHistoryRepository: IRecognitionHistoryRepository,
    private val pushNotificationsTokenRepository: IPushNotificationsTokenRepository,
    private val contentRepository: IContentRepository,
    private val weatherRepository: IWeatherRepository,
    private val remindersPrefsDataSource: IRemindersPrefsDataSource,
    private val notificationLogRepository: INotificationLogRepository,
    private val workManager: WorkManager,
) : IAuthRepository {

    /**
     * Started eagerly in the repository scope, so collection begins at construction and readers
     * see ActiveUser.Anonymous until the local source emits its first value.
     */
    override val activeUser: StateFlow<ActiveUser> = userLocalDataSource.activeUserUpdates()
        .flowOn(IO)
        .stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = ActiveUser.Anonymous
        )

    override val userIdUpdates: Flow<Int?>
        get() = userLocalDataSource.getUserIdUpdates()

    override suspend fun getUserId(): Int? = userLocalDataSource.getUserId()

    override suspend fun authenticate(authUserData: AuthUserData): Result<AuthUserResult> =
        withContext(IO) {
            // Captured before anything changes so it can be compared with the id read after
            // insertActiveUser.
            val oldUserId = userLocalDataSource.getUserId()

            // The old authorization token and push token are dropped before the local and remote
            // users are read.
            authRemoteDataSource.removeAuthorizationToken()
            pushNotificationsTokenRepository.clearToken()

            val anonymousUser = userLocalDataSource.getActiveUser()
            val remoteUser = authRemoteDataSource.getCurrentUser()

            // Check newUser
            if (anonymousUser !is ActiveUser.Anonymous || remoteUser !is ActiveUser.Real) {
                // Any other pair, such as a real local user or a non-real remote user, ends as a
                // failure without writing any user data.
                val exception = Exception("Unknown auth exception")
                Timber.e(exception)
                return@withContext Result.failure(exception)
            }

            // Check firstAuth
            val firstAuth = remoteUser.name == null &&
                    remoteUser.email == null &&
                    remoteUser.avatar == null

            // Resize the provider avatar on first auth
            val avatarPreparedUrl = if (firstAuth) {
                // A remote user with no name, email or avatar counts as a first auth, so the
                // provider avatar URL is resized. Otherwise the remote avatar is kept as is, even
                // when it is null.
                prepareAvatar(
                    provider = authUserData.provider,
                    avatarPath = authUserData.avatarUrl
                )
            } else {
                remoteUser.avatar
            }

            // insert ActiveUser with correct authData
            val actualUserData = ActiveUser.Real(
                name = remoteUser.name ?: authUserData.name,
                email = remoteUser.email ?: authUserData.email,
                provider = authUserData.provider,
                avatar = avatarPreparedUrl
            )
            // Remote name and email take precedence over the provider data, while the provider
            // always comes from authUserData. The record is written locally first and then pushed
            // to the remote source.
            userLocalDataSource.insertActiveUser(actualUserData)
            authRemoteDataSource.updateCurrentUser(actualUserData)

            val newUserId = userLocalDataSource.getUserId()
            // The result flag is true when the id changed, for example from null before the insert
            // to a fresh id after it.
            val newUserData = AuthUserResult(newUserId != oldUserId)
            return@withContext Result.success(newUserData)
        }

    /**
     * Writes the local copy before the remote one. Unlike authenticate, this runs in the caller's
     * coroutine context.
     */
    override suspend fun updateActiveUser(realUser: ActiveUser.Real) {
        userLocalDataSource.updateActiveUser(realUser)
        authRemoteDataSource.updateCurrentUser(realUser)
    }

    override fun fillActiveUserWithDataAsync(authUserData: AuthUserData): Deferred<Unit> =
        // fill empty name, email and avatar of the local user from the remote user and auth data
        scope.async(IO) {
            val activeUserLocal = userLocalDataSource.getActiveUser()

            // Anonymous users and real users whose provider is UNKNOWN are left untouched.
            if (activeUserLocal !is ActiveUser.Real || activeUserLocal.provider == AuthProvider.UNKNOWN) {
                // local user is not registered
                return@async
            }

            val activeUserRemote = authRemoteDataSource.getCurrentUser()
            if (activeUserRemote is ActiveUser.Real) {
                // Each field takes the first non-empty value in the order remote, auth data, then
                // local. For example, a remote name of "" and an auth name of "Ann" gives "Ann".
                val name = activeUserRemote.name?.takeIf { it.isNotEmpty() }
                    ?: authUserData.name?.takeIf { it.isNotEmpty() }
                    ?: activeUserLocal.name

                val email = activeUserRemote.email?.takeIf { it.isNotEmpty() }
                    ?: authUserData.email?.takeIf { it.isNotEmpty() }
                    ?: activeUserLocal.email

                // The avatar has no auth-data fallback; an empty or null remote avatar keeps the
                // local one.
                val avatar = activeUserRemote.avatar?.takeIf { it.isNotEmpty() }
                    ?: activeUserLocal.avatar

                val newUserData = activeUserLocal.copy(
                    name = name,
                    email = email,
                    avatar = avatar
                )
                // The copy keeps the provider and any other local fields. Nothing is written when
                // the remote user is not Real.
                userLocalDataSource.insertActiveUser(newUserData)
            }
        }

    /** Clear active user and all own user's local data */
    override fun logoutActiveUserAsync(): Deferred<Unit> = scope.async(IO) {
        // The cancellation is awaited before any local data is cleared.
        workManager.cancelAllWork().result.await()

        remindersRepository.clearReminders()
        notificationLogRepository.removeRemindersNotifications()
        journalRecordsRepository.clearJournals()
        recognitionHistoryRepository.clearHistory()
        favoriteRepository.clearLocalFavorites()

        userLocalDataSource.deleteActiveUser()
        authRemoteDataSource.removeAuthorizationToken()
        // A sync timestamp of 0 marks reminders as never synced for the next sync.
        remindersPrefsDataSource.saveRemindersSyncTimestamp(0)

        weatherRepository.resetConfig()

        pushNotificationsTokenRepository.clearToken()

        contentRepository.clearContentIsReadAndDeleteAllLocalBookmarks()
        // Content is prepared again only after read flags and bookmarks have been cleared.
        contentRepository.prepareContent()
    }

    /** Requests a 256px version of the provider's avatar. */
    private fun prepareAvatar(provider: AuthProvider, avatarPath: String?): String? =
        when {
            avatarPath ==null -> null
            provider == AuthProvider.GOOGLE -> {
                // For Google, the URL is cut at the first "=" and "=s256" is appended, so
                // ".../photo=s96-c" becomes ".../photo=s256". A URL with no "=", or one that
                // starts with "=", is returned unchanged.
                val queryIndex = avatarPath.indexOf("=")
                if (queryIndex > 0) {
                    avatarPath.substring(0, queryIndex) + "=s256"
                } else {
                    avatarPath
                }
            }
            // Facebook URLs get the size query string appended directly to the path.
            provider == AuthProvider.FACEBOOK -> {
                "$avatarPath?width=256&height=256"
            }
            else -> {
                // Other providers keep their avatar URL unchanged.
                avatarPath
            }
        }

    override suspend fun deleteActiveUser(): Result<Unit> {
        // Each remote step returns its failure early, so a failed yard deletion skips both the
        // user deletion and the local cleanup.
        favoriteRepository.deleteAllMyYardsRemote().onFailure { return Result.failure(it) }
        authRemoteDataSource.deleteCurrentUser().onFailure { return Result.failure(it) }
        // Local data is cleared only after both remote deletions succeed, and the call waits for
        // the cleanup to finish.
        logoutActiveUserAsync().await()
        return Result.success(Unit)
    }

    /**
     * No dispatcher is given here, unlike the other async methods, so the token update runs on the
     * scope's own context.
     */
    override fun updateAuthorizationTokenAsync(forceUpdate: Boolean): Deferred<Unit> = scope.async {
        authRemoteDataSource.updateAuthorizationToken(forceUpdate)
    }
}
