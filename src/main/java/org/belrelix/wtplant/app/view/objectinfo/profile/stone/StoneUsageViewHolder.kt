/*
 * Shows a stone's usages, one inflated entry per usage, each with a bold dash-prefixed title, the
 * usage text and an optional image. bind rebuilds the entries and then waits for the container's
 * next layout before collapsing the scroll container. It collapses unless the item is expanded or
 * has a single usage. Root clicks flip isExpanded on the bound model, toggle the container,
 * refresh the button and report the new state through onUsageClicked.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.stone

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.model.StoneUsageUi
import org.belrelix.wtplant.app.view.objectinfo.profile.IExpandButtonBinder
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneUsageBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileStoneUsageEntryBinding

class StoneUsageViewHolder(
    private val binding: ItemObjectProfileStoneUsageBinding,
    private val onUsageClicked: (Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root), IExpandButtonBinder {

    init {
        with(binding) {
            root.setOnClickListener {
                // With one usage there is nothing to hide, so clicks are ignored, which matches
                // the hidden button.
                if (item.usages.size > 1) {
                    // The flag lives on the model, so a later bind restores the same state after
                    // recycling.
                    item.isExpanded = !item.isExpanded
                    usagesScrollContainer.toggleCollapsedState()
                    bindButtonExpanded(btnExpand, item.isExpanded)
                    onUsageClicked(item.isExpanded)
                }
            }
        }
    }

    /**
     * The notNull delegate throws if the click listener fires before bind assigns it.
     */
    private var item: StoneProfileUi.Usage by Delegates.notNull()

    private fun bindUsageEntries(usages: List<StoneUsageUi>) {
        // Holders are reused, so old rows must be cleared or entries from earlier items would pile
        // up.
        binding.usagesContainer.removeAllViews()
        val inflater = LayoutInflater.from(binding.root.context)
        // Inflating with attachToParent true adds each row to the container in list order.
        usages.forEach { item ->
            ItemObjectProfileStoneUsageEntryBinding.inflate(inflater, binding.usagesContainer, true).run { bindUsage(item) }
        }
    }

    private fun ItemObjectProfileStoneUsageEntryBinding.bindUsage(item: StoneUsageUi) {
        val context = root.context
        tvUsage.text = buildSpannableUsage(
            item.title.toStyledCharSequence(context),
            item.usage.toStyledCharSequence(context)
        )
        ivUsage.loadOrMakeGone(item.image) {
            placeholder(R.drawable.item_bg_stone_placeholder_big)
        }
    }

    private fun buildSpannableUsage(title: CharSequence, usage: CharSequence): CharSequence {
        return SpannableStringBuilder().apply {
            val countrySpan = StyleSpan(Typeface.BOLD)
            val startCountry = length
            // The en dash, title and trailing space are all inside the bold span, so a title
            // "Jewelry" gives a bold "– Jewelry " followed by plain usage text.
            append("\u2013 $title ")
            setSpan(countrySpan, startCountry, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            append(usage)
        }.let { SpannedString(it) }
    }

    fun bind(item: StoneProfileUi.Usage) {
        this.item = item
        with(binding) {
            bindUsageEntries(item.usages)
            // The listener removes itself on its first call, so the collapse is applied once per
            // bind, after the new rows have been laid out.
            usagesContainer.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    usagesContainer.removeOnLayoutChangeListener(this)
                    // Example: three usages with isExpanded false are collapsed, while a single
                    // usage is never collapsed.
                    usagesScrollContainer.setCollapsedState(!item.isExpanded && item.usages.size > 1, withAnimation = false)
                }
            })
            btnExpand.isVisible = item.usages.size > 1
            // The button state is set right away, while the container state waits for the layout
            // callback above.
            bindButtonExpanded(btnExpand, item.isExpanded)
        }
    }
}
