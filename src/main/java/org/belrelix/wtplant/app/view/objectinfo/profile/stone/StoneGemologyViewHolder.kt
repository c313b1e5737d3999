/*
 * Fills a RecyclerView row with a stone's gemology properties from a StoneProfileUi.Gemology item.
 * bind walks the fields in layout order, and most of them go through bindTextField, which shows or
 * hides a title and value pair together. The formula becomes a spanned string with subscripted
 * digits. Radioactivity takes its label and text colour from resource ids on the item. Colors are
 * inflated as clickable swatches that pass the tapped view and its color to the constructor
 * callback. Nothing is cached between binds, so each call resets every view it touches, which
 * matters when rows are recycled.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.SubscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import org.belrelix.wtplant.app.view.objectinfo.model.StoneColorUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.views.setText

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneGemologyBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneGemologyColorBinding

class StoneGemologyViewHolder(
    private val binding: ItemObjectProfileStoneGemologyBinding,
    private val onColorClicked: (View, StoneColorUi) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Every branch below sets visibility both ways rather than only showing views, because a
     * recycled holder may still carry the previous stone's state.
     */
    fun bind(item: StoneProfileUi.Gemology) = with(binding) {
        bindTextField(
            tvSynonymsTitle,
            tvSynonymsValue,
            item.synonyms
        )
        val formula = item.formula
        // buildSpannableFormula returns null for null or empty input, which clears the text, and
        // both views are then hidden on that same condition.
        tvFormulaValue.text = buildSpannableFormula(formula)
        tvFormulaTitle.isVisible = !formula.isNullOrEmpty()
        tvFormulaValue.isVisible = !formula.isNullOrEmpty()

        bindTextField(
            tvCrystalSystemTitle,
            tvCrystalSystemValue,
            item.crystalSystem
        )

        bindStoneColors(item.colors)

        bindTextField(
            tvTransparencyTitle,
            tvTransparencyValue,
            item.transparency
        )
        bindTextField(
            tvLusterTitle,
            tvLusterValue,
            item.luster
        )
        bindTextField(
            tvDensityTitle,
            tvDensityValue,
            item.density
        )
        bindTextField(
            tvMohsHardnessTitle,
            tvMohsHardnessValue,
            item.mohsHardness
        )
        bindTextField(
            tvTenacityTitle,
            tvTenacityValue,
            item.tenacity
        )

        val radioactivity = item.radioactivity
        // Radioactivity is optional: when present, its label and text colour come from resource
        // ids on the item; otherwise title and value are hidden.
        if (radioactivity != null) {
            tvRadioactivityValue.setText(radioactivity.nameRes)
            tvRadioactivityValue.setTextColor(root.context.getColor(radioactivity.textColorRes))
            tvRadioactivityValue.isVisible = true
            tvRadioactivityTitle.isVisible = true
        } else {
            tvRadioactivityValue.isVisible = false
            tvRadioactivityTitle.isVisible = false
        }

        bindTextField(
            tvMagnetismTitle,
            tvMagnetismValue,
            item.magnetism
        )
    }

    private fun bindTextField(title: TextView, value: TextView, text: TextUi) {
        // Only TextUi.NoText hides the pair; any other TextUi leaves title and value visible, even
        // one that renders as empty text.
        val isVisible = text !is TextUi.NoText
        title.isVisible = isVisible
        value.isVisible = isVisible
        value.setText(text)
    }

    private fun ItemObjectProfileStoneGemologyBinding.bindStoneColors(colorItems: List<StoneColorUi>) {
        // Swatches from the previous bind are removed first; without this, recycled rows would
        // pile up colors.
        colorsContainer.removeAllViews()
        val inflater = LayoutInflater.from(root.context)
        colorItems.forEach { item ->
            // Colors whose hex value cannot be parsed are skipped
            val colorInt = item.colorHex.parseColorOrNull() ?: return@forEach
            // Passing true attaches each swatch to colorsContainer as it is inflated, so no
            // addView call follows.
            val colorVB = ItemObjectProfileStoneGemologyColorBinding.inflate(
                inflater,
                colorsContainer,
                true
            )
            colorVB.root.apply {
                setCardBackgroundColor(colorInt)
                // The lambda captures this item, so each swatch reports its own color together
                // with the clicked view.
                setOnClickListener { onColorClicked(it, item) }
            }
        }
        // The group is shown only if at least one swatch was added; an empty list, or hex values
        // that all fail to parse, hides it.
        colorsGroup.isVisible = colorsContainer.childCount != 0
    }

    // Renders digits of a chemical formula as smaller subscript characters
    private fun buildSpannableFormula(formula: String?): CharSequence? {
        if (formula.isNullOrEmpty()) return null
        val builder = SpannableStringBuilder()
        // For example, "H2O" becomes H, then a subscript 2 at 60% size, then O; each digit gets
        // its own spans, so "10" becomes two separately spanned characters.
        formula.forEach { char ->
            if (char.isDigit()) {
                builder.buildWithSpans(
                    char,
                    SubscriptSpan(),
                    RelativeSizeSpan(0.6f)
                )
            } else {
                builder.append(char)
            }
        }
        // SpannedString copies the built text into an immutable value before it reaches the
        // TextView.
        return SpannedString(builder)
    }

    private inline fun SpannableStringBuilder.buildWithSpans(
        char: Char,
        vararg spans: Any,
        builderAction: SpannableStringBuilder.() -> Unit = { append(char) }
    ) {
        // start is taken before builderAction appends, so the spans cover exactly what was added;
        // a digit appended at length 3 gets spans over 3 to 4.
        val start = length
        builderAction()
        // SPAN_INCLUSIVE_EXCLUSIVE means text later inserted at the span's start would be covered,
        // but text appended after it would not.
        spans.forEach { span ->
            setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
