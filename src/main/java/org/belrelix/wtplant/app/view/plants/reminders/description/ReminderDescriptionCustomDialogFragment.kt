/*
 * Lets the user edit a custom reminder description and hands the saved text back to the screen
 * that opened the dialog. onCreateDialog inflates the binding and builds the alert dialog, and
 * onCreateView returns that same root, so the binding has to exist before the view is requested.
 * While the view is started, onViewCreated collects the view model's text, length error,
 * save-button state and navigation commands. Typed text goes from the watcher into
 * viewModel.onTextChanged and comes back through customDesc into bindText. Save hands off to the
 * view model, whose BackWithResult command navigates up and posts the result.
 */
package org.belrelix.wtplant.app.view.plants.reminders.description

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionArgs
import org.belrelix.wtplant.app.view.plants.reminders.description.model.ReminderDescriptionResult
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkWithData
import org.belrelix.wtplant.app.view.util.extensions.showKeyboard
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.moveEditorToEnd
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.getDp
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogReminderDescriptionCustomBinding
import kotlin.math.roundToInt

class ReminderDescriptionCustomDialogFragment : DialogFragment() {

    /**
     * Set in onCreateDialog; nothing shown clears it.
     */
    private var _binding: DialogReminderDescriptionCustomBinding? = null
    private val binding
        get() = _binding
            ?: throw IllegalArgumentException("You should use binding only after onCreateDialog")

    /**
     * Holds the listener currently attached, so bindText can remove it before attaching a new one.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Built lazily on first access from the arguments bundle. requireArguments throws if the
     * fragment has no arguments, so callers are expected to pass a bundle from buildArgs.
     */
    private val viewModel by viewModel<ReminderDescriptionCustomViewModel> {
        val arguments = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(ARGS_KEY, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>(ARGS_KEY)
            }
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.WTPlant_Material3_AlertDialog
        )

        _binding = DialogReminderDescriptionCustomBinding.inflate(layoutInflater)
        // The width fills the parent and the height is fixed at 800 dp, converted to pixels and
        // rounded to a whole number.
        binding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            800.getDp().roundToInt()
        )
        builder.setView(binding.root)

        // Save does not set a result here; the result arrives through the navigationCommand
        // collector in onViewCreated.
        builder.setPositiveButton(R.string.reminders_dialog_desc_btn_save) { _, _ ->
            viewModel.onBtnPositiveClicked()
        }
        // Cancel pops the back stack without setting any fragment result.
        builder.setNegativeButton(R.string.reminders_dialog_desc_btn_cancel) { _, _ ->
            findNavController().navigateUp()
        }

        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root already inflated in onCreateDialog, so the dialog and the fragment
        // share one view tree.
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The keyboard is hidden through the dialog's window; requireDialog throws if no dialog
        // exists.
        hideKeyboard(currentWindow = requireDialog().window!!)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each collector starts whenever the view reaches STARTED and is cancelled when it
            // drops below it.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.customDesc
                        .collect { text -> bindText(text) }
                }
                launch {
                    // A null error clears the message; otherwise its messageId is resolved to a
                    // string.
                    viewModel.errorLength.collect { errorMsg ->
                        binding.dialogInputLayout.error = errorMsg?.let { getString(it.messageId) }
                    }
                }
                launch {
                    // Nothing happens if the dialog is not an AlertDialog or the positive button
                    // does not exist yet.
                    viewModel.saveButtonState.collect { isEnabled ->
                        (dialog as? AlertDialog)?.getButton(AlertDialog.BUTTON_POSITIVE)
                            ?.isEnabled = isEnabled
                    }
                }
                launch {
                    viewModel.navigationCommand.filterNotNull().collect { command ->
                        viewModel.onNavigationCommandHandled()
                        when (command) {
                            is NavigationCommand.BackWithResult<*> -> {
                                when (val key = command.fragmentResultKey) {
                                    is FragmentResult.Key.ReminderDescriptionCustom -> {
                                        findNavController().navigateUp()
                                        // The result is posted under the same key the command
                                        // carried. The cast throws if the command holds a
                                        // different result type.
                                        setFragmentResultOkWithData(
                                            key,
                                            command.result as ReminderDescriptionResult
                                        )
                                    }

                                    else -> {}
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }
        }

        // Puts focus on the input field and shows the keyboard once the view is created.
        showKeyboard(binding.dialogInputField, requireDialog().window!!)
    }

    private fun bindText(text: TextUi) {
        // Each keystroke emits the typed text back: a field that already holds it keeps its cursor.
        if (binding.dialogInputField.text.toString() != text.toCharSequence(requireContext()).toString()) {
            binding.dialogInputField.setText(text)
            binding.dialogInputField.moveEditorToEnd()
        }
        // Each change emits again, so the previous watcher is swapped out and the field keeps one.
        binding.dialogInputField.removeTextChangedListener(textWatcher)
        binding.dialogInputField.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    //ignored
                }
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    //ignored
                }
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable is reported as an empty string, so the view model always
                    // receives text.
                    viewModel.onTextChanged(s?.toString()?: "")
                }
            }.also { textWatcher = it }
        )
    }

    companion object {
        private const val ARGS_KEY = "args"

        /**
         * Stores args under ARGS_KEY, which is the key the viewModel delegate reads back. A caller
         * passes buildArgs(args) as the destination's arguments.
         */
        fun buildArgs(args: ReminderDescriptionArgs): Bundle {
            return bundleOf(
                ARGS_KEY to args
            )
        }
    }
}
