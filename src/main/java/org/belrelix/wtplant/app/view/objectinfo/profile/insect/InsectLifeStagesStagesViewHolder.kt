/*
 * Shows an insect's life stages as a horizontally paged image carousel with a dot indicator under
 * it. The constructor styles the indicator, makes the pager's inner RecyclerView show neighbouring
 * pages at its edges, and forwards each page-change event to the indicator. bind installs a fresh
 * adapter for the stages, sizes the indicator and jumps to the stored position. Each page
 * selection is reported back with the bound item, so bind must have stored an item before any
 * selection event reads it.
 */
package org.belrelix.wtplant.app.view.objectinfo.profile.insect

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.indicator.enums.IndicatorStyle
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import org.belrelix.wtplant.app.view.objectinfo.model.InsectProfileUi
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.recycler.InnerRecyclerItemDisallowScrollTouchListener
import org.belrelix.wtplant.app.view.util.recycler.getRecyclerView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectProfileInsectLifeStagesBinding

/**
 * Image clicks go straight to each page's adapter, while position changes go through the page
 * callback so the caller can record them against the bound item.
 */
class InsectLifeStagesStagesViewHolder(
    private val binding: ItemObjectProfileInsectLifeStagesBinding,
    private val onLifeStagesImageClicked: (position: Int, stages: List<ImageUi>) -> Unit,
    onLifeStagesPositionChanged: (item: InsectProfileUi.LifeStagesUi, position: Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Throws IllegalStateException if read before the first bind.
     */
    private var item: InsectProfileUi.LifeStagesUi by Delegates.notNull()

    init {
        setupIndicatorView()
        binding.stagesViewPager.apply {
            getRecyclerView().apply {
                // The 28dp side padding, together with clipToPadding and clipChildren set to
                // false, lets the previous and next pages show inside the padding instead of being
                // clipped.
                val horizontalSpacing = 28.dp.roundToInt()
                setPadding(
                    /* left = */ horizontalSpacing,
                    /* top = */ paddingTop,
                    /* right = */ horizontalSpacing,
                    /* bottom = */ paddingBottom
                )
                clipToPadding = false
                clipChildren = false
                // Attached to the pager's inner list so its horizontal swipes are handled by this
                // carousel rather than the outer scrolling list.
                addOnItemTouchListener(InnerRecyclerItemDisallowScrollTouchListener())
            }
            // Registered once for the holder's lifetime and reused across binds, so it always
            // reads the latest item.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) = binding.indicatorView.onPageScrolled(
                    /* position = */ position,
                    /* positionOffset = */ positionOffset,
                    /* positionOffsetPixels = */ positionOffsetPixels
                )

                override fun onPageSelected(position: Int) {
                    binding.indicatorView.onPageSelected(position)
                    // Reports the position with the current item so the caller can store it as the
                    // selected stage for the next bind.
                    onLifeStagesPositionChanged(item, position)
                }
            })
        }
    }

    /**
     * Sets the 8dp circular dots and their selected and unselected colours; the page count is set
     * later, in bind.
     */
    private fun setupIndicatorView() {
        with(binding.root.context) {
            val indicatorSize = 8.dp
            binding.indicatorView.apply {
                setSliderColor(
                    getColor(R.color.onboarding_indicator_unselected),
                    getColor(R.color.onboarding_indicator_selected)
                )
                setSliderWidth(indicatorSize, indicatorSize)
                setSliderHeight(indicatorSize)
                setSlideMode(5)
                setIndicatorStyle(IndicatorStyle.CIRCLE)
                notifyDataChanged()
            }
        }
    }

    /**
     * The steps run in order: the item is stored first so the selection event fired by
     * setCurrentItem reports the new item, and the indicator is sized before the jump so it can
     * mark that position.
     */
    fun bind(item: InsectProfileUi.LifeStagesUi) {
        this.item = item

        with(binding) {
            stagesViewPager.apply {
                adapter = LifeStagesAdapter(
                    items = item.stages,
                    onLifeStagesImageClicked = onLifeStagesImageClicked
                )
                // Keeps up to four pages on each side of the current one laid out, so the
                // neighbouring pages shown in the padding are already built.
                offscreenPageLimit = 4
            }
            indicatorView.apply {
                setPageSize(item.stages.size)
                notifyDataChanged()
            }
            // Passing false skips the scroll animation, so the pager opens directly on the saved
            // stage.
            stagesViewPager.setCurrentItem(item.selectedStagePosition, false)
        }
    }
}
