package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.doOnPreDraw
import androidx.core.view.isInvisible
import kotlin.math.min
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.view_ellipsizable_text.view.*
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.loge

/**
 * A view that can collapse its text, and only show a certain
 * number of lines (COLLAPSED_LINE_COUNT). Collapsed state is
 * indicated by adding an ellipsis to the end.
 *
 * The current mode is held in the property 'state'.
 */
class CollapsableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Every state change reapplies visibility and height.
     */
    var state: State by Delegates.observable(State.ELLIPSIZED) { _, _, _ ->
        updateViewsToState()
    }

    var text: CharSequence? by Delegates.observable<CharSequence?>(null) { _, _, _ ->
        full_text.text = text
        setTextAndEllipsize(ellipsized_text, text)
        updateViewsToState()
    }

    /**
     * Reading this before the first layout-based update throws IllegalStateException.
     */
    var nothingToCollapse: Boolean by Delegates.notNull()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ellipsizable_text, this, true)
    }

    private fun setTextAndEllipsize(textView: TextView, text: CharSequence?) {
        textView.text = text
        // Some hacky sauce going on - doOnPreDraw takes my ellipsized text and truncates it if still higher than N lines.

        // The try-catch guards against an IndexOutOfBoundsException while reading lines of the TextView's layout.
        if (text != null) textView.doOnPreDraw {
            try {
                // This runs again after every re-set, so the text is trimmed until it fits in
                // COLLAPSED_LINE_COUNT lines. The appended ellipsis can itself wrap onto a fifth
                // line.
                if (textView.layout.lineCount > COLLAPSED_LINE_COUNT) {
                    // Basically, we're trimming the original text back to the end of line x, where
                    // x is the index of the last allowed line.
                    val lastAllowedLineEnd = textView.layout.getLineEnd(COLLAPSED_LINE_COUNT - 1)
                    val ellipsizedTextUnstripped = text.subSequence(0, lastAllowedLineEnd)
                    // Now, to make the ellipsis look smooth, we trim off any "non-visible" characters (i.e. spaces, commas, etc) from end of our trimmed text.
                    val lastVisibleCharIndex =
                        ellipsizedTextUnstripped.indexOfLast { it.isLetterOrDigit() } // TODO: This may also remove # etc
                    val ellipsizedTextTotallyTrimmed = TextUtils.concat(
                        text.subSequence(0, lastVisibleCharIndex + 1),
                        "\u2026"
                    )

                    setTextAndEllipsize(textView, ellipsizedTextTotallyTrimmed)
                }
            } catch (e: IndexOutOfBoundsException) {
                textView.loge("Out of bounds here:", e)
            }
        }
    }

    private fun updateViewsToState() {
        // Before layout, full_text.layout may be missing or stale. The update waits for the next
        // layout pass instead.
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: the listener removes itself so later layouts don't reapply an old
                    // state.
                    view.removeOnLayoutChangeListener(this)

                    // Update title text height to either full title text height or ellipsize title text height depending on state
                    val lineCount = full_text.layout.lineCount
                    nothingToCollapse = lineCount <= COLLAPSED_LINE_COUNT
                    val ellipsizedTextVisible =
                        state == State.ELLIPSIZED && !nothingToCollapse
                    full_text.isInvisible = ellipsizedTextVisible
                    ellipsized_text.isInvisible = !ellipsizedTextVisible
                    // In COLLAPSED, neither flag holds. full_text stays visible but is cut to four
                    // lines, with no ellipsis.
                    val useFullHeight =
                        state == State.EXPANDED || nothingToCollapse
                    full_text.height = ((if (useFullHeight) {
                        full_text.layout.height
                    } else {
                        // getLineTop(n) is the bottom of line n-1, so this is the height of the
                        // first four lines. For example, with 10 lines it is getLineTop(4).
                        full_text.layout.getLineTop(min(COLLAPSED_LINE_COUNT, lineCount))
                    }) + full_text.paddingTop) + full_text.paddingBottom
                }
            })
        } else {
            val lineCount = full_text.layout.lineCount
            nothingToCollapse = lineCount <= COLLAPSED_LINE_COUNT
            val ellipsizedTextVisible =
                state == State.ELLIPSIZED && !nothingToCollapse
            full_text.isInvisible = ellipsizedTextVisible
            ellipsized_text.isInvisible = !ellipsizedTextVisible
            val useFullHeight = state == State.EXPANDED || nothingToCollapse
            full_text.height = ((if (useFullHeight) {
                full_text.layout.height
            } else {
                full_text.layout.getLineTop(min(COLLAPSED_LINE_COUNT, lineCount))
            }) + full_text.paddingTop) + full_text.paddingBottom
        }
    }

    enum class State { ELLIPSIZED, COLLAPSED, EXPANDED }

    companion object {

        private const val COLLAPSED_LINE_COUNT = 4

    }
}
