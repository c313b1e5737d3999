/*
 * Shows and places a floating card that explains one plant specification, anchored to the
 * on-screen bounds of the item that was tapped. show fills the card's label, icon, title and
 * message from SPECIFICATION_MAPPINGS. It then rebuilds the ConstraintSet of the card container so
 * the card sits over the item, with an arrow and an info bubble opening below or above it. When
 * the container has no valid layout yet, the same placement runs once after its next layout pass.
 * show also dims the screen with the shade and registers a back callback, and hide undoes both.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.graphics.Rect
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.lifecycle.LifecycleOwner
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.view.objectinfo.plantprofile_v2.SPECIFICATION_MAPPINGS
import org.belrelix.wtplant.app.view.widget.ShadeView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoBinding

class SpecificationCardLayoutController(
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val viewLifecycleOwner: LifecycleOwner,
    private val binding: FragmentObjectInfoBinding
) {
    private val shade: ShadeView = binding.shade
    private val cardLayout = binding.specificationCardLayout

    /**
     * Pixel inset that keeps the info bubble away from both horizontal edges of the container. It
     * sets the lower and upper clamp bounds for the bubble's left margin.
     */
    private val bubbleMargin = binding.root.resources.getDimensionPixelSize(
        R.dimen.layout_article_plant_specification_info_bubble_margin
    )
    /**
     * Same kind of inset for the arrow, used to clamp its left margin so the arrow stays inside
     * the container.
     */
    private val arrowMargin = binding.root.resources.getDimensionPixelSize(
        R.dimen.layout_article_plant_specification_info_arrow_margin
    )

    /**
     * Set by show and cleared by hide. It holds the back handler currently registered with the
     * dispatcher, so hide can remove it.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null

    /**
     * Reverses show by hiding the card and shade and unregistering the back handler. Calling it
     * when nothing is shown only repeats the hiding, because the callback is already null.
     */
    fun hide() {
        cardLayout.visibility = View.GONE
        shade.hide()
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
    }

    /**
     * viewBounds is used directly as margins against the parent and compared with the container
     * height, so it must be in the card container's coordinates. onBackPressed only runs the
     * caller's code, and the card stays up until hide is called.
     */
    fun show(
        specification: Article.Specification,
        viewBounds: Rect,
        onBackPressed: () -> Unit
    ) {
        cardLayout.visibility = View.VISIBLE
        // The lookup uses the raw type string. An unknown type gives null, which leaves the card
        // without an icon and keeps whatever title and message the info views already showed.
        val mapping = SPECIFICATION_MAPPINGS[specification.type]
        binding.specificationCard.apply {
            specificationText.text = specification.type
            val drawable = mapping?.let {
                cardLayout.resources.getDrawable(it.iconRes, null)
            }
            // The drawable goes in the top slot, so the icon sits above the label. Passing null
            // clears an icon left over from a previous specification.
            specificationText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        }
        mapping?.run {
            binding.specificationCardInfoTitle.setText(title)
            binding.specificationCardInfoMessage.setText(infoRes)
        }
        // Placement needs real container and child widths. It runs right away only when a layout
        // has finished and none is pending, because otherwise the widths could be stale or zero.
        if (cardLayout.isLaidOut && !cardLayout.isLayoutRequested) {
            val containerWidth = cardLayout.width
            // Items in the upper third get the info below them, and all others get it above.
            // Example: a container height of 1500 gives a threshold of 495, so an item with top
            // 400 counts as top part.
            val isTopPart = viewBounds.top < (cardLayout.height * 0.33f)
            ConstraintSet().run {
                // Cloning starts from the current constraints, so anything set by an earlier show
                // carries over unless it is cleared. Clearing both horizontal sides stops the card
                // from being held by left and right at once after it switches sides.
                clone(cardLayout)
                clear(R.id.specification_card, LEFT)
                clear(R.id.specification_card, RIGHT)
                val side: Int
                val margin: Int
                // A negative left means the item is cut off at the left edge, so the card is
                // anchored to the right instead. Example: with width 1080 and bounds right 300,
                // the right margin is 781, which puts the card's right edge at x 299.
                if (viewBounds.left < 0) {
                    side = RIGHT
                    margin = containerWidth - viewBounds.right + 1
                } else {
                    side = LEFT
                    margin = viewBounds.left
                }
                connect(R.id.specification_card, side, ConstraintSet.PARENT_ID, side, margin)
                // The card's top lines up with the item's top, so the card covers the item.
                setMargin(R.id.specification_card, TOP, viewBounds.top)
                setVisibility(
                    R.id.specification_card_info_arrow_top,
                    if (isTopPart) View.GONE else View.VISIBLE
                )
                setVisibility(
                    R.id.specification_card_info_arrow_bottom,
                    if (isTopPart) View.VISIBLE else View.GONE
                )

                // position of view + half of its width - half of arrow's width
                val arrow = if (isTopPart) {
                    binding.specificationCardInfoArrowBottom
                } else {
                    binding.specificationCardInfoArrowTop
                }
                // Example: left 100, item width 80 and arrow width 20 give x 130. The result is
                // then clamped so the arrow keeps arrowMargin from both container edges, using
                // widths from the last layout.
                val x = viewBounds.left + (viewBounds.width() - arrow.width) / 2
                val arrowMarginStart = x.coerceIn(
                    minimumValue = arrowMargin,
                    maximumValue = containerWidth - arrowMargin - arrow.width
                )
                setMargin(arrow.id, LEFT, arrowMarginStart)
                binding.specificationCardInfoImageTop.visibility = if (isTopPart) View.GONE else View.VISIBLE
                binding.specificationCardInfoImageBottom.visibility = if (isTopPart) View.VISIBLE else View.GONE

                // The bubble attaches to whichever arrow is visible. Both vertical constraints are
                // cleared first to drop a link to the other arrow left by an earlier show.
                clear(R.id.specification_card_info_bubble, TOP)
                clear(R.id.specification_card_info_bubble, BOTTOM)
                // The bubble starts at the item's left edge but is clamped so its whole width
                // stays inside the container, with bubbleMargin on each side.
                val bubbleMarginStart = viewBounds.left.coerceIn(
                    minimumValue = bubbleMargin,
                    maximumValue = containerWidth - bubbleMargin - binding.specificationCardInfoBubble.width
                )
                setMargin(R.id.specification_card_info_bubble, LEFT, bubbleMarginStart)
                if (isTopPart) {
                    connect(
                        R.id.specification_card_info_bubble,
                        TOP,
                        R.id.specification_card_info_arrow_bottom,
                        BOTTOM
                    )
                } else {
                    connect(
                        R.id.specification_card_info_bubble,
                        BOTTOM,
                        R.id.specification_card_info_arrow_top,
                        TOP
                    )
                }
                // None of the edits above reach the screen until the set is applied back to the
                // container.
                applyTo(cardLayout)
            }
        } else {
            cardLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself first, so placement runs only on the first
                    // layout after show and not on every later layout change.
                    v.removeOnLayoutChangeListener(this)
                    // Widths are read here because they are only valid after this layout. The
                    // steps below repeat the immediate branch step for step and must be changed
                    // together with it.
                    val containerWidth = cardLayout.width
                    val isTopPart = viewBounds.top < (cardLayout.height * 0.33f)
                    ConstraintSet().run {
                        clone(cardLayout)
                        clear(R.id.specification_card, LEFT)
                        clear(R.id.specification_card, RIGHT)
                        val side: Int
                        val margin: Int
                        if (viewBounds.left < 0) {
                            side = RIGHT
                            margin = containerWidth - viewBounds.right + 1
                        } else {
                            side = LEFT
                            margin = viewBounds.left
                        }
                        connect(R.id.specification_card, side, ConstraintSet.PARENT_ID, side, margin)
                        setMargin(R.id.specification_card, TOP, viewBounds.top)
                        setVisibility(
                            R.id.specification_card_info_arrow_top,
                            if (isTopPart) View.GONE else View.VISIBLE
                        )
                        setVisibility(
                            R.id.specification_card_info_arrow_bottom,
                            if (isTopPart) View.VISIBLE else View.GONE
                        )

                        // position of view + half of its width - half of arrow's width
                        val arrow = if (isTopPart) {
                            binding.specificationCardInfoArrowBottom
                        } else {
                            binding.specificationCardInfoArrowTop
                        }
                        val x = viewBounds.left + (viewBounds.width() - arrow.width) / 2
                        val arrowMarginStart = x.coerceIn(
                            minimumValue = arrowMargin,
                            maximumValue = containerWidth - arrowMargin - arrow.width
                        )
                        setMargin(arrow.id, LEFT, arrowMarginStart)
                        binding.specificationCardInfoImageTop.visibility = if (isTopPart) View.GONE else View.VISIBLE
                        binding.specificationCardInfoImageBottom.visibility = if (isTopPart) View.VISIBLE else View.GONE

                        clear(R.id.specification_card_info_bubble, TOP)
                        clear(R.id.specification_card_info_bubble, BOTTOM)
                        val bubbleMarginStart = viewBounds.left.coerceIn(
                            minimumValue = bubbleMargin,
                            maximumValue = containerWidth - bubbleMargin - binding.specificationCardInfoBubble.width
                        )
                        setMargin(R.id.specification_card_info_bubble, LEFT, bubbleMarginStart)
                        if (isTopPart) {
                            connect(
                                R.id.specification_card_info_bubble,
                                TOP,
                                R.id.specification_card_info_arrow_bottom,
                                BOTTOM
                            )
                        } else {
                            connect(
                                R.id.specification_card_info_bubble,
                                BOTTOM,
                                R.id.specification_card_info_arrow_top,
                                TOP
                            )
                        }
                        applyTo(cardLayout)
                    }
                }
            })
        }
        // The shade is shown in both branches, even before any deferred placement has run.
        shade.show()

        // Each show adds a new enabled callback tied to the view lifecycle, so the dispatcher
        // drops it when that lifecycle is destroyed.
        onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }.also { callback ->
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        }
    }
}
