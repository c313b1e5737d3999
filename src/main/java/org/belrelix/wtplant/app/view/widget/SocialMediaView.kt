/*
 * Holds two social buttons and lets a screen attach a click handler to each.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewSocialMediaBinding

/**
 * The block with the program's Instagram and TikTok buttons.
 */
class SocialMediaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views to this view at construction.
     */
    private val binding = ViewSocialMediaBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The listener receives the clicked button. Setting a new listener replaces the old one.
     */
    fun setInstagramOnClickListener(listener: (View) -> Unit) {
        binding.btnSocialInstagram.setOnClickListener(listener)
    }

    fun setTiktokOnClickListener(listener: (View) -> Unit) {
        binding.btnSocialTiktok.setOnClickListener(listener)
    }
}
