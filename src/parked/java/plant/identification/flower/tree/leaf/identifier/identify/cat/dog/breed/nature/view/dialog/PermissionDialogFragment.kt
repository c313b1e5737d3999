package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import g.b.c.d.a
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class PermissionDialogFragment : ErrorDialogFragment() {

    override fun setPositiveButton(builder: a) {
        // Opens this app's own details page in system Settings, where the user can grant the
        // denied permission.
        builder.e(R.string.settings) { _, _ ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                data = Uri.fromParts("package", requireContext().packageName, null)
            }
            startActivity(intent)
        }
    }

    override fun setNegativeButton(builder: a) {
        // A null listener just closes the dialog.
        builder.d(android.R.string.cancel, null)
    }
}
