/*
 * An image view that can be checked: its checked flag is added to the drawable state, so
 * state-list drawables can show it. setChecked and toggle change the flag, and they call
 * refreshDrawableState only when the value really changes; that call makes the view rebuild its
 * state through onCreateDrawableState.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView

/**
 * [AppCompatImageView] with the additional ability to check itself.
 */
class CheckableImageView : AppCompatImageView, Checkable {

    companion object {
        val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
    }

    private var checked: Boolean = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        super(context, attrs, defStyleAttr) {
        }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        this(context, attrs, defStyleAttr)

    override fun isChecked(): Boolean = checked

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks for one spare slot so there is room to merge in the single state_checked entry.
        val drawableStates = super.onCreateDrawableState(extraSpace + 1)
        if (isChecked()) {
            mergeDrawableStates(drawableStates, CHECKED_STATE_SET)
        }
        return drawableStates
    }

    override fun setChecked(checked: Boolean) {
        // Skipping equal values avoids a needless drawable refresh.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        setChecked(!checked)
    }
}
