/*
 * Wraps an inflated icon in a FrameLayout and routes this view's selected state to that icon, so
 * callers toggle the outer view while the icon shows the state. Both overrides read and write only
 * the icon, never this view's own selected flag.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewBookmarkBinding

class BookmarkView : FrameLayout {

    private val binding: ViewBookmarkBinding =
        ViewBookmarkBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    ) {

    }

    /**
     * Reading from the icon keeps the getter consistent with whatever setSelected last wrote
     * there.
     */
    override fun isSelected(): Boolean = binding.ivBookmark.isSelected

    override fun setSelected(selected: Boolean) {
        binding.ivBookmark.isSelected = selected
    }

}
