/*
 * A FrameLayout that inflates its error layout into itself. It exposes setters for the image card,
 * title, message and action button, and resolves colour resources and TextUi values with the
 * view's own context. A screen fills the state by calling the setters it needs, in any order.
 */
package org.belrelix.wtplant.app.view.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toStyledCharSequence
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ViewRecognitionErrorBinding

/**
 * The error state of a recognition screen: an image on a coloured card, a title, a message and an
 * optional action button.
 */
class RecognitionErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The two-argument inflate adds the layout's views to this view at construction.
     */
    private val binding = ViewRecognitionErrorBinding.inflate(LayoutInflater.from(context), this)

    fun setImageWithBackground(@DrawableRes imageSrc: Int, @ColorRes bgColorRes: Int) {
        binding.errorImage.setImageResource(imageSrc)
        // The colour resource is resolved through context.getColor before it is applied to the
        // card.
        binding.errorImageCard.setCardBackgroundColor(context.getColor(bgColorRes))
    }

    fun setTitle(text: TextUi) {
        // The text is converted each time the setter runs, so it picks up the current context's
        // resources.
        binding.errorTitle.text = text.toStyledCharSequence(context)
    }

    fun setDescription(text: TextUi) {
        binding.errorMessage.text = text.toStyledCharSequence(context)
    }

    fun setActionButtonVisible(visible: Boolean) {
        binding.tryAgainBtn.isVisible = visible
    }

    fun setActionButtonText(buttonText: TextUi) {
        binding.tryAgainBtn.text = buttonText.toStyledCharSequence(context)
    }

    fun setActionButtonBackgroundTint(@ColorRes colorRes: Int) {
        // A single-colour ColorStateList gives the button the same tint in every state.
        binding.tryAgainBtn.backgroundTintList = ColorStateList.valueOf(context.getColor(colorRes))
    }

    fun setActionButtonClickListener(clickListener: () -> Unit) {
        // The wrapper drops the clicked view. A later call replaces the previous listener.
        binding.tryAgainBtn.setOnClickListener { clickListener() }
    }
}
