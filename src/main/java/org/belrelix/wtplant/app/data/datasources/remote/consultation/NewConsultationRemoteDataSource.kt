/*
 * Adapts the consultation calls to the remote manager. Each method turns every CompressedImage
 * into its request form with toRequest, passes it on with the other arguments unchanged, and wraps
 * the manager's answer with asResult.
 */
package org.belrelix.wtplant.app.data.datasources.remote.consultation

import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.app.data.datasources.remote.asResult
import org.belrelix.wtplant.app.data.datasources.remote.toRequest
import org.belrelix.wtplant.app.data.model.CompressedImage

class NewConsultationRemoteDataSource(
    private val remoteManager: IRemoteManager
): INewConsultationRemoteDataSource {

    override suspend fun sendNewConsultation(
        email: String,
        text: String,
        images: List<CompressedImage>
    ): Result<Any?> {
        val result = remoteManager
            .sendNewConsultation(email, text, images.map { it.toRequest() })

        return result.asResult()
    }

    override suspend fun sendDiagnosingImages(
        images: List<CompressedImage>,
        diseaseIds: List<String?>
    ): Result<Any?> {
        // diseaseIds are forwarded as given, null entries included, beside the converted images;
        // no check here that the two lists have the same length.
        return remoteManager
            .uploadDiagnosingImages(images.map { it.toRequest() }, diseaseIds)
            .asResult()
    }

}
