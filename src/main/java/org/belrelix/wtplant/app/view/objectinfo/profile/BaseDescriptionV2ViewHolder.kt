package org.belrelix.wtplant.app.view.objectinfo.profile

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.IExpandableProfileItemUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

/**
 * A collapsible text section of a profile (description, habitat, history ...). Subclasses set the
 * icon and title; a tap on the card expands or collapses the text and reports the new state.
 */
open class BaseDescriptionV2ViewHolder(
    protected val binding: ItemObjectInfoV2DescriptionBinding,
    private val onDescriptionClicked: (isExpanded: Boolean) -> Unit,
) : RecyclerView.ViewHolder(binding.root), IDescriptionExpandButtonBinder {

    private var item: IExpandableProfileItemUi? = null

    init {
        binding.root.setOnClickListener {
            item?.let { toggleDescription(it, binding.tvDescription, binding.btnExpand, onDescriptionClicked) }
        }
    }

    fun bind(text: TextUi, item: IExpandableProfileItemUi) {
        bind(text.toStyledCharSequence(binding.root.context), item)
    }

    protected fun bind(text: CharSequence, item: IExpandableProfileItemUi) {
        this.item = item
        with(binding) {
            tvDescription.setText(text)
            btnExpand.isVisible = false
            // The button and the collapsed state wait for the layout, which gives the text width.
            tvDescription.post {
                val width = tvDescription.width - tvDescription.paddingLeft - tvDescription.paddingRight
                btnExpand.isVisible = tvDescription.willTextBeEllipsized(width, text)
                tvDescription.setCollapsedState(!item.isExpanded, withAnimation = false)
                bindButtonExpanded(btnExpand, item.isExpanded)
            }
        }
    }
}

/**
 * A collapsible section that lists points, one per line, with bullets or numbers.
 */
open class BaseBulletedDescriptionV2ViewHolder(
    binding: ItemObjectInfoV2DescriptionBinding,
    onDescriptionClicked: (isExpanded: Boolean) -> Unit,
) : BaseDescriptionV2ViewHolder(binding, onDescriptionClicked) {

    fun bind(
        item: IExpandableProfileItemUi,
        bulletPointList: List<String>,
        withNumberedItems: Boolean = false,
        exposeBulletedListAsLinks: Boolean = false,
    ) {
        val text = bulletPointList.mapIndexed { index, point ->
            if (withNumberedItems) "${index + 1}. $point" else "\u2022 $point"
        }.joinToString(separator = "\n")
        bind(if (exposeBulletedListAsLinks) android.text.SpannableString(text).also {
            android.text.util.Linkify.addLinks(it, android.text.util.Linkify.WEB_URLS)
        } else text, item)
    }
}
