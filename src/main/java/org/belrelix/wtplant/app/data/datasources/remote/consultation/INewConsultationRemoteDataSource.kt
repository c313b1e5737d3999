package org.belrelix.wtplant.app.data.datasources.remote.consultation

import org.belrelix.wtplant.app.data.model.CompressedImage

/**
 * Sends one consultation with the email, text and images; a success carries an untyped payload.
 */
interface INewConsultationRemoteDataSource {
    suspend fun sendNewConsultation(
        email: String,
        text: String,
        images: List<CompressedImage>
    ): Result<Any?>

    /**
     * Sends the photos of a diagnosis together with the ids of the diseases picked for them.
     */
    suspend fun sendDiagnosingImages(
        images: List<CompressedImage>,
        diseaseIds: List<String?>
    ): Result<Any?>
}
