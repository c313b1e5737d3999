/*
 * Shows an alert dialog with one text field, prefilled from the NAME_KEY argument, and reports the
 * edited text when OK is pressed. The text goes to the parent fragment through EditNameCallback,
 * so the dialog must be shown as a child of a fragment that implements that interface.
 */
package org.belrelix.wtplant.app.view.settings.account.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class EditNameDialogFragment: DialogFragment() {

  interface EditNameCallback {
    fun onNameChanged(name: String)
  }

  /**
   * Assigned in onCreateDialog and read later by the OK listener, which can only run after the
   * dialog exists.
   */
  private lateinit var layout: View

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    layout = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_account_edit_name, null)
    // With no arguments or no name under the key, the field keeps the text it was inflated with.
    arguments?.getString(NAME_KEY)?.let {
      layout.findViewById<EditText>(R.id.name).setText(it)
    }
    val builder = AlertDialog.Builder(requireContext())
    builder.setTitle(R.string.account_edit_name)
    builder.setView(layout)
    setPositiveButton(builder)
    // A null listener only dismisses the dialog, so cancelling never reaches the callback.
    builder.setNegativeButton(android.R.string.cancel, null)
    return builder.create()
  }

  private fun setPositiveButton(builder: AlertDialog.Builder) {
    // The cast to EditNameCallback throws if the parent fragment does not implement it.
    builder.setPositiveButton(android.R.string.ok) { _, _ ->
      (parentFragment as EditNameCallback).onNameChanged(name =
        layout.findViewById<EditText>(R.id.name)?.text.toString())
    }
  }

  companion object {
    val NAME_KEY = "name"
  }
}
