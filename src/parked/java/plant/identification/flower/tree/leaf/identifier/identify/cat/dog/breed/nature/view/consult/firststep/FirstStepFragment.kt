/*
 * Shows the email step of the consultation flow, wired to a view model that writes into the shared
 * consult state. Each keystroke goes to the view model. The firstStepData observer then sets the
 * field, the next button and the error views from the returned state. The next button and the
 * keyboard's next action both call nextButtonClicked, and the keyboard action does so only while
 * the button is enabled. The text showing consultations left follows consultationsCount.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.firststep

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.consultState
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.showKeyboard

class FirstStepFragment : Fragment(R.layout.fragment_consult_first_step) {

    /**
     * The view model receives the ConsultState from consultState, so its edits go into the
     * shared consult data.
     */
    private val viewModel: FirstStepViewModel by viewModel { parametersOf(this.consultState) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keyboard opens on the email field as soon as the view exists.
        showKeyboard(requireActivity(), requireView().findViewById(R.id.consult_email))

        requireView().findViewById<TextView>(R.id.step_counter).text =
            String.format(requireContext().getString(R.string.consult_step_counter), 2)

        requireView().findViewById<Button>(R.id.consult_next_button).setOnClickListener {

            viewModel.nextButtonClicked()
        }

        requireView().findViewById<EditText>(R.id.consult_email).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Text set by the observer below also passes through here, because setText
                    // fires this listener.
                    viewModel.onEmailTextChanged(s.toString())
                }

                override fun afterTextChanged(s: Editable?) {}
            })


        viewModel.consultationsCount.observe(viewLifecycleOwner) { count: ConsultationsCount ->

            context?.resources?.let {
                // Runs only while the fragment has a context, so a late update on a detached
                // fragment is dropped.
                requireView().findViewById<TextView>(R.id.consult_left_consultations).text =

                    String.format(it.getString(R.string.consult_left_consultations), count.left, count.max)
            }
        }

        viewModel.firstStepData.observe(viewLifecycleOwner) { data: FirstStepData ->

            if (requireView().findViewById<EditText>(R.id.consult_email).text.toString() != data.email)
                requireView().findViewById<EditText>(R.id.consult_email)
                    .setText(data.email)

            requireView().findViewById<Button>(R.id.consult_next_button).isEnabled =
                data.isValid

            // The error text, the error icon and the field's activated state all follow showError
            // together.
            requireView().findViewById<TextView>(R.id.consult_email_error_text).visibility =
                if (!data.showError) View.GONE else View.VISIBLE

            requireView().findViewById<ImageView>(R.id.consult_email_error_icon).visibility =
                if (!data.showError) View.GONE else View.VISIBLE

            requireView().findViewById<EditText>(R.id.consult_email).isActivated =
                data.showError
        }

        requireView().findViewById<EditText>(R.id.consult_email).setOnEditorActionListener(
            TextView.OnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_NEXT -> {

                        // Uses the same validity rule as the button. The action is reported as
                        // handled even when invalid, so the keyboard does not move on.
                        if (requireView().findViewById<Button>(R.id.consult_next_button).isEnabled)
                            viewModel.nextButtonClicked()

                        return@OnEditorActionListener true
                    }
                    else -> false
                }
            }
        )
    }
}
