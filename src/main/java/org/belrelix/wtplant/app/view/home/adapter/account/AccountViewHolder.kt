/*
 * Binds the account row. It loads the avatar cross-faded and circle-cropped, with a not-logged-in
 * placeholder, and fills the name view from a welcome template and the user's name. It then
 * restyles that text so everything outside the name becomes 18sp bold. applyStyle reads the view's
 * current text, so it must run after setText. Tapping the name calls the entry's listener.
 */
package org.belrelix.wtplant.app.view.home.adapter.account

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import org.belrelix.wtplant.app.view.util.ImageRequest
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.getSp
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.belrelix.wtplant.app.view.util.toCharSequence
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.HomeItemAccountBinding
import recycler.EntryViewHolder
import kotlin.math.roundToInt

class AccountViewHolder(itemView: View) : EntryViewHolder<AccountEntry>(itemView) {

    private val binding = HomeItemAccountBinding.bind(itemView)

    // Enlarges and bolds the text around the occurrence of ui
    private fun applyStyle(view: TextView, ui: TextUi) {
        val spannable = SpannableStringBuilder(view.text)

        val startIndex: Int
        val endIndex: Int
        ui.toCharSequence(context)
            .toString()
            .also {
                // Only the first occurrence is used. For example, with "Hi, Ann!" and name "Ann",
                // startIndex is 4 and endIndex is 7, so spans cover "Hi, " (0..4) and "!" (7..8).
                startIndex = spannable.indexOf(it)
                endIndex = startIndex + it.length
            }

        // If the name is not found, no spans are set, but the text is still reassigned as a
        // spannable. An empty name matches at 0, so the whole text is styled.
        if (startIndex != -1) {
            // getSp yields pixels, and AbsoluteSizeSpan's single-argument constructor takes
            // pixels, so the value is rounded to an int.
            spannable.setSpan(
                AbsoluteSizeSpan(18.getSp().roundToInt()),
                0,
                startIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                AbsoluteSizeSpan(18.getSp().roundToInt()),
                endIndex,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                startIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                endIndex,
                spannable.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        view.text = spannable
    }

    override fun bind(entry: AccountEntry) = with(binding) {
        avatar.load(entry.data.avatar) {
            transition(ImageRequest.Transition.CROSS_FADE)
            transformation(ImageRequest.Transformation.CircleCrop)
            placeholderResId(R.drawable.ic_account_not_logged)
        }

        name.setText(entry.data.welcomeTemplate, entry.data.name)
        applyStyle(name, entry.data.name)
        // Each bind replaces the listener, so a recycled holder calls the current entry's
        // callback.
        name.setOnClickListener { entry.clickListener.invoke() }
    }
}
