package org.belrelix.wtplant.app.data.datasources.local.files

/**
 * Folders of the app's private Pictures directory. usedForGalleryPreview marks the folders of
 * photos taken with the camera, which the gallery picker offers as the latest photo.
 */
enum class ImageFileDir(val directoryName: String, val usedForGalleryPreview: Boolean) {
    RECOGNITION(directoryName = "Recognition", usedForGalleryPreview = true),
    FROM_GALLERY(directoryName = "From Gallery", usedForGalleryPreview = false),
    MY_YARD(directoryName = "My Yard", usedForGalleryPreview = true),
    DIAGNOSING(directoryName = "Diagnosing", usedForGalleryPreview = true),
    AVATAR(directoryName = "Avatar", usedForGalleryPreview = false),
    VACATION_MODE_PDF_PREVIEWS(directoryName = "Vacation Mode Pdf Previews", usedForGalleryPreview = false),
}
