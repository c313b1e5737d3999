/*
 * Shows a bottom sheet where the user enters an email, passing each edit and submit click to
 * InterviewViewModel and drawing its validation, progress and event flows. The overridden
 * setupView wires clicks, the text field and the keyboard listener. onViewCreated then starts
 * setupData, which collects the three flows only while the view lifecycle is at least STARTED.
 * While the keyboard is up, the listener shrinks or hides the message scroll area so the form
 * stays above it. Dismissal hides the keyboard and then notifies the view model.
 */
package org.belrelix.wtplant.app.view.dialog.interview

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.coroutines.launch

import org.belrelix.wtplant.app.view.dialog.BaseBottomSheetDialogFragment
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.WindowInsetsKeyboardVisibilityListener
import org.belrelix.wtplant.app.view.util.extensions.windowHeight
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.getDp
import org.koin.androidx.viewmodel.ext.android.viewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.DialogFragmentInterviewBinding

class InterviewBottomSheetDialogFragment : BaseBottomSheetDialogFragment(R.layout.dialog_fragment_interview) {

    private val viewModel: InterviewViewModel by viewModel()
    override val binding: DialogFragmentInterviewBinding by viewBinding(DialogFragmentInterviewBinding::bind)

    override fun getTheme(): Int = R.style.Theme_WTPlant_BottomSheetDialog_Interview

    /**
     * Runs super first, then hides the keyboard through the dialog's window, then tells the view
     * model; the non-null assertion throws if the dialog has no window.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        hideKeyboard(currentWindow = requireDialog().window!!)
        viewModel.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupData()
    }

    override fun setupView() {
        binding.apply {
            ivClose.setOnClickListener { dismiss() }
            btnSubmit.setOnClickListener { viewModel.onSubmitClicked() }
            // The stored text is set before the watcher is attached, so filling the field does not
            // write back into the view model.
            etEmail.setText(viewModel.emailText)
            etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Every change stores the whole current text, and null becomes an empty
                    // string, so the view model always holds the latest value.
                    viewModel.emailText = text?.toString().orEmpty()
                }
                override fun afterTextChanged(s: Editable?) = Unit
            })
        }
        setupKeyboardVisibilityListener()
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view drops below STARTED and restarted on return,
            // so no view is touched while it is stopped.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.validationState.collect { state ->
                        updateErrorState(state?.message)
                    }
                }

                launch {
                    viewModel.sendEmailProgress.collect { isInProgress ->
                        binding.apply {
                            // Disabling the button while a send is running stops repeated submits.
                            btnSubmit.isEnabled = !isInProgress
                            progressBar.isVisible = isInProgress
                        }
                    }
                }

                launch {
                    viewModel.events.collect(::handleEvent)
                }
            }
        }
    }

    /**
     * With the default null, the border uses the normal color and the error label is hidden.
     */
    private fun updateErrorState(errorMessage: TextUi? = null) {
        val borderColor = requireContext().getColor(
            if (errorMessage != null) R.color.interview_email_border_error
            else R.color.interview_email_border_normal
        )
        // The chosen border color is tied to the focused and enabled state.
        binding.etEmailLayout.setBoxStrokeColorStateList(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused, android.R.attr.state_enabled)
                ),
                intArrayOf(borderColor, borderColor)
            )
        )
        binding.tvError.apply {
            isVisible = errorMessage != null
            // Text is only replaced when a message exists; a hidden label keeps its last text.
            errorMessage?.let { setText(it) }
        }
    }

    private fun setupKeyboardVisibilityListener() {
        val binding = binding
        val activity = requireActivity()
        val windowHeight = activity.windowHeight

        // The layout callbacks store heights in these holders for the inset listener to read
        // later; both stay 0 until the first layout.
        val messagesHeight = Ref.IntRef()
        val rootHeight = Ref.IntRef()
        binding.root.doOnLayout { rootHeight.element = it.height }
        binding.messagesScrollContainer.doOnLayout { messagesHeight.element = it.height }

        WindowInsetsKeyboardVisibilityListener { isKeyboardVisible, insetsBottom ->
            binding.messagesScrollContainer.apply {
                updateLayoutParams<ConstraintLayout.LayoutParams> {
                    // While the keyboard is shown, shrink the messages to the space left above it;
                    // collapse them entirely when less than the minimum height would remain.
                    height = if (isKeyboardVisible) {
                        val minAllowedHeight = 100.getDp().toInt()
                        // Example: windowHeight 2000 and insetsBottom 1200 give 800; a root of
                        // 1000 leaves 200 used, so messages of 500 become 300. If the minimum came
                        // to 275, messages of 350 would fall to 150 and collapse to 0.
                        val keyboardHeight = windowHeight - insetsBottom
                        val usedHeightWhileDialogAnimating =
                            max(rootHeight.element - keyboardHeight, 0)

                        (messagesHeight.element - usedHeightWhileDialogAnimating)
                            .takeIf { it >= minAllowedHeight }
                            ?: 0
                    } else ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Hidden only after a collapsed height is laid out; shown again whenever height remains.
                if (layoutParams.height == 0) doOnNextLayout { isVisible = layoutParams.height != 0 }
                else isVisible = true
            }
        }.registerToView(binding.root)
    }

    /**
     * An Error event shows the label with fullTextResId when present, else textResId, and leaves
     * the border color unchanged.
     */
    private fun handleEvent(event: InterviewEventUi) {
        when (event) {
            is InterviewEventUi.Dismiss -> dismiss()
            is InterviewEventUi.Error -> {
                val error = ErrorMessage.fromError(event.throwable)
                binding.tvError.apply {
                    isVisible = true
                    setText(error.fullTextResId ?: error.textResId)
                }
            }
        }
    }
}
