/*
 * Builds the stone occurrences text as one spannable and binds it into a shared description
 * layout. Each country is set in bold on its own line, followed by its places, where each place's
 * coordinates are a clickable span that passes that place to onOccurrencePlaceClicked. bind stores
 * the item and builds the text. With more than two occurrences it also sets a collapse line limit,
 * shows the expand button and applies the item's saved expanded state. The root click listener
 * reads the stored item, so bind must run before any click.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import org.belrelix.wtplant.app.view.objectinfo.model.StoneOccurrenceUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.IDescriptionExpandButtonBinder
import org.belrelix.wtplant.app.view.objectinfo.profile.ISpannableDescriptionV2Binder
import org.belrelix.wtplant.app.view.util.formatExtraZeros
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

class StoneOccurrenceViewHolder(
    private val binding: ItemObjectInfoV2DescriptionBinding,
    private val onOccurrenceClicked: (Boolean) -> Unit,
    private val onOccurrencePlaceClicked: (StoneOccurrenceUi.PlaceUi) -> Unit,
) : RecyclerView.ViewHolder(binding.root), IDescriptionExpandButtonBinder, ISpannableDescriptionV2Binder {

    /**
     * This runs once per holder, while bind runs on every reuse; the click lambda reads item when
     * the click happens, so it always acts on the most recently bound model.
     */
    init {
        with(binding) {
            ivIcon.setImageResource(R.drawable.ic_stone_occurrences)
            tvTitle.setText(R.string.stone_profile_occurrences_title)
            tvDescription.setEllipsizeLastLine(false)
            tvDescription.setTextColor(root.context.getColor(R.color.stone_info_occurrence_description))
            tvDescription.setLinkTextColor(root.context.getColor(R.color.stone_info_occurrence_coordinates))
            // ClickableSpan only receives taps when the TextView uses a link movement method.
            tvDescription.movementMethod = LinkMovementMethod.getInstance()
            root.setOnClickListener {
                toggleDescription(item, tvDescription, btnExpand, onOccurrenceClicked)
            }
        }
    }

    /**
     * The notNull delegate throws if read before bind assigns it.
     */
    private var item: StoneProfileUi.Occurrence by Delegates.notNull()

    /**
     * Example: A with places p1, p2 and B with p3 gives "A\np1 lat, lon \np2 lat, lon \n\nB\np3
     * lat, lon ", with a single newline between places and a blank line between countries.
     */
    private fun buildSpannableOccurrences(occurrences: List<StoneOccurrenceUi>): CharSequence {
        val builder = SpannableStringBuilder()
        occurrences.forEachIndexed { index, occurrence ->
            builder.apply {
                val countrySpan = StyleSpan(Typeface.BOLD)
                val startCountry = length
                append(occurrence.country).append('\n')
                // The bold span runs from the country's start to the current length, so it covers
                // the name and its newline.
                setSpan(countrySpan, startCountry, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                occurrence.places.forEachIndexed { i, place ->
                    append(place.name).append(" ")
                    val layerClick = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            onOccurrencePlaceClicked(place)
                        }
                    }
                    // The coordinates end with a space so the following setSpan can stop one
                    // character short and leave it unclickable.
                    val placeNameSpannable = with(StringBuilder()) {
                        append(place.lat.formatCoordinates())
                        append(", ")
                        append(place.lon.formatCoordinates())
                        append(" ")
                        toString()
                    }.let { SpannableString(it) }
                    // The trailing space stays outside the clickable coordinates
                    placeNameSpannable.setSpan(layerClick, 0, placeNameSpannable.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(placeNameSpannable)
                    if (i != occurrence.places.lastIndex) {
                        append('\n')
                    }
                }
                if (index != occurrences.lastIndex) {
                    append('\n').append('\n')
                }
            }
        }
        // An immutable SpannedString copy is returned, so later edits to the builder cannot change
        // the shown text.
        return SpannedString(builder)
    }

    private fun Double.formatCoordinates() = formatExtraZeros(COORDINATES_FRACTION)

    fun bind(item: StoneProfileUi.Occurrence) {
        with(binding) {
            this@StoneOccurrenceViewHolder.item = item
            val occurrencesSpannable = buildSpannableOccurrences(item.occurrences)
            // Collapsing needs at least three occurrences; with exactly two, everything is shown
            // and the button is hidden.
            if (item.occurrences.size > MAX_OCCURRENCES_TO_SHOW) {
                // Collapse after the line that holds the first place of the second occurrence
                val moreTextPartToBeShown = item.occurrences[1].places.first().name
                // The predicate matches the first rendered line containing that place name. A
                // negative result skips setting a limit, so the limit stays as it was.
                val lastLine = calculateLastLineIndexToShow(
                    binding,
                    occurrencesSpannable,
                    moreTextPartToBeShown
                ) { lineSubstring -> lineSubstring.contains(moreTextPartToBeShown) }
                if (lastLine >= 0) {
                    tvDescription.setMaxLinesToCollapse(lastLine + 1)
                }
                tvDescription.setText(occurrencesSpannable)
                btnExpand.isVisible = true
                // Posting defers the collapsed state and button update until the view has handled
                // the new text, and no animation is used because this is a bind, not a user
                // toggle.
                tvDescription.post {
                    tvDescription.setCollapsedState(!item.isExpanded, withAnimation = false)
                    bindButtonExpanded(btnExpand, item.isExpanded)
                }
            } else {
                // Recycled holders can carry a limit from an earlier item, so it is reset to
                // unlimited here.
                tvDescription.setMaxLinesToCollapse(Int.MAX_VALUE)
                tvDescription.setText(occurrencesSpannable)
                btnExpand.isVisible = false
            }
        }
    }


    companion object {
        private const val MAX_OCCURRENCES_TO_SHOW = 2
        private const val COORDINATES_FRACTION = 6
    }
}
