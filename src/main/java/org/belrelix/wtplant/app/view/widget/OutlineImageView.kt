/*
 * An image view that clips its drawing to its outline when a styleable flag is set; clipping stays
 * off by default.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class OutlineImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    init {
        with(context.obtainStyledAttributes(attrs, R.styleable.OutlineImageView)) {
            // Index 0 is the first attribute in the OutlineImageView styleable; when it is absent,
            // clipping stays off.
            clipToOutline = getBoolean(0, false)
            recycle()
        }
    }
}
