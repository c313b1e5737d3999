/*
 * Base layout for blocks showing terms-of-use and privacy-policy texts split by a divider, with
 * helpers for an arrow icon and a switch. Subclasses supply the three TextViews, and every helper
 * acts only on those or on views passed in. Text, link handling and color are set by separate
 * calls that can come in any order.
 */
package org.belrelix.wtplant.app.view.widget.subs

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.belrelix.wtplant.app.view.util.getDp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

abstract class BaseSubsBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Supplied by each subclass and read on every helper call, so it must be ready before the
     * first one.
     */
    abstract val privacyPolicy: TextView
    abstract val termsOfUse: TextView
    abstract val linksDivider: TextView

    fun setPrivacyPolicyText(text: CharSequence) {
        privacyPolicy.text = text
    }

    fun setTermsOfUseText(text: CharSequence) {
        termsOfUse.text = text
    }

    /**
     * Slides the icon along X from its rest position to 8.getDp() and back, 1100 ms each way,
     * without end; the animator is started but not returned.
     */
    fun setupContinueBtnArrowAnimation(arrowIcon: View) {
        ObjectAnimator.ofFloat(arrowIcon, View.TRANSLATION_X, 0f, 8.getDp()).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 1100
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }.start()
    }

    /**
     * Makes link spans in the texts react to taps; without it they show but do nothing.
     */
    fun setupLinks() {
        termsOfUse.movementMethod = LinkMovementMethod.getInstance()
        privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Expects a resolved color int, not a resource id.
     */
    fun setupLinksColor(@ColorInt color: Int) {
        termsOfUse.setTextColor(color)
        privacyPolicy.setTextColor(color)
        linksDivider.setTextColor(color)
    }

    fun setupSwitchColors(switch: SwitchCompat, switchColorScheme: SwitchColorScheme = SwitchColorScheme()) {
        // A negative attribute means unchecked; ColorStateList takes the first matching row, so
        // each color array below must follow this row order.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )
        val thumbColors = intArrayOf(
            ContextCompat.getColor(context, switchColorScheme.thumbNormalColor),
            ContextCompat.getColor(context, switchColorScheme.thumbActiveColor)
        )
        val trackColors = intArrayOf(
            ContextCompat.getColor(context, switchColorScheme.trackNormal),
            ContextCompat.getColor(context, switchColorScheme.trackActive)
        )

        switch.thumbDrawable.setTintList(ColorStateList(states, thumbColors))
        switch.trackDrawable.setTintList(ColorStateList(states, trackColors))
    }

    /**
     * Holds color resource ids that are resolved against the view's context; omitted fields keep
     * the defaults.
     */
    data class SwitchColorScheme(
        @ColorRes val thumbNormalColor: Int = R.color.sub_default_sub_block_switch_thumb_normal_color,
        @ColorRes val thumbActiveColor: Int = R.color.sub_default_sub_block_switch_thumb_active_color,
        @ColorRes val trackNormal: Int = R.color.sub_default_sub_block_switch_track_normal_color,
        @ColorRes val trackActive: Int = R.color.sub_default_sub_block_switch_track_active_color
    )
}
