/*
 * Shows weather alert cards from AlertItemUi lists. A NO_ALERTS item offers a subscribe action,
 * and every other alert type shows a card that can be closed. The ListAdapter diffs submitted
 * lists with AlertItemUiDiff and picks a view type from each item's type. Both holders share one
 * layout. BaseAlertViewHolder binds the shared visuals, and the subclasses add click handlers that
 * call the lambdas given to the adapter.
 */
package org.belrelix.wtplant.app.view.weather

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWeatherAlertBinding

class AlertsAdapter(
    private val closeAction: (AlertItemUi) -> Unit,
    private val subscribeAction: () -> Unit
) : ListAdapter<AlertItemUi, AlertsAdapter.BaseAlertViewHolder>(AlertItemUiDiff()) {

    companion object {
        private const val VIEW_TYPE_NO_ALERTS = 100
        private const val VIEW_TYPE_ALERT = 101
    }

    /**
     * The when is returned as a value, so it must cover every WeatherAlertTypeUi case. All cases
     * except NO_ALERTS map to the alert view type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            WeatherAlertTypeUi.NO_ALERTS -> VIEW_TYPE_NO_ALERTS
            WeatherAlertTypeUi.LOW_TEMPERATURE,
            WeatherAlertTypeUi.HIGH_TEMPERATURE,
            WeatherAlertTypeUi.PRECIPITATION,
            WeatherAlertTypeUi.HIGH_PRECIPITATION,
            WeatherAlertTypeUi.ZERO_DEGREES,
            WeatherAlertTypeUi.STRONG_WIND -> VIEW_TYPE_ALERT
        }
    }

    override fun onBindViewHolder(holder: BaseAlertViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Both view types inflate the same binding, and only the holder class differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAlertViewHolder {
        val binding =
            ItemWeatherAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return when (viewType) {
            VIEW_TYPE_NO_ALERTS -> NoAlertsViewHolder(binding, subscribeAction)
            VIEW_TYPE_ALERT -> AlertViewHolder(binding, closeAction)
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    class NoAlertsViewHolder(
        private val binding: ItemWeatherAlertBinding,
        private val subscribeAction: () -> Unit
    ) : BaseAlertViewHolder(binding) {

        override fun bind(item: AlertItemUi) {
            super.bind(item)
            // The whole card triggers subscribe. Holders are not shared across view types, so
            // alert cards never get this listener.
            binding.root.setOnClickListener { subscribeAction() }
        }
    }

    class AlertViewHolder(
        private val binding: ItemWeatherAlertBinding,
        private val closeAction: (AlertItemUi) -> Unit
    ) : BaseAlertViewHolder(binding) {

        override fun bind(item: AlertItemUi) {
            super.bind(item)
            binding.apply {
                // The close text takes the card's background color.
                tvClose.setTextColor(root.context.getColor(item.itemBackgroundColorRes))
                // Each bind replaces the listeners, so a recycled holder reports the item it
                // currently shows.
                tvClose.setOnClickListener { closeAction(item) }
                ivClose.setOnClickListener { closeAction(item) }
            }
        }
    }

    abstract class BaseAlertViewHolder(
        private val binding: ItemWeatherAlertBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        open fun bind(item: AlertItemUi) {
            binding.apply {
                root.setCardBackgroundColor(root.context.getColor(item.itemBackgroundColorRes))
                // Both branches set the image and the visibility, because a recycled holder would
                // otherwise keep the previous item's background.
                item.itemBackgroundImageRes?.let {
                    imgBg.setImageResource(it)
                    imgBg.isVisible = true
                } ?: run {
                    imgBg.setImageDrawable(null)
                    imgBg.isVisible = false
                }
                ivAlert.setImageResource(item.iconRes)
                ivAlertBg.imageTintList =
                    ColorStateList.valueOf(root.context.getColor(item.iconColorRes))
                // The close controls appear only for the selected item.
                groupCloseable.isVisible = item.isSelected
                tvTitle.setText(item.title)
                tvDescription.setText(item.description)
            }
        }
    }

    class AlertItemUiDiff : DiffUtil.ItemCallback<AlertItemUi>() {

        /**
         * Items match by type alone, so DiffUtil treats two items of the same type as one item.
         */
        override fun areItemsTheSame(oldItem: AlertItemUi, newItem: AlertItemUi): Boolean {
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: AlertItemUi, newItem: AlertItemUi): Boolean {
            // Only the description and selection are compared, so changes to other fields alone do not rebind.
            return oldItem.description == newItem.description &&
                oldItem.isSelected == newItem.isSelected
        }
    }
}
