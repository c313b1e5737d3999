/*
 * An expandable card view shows an insight's title, a description with clickable link ranges, a
 * footer and a list of shop rows. bindItem fills every view, snaps the card to its collapsed
 * height without animation and rebuilds the shop rows. toggleExpand then switches between
 * animating down to the collapsed dimension and animating up to the content's measured height.
 * isExpanded is the shared state: toggleExpand flips it and bindItem resets it. Link taps reach
 * the callback passed to bindItem through LinkClickSpannable.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.insights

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
import androidx.core.view.updateLayoutParams
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class InsightCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Kotlin runs initializers in declaration order, so this inflation must stay above the
     * findViewById properties or they would look up views that do not exist yet.
     */
    init {
        layoutInflater.inflate(R.layout.view_insight_expandable, this, true)
    }

    private val cardRoot: LinearLayout = findViewById(R.id.card_root)
    private val shopsRoot: LinearLayout = findViewById(R.id.shops_root)

    private val footer: TextView = findViewById(R.id.footer)
    private val title: TextView = findViewById(R.id.title)
    private val description: TextView = findViewById(R.id.insight_description)
    /**
     * Assigning this directly does not resize the card; only toggleExpand and bindItem keep it in
     * step with the real height.
     */
    var isExpanded = false

    private fun collapse(withAnimation: Boolean = true) {
        val startHeight = cardRoot.height
        val endHeight = context.resources.getDimensionPixelSize(R.dimen.insight_collapse_height)

        if (withAnimation) {
            ValueAnimator.ofInt(startHeight, endHeight).apply {
                duration = ANIMATION_DURATION

                addUpdateListener {
                    val layoutParams = cardRoot.layoutParams
                    layoutParams.height = it.animatedValue as Int
                    cardRoot.layoutParams = layoutParams
                }
                addListener(
                    object : AnimatorListenerAdapter() {
                        // Once the animator ends, the height is pinned to the exact collapsed
                        // value so the card settles on that size.
                        override fun onAnimationEnd(animation: Animator) {
                            val layoutParams = cardRoot.layoutParams
                            layoutParams.height = endHeight
                            cardRoot.layoutParams = layoutParams
                        }
                    }
                )
            }.start()
        } else {
            cardRoot.updateLayoutParams<ViewGroup.LayoutParams> { height = endHeight }
        }
    }

    private fun expand() {
        val startHeight = cardRoot.height
        // An exact current width and an unspecified height give the full content height, for
        // example 600px while the card is still fixed at a smaller collapsed height.
        cardRoot.measure(
            View.MeasureSpec.makeMeasureSpec(cardRoot.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val endHeight = cardRoot.measuredHeight

        ValueAnimator.ofInt(startHeight, endHeight).apply {
            duration = ANIMATION_DURATION

            addUpdateListener {
                val layoutParams = cardRoot.layoutParams
                layoutParams.height = it.animatedValue as Int
                cardRoot.layoutParams = layoutParams
            }
            addListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        val layoutParams = cardRoot.layoutParams
                        // The card goes back to WRAP_CONTENT instead of keeping the measured pixel
                        // value, so later content changes can resize it.
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        cardRoot.layoutParams = layoutParams
                    }
                }
            )
        }.start()
    }

    fun bindItem(item: InsightsResponse, onLinkClickListener: (String) -> Unit) {
        title.text = item.title

        description.text = SpannableString(item.description).apply {
            item.descriptionLinks?.forEach {
                // The end index is exclusive: location 10 with length 5 covers characters 10 to
                // 14. Each range must lie inside the description text, or setSpan throws.
                setSpan(
                    LinkClickSpannable(it.link, onLinkClickListener),
                    it.range.location,
                    it.range.location + it.range.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        // Without LinkMovementMethod, taps on the text never reach the ClickableSpans.
        description.movementMethod = LinkMovementMethod.getInstance()
        footer.text = item.shopsFooter
        // The view may be reused after being expanded, so every bind starts collapsed, with no
        // animation.
        collapse(false)
        isExpanded = false

        // Old rows are cleared first so that rebinding does not stack duplicates. A null shops
        // list leaves the section empty.
        shopsRoot.removeAllViews()
        item.shops?.forEach {
            val shopView = layoutInflater.inflate(R.layout.view_insight_shop, shopsRoot, false)

            val shopTitle = shopView.findViewById<TextView>(R.id.shop_title)
            val description = shopView.findViewById<TextView>(R.id.shop_description)
            val price = shopView.findViewById<TextView>(R.id.shop_price_value)
            val discount = shopView.findViewById<TextView>(R.id.shop_discount_value)
            val link = shopView.findViewById<TextView>(R.id.shop_link_value)

            shopTitle.text = it.title
            description.text = it.description
            price.text = it.price
            discount.text = it.discount
            // The span covers the whole link title, from 0 to its length, so any tap on the text
            // fires the link.
            link.text = SpannableString(it.linkDesc.title).apply {
                setSpan(
                    LinkClickSpannable(it.linkDesc.link, onLinkClickListener),
                    0,
                    it.linkDesc.title.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            link.movementMethod = LinkMovementMethod.getInstance()

            shopsRoot.addView(shopView)
        }
    }

    /**
     * The flag flips right after the animator starts. A quick second toggle starts a new animator
     * from the current mid-animation height.
     */
    fun toggleExpand() {
        if (isExpanded) {
            collapse()
        } else {
            expand()
        }
        isExpanded = !isExpanded
    }

    /**
     * Each span keeps its own link string and hands it to the shared callback when tapped.
     */
    class LinkClickSpannable(
        private val link: String,
        private val onLinkClickListener: (String) -> Unit
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            onLinkClickListener(link)
        }
    }
}
