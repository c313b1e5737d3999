/*
 * Places a specification card and its info bubble over the plant article screen, next to a given
 * view's bounds, and adds a shade and back handling while it is open. show fills the card's text,
 * icon and info from SPECIFICATION_MAPPINGS. It then rebuilds the card layout's ConstraintSet,
 * either at once if the layout is already measured or once on the next layout pass. The arrow and
 * bubble side depend on whether the view sits in the top third, and horizontal margins are clamped
 * to stay inside the layout. show registers a back callback that hide removes, and hide removes
 * only the callback from the latest show.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.graphics.Rect
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import org.belrelix.wtplant.app.data.model.Article
import org.belrelix.wtplant.app.view.objectinfo.v2.plantprofile.SPECIFICATION_MAPPINGS
import org.belrelix.wtplant.app.view.widget.ShadeView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV2PlantBinding

class SpecificationCardLayoutController(
    private val onBackPressedDispatcher: OnBackPressedDispatcher,
    private val viewLifecycleOwner: LifecycleOwner,
    private val binding: FragmentObjectInfoV2PlantBinding
) {
    /**
     * Set by show and cleared by hide, so it is null while the card is hidden.
     */
    private var onBackPressedCallback: OnBackPressedCallback? = null
    private val shade: ShadeView = binding.shade
    private val cardLayout = binding.specificationCardLayout
    /**
     * Pixel insets that keep the bubble and the arrow away from the layout's left and right edges,
     * read once from dimension resources in init.
     */
    private val bubbleMargin: Int
    private val arrowMargin: Int

    init {
        val resources = binding.root.resources
        bubbleMargin = resources
            .getDimensionPixelSize(R.dimen.layout_article_plant_specification_info_bubble_margin)
        arrowMargin = resources
            .getDimensionPixelSize(R.dimen.layout_article_plant_specification_info_arrow_margin)
    }

    fun hide() {
        cardLayout.visibility = View.GONE
        shade.hide()
        // Removing the callback stops it from taking back presses once the card is gone; nulling
        // it means a repeated hide does nothing more to the dispatcher.
        onBackPressedCallback?.remove()
        onBackPressedCallback = null
    }

    fun show(
        specification: Article.Specification,
        viewBounds: Rect,
        onBackPressed: () -> Unit
    ) {
        cardLayout.visibility = View.VISIBLE

        // Null when the type has no mapping; the text then shows no icon, and the info title and
        // message keep whatever they held before.
        val mapping = SPECIFICATION_MAPPINGS[specification.type]
        // Init card
        with(binding.specificationCard.specificationText) {
            text = specification.type
            val drawable = mapping?.let {
                cardLayout.resources.getDrawable(it.iconRes, null)
            }
            setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
        }
        // Init info
        if (mapping != null) {
            binding.specificationCardInfoTitle.setText(mapping.title)
            binding.specificationCardInfoMessage.setText(mapping.infoRes)
        }

        // Width and height only hold real values after a finished layout with nothing pending;
        // otherwise the same placement runs from a one-shot layout listener below.
        if (cardLayout.isLaidOut && !cardLayout.isLayoutRequested) {
            val layoutWidth = cardLayout.width
            // Upper means the top third: with a height of 900, a view top of 250 counts as upper
            // (250 < 297), so the arrow and bubble go below the card.
            val isUpperHalf = viewBounds.top < 0.33f * cardLayout.height
            val constraints = ConstraintSet()
            constraints.clone(cardLayout)
            constraints.clear(R.id.specification_card, ConstraintSet.LEFT)
            constraints.clear(R.id.specification_card, ConstraintSet.RIGHT)
            val constraint: Int
            // A negative left means the view runs past the left edge, so the card is anchored to
            // the parent's right with margin width − right + 1; for example, width 1080 and right
            // 300 give 781.
            val marginStart = if (viewBounds.left < 0) {
                constraint = ConstraintSet.RIGHT
                layoutWidth - viewBounds.right + 1
            } else {
                constraint = ConstraintSet.LEFT
                viewBounds.left
            }
            // Target id 0 is ConstraintSet.PARENT_ID, so the card attaches to the same side of the
            // parent that was chosen above.
            constraints.connect(R.id.specification_card, constraint, 0, constraint, marginStart)
            constraints.setMargin(R.id.specification_card, ConstraintSet.TOP, viewBounds.top)

            constraints.setVisibility(
                R.id.specification_card_info_arrow_top,
                if (isUpperHalf) View.GONE else View.VISIBLE
            )
            constraints.setVisibility(
                R.id.specification_card_info_arrow_bottom,
                if (isUpperHalf) View.VISIBLE else View.GONE
            )
            // The visible arrow is the one between the card and the bubble: the bottom arrow when
            // the view is upper, the top arrow otherwise.
            val vArrow = if (isUpperHalf) binding.specificationCardInfoArrowBottom
            else binding.specificationCardInfoArrowTop
            // Centres the arrow on the view: view width 200, arrow width 40 and left 100 give 180.
            // coerceIn then keeps it between arrowMargin and width − arrowMargin − arrow width,
            // and it throws if the layout is too narrow for that range.
            val arrowMarginStart = (viewBounds.width() - vArrow.width) / 2 + viewBounds.left
            constraints.setMargin(
                vArrow.id,
                ConstraintSet.LEFT,
                arrowMarginStart.coerceIn(
                    arrowMargin,
                    layoutWidth - arrowMargin - vArrow.width
                )
            )
            // The top image pairs with the top arrow and the bottom image with the bottom arrow;
            // these are set on the views directly, not through the ConstraintSet.
            binding.specificationCardInfoImageTop.visibility =
                if (isUpperHalf) View.GONE else View.VISIBLE
            binding.specificationCardInfoImageBottom.visibility =
                if (isUpperHalf) View.VISIBLE else View.GONE
            // Both vertical anchors are cleared first so that only the one connection made below
            // applies to the bubble.
            constraints.clear(R.id.specification_card_info_bubble, ConstraintSet.TOP)
            constraints.clear(R.id.specification_card_info_bubble, ConstraintSet.BOTTOM)
            // The bubble's left margin follows the view's left, clamped like the arrow, so a
            // negative left becomes bubbleMargin.
            constraints.setMargin(
                R.id.specification_card_info_bubble,
                ConstraintSet.LEFT,
                viewBounds.left.coerceIn(
                    bubbleMargin,
                    layoutWidth - bubbleMargin - binding.specificationCardInfoBubble.width
                )
            )
            // For an upper view the bubble hangs below the bottom arrow; otherwise it sits above
            // the top arrow.
            if (isUpperHalf) {
                constraints.connect(
                    R.id.specification_card_info_bubble,
                    ConstraintSet.TOP,
                    R.id.specification_card_info_arrow_bottom,
                    ConstraintSet.BOTTOM
                )
            } else {
                constraints.connect(
                    R.id.specification_card_info_bubble,
                    ConstraintSet.BOTTOM,
                    R.id.specification_card_info_arrow_top,
                    ConstraintSet.TOP
                )
            }
            // All cleared, connected and margin changes take effect together here.
            constraints.applyTo(cardLayout)
        } else {
            // Same placement as the branch above, deferred to the first layout change, when the
            // width and height are known.
            cardLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first so the listener runs only once and is not triggered again by
                    // the layout that its own applyTo causes.
                    view.removeOnLayoutChangeListener(this)
                    val layoutWidth = cardLayout.width
                    val isUpperHalf =
                        viewBounds.top < 0.33f * cardLayout.height
                    val constraints = ConstraintSet()
                    constraints.clone(cardLayout)
                    constraints.clear(R.id.specification_card, ConstraintSet.LEFT)
                    constraints.clear(R.id.specification_card, ConstraintSet.RIGHT)
                    val constraint: Int
                    val marginStart = if (viewBounds.left < 0) {
                        constraint = ConstraintSet.RIGHT
                        layoutWidth - viewBounds.right + 1
                    } else {
                        constraint = ConstraintSet.LEFT
                        viewBounds.left
                    }
                    constraints.connect(
                        R.id.specification_card,
                        constraint,
                        0,
                        constraint,
                        marginStart
                    )
                    constraints.setMargin(
                        R.id.specification_card,
                        ConstraintSet.TOP,
                        viewBounds.top
                    )

                    constraints.setVisibility(
                        R.id.specification_card_info_arrow_top,
                        if (isUpperHalf) View.GONE else View.VISIBLE
                    )
                    constraints.setVisibility(
                        R.id.specification_card_info_arrow_bottom,
                        if (isUpperHalf) View.VISIBLE else View.GONE
                    )
                    val vArrow = if (isUpperHalf) binding.specificationCardInfoArrowBottom
                    else binding.specificationCardInfoArrowTop
                    val arrowMarginStart = (viewBounds.width() - vArrow.width) / 2 + viewBounds.left
                    constraints.setMargin(
                        vArrow.id,
                        ConstraintSet.LEFT,
                        arrowMarginStart.coerceIn(
                            arrowMargin,
                            layoutWidth - arrowMargin - vArrow.width
                        )
                    )
                    binding.specificationCardInfoImageTop.visibility =
                        if (isUpperHalf) View.GONE else View.VISIBLE
                    binding.specificationCardInfoImageBottom.visibility =
                        if (isUpperHalf) View.VISIBLE else View.GONE
                    constraints.clear(R.id.specification_card_info_bubble, ConstraintSet.TOP)
                    constraints.clear(R.id.specification_card_info_bubble, ConstraintSet.BOTTOM)
                    constraints.setMargin(
                        R.id.specification_card_info_bubble,
                        ConstraintSet.LEFT,
                        viewBounds.left.coerceIn(
                            bubbleMargin,
                            layoutWidth - bubbleMargin - binding.specificationCardInfoBubble.width
                        )
                    )
                    if (isUpperHalf) {
                        constraints.connect(
                            R.id.specification_card_info_bubble,
                            ConstraintSet.TOP,
                            R.id.specification_card_info_arrow_bottom,
                            ConstraintSet.BOTTOM
                        )
                    } else {
                        constraints.connect(
                            R.id.specification_card_info_bubble,
                            ConstraintSet.BOTTOM,
                            R.id.specification_card_info_arrow_top,
                            ConstraintSet.TOP
                        )
                    }
                    constraints.applyTo(cardLayout)
                }
            })
        }

        // The shade is shown on both paths, even when the placement is still waiting for layout.
        shade.show()
        // Enabled from creation, so a back press calls onBackPressed instead of the default
        // handling.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        onBackPressedCallback = callback
        // Bound to viewLifecycleOwner, so the dispatcher also drops the callback when that
        // lifecycle is destroyed.
        onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
}
