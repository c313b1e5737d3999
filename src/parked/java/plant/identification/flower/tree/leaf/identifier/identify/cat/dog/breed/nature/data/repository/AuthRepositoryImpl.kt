/*
 * Keeps the signed-in user's profile in a local database row and sends each change to the server
 * through a profile-update work request enqueued with enqueueUniqueProfileWorkIn. Local edits go
 * through updateCurrentUser, which reads the current-user row, changes it and writes it back. The
 * sign-in paths, authenticate and fillCurrentUser, fetch the remote profile and merge it with the
 * sign-in data, with server values taking priority. logOut first waits on a work-manager
 * operation, then clears the local tables and the auth token. deleteAccount removes remote data
 * before calling logOut.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository

import android.net.Uri

import androidx.lifecycle.LiveData

import g.i0.f_2 as DirectExecutor
import g.i0.t as WorkManager

import h.g.c.l.q as FirebaseUser

import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.database.WTPlantDatabase
import org.belrelix.wtplant.database.model.CurrentUser

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.AuthData
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.UpdateProfileWorker
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers.enqueueUniqueProfileWorkIn
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.AuthRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Files

class AuthRepositoryImpl(
    private val database: WTPlantDatabase,
    private val remoteManager: RemoteManager,
    private val favoriteRepository: FavoriteRepository,
    private val workManager: WorkManager,
    private val consultPurchaseManager: ConsultPurchaseManager
) : AuthRepository {

    /**
     * Returns null and writes nothing when no row is stored. updateAvatar checks for that null and
     * inserts a row itself. changeName and deleteAvatar ignore it, so for them only the enqueued
     * work request carries the change.
     */
    private fun updateCurrentUser(changeTask: CurrentUser.() -> Unit): CurrentUser? {
        val currentUser = database.authDao().getCurrentUser()
        if (currentUser != null) {
            currentUser.changeTask()
            database.authDao().update(currentUser)
        }
        return currentUser
    }

    /**
     * Only the first id is used. An empty list, or an id with no stored image, does nothing. The
     * image already sits at its stored path, so its file Uri is passed on without copying.
     */
    override suspend fun updateAvatar(imageIds: List<Long>) {
        imageIds.firstOrNull()?.let { imageId ->
            val image = database.imageDao().getById(imageId)
            if (image != null) {
                val uri = Uri.fromFile(File(image.path))
                updateAvatar(
                    needToCopyFile = false,
                    uri = uri,
                    mimeType = image.contentType
                )
            }
        }
    }

    override suspend fun updateAvatar(needToCopyFile: Boolean, uri: Uri, mimeType: String) {
        // When a copy is saved, its file Uri replaces the given one. If saveImage returns null,
        // the elvis operator keeps the original uri.
        val copiedFile = if (needToCopyFile) {
            Files.saveImage(Files.ImageFileType.AVATAR, uri)
        } else {
            null
        }
        val finalUri = copiedFile?.let(Uri::fromFile) ?: uri

        val updatedUser = updateCurrentUser { avatarUri = finalUri.toString() }
        // When there is no user row, a new CurrentUser holding only the avatar is inserted, so the
        // avatar is still stored locally.
        if (updatedUser == null) {
            database.authDao().insert(CurrentUser(avatarUri = finalUri.toString()))
        }
        // The worker receives the same Uri string that was stored locally.
        val request = UpdateProfileWorker.createUpdateProfileWorkRequest(avatar = finalUri.toString())
        request.enqueueUniqueProfileWorkIn(workManager)
    }

    override fun fillCurrentUser(currentUser: FirebaseUser, data: AuthData) {
        // Runs detached on the IO dispatcher, so the method returns at once and callers see no
        // result or error.
        GlobalScope.launch(Dispatchers.IO) {
            if (getCurrentUser() == null && !currentUser.p0()) {

                val profileRemoteResult = remoteManager.getProfile()
                if (profileRemoteResult is DataResult.Success) {
                    // The user is read again because a row may have been inserted while getProfile
                    // ran.
                    val localUser = getCurrentUser() ?: CurrentUser()
                    // Server values win, and sign-in data is only the fallback. For example, a
                    // null server name stores data.displayName, and a null server avatar stores
                    // photoUrl as a string, or null.
                    localUser.displayName = profileRemoteResult.data.name ?: data.displayName
                    localUser.provider = data.signInProvider
                    localUser.avatarUri = profileRemoteResult.data.avatar ?: data.photoUrl?.toString()
                    database.authDao().insert(localUser)
                }
            }
        }
    }

    /**
     * Returns the Deferred from GlobalScope, so the caller chooses whether to await the token
     * update.
     */
    override fun updateAuthorizationToken(): Deferred<Unit> = GlobalScope.async(Dispatchers.IO) {
        remoteManager.updateAuthorizationToken()
    }

    override suspend fun authenticate(data: AuthData): DataResult<Boolean>{
        // The stored token is removed before the profile request. Any non-success result skips the
        // whole block, yet Success(true) is still returned.
        remoteManager.removeAuthorizationToken()
        when (val profileRemoteResult = remoteManager.getProfile()) {
            is DataResult.Success -> {
                val localUser = database.authDao().getCurrentUser() ?: CurrentUser()
                localUser.displayName = profileRemoteResult.data.name ?: data.displayName
                localUser.provider = data.signInProvider
                localUser.avatarUri = profileRemoteResult.data.avatar ?: data.photoUrl?.toString()
                database.authDao().insert(localUser)

                // The worker gets the merged display name and the avatar chosen by the same
                // fallback used for the local row.
                val updateProfileData =
                    UpdateProfileWorker.createUpdateProfileWorkRequest(
                        localUser.displayName,
                        profileRemoteResult.data.avatar ?: data.photoUrl?.toString(),
                        true
                    )
                updateProfileData.enqueueUniqueProfileWorkIn(workManager)

                // Runs only after the local row is saved and the work is enqueued.
                consultPurchaseManager.onRemoteServerProfileAnswer(profileRemoteResult.data)
                favoriteRepository.pullMyYards(true)
            }
        }
        return DataResult.Success(true)
    }

    override suspend fun getCurrentUser(): CurrentUser? = database.authDao().getCurrentUser()

    override fun loadCurrentUser(): LiveData<CurrentUser?> = database.authDao().loadCurrentUser()

    override suspend fun logOut() {
        val handle = workManager.a()
        val operation = handle.a()
        if (operation.isDone) {
            try {
                // An operation that is already finished is read directly. An ExecutionException is
                // rethrown as its cause, so the deletes below do not run.
                operation.get()
            } catch (e: ExecutionException) {
                throw e.cause
                    ?: e // Unwrap ExecutionException and throw its cause directly
            }
        } else {
            // Suspend until the work operation's future completes
            suspendCancellableCoroutine<Any?> { continuation ->
                operation.c(Runnable {
                    try {
                        continuation.resume(operation.get())
                    } catch (e: Throwable) {
                        // A CancellationException cancels the continuation with the unwrapped
                        // cause. Any other failure resumes it exceptionally. In both cases logOut
                        // stops before clearing local data.
                        val cause = e.cause ?: e
                        if (e is CancellationException) {
                            continuation.cancel(cause)
                        } else {
                            continuation.resumeWithException(cause)
                        }
                    }
                }, DirectExecutor.INSTANCE)
            }
        }

        // Local data is cleared only after the operation above finished without throwing. The
        // token is removed last.
        database.favoriteDao().deleteAll()
        database.authDao().deleteAll()
        database.newPostDao().deleteAll()
        remoteManager.removeAuthorizationToken()
    }

    override suspend fun changeName(name: String) {
        updateCurrentUser { displayName = name }
        // Enqueued even when no local row exists, since updateCurrentUser's null result is
        // ignored.
        val updateData = UpdateProfileWorker.createUpdateProfileWorkRequest(
            displayName = name,
        )
        updateData.enqueueUniqueProfileWorkIn(workManager)
    }

    override suspend fun deleteAvatar() {
        updateCurrentUser { avatarUri = null }
        // Sends only the removeAvatarIfNull flag, with no avatar value.
        val updateData = UpdateProfileWorker.createUpdateProfileWorkRequest(
            removeAvatarIfNull = true
        )
        updateData.enqueueUniqueProfileWorkIn(workManager)
    }

    override suspend fun deleteAccount() {
        // Yards are deleted before the account. If either remote call throws, logOut never runs
        // and local data stays.
        remoteManager.deleteAllMyYards()
        remoteManager.deleteAccount()
        logOut()
    }

}
