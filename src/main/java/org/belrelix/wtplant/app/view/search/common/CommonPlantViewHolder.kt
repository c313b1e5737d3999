/*
 * Renders one plant search result row. bind wires the click callback to the item id, loads the
 * image through a Glide request that applyPlaceholder decorates, shows or hides the group label,
 * and sets the title and names text. styledTitle and styledNames turn the EntryUi ranges carried
 * by the item into spans, coloring matched text and setting botanical names in bold italic. The
 * color and typeface are resolved once per holder and reused on every rebind.
 */
package org.belrelix.wtplant.app.view.search.common

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestBuilder
import org.belrelix.wtplant.app.view.search.common.model.EntryUi
import org.belrelix.wtplant.app.view.search.common.model.SearchPlantUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.span.FontSpan
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSearchPlantBinding

class CommonPlantViewHolder(
    private val binding: ItemSearchPlantBinding,
    private val onItemClicked: (String) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Read once at construction with no theme, so every rebind of this recycled holder reuses the
     * same color value.
     */
    private val highlightColor = itemView.resources.getColor(R.color.search_found_highlight, null)
    private val botanicalNameTypeface = Typeface.create("sans-serif", Typeface.BOLD_ITALIC)

    fun bind(item: SearchPlantUi.Item) {
        // Set on every bind because the holder is recycled, so the lambda must capture the id of
        // the item now shown.
        binding.root.setOnClickListener { onItemClicked(item.id) }
        binding.ivPlant.loadOrMakeGone(
            image = item.image,
            builder = { applyPlaceholder(item, this) }
        )
        // A null group hides the label, and NoText is still passed so setText always receives a
        // TextUi.
        binding.tvGroup.isVisible = item.group != null
        binding.tvGroup.setText(item.group ?: TextUi.NoText)
        binding.tvTitle.setText(styledTitle(item.title, item.entryInTitle))
        binding.tvNames.setText(
            styledNames(item.allNames, item.entryBotanicalName, item.entryInNames)
        )
    }

    private fun styledTitle(
        sourceText: CharSequence,
        entries: List<EntryUi>
    ): CharSequence {
        if (entries.isEmpty()) return sourceText
        val spannableString = SpannableString(sourceText)
        // Each range gets its own span object, since setting an already attached span object again
        // would only move it. For a title of length 10 with entries (0,3) and (5,7), characters
        // 0-2 and 5-6 are colored.
        entries.forEach { entry ->
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                entry.start,
                entry.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    private fun styledNames(
        sourceText: CharSequence,
        boldTextEntries: List<EntryUi>,
        foregroundTextEntries: List<EntryUi>
    ): CharSequence {
        if (boldTextEntries.isEmpty() && foregroundTextEntries.isEmpty()) return sourceText
        val spannableString = SpannableString(sourceText)
        boldTextEntries.forEach { entry ->
            spannableString.setSpan(
                FontSpan(botanicalNameTypeface),
                entry.start,
                entry.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Color spans are added after the bold spans and may overlap them, in which case both
        // styles apply to the shared characters.
        foregroundTextEntries.forEach { entry ->
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                entry.start,
                entry.end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

    companion object {

        private fun applyPlaceholder(
            item: SearchPlantUi.Item,
            builder: RequestBuilder<Drawable>
        ): RequestBuilder<Drawable> {
            return builder
                .withCrossFadeTransition()
                .placeholder(item.imagePlaceholder)
        }
    }
}
