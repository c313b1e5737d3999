/*
 * Shows a question with a title, an icon and two radio choices, all filled from XML attributes. It
 * reports the user's pick as ConsultAnswer.YES for the left button or NO for the right. The
 * two-argument constructor inflates the layout and then reads the binding. Outside the layout
 * editor the binding delegate binds to this view lazily on first access. setAnswerListener must be
 * called before any choice is checked, because the radio group callback invokes a lateinit
 * listener.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import by.kirich1409.viewbindingdelegate.EagerViewBindingProperty
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import by.kirich1409.viewbindingdelegate.ViewBindingProperty

import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewConsultTwoChoiceQuestionBinding

import androidx.core.content.res.getDrawableOrThrow
import androidx.core.content.res.getTextOrThrow

class ConsultTwoChoiceQuestionView : ConstraintLayout {

    private val bindingDelegate: ViewBindingProperty<ConsultTwoChoiceQuestionView, ViewConsultTwoChoiceQuestionBinding>

    /**
     * Runs before the constructor body inflates the layout, so the normal branch defers binding
     * until the binding is first read.
     */
    init {
        if (isInEditMode) {
            val binding = ViewConsultTwoChoiceQuestionBinding.bind(this)
            bindingDelegate = EagerViewBindingProperty<ConsultTwoChoiceQuestionView, ViewConsultTwoChoiceQuestionBinding>(binding)
        } else {
            bindingDelegate = LazyViewBindingProperty { view: ConsultTwoChoiceQuestionView -> ViewConsultTwoChoiceQuestionBinding.bind(view) }
        }
    }

    /**
     * The first read happens in the constructor after inflation, so the bound child views already
     * exist.
     */
    private val binding by bindingDelegate

    /**
     * Stays unset until setAnswerListener; a checked change before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var answerListener: (answer: ConsultAnswer) -> Unit

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        // attachToRoot true places the layout's children inside this view, which is where the
        // binding looks them up.
        LayoutInflater.from(context).inflate(R.layout.view_consult_two_choice_question, this, true)
        // The title, icon, leftChoice and rightChoice attributes are all read. A missing drawable
        // fails at getDrawableOrThrow below.
        val a = context.obtainStyledAttributes(attr, R.styleable.ConsultTwoChoiceQuestionView)
        binding.consultChoiceTitle.text = a.getTextOrThrow(R.styleable.ConsultTwoChoiceQuestionView_title)
        binding.consultChoiceIcon.setImageDrawable(a.getDrawableOrThrow(R.styleable.ConsultTwoChoiceQuestionView_icon))
        binding.consultChoiceRadiobuttonLeft.text = a.getTextOrThrow(R.styleable.ConsultTwoChoiceQuestionView_leftChoice)
        binding.consultChoiceRadiobuttonRight.text = a.getTextOrThrow(R.styleable.ConsultTwoChoiceQuestionView_rightChoice)
        // The TypedArray must not be read after this recycle call, so every attribute is copied
        // into the views first.
        a.recycle()

        // Any other id, such as -1 after the group is cleared, reports nothing.
        binding.consultChoiceRadiogroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.consult_choice_radiobutton_left -> answerListener(ConsultAnswer.YES)
                R.id.consult_choice_radiobutton_right -> answerListener(ConsultAnswer.NO)
            }
        }
    }

    fun setAnswerListener(listener: (answer: ConsultAnswer) -> Unit) {
        answerListener = listener
    }

    /**
     * Checking a button from code also fires the radio group listener, so the answer listener
     * hears programmatic picks too. A null answer passes -1, which clears the group and reports
     * nothing.
     */
    fun selectAnswer(answer: ConsultAnswer?) {
        binding.consultChoiceRadiogroup.check(when (answer) {
            ConsultAnswer.YES -> R.id.consult_choice_radiobutton_left
            ConsultAnswer.NO -> R.id.consult_choice_radiobutton_right
            null -> -1
        })
    }

}
