package org.belrelix.wtplant.app.view.objectinfo.profile

import android.graphics.Rect
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.objectinfo.model.ISubscriptionBannerUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding

/**
 * The subscription banner card of a profile. Its mail animation plays once, when the card first
 * comes fully into view while the list scrolls; afterwards the card shows the animation's end.
 */
class SubscriptionBannerViewHolder(
    private val binding: ItemSubscriptionBannerCardBinding,
    private val onCardClicked: () -> Unit,
    private val onAnimationShowed: () -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private var item: ISubscriptionBannerUi? = null

    init {
        binding.subscriptionCard.setOnClickListener { onCardClicked() }
    }

    fun bindAnimationOnBannerVisible(item: ISubscriptionBannerUi) {
        this.item = item
        if (item.runMailAnimation) {
            binding.subscriptionCard.setMailAnimationToStart()
        } else {
            binding.subscriptionCard.setMailAnimationToEnd()
        }
    }

    fun onScrollEvent(recyclerView: RecyclerView) {
        val item = item ?: return
        if (!item.runMailAnimation) return
        val visible = Rect()
        val card = binding.subscriptionCard
        if (card.getGlobalVisibleRect(visible) && visible.height() == card.height && recyclerView.isShown) {
            item.runMailAnimation = false
            card.playMailAnimation { onAnimationShowed() }
        }
    }
}
