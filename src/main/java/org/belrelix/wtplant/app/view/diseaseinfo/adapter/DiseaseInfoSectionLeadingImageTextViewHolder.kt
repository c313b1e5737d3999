/*
 * Lays out a disease-info section where text wraps around an image at its start. The entries are
 * joined into one spanned paragraph and measured with a StaticLayout at the width left beside the
 * image. The lines that fall within the image height get a start margin from
 * LeadingObjectStartMarginSpan. Text below the image is appended without that span, so it uses the
 * full width.
 */
package org.belrelix.wtplant.app.view.diseaseinfo.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.SpannedString
import android.text.StaticLayout
import android.text.style.AbsoluteSizeSpan
import android.text.style.LeadingMarginSpan

import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.roundToInt

import org.belrelix.wtplant.app.view.diseaseinfo.model.DiseaseInfoUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.getDp
import org.belrelix.wtplant.app.view.util.extensions.windowWidth
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.calculateStaticLayout
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding

class DiseaseInfoSectionLeadingImageTextViewHolder(
    private val binding: ListItemDiseaseInfoDetailedSectionLeadingImageTextBinding,
) : RecyclerView.ViewHolder(binding.root) {

    private val context: Context = binding.root.context

    fun bind(item: DiseaseInfoUi.SectionLeadingImageText) {
        with(binding) {
            with(item) {
                binding.image.loadOrMakeGone(image)
                val spannedString = buildEntriesParagraphSpannedText(textEntries)

                val imageWidthPx = context.resources.getDimensionPixelSize(R.dimen.disease_info_leading_image_width)
                val imageRightMarginDp = 16
                // The indent is the image width plus a 16-unit gap from getDp, rounded to whole
                // pixels. The same value is both the measuring offset and the span margin.
                val imageWidthPxWithMarginPx = (imageWidthPx + getDp(imageRightMarginDp)).roundToInt()
                val imageHeightPx = context.resources.getDimensionPixelSize(R.dimen.disease_info_leading_image_height)
                // The view must be inflated with an Activity context, or this cast throws
                // ClassCastException.
                val screenWidthPx = (context as Activity).windowWidth
                val maxAvailableWidth = screenWidthPx - root.paddingStart - root.paddingEnd
                // Measuring at the width beside the image makes the line breaks match the indented
                // lines as drawn.
                val textMeasureWidth = maxAvailableWidth - imageWidthPxWithMarginPx

                val staticLayout = leadingText.calculateStaticLayout(text = spannedString, width = textMeasureWidth)

                // The text ends above the image bottom, so every measured line gets the margin.
                if (staticLayout.height < imageHeightPx) {
                    leadingText.text = buildSpannedString {
                        inSpans(
                            LeadingObjectStartMarginSpan(
                                lines = staticLayout.lineCount,
                                margin = imageWidthPxWithMarginPx
                            )
                        ) {
                            append(spannedString)
                        }
                    }
                } else {
                    val lineIndex = staticLayout.getLastLineBottomLowerThan(imageHeightPx)
                    val charIndex = staticLayout.getLineEnd(lineIndex)

                    leadingText.text = buildSpannedString {
                        val firstPart = spannedString.subSequence(0, charIndex)
                        inSpans(
                            LeadingObjectStartMarginSpan(
                                lines = lineIndex + 1,
                                margin = imageWidthPxWithMarginPx
                            )
                        ) {
                            append(firstPart)
                        }
                        // Ends the indented part with a line break when it does not end with one,
                        // so the remainder starts on a new line.
                        if (!firstPart.endsWith('\n')) append('\n')
                        // This remainder has no margin span and wraps at full width under the
                        // image.
                        append(spannedString.subSequence(charIndex, spannedString.length))
                    }
                }

            }
        }
    }

    /**
     * Returns the line just before the first one whose top exceeds bottom, never below 0. If no
     * line's top exceeds bottom, it returns 0.
     */
    private fun StaticLayout.getLastLineBottomLowerThan(bottom: Int): Int {
        for (i in 0 until lineCount) {
            if (getLineTop(i) > bottom) {
                return maxOf(i - 1, 0)
            }
        }
        return 0
    }

    /**
     * Entries are joined in order, and the separator is a normal line break followed by a break
     * sized 4 dip. There is no separator after the last entry, and an empty list gives empty text.
     */
    private fun buildEntriesParagraphSpannedText(textEntries: List<TextUi>): SpannedString = buildSpannedString {
        textEntries.map { textUi -> textUi.toCharSequence(context) }.forEachIndexed { index, charSequence ->
            append(charSequence)
            if (index < textEntries.size - 1) {
                // Add a small empty line between paragraphs
                append('\n')
                inSpans(AbsoluteSizeSpan(4, true)) {
                    append('\n')
                }
            }
        }
    }

    /**
     * [LeadingMarginSpan.LeadingMarginSpan2] that applies a start margin to the first lines of text,
     * leaving room for a leading object
     *
     * @param lines - number of lines that get the margin
     * @param margin - margin value
     */
    class LeadingObjectStartMarginSpan(
        private val lines: Int,
        private val margin: Int,
    ) : LeadingMarginSpan.LeadingMarginSpan2 {

        /**
         * Counts lines since the last draw pass began. It only advances when a drawLeadingMargin
         * call came between two getLeadingMargin calls.
         */
        private var drawLineCount = 0
        private var wasDrawCalled = false

        override fun getLeadingMargin(first: Boolean): Int {
            // The first flag is ignored. A preceding draw advances the count, while no draw in
            // between, as during measuring, resets it to 0; clearing the flag makes each draw
            // count once.
            drawLineCount = if (wasDrawCalled) ++drawLineCount else 0
            wasDrawCalled = false
            // Counting starts at 0, so with lines = 3 the margin is returned while the count is 0
            // to 3.
            if (drawLineCount <= lines) {
                return margin
            }
            return 0
        }

        override fun drawLeadingMargin(
            c: Canvas?, p: Paint?, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
            text: CharSequence?, start: Int, end: Int, first: Boolean, layout: Layout?,
        ) {
            // A draw at text start restarts the count for a new pass.
            if (start == 0) {
                drawLineCount = 0
            }
            wasDrawCalled = true
        }

        /**
         * Tells the layout how many leading lines of the paragraph take the first-line margin.
         */
        override fun getLeadingMarginLineCount(): Int {
            return lines
        }
    }
}
