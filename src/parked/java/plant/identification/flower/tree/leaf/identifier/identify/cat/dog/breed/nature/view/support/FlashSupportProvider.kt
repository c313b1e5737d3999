/*
 * Reports whether the device declares the camera-flash system feature, by asking the application's
 * package manager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support

import android.app.Application
import android.content.pm.PackageManager

class FlashSupportProvider(private val application: Application) {

    fun hasFlashLights() =
        application.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
}
