/*
 * Updates the user's profile on the server in the background. The companion builds a one-time
 * request that carries a name, an avatar URI and a remove flag, and that waits for a connected
 * network. When the worker runs, it reads those inputs and turns the avatar into base64 text. It
 * then sends the text with the current consultation count and sku to the remote manager. A
 * successful result finishes the work, and any other result asks WorkManager to retry later.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.workers

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.belrelix.wtplant.api.model.DataResult
import org.koin.core.KoinComponent
import org.koin.core.inject
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Files
import org.belrelix.wtplant.api.RemoteManager

class UpdateProfileWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    private val remoteManager by inject<RemoteManager>()
    private val consultPurchaseManager by inject<ConsultPurchaseManager>()

    private val name: String? = params.inputData.getString(NAME)
    private val avatarUri: String? = params.inputData.getString(AVATAR_URI)
    /**
     * If the key is missing, the safe cast gets null and the flag falls back to false.
     */
    private val removeAvatarIfNull: Boolean = (params.inputData.keyValueMap[REMOVE_AVATAR_IF_NULL] as? Boolean) ?: false

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // Cropped avatar is encoded to a base64 file, read back as text, then the cropped file is removed
        val avatarBase64 = avatarUri?.let {
            // With no avatar URI, avatarBase64 stays null, and removeAvatarIfNull decides how the
            // server treats that null.
            Files.cropImage(Uri.parse(avatarUri), AVATAR_SIDE, AVATAR_SIDE).let { ava ->
                FileInputStream(Files.base64(ava)).reader().use { it.readText() }.also { _ ->
                    ava.delete()
                }
            }
        }

        // When no consultation count is held, both the count and the sku are sent as null.
        val consultationsCount = consultPurchaseManager.consultationsCount
        val result = remoteManager.updateProfile(
            name,
            avatarBase64,
            removeAvatarIfNull,
            consultationsCount?.count,
            consultationsCount?.sku
        )

        // Every non-Success result, errors included, leads to a retry rather than a failure.
        if (result is DataResult.Success) Result.success() else Result.retry()
    }

    companion object {

        private const val AVATAR_SIDE = 480
        private const val NAME = "name"
        private const val AVATAR_URI = "avatar_uri"
        private const val REMOVE_AVATAR_IF_NULL = "remove_avatar_if_null"

        /**
         * A null name or avatar URI is stored as a null value, and getString reads it back as
         * null.
         */
        fun createUpdateProfileWorkRequest(
            name: String? = null,
            avatarUri: String? = null,
            removeAvatarIfNull: Boolean = false
        ): OneTimeWorkRequest = OneTimeWorkRequestBuilder<UpdateProfileWorker>()
            .setInputData(
                workDataOf(
                    NAME to name,
                    AVATAR_URI to avatarUri,
                    REMOVE_AVATAR_IF_NULL to removeAvatarIfNull
                )
            )
            .setConnectedNetworkConstraints()
            .build()

    }

}
