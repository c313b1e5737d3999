package org.belrelix.wtplant.app.view.objectinfo.profile

import android.text.StaticLayout
import android.widget.TextView
import org.belrelix.wtplant.app.view.objectinfo.model.IExpandableProfileItemUi
import org.belrelix.wtplant.app.view.widget.NewCollapsableTextView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectInfoV2DescriptionBinding

/** The expand button of a collapsible profile section: its label follows the expanded state. */
interface IExpandButtonBinder {

    fun bindButtonExpanded(btnExpand: TextView, isExpanded: Boolean) {
        btnExpand.setText(if (isExpanded) R.string.less_reading else R.string.object_info_common_read_more)
    }
}

/** A collapsible description: a tap flips the item's state, the text and the button. */
interface IDescriptionExpandButtonBinder : IExpandButtonBinder {

    fun toggleDescription(
        item: IExpandableProfileItemUi,
        tvDescription: NewCollapsableTextView,
        btnExpand: TextView,
        onClicked: (isExpanded: Boolean) -> Unit,
    ) {
        // Only a text that does not fit its collapsed lines has the button and can toggle.
        if (!btnExpand.isShown) return
        item.isExpanded = !item.isExpanded
        tvDescription.toggleCollapsedState()
        bindButtonExpanded(btnExpand, item.isExpanded)
        onClicked(item.isExpanded)
    }
}

/** Finds where a collapsed description made of spans should end. */
interface ISpannableDescriptionV2Binder {

    /**
     * Lays the text out at the description's width and returns the index of the first line for
     * which lineMatches is true, or -1 when no line matches (or the view has no width yet).
     */
    fun calculateLastLineIndexToShow(
        binding: ItemObjectInfoV2DescriptionBinding,
        text: CharSequence,
        moreTextPartToBeShown: String,
        lineMatches: (lineSubstring: String) -> Boolean,
    ): Int {
        val view = binding.tvDescription
        val width = view.width - view.paddingLeft - view.paddingRight
        if (width <= 0 || moreTextPartToBeShown.isEmpty()) return -1
        val layout = StaticLayout.Builder.obtain(text, 0, text.length, view.paint, width).build()
        for (line in 0 until layout.lineCount) {
            val lineText = text.subSequence(layout.getLineStart(line), layout.getLineEnd(line)).toString()
            if (lineMatches(lineText)) return line
        }
        return -1
    }
}
