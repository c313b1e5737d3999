/*
 * Wraps an inflated icon-button layout in a FrameLayout. When the XML supplies the icon attribute,
 * that drawable is shown on the inner button; otherwise the layout's own image stays. The typed
 * array is recycled right after it is read, so the attribute is applied only once, at
 * construction.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewIconButtonBinding

class IconBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewIconButtonBinding.inflate(
        LayoutInflater.from(context), this
    )

    init {
        context.obtainStyledAttributes(attrs, R.styleable.IconBtnView).apply {
            getDrawable(R.styleable.IconBtnView_icon)?.let {
                binding.iconBtn.setImageDrawable(it)
            }
        }.recycle()
    }

}
