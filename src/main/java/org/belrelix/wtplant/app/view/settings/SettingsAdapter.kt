/*
 * Renders the settings list in a RecyclerView. ListAdapter diffs each submitted list of
 * SettingsItemUi with DIFF_UTIL. getItemViewType maps each subtype to one of six view types,
 * onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder casts the item
 * to the subtype that holder expects. When only one tracked field changes, getChangePayload tags
 * the update so binding refreshes just that field through bindSelected, bindUnits or bindLang
 * rather than a full bind. Every holder except the header sends its clicks back through the one
 * onItemClick callback.
 */
package org.belrelix.wtplant.app.view.settings

import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.belrelix.wtplant.app.view.account.inflaterFrom
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.dp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemSubscriptionBannerCardBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSettingsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSettingsHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSettingsLangBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSettingsSwitchBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemSettingsUnitsBinding

/**
 * onItemClick is handed to every holder that reacts to taps, and each holder passes back the item
 * it was last bound to. onSubscriptionAnimationShowed is only forwarded to the banner holder.
 */
class SettingsAdapter(
    private val onItemClick: (SettingsItemUi) -> Unit,
    private val onSubscriptionAnimationShowed: () -> Unit
) : ListAdapter<SettingsItemUi, RecyclerView.ViewHolder>(DIFF_UTIL) {

    /**
     * The first matching branch wins. Any subtype not listed here falls to VIEW_TYPE_ITEM, and
     * onBindViewHolder then casts it to SettingsItemUi.Item, so such an item must be an Item or
     * binding throws ClassCastException.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SettingsItemUi.Header -> VIEW_TYPE_HEADER
        is SettingsItemUi.MeasurementSystem -> VIEW_TYPE_ITEM_WITH_OPTIONS
        is SettingsItemUi.Language -> VIEW_TYPE_ITEM_WITH_LANG
        is SettingsItemUi.SwitchItem -> VIEW_TYPE_ITEM_WITH_SWITCH
        is SettingsItemUi.SubscriptionBanner -> VIEW_TYPE_SUBSCRIPTION_BANNER
        else -> VIEW_TYPE_ITEM
    }

    /**
     * Inside with, this is the inflater returned by inflaterFrom. Each binding is inflated with
     * attachToParent false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = with(inflaterFrom(parent, "parent")) {
        // Each view type builds exactly one holder class. The else branch is reached only by a
        // viewType outside the six constants, which getItemViewType never returns.
        when (viewType) {
            VIEW_TYPE_HEADER -> SettingsHeaderViewHolder(
                binding = ListItemSettingsHeaderBinding.inflate(this, parent, false),
            )
            VIEW_TYPE_ITEM -> SettingsItemViewHolder(
                binding = ListItemSettingsBinding.inflate(this, parent, false),
                onItemClick = onItemClick,
            )
            VIEW_TYPE_ITEM_WITH_OPTIONS -> SettingsItemUnitsViewHolder(
                binding = ListItemSettingsUnitsBinding.inflate(this, parent, false),
                onItemClick = onItemClick,
            )
            VIEW_TYPE_ITEM_WITH_LANG -> SettingsItemLangViewHolder(
                binding = ListItemSettingsLangBinding.inflate(this, parent, false),
                onItemClick = onItemClick,
            )
            VIEW_TYPE_ITEM_WITH_SWITCH -> SettingsSwitchItemViewHolder(
                binding = ListItemSettingsSwitchBinding.inflate(this, parent, false),
                onItemClick = onItemClick,
            )
            VIEW_TYPE_SUBSCRIPTION_BANNER -> SettingsSubscriptionBannerViewHolder(
                binding = ItemSubscriptionBannerCardBinding.inflate(this, parent, false),
                onItemClick = onItemClick,
                onSubscriptionAnimationShowed = onSubscriptionAnimationShowed,
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * A plain bind passes an empty payload list, so every payload check below fails and each
     * holder takes its full bind path.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) = onBindViewHolder(holder, position, emptyList())

    /**
     * RecyclerView may merge several payloads for one position into this list, so each check uses
     * contains rather than looking only at the first entry.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        // The item is read fresh at the bound position. Each cast below relies on getItemViewType
        // having chosen this holder's type for this same item.
        val data = getItem(position)
        when (holder) {
            is SettingsHeaderViewHolder -> holder.bind(data as SettingsItemUi.Header)
            is SettingsItemViewHolder -> holder.bind(data as SettingsItemUi.Item)
            is SettingsSwitchItemViewHolder -> {
                // With PAYLOAD_SELECTED only the checked state and listeners are refreshed, and
                // the icon and title stay as they are. For example, toggling isSelected from false
                // to true on an otherwise equal SwitchItem lands here.
                if (payloads.contains(PAYLOAD_SELECTED)) {
                    holder.bindSelected(data as SettingsItemUi.SwitchItem)
                } else {
                    holder.bind(data as SettingsItemUi.SwitchItem)
                }
            }
            is SettingsItemUnitsViewHolder -> {
                if (payloads.contains(PAYLOAD_MEASUREMENT_UNIT)) {
                    holder.bindUnits(data as SettingsItemUi.MeasurementSystem)
                } else {
                    holder.bind(data as SettingsItemUi.MeasurementSystem)
                }
            }
            is SettingsItemLangViewHolder -> {
                if (payloads.contains(PAYLOAD_LANG)) {
                    holder.bindLang(data as SettingsItemUi.Language)
                } else {
                    holder.bind(data as SettingsItemUi.Language)
                }
            }
            is SettingsSubscriptionBannerViewHolder -> holder.bind(data as SettingsItemUi.SubscriptionBanner)
        }
    }

    /**
     * Shows a section title. The header has no click handling.
     */
    class SettingsHeaderViewHolder(
        private val binding: ListItemSettingsHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The header root is used directly as the text view for the title resource.
         */
        fun bind(item: SettingsItemUi.Header) {
            binding.root.setText(item.titleResId)
            // The first header gets a fixed top margin; later ones depend on largeOffset
            binding.root.updateLayoutParams<MarginLayoutParams> {
                // Example: the header at adapter position 0 always gets 16.dp, even when
                // largeOffset is true. A later header gets 38.dp when largeOffset is true and 4.dp
                // otherwise. roundToInt turns the dp result into the whole-number margin the
                // layout params need.
                topMargin = when {
                    absoluteAdapterPosition == 0 -> 16.dp
                    item.largeOffset -> 38.dp
                    else -> 4.dp
                }.roundToInt()
            }
        }
    }


    /**
     * A plain row of icon and title that reports a tap on the whole row.
     */
    class SettingsItemViewHolder(
        private val binding: ListItemSettingsBinding,
        private val onItemClick: (SettingsItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingsItemUi.Item) {
            binding.icon.setImageResource(item.iconResId)
            binding.title.setText(item.titleResId)
            // The listener captures this item, so a click reports the instance from the latest
            // bind.
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * Row with a switch whose checked state can be refreshed alone through bindSelected.
     */
    class SettingsSwitchItemViewHolder(
        private val binding: ListItemSettingsSwitchBinding,
        private val onItemClick: (SettingsItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The full bind sets icon and title, then shares bindSelected so both paths leave the same
         * checked state and listeners.
         */
        fun bind(item: SettingsItemUi.SwitchItem) {
            binding.icon.setImageResource(item.iconResId)
            binding.title.setText(item.titleResId)
            bindSelected(item)
        }

        /**
         * Listeners are reset together with isChecked so the captured item matches the state now
         * shown.
         */
        fun bindSelected(item: SettingsItemUi.SwitchItem) {
            binding.switchOption.isChecked = item.isSelected
            // Both the switch and the whole row report the same item, so a tap on either produces
            // the same onItemClick call.
            binding.switchOption.setSwitchOnClickListener { onItemClick(item) }
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * Row that shows the current measurement units beside the title.
     */
    class SettingsItemUnitsViewHolder(
        private val binding: ListItemSettingsUnitsBinding,
        private val onItemClick: (SettingsItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingsItemUi.MeasurementSystem) {
            binding.icon.setImageResource(item.iconResId)
            binding.title.setText(item.titleResId)
            bindUnits(item)
        }

        /**
         * Run alone for PAYLOAD_MEASUREMENT_UNIT. The click listener is rebound so a later tap
         * reports the item with the new units.
         */
        fun bindUnits(item: SettingsItemUi.MeasurementSystem) {
            binding.tvType.setText(item.units.toTextUi())
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * Row that shows the current language beside the title.
     */
    class SettingsItemLangViewHolder(
        private val binding: ListItemSettingsLangBinding,
        private val onItemClick: (SettingsItemUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SettingsItemUi.Language) {
            binding.icon.setImageResource(item.iconResId)
            binding.title.setText(item.titleResId)
            bindLang(item)
        }

        /**
         * Refreshes the language text and rebinds the click listener so a tap reports the item
         * with the latest lang.
         */
        fun bindLang(item: SettingsItemUi.Language) {
            binding.tvType.setText(item.lang.toTextUi())
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    /**
     * Card that plays or skips a mail animation depending on the bound item.
     */
    class SettingsSubscriptionBannerViewHolder(
        private val binding: ItemSubscriptionBannerCardBinding,
        private val onItemClick: (SettingsItemUi) -> Unit,
        private val onSubscriptionAnimationShowed: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This holder ignores payloads, so a PAYLOAD_BANNER_ANIMATION change still runs this full
         * bind.
         */
        fun bind(item: SettingsItemUi.SubscriptionBanner) {
            binding.subscriptionCard.setOnClickListener { onItemClick(item) }
            // Every bind with runMailAnimation true plays the animation and reports it. Whether a
            // later rebind replays it depends on the flag in the next item the caller submits.
            // When the flag is false, the animation is set straight to its end state.
            if (item.runMailAnimation) {
                binding.subscriptionCard.playMailAnimation()
                onSubscriptionAnimationShowed()
            } else {
                binding.subscriptionCard.setMailAnimationToEnd()
            }
        }
    }

    companion object {
        /**
         * areItemsTheSame decides identity, and only pairs that pass it reach areContentsTheSame
         * and getChangePayload.
         */
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<SettingsItemUi>() {
            override fun areItemsTheSame(
                oldItem: SettingsItemUi,
                newItem: SettingsItemUi
            ): Boolean {
                // && binds tighter than ||, so each group is one type pairing. Headers, switch
                // items and plain items match on titleResId, while any two MeasurementSystem
                // items, or any two SubscriptionBanner items, count as the same row.
                return oldItem is SettingsItemUi.Header
                        && newItem is SettingsItemUi.Header
                        && oldItem.titleResId == newItem.titleResId ||
                        oldItem is SettingsItemUi.MeasurementSystem
                        && newItem is SettingsItemUi.MeasurementSystem ||
                        oldItem is SettingsItemUi.SwitchItem
                        && newItem is SettingsItemUi.SwitchItem
                        && oldItem.titleResId == newItem.titleResId ||
                        oldItem is SettingsItemUi.Item
                        && newItem is SettingsItemUi.Item
                        && oldItem.titleResId == newItem.titleResId ||
                        oldItem is SettingsItemUi.SubscriptionBanner
                        && newItem is SettingsItemUi.SubscriptionBanner
            }

            override fun areContentsTheSame(
                oldItem: SettingsItemUi,
                newItem: SettingsItemUi
            ): Boolean {
                // Each type compares only the fields its holder shows as changing. Items use full
                // equality, and a pair of different types is never the same content.
                return oldItem is SettingsItemUi.Header
                        && newItem is SettingsItemUi.Header
                        && oldItem.largeOffset == newItem.largeOffset ||
                        oldItem is SettingsItemUi.MeasurementSystem
                        && newItem is SettingsItemUi.MeasurementSystem
                        && oldItem.units == newItem.units ||
                        oldItem is SettingsItemUi.Language
                        && newItem is SettingsItemUi.Language
                        && oldItem.lang == newItem.lang ||
                        oldItem is SettingsItemUi.SwitchItem
                        && newItem is SettingsItemUi.SwitchItem
                        && oldItem.isSelected == newItem.isSelected ||
                        oldItem is SettingsItemUi.Item
                        && newItem is SettingsItemUi.Item
                        && oldItem == newItem ||
                        oldItem is SettingsItemUi.SubscriptionBanner
                        && newItem is SettingsItemUi.SubscriptionBanner
                        && oldItem.runMailAnimation == newItem.runMailAnimation
            }

            // A payload is returned only when the named field alone justifies a partial bind. Null
            // makes RecyclerView bind with an empty payload list, which runs the full bind.
            override fun getChangePayload(oldItem: SettingsItemUi, newItem: SettingsItemUi): Any? {
                return when {
                    oldItem is SettingsItemUi.MeasurementSystem
                            && newItem is SettingsItemUi.MeasurementSystem
                            && oldItem.units != newItem.units -> PAYLOAD_MEASUREMENT_UNIT

                    oldItem is SettingsItemUi.Language
                            && newItem is SettingsItemUi.Language
                            && oldItem.lang != newItem.lang -> PAYLOAD_LANG

                    // The title and icon must also match before PAYLOAD_SELECTED is returned,
                    // because bindSelected does not redraw them. If either one changed, null
                    // forces a full bind.
                    oldItem is SettingsItemUi.SwitchItem
                            && newItem is SettingsItemUi.SwitchItem
                            && oldItem.titleResId == newItem.titleResId
                            && oldItem.iconResId == newItem.iconResId
                            && oldItem.isSelected != newItem.isSelected -> PAYLOAD_SELECTED

                    oldItem is SettingsItemUi.SubscriptionBanner
                            && newItem is SettingsItemUi.SubscriptionBanner
                            && oldItem.runMailAnimation != newItem.runMailAnimation -> PAYLOAD_BANNER_ANIMATION

                    else -> null
                }
            }
        }

        /**
         * View type ids must stay distinct, because getItemViewType and onCreateViewHolder both
         * branch on these values.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_ITEM_WITH_OPTIONS = 2
        private const val VIEW_TYPE_ITEM_WITH_LANG = 3
        private const val VIEW_TYPE_ITEM_WITH_SWITCH = 4
        private const val VIEW_TYPE_SUBSCRIPTION_BANNER = 5

        /**
         * Payloads are plain strings, and onBindViewHolder matches them through contains using
         * string equality.
         */
        private const val PAYLOAD_MEASUREMENT_UNIT = "PAYLOAD_MEASUREMENT_UNIT"
        private const val PAYLOAD_LANG = "PAYLOAD_LANG"
        private const val PAYLOAD_SELECTED = "PAYLOAD_SELECTED"
        private const val PAYLOAD_BANNER_ANIMATION = "PAYLOAD_BANNER_ANIMATION"
    }
}
