/*
 * Capture screen constants: a permission request code, a 400 ms capture-type switch animation
 * duration, and the camera and storage-write permissions.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture

import android.Manifest

private const val PERMISSIONS_REQUEST_CODE = 101

private const val SWITCH_CAPTURE_TYPE_ANIMATION_DURATION = 400L

private val PERMISSIONS_REQUIRED = arrayOf(
    Manifest.permission.CAMERA,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)
