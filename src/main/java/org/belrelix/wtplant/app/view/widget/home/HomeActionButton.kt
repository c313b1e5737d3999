/*
 * A card button whose contents come from an inflated layout, filled from HomeActionButton XML
 * attributes in a single init pass. The TypedArray is read inside use, which recycles it
 * afterward, so every attribute read has to stay in that block. Title, description and icon are
 * required, and construction fails when any of them is absent. Text colors fall back to app color
 * resources.
 */
package org.belrelix.wtplant.app.view.widget.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.res.use
import com.google.android.material.card.MaterialCardView
import org.belrelix.wtplant.app.view.util.extensions.views.updateMargins
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewHomeActionButtonBinding
import androidx.core.content.res.getDrawableOrThrow
import androidx.core.content.res.getTextOrThrow

class HomeActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialCardView(context, attrs, defStyleAttr) {

    /**
     * Inflates with this card as the parent, so the layout's views become children of the card.
     */
    private val binding = ViewHomeActionButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        context.obtainStyledAttributes(attrs, R.styleable.HomeActionButton).use {
            binding.apply {
                // Copies the background currently on the binding root onto the inner container.
                contentContainer.background = root.background
                tvTitle.text = it.getTextOrThrow(R.styleable.HomeActionButton_title)
                tvTitle.setTextColor(it.getColor(R.styleable.HomeActionButton_titleTextColor, resources.getColor(R.color.screen_title_color, null)))
                tvDescription.text = it.getTextOrThrow(R.styleable.HomeActionButton_description)
                tvDescription.setTextColor(
                    it.getColor(R.styleable.HomeActionButton_descriptionTextColor, resources.getColor(R.color.btn_home_description_color, null))
                )
                // the icon attribute is required
                // Throws if no icon drawable resolves.
                ivIcon.setImageDrawable(it.getDrawableOrThrow(R.styleable.HomeActionButton_icon))
                // The beta badge shows only when the flag is set; by default it is hidden.
                tvBeta.visibility = if (it.getBoolean(R.styleable.HomeActionButton_beta, false)) VISIBLE else GONE
                ivBackIcon.setImageDrawable(it.getDrawable(R.styleable.HomeActionButton_backIcon))
                // One offset, default 0, goes to both the top and bottom margins of the back icon.
                // The back icon drawable itself is optional and may be null.
                val verticalMargin = it.getDimensionPixelOffset(R.styleable.HomeActionButton_backIconVerticalMargin, 0)
                ivBackIcon.updateMargins(top = verticalMargin, bottom = verticalMargin)
            }
        }
    }

}
