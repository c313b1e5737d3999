/*
 * Shows a dialog with a text field for the account name, prefilled from the NAME_KEY argument when
 * it is present. On OK it hands the entered text to the parent fragment. The inflated layout is
 * kept in a field so that the OK listener can read the text later. The parent fragment must
 * implement EditNameCallback, or the cast fails.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText

import g.b.c.d.a

import g.o.b.c_2

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class EditNameDialogFragment : c_2() {

    /**
     * Assigned in onCreateDialog; the OK listener dereferences it with !!, so it relies on
     * onCreateDialog having run first.
     */
    private var layout: View? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        layout = LayoutInflater.from(requireContext()).inflate(
            R.layout.dialog_account_edit_name,
            null
        )
        val name = arguments?.getString(NAME_KEY)
        if (name != null) {
            layout!!.findViewById<EditText>(R.id.nameET).setText(name)
        }

        val builder = a(requireContext())
        builder.f(R.string.account_edit_name)
        builder.a_4.n = layout!!
        setPositiveButton(builder)
        builder.d(android.R.string.cancel, null)
        return builder.a()
    }

    private fun setPositiveButton(builder: a) {
        builder.e(android.R.string.ok) { _, _ ->
            val callback = parentFragment as EditNameCallback
            val nameET = layout!!.findViewById<EditText>(R.id.nameET)
            // Always converted to a non-null String, which is empty when the field is empty.
            callback.onNameChanged(nameET?.text.toString())
        }
    }

    interface EditNameCallback {
        fun onNameChanged(name: String)
    }

    companion object {
        /**
         * Argument key read in onCreateDialog to prefill the name field.
         */
        val NAME_KEY = "name"
    }
}
