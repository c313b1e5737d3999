/*
 * Shows an insight as a card with a title, a description with clickable link ranges, a footer and
 * a list of shop rows, and animates the card between a fixed collapsed height and its full content
 * height. bindItem fills every view and resets the card to collapsed without animation, so a
 * reused card doesn't keep the last item's state. toggleExpand then switches between expand and
 * collapse and keeps isExpanded in step with them. Both animations change only cardRoot's layout
 * height, and every link hands its string to the caller's callback through LinkClickSpannable.
 */
package org.belrelix.wtplant.app.view.insights

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class InsightCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Properties initialize in declaration order, so the layout must be inflated here, before the
     * findViewById fields below, or those lookups would find nothing.
     */
    init {
        layoutInflater.inflate(R.layout.view_insight_expandable, this, true)
    }

    private val cardRoot = findViewById<LinearLayout>(R.id.card_root)
    private val shopsRoot = findViewById<LinearLayout>(R.id.shops_root)
    private val footer = findViewById<TextView>(R.id.footer)
    private val title = findViewById<TextView>(R.id.title)
    private val description = findViewById<TextView>(R.id.insight_description)

    /**
     * True once toggleExpand has started an expand; bindItem resets it to false.
     */
    var isExpanded = false

    /**
     * Animates from the current height down to the insight_collapse_height dimension, or sets that
     * height at once when animate is false, as bindItem does.
     */
    private fun collapse(animate: Boolean = true) {
        val oldHeight = cardRoot.height
        val collapsedHeight =
            context.resources.getDimensionPixelSize(R.dimen.insight_collapse_height)
        if (animate) {
            val anim = ValueAnimator.ofInt(oldHeight, collapsedHeight)
            anim.duration = ANIMATION_DURATION
            anim.addUpdateListener {
                val layoutParams = cardRoot.layoutParams
                layoutParams.height = it.animatedValue as Int
                cardRoot.layoutParams = layoutParams
            }
            // onAnimationEnd also runs when the animator is canceled, so the height still ends
            // exactly at collapsedHeight.
            anim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    val layoutParams = cardRoot.layoutParams
                    layoutParams.height = collapsedHeight
                    cardRoot.layoutParams = layoutParams
                }
            })
            anim.start()
        } else {
            cardRoot.layoutParams = cardRoot.layoutParams.apply { height = collapsedHeight }
        }
    }

    private fun expand() {
        val oldHeight = cardRoot.height
        // Measures at the card's exact current width with an unspecified height, which gives the
        // full content height even while the layout params hold the card short.
        cardRoot.measure(
            View.MeasureSpec.makeMeasureSpec(cardRoot.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val expandedHeight = cardRoot.measuredHeight
        val anim = ValueAnimator.ofInt(oldHeight, expandedHeight)
        anim.duration = ANIMATION_DURATION
        anim.addUpdateListener {
            val layoutParams = cardRoot.layoutParams
            layoutParams.height = it.animatedValue as Int
            cardRoot.layoutParams = layoutParams
        }
        // Switches to WRAP_CONTENT once the animation ends, so later content changes resize the
        // card instead of keeping the measured pixel height.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                val layoutParams = cardRoot.layoutParams
                layoutParams.height = LayoutParams.WRAP_CONTENT
                cardRoot.layoutParams = layoutParams
            }
        })
        anim.start()
    }

    fun bindItem(response: InsightsResponse, onLinkClick: (String) -> Unit) {
        title.text = response.title
        val descriptionString = SpannableString(response.description)

        // Each link spans from location to location plus length, end exclusive. For example,
        // location 4 and length 5 covers characters 4 to 8. The link and range must be non-null.
        response.descriptionLinks?.forEach { descriptionLink ->
            descriptionString.setSpan(
                LinkClickSpannable(descriptionLink.link!!, onLinkClick),
                descriptionLink.range!!.location,
                descriptionLink.range.location + descriptionLink.range.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        description.text = descriptionString
        // ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        description.movementMethod = LinkMovementMethod.getInstance()

        footer.text = response.shopsFooter

        // Recycled cards start collapsed with no animation, whatever state they were left in.
        collapse(false)
        isExpanded = false

        // Clears rows from an earlier bind so shops don't pile up.
        shopsRoot.removeAllViews()
        response.shops?.forEach {
            val shopCard =
                layoutInflater.inflate(R.layout.view_insight_shop, shopsRoot, false).apply {
                    findViewById<TextView>(R.id.shop_title).text = it.title
                    findViewById<TextView>(R.id.shop_description).text = it.description
                    findViewById<TextView>(R.id.shop_price_value).text = it.price
                    findViewById<TextView>(R.id.shop_discount_value).text = it.discount

                    findViewById<TextView>(R.id.shop_link_value).apply {
                        // The whole link title becomes one clickable span, so linkDesc, its title
                        // and its link must be non-null.
                        val description = SpannableString(it.linkDesc!!.title)
                        description.setSpan(
                            LinkClickSpannable(it.linkDesc.link!!, onLinkClick),
                            0,
                            it.linkDesc.title!!.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        text = description
                        movementMethod = LinkMovementMethod.getInstance()
                    }

                }
            shopsRoot.addView(shopCard)
        }
    }

    fun toggleExpand() {
        if (isExpanded) collapse() else expand()
        isExpanded = !isExpanded
    }

    /**
     * Holds one link string and passes it to the callback on each click.
     */
    class LinkClickSpannable(
        private val link: String,
        private val onLinkClickListener: (String) -> Unit
    ) : ClickableSpan() {

        override fun onClick(widget: View) {
            onLinkClickListener.invoke(link)
        }
    }
}

/**
 * Both expand and collapse animations last this many milliseconds.
 */
private const val ANIMATION_DURATION = 400L
