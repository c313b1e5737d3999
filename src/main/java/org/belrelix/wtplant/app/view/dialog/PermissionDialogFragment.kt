/*
 * Permission variant whose positive button opens this app's page in the system settings, with a
 * cancel button that only closes the dialog.
 */
package org.belrelix.wtplant.app.view.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class PermissionDialogFragment : ErrorDialogFragment() {

    override fun setPositiveButton(builder: AlertDialog.Builder) {
        builder.setPositiveButton(R.string.settings) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package scheme with this app's own package name makes the settings screen
                // open for this app.
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            startActivity(intent)
        }
    }

    override fun setNegativeButton(builder: AlertDialog.Builder) {
        builder.setNegativeButton(android.R.string.cancel, null)
    }
}
