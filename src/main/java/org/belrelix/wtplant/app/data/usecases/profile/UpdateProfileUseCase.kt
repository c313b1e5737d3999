/*
 * Sends profile changes to the server, then mirrors the returned avatar into the locally stored
 * active user. When the avatar string is a new image, it is loaded as a 480-sided JPEG Base64
 * string before the remote call, and a load failure aborts with false. After a successful remote
 * update, the old local avatar file and the picked image are deleted, and the active user is saved
 * with the server's avatar.
 */
package org.belrelix.wtplant.app.data.usecases.profile

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import timber.log.Timber
import org.belrelix.wtplant.app.data.datasources.local.files.IFilesLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.user.IUserLocalDataSource
import org.belrelix.wtplant.app.data.datasources.remote.auth.IAuthRemoteDataSource
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.data.model.image.CompressionParams
import org.belrelix.wtplant.app.data.utils.IBitmapLoader

class UpdateProfileUseCase(
    private val authRemoteDataSource: IAuthRemoteDataSource,
    private val userLocalDataSource: IUserLocalDataSource,
    private val bitmapLoader: IBitmapLoader,
    private val filesLocalDataSource: IFilesLocalDataSource,
) : IUpdateProfileUseCase {

    override suspend fun invoke(
        name: String?,
        email: String?,
        avatarUri: String?
    ): Boolean = withContext(Dispatchers.IO) {
        // A value starting with /avatar is treated as the avatar already on record, so no image is
        // sent. A null avatarUri takes the other branch and sends a null avatar.
        val user =
            if (avatarUri?.startsWith(AVATAR_PREFIX) == true) { // Was not changed
                authRemoteDataSource.updateCurrentUser(name, email)
            } else {
                val avatarBase64 = avatarUri?.let {
                    // This return leaves withContext with false, so the server is never called
                    // when the image cannot be encoded.
                    loadAvatarBase64(it) ?: return@withContext false
                }
                authRemoteDataSource.updateCurrentUser(
                    name,
                    email,
                    avatarBase64
                )
            }.getOrElse { e ->
                Timber.e(e, "UpdateProfileUseCase: failure")
                return@withContext false
            }
        (userLocalDataSource.getActiveUser() as? ActiveUser.Real)?.let { activeUser ->
            activeUser.avatar?.let { filesLocalDataSource.removeFileByUri(it) }
            userLocalDataSource.updateActiveUser(activeUser.copy(avatar = user.avatar))
            avatarUri?.let { filesLocalDataSource.removeFileByUri(it) }
        }
        return@withContext true
    }


    private fun loadAvatarBase64(uriString: String): String? {
        Timber.d("profile uri = $uriString")
        // Any exception from parsing or loading is logged and turned into null, which the caller
        // treats as failure.
        return runCatching {
            // Strings starting with http are parsed as URIs, and any other string is treated as a
            // file path.
            val uri = if (uriString.startsWith(AVATAR_HTTP_SCHEME)) {
                Uri.parse(uriString)
            } else {
                Uri.fromFile(File(uriString))
            }
            bitmapLoader.loadBitmapToBase64(
                uri = uri,
                width = AVATAR_SIDE,
                height = AVATAR_SIDE,
                compressionParams = CompressionParams.JPEG,
                quality = 100
            )
        }.onFailure {
            Timber.e(it, "Load profile avatar to base64: $uriString")
        }.getOrNull()
    }

    companion object {
        private const val AVATAR_SIDE = 480
        private const val AVATAR_HTTP_SCHEME = "http"
        private const val AVATAR_PREFIX = "/avatar"
    }
}
