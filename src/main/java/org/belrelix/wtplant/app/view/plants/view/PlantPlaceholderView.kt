/*
 * Vertical, horizontally centred placeholder whose image, title and description come from a
 * PlantPlaceholderType. The type is read from the layout's type attribute at construction and can
 * be changed later with setType.
 */
package org.belrelix.wtplant.app.view.plants.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewPlantPlaceholderBinding

class PlantPlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated views directly to this layout.
     */
    private val binding = ViewPlantPlaceholderBinding.inflate(LayoutInflater.from(context), this)

    private var type: PlantPlaceholderType = PlantPlaceholderType.PLANT

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        context.obtainStyledAttributes(attrs, R.styleable.PlantPlaceholderView).apply {
            // When the attribute is absent the id is 0, and fromId maps that id to a type.
            val typeId = getInt(R.styleable.PlantPlaceholderView_type, 0)
            type = PlantPlaceholderType.fromId(typeId)
            bindPlaceholderUi()

            // Recycling releases the TypedArray, so it must come after every read from it.
            recycle()
        }
    }

    fun setType(type: PlantPlaceholderType) {
        // Rebinding only when the type changes avoids loading the same resources again.
        if (this.type != type) {
            this.type = type
            bindPlaceholderUi()
        }
    }

    private fun bindPlaceholderUi() {
        binding.image.setImageResource(type.imageRes)
        binding.title.setText(type.titleRes)
        binding.description.setText(type.descriptionRes)
    }
}
