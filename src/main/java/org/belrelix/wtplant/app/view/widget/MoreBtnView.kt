/*
 * A ConstraintLayout that fills itself from the view_more_button layout on construction; the
 * overloaded constructors let code or XML inflation create it.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class MoreBtnView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Passing this as root attaches the inflated views directly as this layout's children.
        View.inflate(context, R.layout.view_more_button, this)
    }
}
