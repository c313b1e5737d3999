/*
 * A yes/no question row. It inflates its layout, fills the title, icon and both radio labels from
 * required styled attributes, and turns radio group checks into ConsultAnswer values. A check on
 * the left button sends YES, and one on the right sends NO, to the listener given through
 * setAnswerListener. setAnswerListener must be called before any check happens, because reading
 * the lateinit listener before it is set throws.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.content.res.getTextOrThrow
import kotlinx.android.synthetic.main.view_consult_two_choice_question.view.*
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ConsultAnswer

class ConsultTwoChoiceQuestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var answerListener: (ConsultAnswer) -> Unit

    init {
        LayoutInflater.from(context).inflate(R.layout.view_consult_two_choice_question, this, true)

        val att = context.obtainStyledAttributes(attrs, R.styleable.ConsultTwoChoiceQuestionView)
        // Each OrThrow getter throws if its styleable index is missing from the XML, so all four
        // attributes are required.
        consult_choice_title.text = att.getTextOrThrow(3)
        consult_choice_icon.setImageDrawable(att.getDrawableOrThrow(0))
        consult_choice_radiobutton_left.text = att.getTextOrThrow(1)
        consult_choice_radiobutton_right.text = att.getTextOrThrow(2)
        att.recycle()

        consult_choice_radiogroup.setOnCheckedChangeListener { _, checkedId ->
            val answer = when (checkedId) {
                R.id.consult_choice_radiobutton_left -> ConsultAnswer.YES
                R.id.consult_choice_radiobutton_right -> ConsultAnswer.NO
                else -> return@setOnCheckedChangeListener
            }
            answerListener.invoke(answer)
        }
    }

    fun selectAnswer(answer: ConsultAnswer?) {
        // RadioGroup.check fires the change listener when the checked id changes, so picking a new
        // answer here also calls answerListener. Passing -1 clears the selection.
        consult_choice_radiogroup.check(
            when (answer) {
                null -> -1
                ConsultAnswer.YES -> R.id.consult_choice_radiobutton_left
                ConsultAnswer.NO -> R.id.consult_choice_radiobutton_right
            }
        )
    }

    fun setAnswerListener(listener: (ConsultAnswer) -> Unit) {
        this.answerListener = listener
    }
}
