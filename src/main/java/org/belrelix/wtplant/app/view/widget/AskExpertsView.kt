/*
 * Shows a white panel raised by an elevation of 16 (converted by the dp extension) and holding a
 * button from an inflated layout, and lets callers attach a click action to that button. The
 * binding is inflated as a property initialiser, so it exists before the three-argument
 * constructor body styles its root.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import org.belrelix.wtplant.app.view.util.dp

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewAskExpertsBinding

class AskExpertsView : ConstraintLayout {

    private val binding =
        ViewAskExpertsBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * Both shorter constructors chain here, so every creation path gets the same background and
     * elevation.
     */
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    ) {
        binding.root.apply {
            setBackgroundResource(R.color.white)
            elevation = 16.dp.toFloat()
        }
    }

    /**
     * Each call replaces the button's previous listener, and the clicked View is dropped because
     * the callback takes no arguments.
     */
    fun setBtnClickListener(clickListener: () -> Unit) =
        binding.btnAskExperts.setOnClickListener { clickListener.invoke() }

}
