/*
 * Drives one card of a step-by-step feedback flow in the diagnosis results list. Button clicks and
 * text edits are not applied to the card directly; they are sent as UserFeedbackEventUi events to
 * the listener, and the resulting state returns through bind, which shows the layout for that
 * UserFeedback step. The last bound state is kept in _userFeedback. The send button reads its text
 * from that state, and bind uses it to decide whether to animate. Text edits also update the
 * length counter and the send button locally, without waiting for a rebind.
 */
package org.belrelix.wtplant.app.view.results.diagnosing.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.results.DiagnosingItemUi
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedback
import org.belrelix.wtplant.app.view.results.diagnosing.UserFeedbackEventUi
import org.belrelix.wtplant.app.view.util.extensions.views.moveEditorToEnd
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiagnoseSumptomUserFeedbackBinding
import androidx.transition.Fade
import androidx.transition.TransitionManager

/**
 * The touch listener below does not call performClick, which is what this lint suppression covers.
 */
@SuppressLint("ClickableViewAccessibility")
class SymptomUserFeedbackViewHolder(
    private val binding: ListItemDiagnoseSumptomUserFeedbackBinding,
    onSymptomUserFeedbackEventListener: (UserFeedbackEventUi) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Alongside the isBlank check, the send button needs at least this many characters to
         * appear.
         */
        private const val MIN_PROBLEM_LENGTH = 1
        /**
         * Caps the input through a LengthFilter and is the denominator of the counter label, so 12
         * typed characters show as "12/256".
         */
        private const val MAX_PROBLEM_LENGTH = 256
    }

    /**
     * One Fade instance is shared by every step switch; its duration is set once in init.
     */
    private val transition = Fade()

    /**
     * Starts as IntroQuestion, so a first bind to IntroQuestion is not animated but a first bind
     * to any other step is.
     */
    private var _userFeedback: UserFeedback = UserFeedback.IntroQuestion

    init {
        // The system long animation time, in milliseconds.
        transition.duration = binding.root.context.resources.getInteger(android.R.integer.config_longAnimTime).toLong()
        // set listeners
        binding.apply {
            yesBtn.setOnClickListener { onSymptomUserFeedbackEventListener.invoke(UserFeedbackEventUi.IntroYesClicked) }
            noBtn.setOnClickListener { onSymptomUserFeedbackEventListener.invoke(UserFeedbackEventUi.IntroNoClicked) }
            incorrectDiagnosisTypeBtn.setOnClickListener {
                onSymptomUserFeedbackEventListener.invoke(
                    UserFeedbackEventUi.ProblemTypeClicked(UserFeedback.ProblemType.INCORRECT_DIAGNOSIS)
                )
            }
            contentErrorTypeBtn.setOnClickListener {
                onSymptomUserFeedbackEventListener.invoke(
                    UserFeedbackEventUi.ProblemTypeClicked(UserFeedback.ProblemType.CONTENT_ERROR)
                )
            }
            suggestionTypeBtn.setOnClickListener {
                onSymptomUserFeedbackEventListener.invoke(
                    UserFeedbackEventUi.ProblemTypeClicked(UserFeedback.ProblemType.SUGGESTION)
                )
            }
            sendBtn.setOnClickListener {
                // A local copy lets the smart cast below work on the mutable property.
                val userFeedback = _userFeedback
                // Clicks outside the DescribeProblem step are ignored, and the text sent is the
                // last bound state rather than the EditText contents.
                if (userFeedback !is UserFeedback.DescribeProblem) return@setOnClickListener
                onSymptomUserFeedbackEventListener.invoke(
                    UserFeedbackEventUi.SendFeedbackClicked(userFeedback.text)
                )
            }
            // setup input
            problemInput.filters = arrayOf(InputFilter.LengthFilter(MAX_PROBLEM_LENGTH))
            problemInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(text: Editable?) {
                    // A null Editable is reported as an empty string. This also fires when bind
                    // calls setText.
                    val textString = text?.toString().orEmpty()
                    onSymptomUserFeedbackEventListener.invoke(
                        UserFeedbackEventUi.ProblemDescriptionInput(textString)
                    )
                    binding.textLengthLabel.text = "${textString.length}/$MAX_PROBLEM_LENGTH"
                    updateSendBtnState(textString)
                }
            })
            // keep the parent from intercepting touches while the input is pressed or dragged
            problemInput.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                    // While the input is pressed or dragged, the RecyclerView cannot steal the
                    // gesture, so the text can be scrolled inside the field.
                    binding.root.parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // On up, cancel or any other action, the parent is allowed to intercept again.
                    binding.root.parent.requestDisallowInterceptTouchEvent(false)
                }
                // Returning false leaves normal EditText touch handling in place.
                false
            }
        }
    }

    /**
     * When animated is true, both visibility changes fade within the content container; otherwise
     * they apply instantly.
     */
    private fun switchStepVisibility(currentView: View, nextView: View, animated: Boolean) {
        if (animated) TransitionManager.beginDelayedTransition(binding.userFeedbackContentContainer, transition)
        currentView.visibility = View.GONE
        if (animated) TransitionManager.beginDelayedTransition(binding.userFeedbackContentContainer, transition)
        nextView.visibility = View.VISIBLE
    }

    private fun updateSendBtnState(text: String) {
        // For example, "   " is blank, so the button is hidden.
        binding.sendBtn.visibility =
            if (text.isBlank() || text.length < MIN_PROBLEM_LENGTH) View.GONE else View.VISIBLE
    }

    fun bind(item: DiagnosingItemUi.SymptomUi.SymptomUserFeedback) {
        val userFeedback = item.userFeedback
        // Only a change of step type animates. Rebinding DescribeProblem("a") as
        // DescribeProblem("ab") compares equal classes, so there is no fade on every keystroke.
        val animated = _userFeedback::class.java != userFeedback::class.java
        _userFeedback = userFeedback
        binding.apply {
            when (userFeedback) {
                // All four layouts are set here, which resets a recycled holder. The other
                // branches only hide the layout of the step they expect to follow from.
                UserFeedback.IntroQuestion -> {
                    introLayout.visibility = View.VISIBLE
                    problemTypeLayout.visibility = View.GONE
                    problemInputLayout.visibility = View.GONE
                    finishLayout.visibility = View.GONE
                }
                UserFeedback.SelectProblem -> {
                    val currentView = introLayout
                    val nextView = problemTypeLayout
                    switchStepVisibility(currentView, nextView, animated)
                }
                is UserFeedback.DescribeProblem -> {
                    // Writing only differing text keeps the cursor in place and stops the
                    // afterTextChanged event from echoing back endlessly.
                    if (userFeedback.text != binding.problemInput.text?.toString().orEmpty()) {
                        binding.problemInput.setText(userFeedback.text)
                        binding.problemInput.moveEditorToEnd()
                    }
                    updateSendBtnState(userFeedback.text)
                    val currentView = problemTypeLayout
                    val nextView = problemInputLayout
                    switchStepVisibility(currentView, nextView, animated)
                }
                // Reached from the intro when the user answers no.
                UserFeedback.NoProblems -> {
                    val currentView = introLayout
                    val nextView = finishLayout
                    switchStepVisibility(currentView, nextView, animated)
                }
                // Reached from the description step after sending.
                UserFeedback.FeedbackSent -> {
                    val currentView = problemInputLayout
                    val nextView = finishLayout
                    switchStepVisibility(currentView, nextView, animated)
                }
            }
        }
    }

}
