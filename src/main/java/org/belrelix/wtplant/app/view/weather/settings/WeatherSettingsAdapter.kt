/*
 * Shows weather settings in a RecyclerView, with one row type for choosing a location and another
 * for on/off switches. DiffUtil matches items by subtype, and when only the address or the enabled
 * flag changes it produces a marker payload. onBindViewHolder routes each holder to its own bind
 * method. On a matching payload, that method updates only the changed views and leaves the title
 * and description alone. Every tap on a row or a switch passes the currently bound item back to
 * the caller through itemAction.
 */
package org.belrelix.wtplant.app.view.weather.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWeatherSettingsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWeatherSettingsLocationBinding

class WeatherSettingsAdapter(
    private val itemAction: (WeatherSettingItemUi) -> Unit,
) : ListAdapter<WeatherSettingItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private const val VIEW_TYPE_LOCATION = 1
        private const val VIEW_TYPE_SWITCH = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WeatherSettingItemUi>() {

            // Identity depends only on subtype. A ChooseLocation with a new address is treated as
            // the same row being updated, not as a removal plus an insert, and this is what lets
            // the payload path below run.
            override fun areItemsTheSame(oldItem: WeatherSettingItemUi, newItem: WeatherSettingItemUi): Boolean {
                return (oldItem is WeatherSettingItemUi.ChooseLocation && newItem is WeatherSettingItemUi.ChooseLocation)
                        || (oldItem is WeatherSettingItemUi.AnimationSwitch && newItem is WeatherSettingItemUi.AnimationSwitch)
                        || (oldItem is WeatherSettingItemUi.NotificationSwitch && newItem is WeatherSettingItemUi.NotificationSwitch)
            }

            // Only the address or the enabled flag is compared. A change in title or description
            // alone does not mark the row as changed here.
            override fun areContentsTheSame(oldItem: WeatherSettingItemUi, newItem: WeatherSettingItemUi): Boolean {
                return when {
                    oldItem is WeatherSettingItemUi.ChooseLocation && newItem is WeatherSettingItemUi.ChooseLocation ->
                        oldItem.address == newItem.address
                    // This branch covers both switch subtypes. DiffUtil only asks about contents
                    // after areItemsTheSame is true, so an AnimationSwitch is never compared with
                    // a NotificationSwitch here.
                    oldItem is WeatherSettingItemUi.SwitchItem && newItem is WeatherSettingItemUi.SwitchItem ->
                        oldItem.enabled == newItem.enabled
                    else -> false
                }
            }

            // Partial rebind when only the switch state or the address changed
            override fun getChangePayload(oldItem: WeatherSettingItemUi, newItem: WeatherSettingItemUi): Any? {
                // For example, enabled going from false to true yields PayloadEnabledState.
                // Returning null makes the holder receive empty payloads and do a full rebind.
                return when {
                    oldItem is WeatherSettingItemUi.SwitchItem && newItem is WeatherSettingItemUi.SwitchItem && oldItem.enabled != newItem.enabled ->
                        PayloadEnabledState

                    oldItem is WeatherSettingItemUi.ChooseLocation && newItem is WeatherSettingItemUi.ChooseLocation && oldItem.address != newItem.address ->
                        PayloadLocationState

                    else -> null
                }
            }
        }

        /**
         * These marker objects are singletons, and the holders detect them with an `in payloads`
         * membership check.
         */
        object PayloadEnabledState

        object PayloadLocationState
    }

    /**
     * These values must match the branches in onCreateViewHolder, which throws for any other
     * value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is WeatherSettingItemUi.ChooseLocation -> VIEW_TYPE_LOCATION
            is WeatherSettingItemUi.SwitchItem -> VIEW_TYPE_SWITCH
        }
    }

    /**
     * The casts depend on getItemViewType having chosen the holder class from this same item's
     * subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        when (holder) {
            is LocationViewHolder ->
                holder.bind(getItem(position) as WeatherSettingItemUi.ChooseLocation, payloads)
            is SwitchItemViewHolder ->
                holder.bind(getItem(position) as WeatherSettingItemUi.SwitchItem, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_LOCATION -> LocationViewHolder(
                ItemWeatherSettingsLocationBinding.inflate(inflater, parent, false),
                itemAction
            )
            VIEW_TYPE_SWITCH -> SwitchItemViewHolder(
                ItemWeatherSettingsBinding.inflate(inflater, parent, false),
                itemAction
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * A full bind passes empty payloads, so each holder takes its else branch and sets every view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        onBindViewHolder(holder, position, emptyList())

    class LocationViewHolder(
        private val binding: ItemWeatherSettingsLocationBinding,
        private val itemAction: (WeatherSettingItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WeatherSettingItemUi.ChooseLocation, payloads: List<Any>) {
            when {
                // Payloads can hold several entries when updates are merged, so membership is
                // checked instead of the first element. The listener is reset so that the click
                // passes the new item rather than the one captured earlier.
                PayloadLocationState in payloads -> {
                    binding.tvLocation.setText(item.address)
                    binding.root.setOnClickListener {
                        itemAction(item)
                    }
                }
                else -> {
                    binding.tvTitle.setText(item.title)
                    binding.tvDescription.setText(item.description)
                    binding.tvLocation.setText(item.address)
                    binding.root.setOnClickListener {
                        itemAction(item)
                    }
                }
            }
        }
    }

    class SwitchItemViewHolder(
        private val binding: ItemWeatherSettingsBinding,
        private val itemAction: (WeatherSettingItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: WeatherSettingItemUi.SwitchItem, payloads: List<Any>) {
            when {
                PayloadEnabledState in payloads -> {
                    bindSwitch(item)
                }
                else -> {
                    binding.tvTitle.setText(item.title)
                    binding.tvDescription.setText(item.description)
                    bindSwitch(item)
                }
            }
        }

        /**
         * The row and the switch report the same item. isChecked is taken from item.enabled, so
         * after each bind the switch shows the list's value.
         */
        private fun bindSwitch(item: WeatherSettingItemUi.SwitchItem) {
            binding.root.setOnClickListener { itemAction(item) }
            binding.swData.isChecked = item.enabled
            binding.swData.setOnClickListener { itemAction(item) }
        }
    }
}
