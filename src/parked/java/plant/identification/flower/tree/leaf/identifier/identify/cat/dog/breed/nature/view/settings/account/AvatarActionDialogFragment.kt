/*
 * Shows a list dialog of the AvatarAction values and reports the tapped one to the parent fragment
 * before dismissing. The labels come from each action's titleResId in enum order, so the click
 * index `which` maps straight back to items[which]. The parent fragment must implement
 * AvatarActionListener, or the cast in the click listener throws.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.ArrayAdapter

import androidx.annotation.StringRes

import g.b.c.d.a

import g.o.b.c_2

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class AvatarActionDialogFragment : c_2() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val items = AvatarAction.values()
        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.select_dialog_item
        ).apply {
            // Adapter rows follow AvatarAction.values() order, and this keeps row positions
            // aligned with the items array used in the click listener.
            addAll(items.map { getString(it.titleResId) })
        }
        val builder = a(requireContext())
        // Item list with a click listener that forwards the chosen action to the parent fragment
        builder.a_4.l = adapter
        builder.a_4.m = DialogInterface.OnClickListener { _, which ->
            val avatarListener = parentFragment as AvatarActionListener
            avatarListener.onAvatarActionArrived(items[which])
            dismiss()
        }
        builder.d(android.R.string.cancel, null)
        return builder.a()
    }

    /**
     * Declaration order sets each action's row in the dialog; for example, DELETE is index 2 and
     * appears third.
     */
    enum class AvatarAction(@StringRes val titleResId: Int) {
        TAKE(R.string.avatar_action_take),
        CHOOSE(R.string.avatar_action_choose),
        DELETE(R.string.avatar_action_delete)
    }

    interface AvatarActionListener {
        fun onAvatarActionArrived(action: AvatarAction)
    }
}
