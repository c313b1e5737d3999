/*
 * Shows text limited to four lines in one of three states, using two TextViews from the inflated
 * layout: fullText holds the whole text and ellipsizedText a copy trimmed with an ellipsis.
 * Setting text fills both, trims the copy just before its next draw, and then refreshes visibility
 * and height; setting state only refreshes. The refresh needs fullText's line layout, so it runs
 * at once only after a completed layout and otherwise waits for the next layout pass.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.OneShotPreDrawListener

import kotlin.math.min
import kotlin.properties.Delegates

import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewCollapsibleTextBinding

import org.belrelix.wtplant.app.utils.loge

class CollapsibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding by LazyViewBindingProperty(ViewCollapsibleTextBinding::bind)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_collapsible_text, this, true)
    }

    /**
     * Every assignment, even of the same value, reapplies visibility and height.
     */
    var state: State by Delegates.observable(State.ELLIPSIZED) { _, _, _ ->
        updateViewsToState()
    }

    var text: CharSequence? by Delegates.observable(null) { _, _, newText ->
        binding.fullText.text = newText
        binding.ellipsizedText.setTextAndEllipsize(newText)
        updateViewsToState()
    }

    /**
     * Set by each refresh to whether fullText fits in four lines; reading it before the first
     * refresh throws IllegalStateException.
     */
    var nothingToCollapse: Boolean by Delegates.notNull()

    /**
     * Latest text handed to setTextAndEllipsize, used to drop trimming callbacks queued for older
     * text.
     */
    private var pendingEllipsizeValue: CharSequence? = null

    private fun TextView.setTextAndEllipsize(value: CharSequence?) {
        text = value
        pendingEllipsizeValue = value
        if (value == null) return
        OneShotPreDrawListener.add(this) {
            // A newer text was set after this callback was queued, so trimming it would be stale.
            if (pendingEllipsizeValue !== value) return@add
            try {
                // Each trim calls this method again, so trimming repeats before later draws until
                // the text fits in four lines.
                if (layout.lineCount > COLLAPSED_LINE_COUNT) {
                    // Cut after the last letter or digit of the visible lines and append an ellipsis
                    val maxTextLineEndIndex = layout.getLineEnd(COLLAPSED_LINE_COUNT - 1)
                    val maxText = value.subSequence(0, maxTextLineEndIndex)
                    // Example: if line four ends at index 180 and the last letter or digit before
                    // it is at 176, the first 177 characters plus the ellipsis are kept; with no
                    // letter or digit the index is -1 and only the ellipsis remains.
                    val lastLetterOrDigitIndex = maxText.indexOfLast { it.isLetterOrDigit() }
                    val actualText = value.subSequence(0, lastLetterOrDigitIndex + 1)
                    setTextAndEllipsize(TextUtils.concat(actualText, "\u2026"))
                }
            } catch (e: IndexOutOfBoundsException) {
                loge("Out of bounds here:", e)
            }
        }
    }

    private fun updateViewsToState() {
        // Line counts and heights come from fullText's layout, which is ready only after a
        // completed layout pass.
        if (isLaidOut && !isLayoutRequested) {
            val textLayoutLinesCount = binding.fullText.layout.lineCount
            nothingToCollapse = textLayoutLinesCount <= COLLAPSED_LINE_COUNT
            // Only ELLIPSIZED text longer than four lines shows the trimmed copy; INVISIBLE rather
            // than GONE keeps the hidden view in the layout.
            val ellipsize = state == State.ELLIPSIZED && !nothingToCollapse
            binding.fullText.visibility = if (ellipsize) View.INVISIBLE else View.VISIBLE
            binding.ellipsizedText.visibility = if (ellipsize) View.VISIBLE else View.INVISIBLE
            // In COLLAPSED with long text, fullText stays visible but its height stops at the top
            // of line five, so four lines show with no ellipsis.
            val expandFull = state == State.EXPANDED || nothingToCollapse
            binding.fullText.setHeight(
                binding.fullText.paddingTop +
                        when {
                            expandFull -> binding.fullText.layout.height
                            else -> binding.fullText.layout.getLineTop(min(COLLAPSED_LINE_COUNT, textLayoutLinesCount))
                        } +
                        binding.fullText.paddingBottom
            )
        } else {
            // Apply once, after the next layout pass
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
                    // Removed first so it runs for one layout pass only, then applies the same
                    // rules as above with the state current at that time.
                    view.removeOnLayoutChangeListener(this)
                    val textLayoutLinesCount = binding.fullText.layout.lineCount
                    nothingToCollapse = textLayoutLinesCount <= COLLAPSED_LINE_COUNT
                    val ellipsize = state == State.ELLIPSIZED && !nothingToCollapse
                    binding.fullText.visibility = if (ellipsize) View.INVISIBLE else View.VISIBLE
                    binding.ellipsizedText.visibility = if (ellipsize) View.VISIBLE else View.INVISIBLE
                    val expandFull = state == State.EXPANDED || nothingToCollapse
                    binding.fullText.setHeight(
                        binding.fullText.paddingTop +
                                when {
                                    expandFull -> binding.fullText.layout.height
                                    else -> binding.fullText.layout.getLineTop(
                                        min(
                                            COLLAPSED_LINE_COUNT,
                                            textLayoutLinesCount
                                        )
                                    )
                                } +
                                binding.fullText.paddingBottom
                    )
                }
            })
        }
    }

    enum class State {
        ELLIPSIZED, COLLAPSED, EXPANDED;
    }

    companion object {
        private const val COLLAPSED_LINE_COUNT = 4
    }
}
