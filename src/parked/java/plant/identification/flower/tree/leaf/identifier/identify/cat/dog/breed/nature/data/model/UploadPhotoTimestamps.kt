/*
 * Pairs two Long timestamps: photo ready for upload, and result received.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

data class UploadPhotoTimestamps(
    val readyForUpload: Long,
    val gotResult: Long
)
