/*
 * Renders a plant care screen as one RecyclerView list that mixes section headers, simple care
 * rows, a watering row with a calculator button, temperature, soil, pests-and-diseases, diagnose,
 * light meter and moon calendar rows. getItemViewType maps each HowToCareUi subtype to a view-type
 * constant, onCreateViewHolder inflates the matching binding and holder for that constant, and
 * onBindViewHolder casts the item back to the type that constant implies. The five callbacks
 * passed to the adapter are handed to the holders that own the matching buttons or rows. List
 * updates go through ListAdapter with HowToCareUiDiff.
 */
package org.belrelix.wtplant.app.view.objectinfo.howtocare

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.belrelix.wtplant.app.view.objectinfo.diagnose.ObjectDiagnoseViewHolder
import org.belrelix.wtplant.app.view.objectinfo.model.DiagnoseItemUi
import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareDataTypeUi
import org.belrelix.wtplant.app.view.objectinfo.model.HowToCareUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toAnnotationSpannableString
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareLightMeterBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareMoonCalendarBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCarePestsAndDiseasesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareSimpleBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareSimpleWateringBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareSoilBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectCareTemperatureBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectDiagnoseBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemObjectHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutItemObjectCareSimpleBinding

/**
 * Callers supply data with submitList, and the diffing runs through HowToCareUiDiff; the lambdas
 * are only stored here and handed to holders when they are created.
 */
class HowToCareAdapter(
    private val onItemClicked: (HowToCareDataTypeUi) -> Unit,
    private val onWateringCalculatorClicked: () -> Unit,
    private val onDiagnoseClicked: () -> Unit,
    private val onLightMeterClicked: () -> Unit,
    private val onMoonCalendarClicked: () -> Unit,
) : ListAdapter<HowToCareUi, RecyclerView.ViewHolder>(HowToCareUiDiff()) {

    /**
     * The `when` is on a subject, so if any HowToCareUi subtype were left out the compiler would
     * report the missing branch; each branch returns one of the companion constants that
     * onCreateViewHolder recognises.
     */
    override fun getItemViewType(position: Int): Int = when (val ui = getItem(position)) {
        is HowToCareUi.HeaderUi -> VIEW_TYPE_HEADER
        is HowToCareUi.ContentUi.SimpleUi -> {
            // SimpleUi rows split by itemType: Watering gets its own layout with the calculator
            // block, and every other simple type shares VIEW_TYPE_SIMPLE.
            when (ui.itemType) {
                HowToCareDataTypeUi.Watering -> VIEW_TYPE_SIMPLE_WATERING
                else -> VIEW_TYPE_SIMPLE
            }
        }

        is HowToCareUi.LightMeterUi -> VIEW_TYPE_LIGHT_METER
        is HowToCareUi.ContentUi.TemperatureUi -> VIEW_TYPE_TEMPERATURE
        is HowToCareUi.ContentUi.SoilUi -> VIEW_TYPE_SOIL
        is HowToCareUi.ContentUi.PestsAndDiseasesUi -> VIEW_TYPE_PESTS_AND_DISEASES
        is DiagnoseItemUi -> VIEW_TYPE_DIAGNOSE
        is HowToCareUi.MoonCalendarUi -> VIEW_TYPE_MOON_CALENDAR
    }

    /**
     * Each cast below is sound only because getItemViewType gave this position the view type whose
     * holder is being matched; if the two ever disagree, the cast throws ClassCastException.
     * LightMeterItemViewHolder has no branch: its only behaviour is the click listener set in its
     * init, so it needs no per-item data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionHeaderViewHolder -> {
                holder.bind(getItem(position) as HowToCareUi.HeaderUi)
            }

            is BaseSimpleItemViewHolder -> {
                holder.bind(getItem(position) as HowToCareUi.ContentUi.SimpleUi)
            }

            is TemperatureItemViewHolder -> {
                holder.bind(getItem(position) as HowToCareUi.ContentUi.TemperatureUi)
            }

            is SoilItemViewHolder -> {
                holder.bind(getItem(position) as HowToCareUi.ContentUi.SoilUi)
            }

            is PestsAndDiseasesItemViewHolder -> {
                holder.bind(getItem(position) as HowToCareUi.ContentUi.PestsAndDiseasesUi)
            }

            is MoonCalendarItemViewHolder -> {
                holder.bind(getItem(position) as HowToCareUi.MoonCalendarUi)
            }
        }
    }

    /**
     * RecyclerView creates holders only for view types returned by getItemViewType, so the else
     * branch fires only if that mapping and this `when` fall out of step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                SectionHeaderViewHolder(
                    ItemObjectHeaderBinding.inflate(inflater, parent, false)
                )
            }

            VIEW_TYPE_SIMPLE -> {
                SimpleItemViewHolder(
                    binding = ItemObjectCareSimpleBinding.inflate(inflater, parent, false),
                    onItemClicked = onItemClicked,
                )
            }

            // Besides the generic row click, this holder also receives the watering calculator
            // callback for its extra button.
            VIEW_TYPE_SIMPLE_WATERING -> {
                SimpleWateringItemViewHolder(
                    binding = ItemObjectCareSimpleWateringBinding.inflate(inflater, parent, false),
                    onItemClicked = onItemClicked,
                    onWateringCalculatorClicked = onWateringCalculatorClicked,
                )
            }

            VIEW_TYPE_TEMPERATURE -> {
                TemperatureItemViewHolder(
                    binding = ItemObjectCareTemperatureBinding.inflate(inflater, parent, false),
                    onItemClicked = onItemClicked,
                )
            }

            VIEW_TYPE_SOIL -> {
                SoilItemViewHolder(
                    binding = ItemObjectCareSoilBinding.inflate(inflater, parent, false),
                    onItemClicked = onItemClicked,
                )
            }

            VIEW_TYPE_PESTS_AND_DISEASES -> {
                PestsAndDiseasesItemViewHolder(
                    binding = ItemObjectCarePestsAndDiseasesBinding.inflate(
                        inflater,
                        parent,
                        false
                    ),
                    onItemClicked = onItemClicked,
                )
            }

            VIEW_TYPE_DIAGNOSE -> {
                ObjectDiagnoseViewHolder(
                    binding = ItemObjectDiagnoseBinding.inflate(inflater, parent, false),
                    onDiagnoseClicked = onDiagnoseClicked,
                )
            }

            VIEW_TYPE_LIGHT_METER -> {
                LightMeterItemViewHolder(
                    binding = ItemObjectCareLightMeterBinding.inflate(inflater, parent, false),
                    onLightMeterClicked = onLightMeterClicked,
                )
            }

            VIEW_TYPE_MOON_CALENDAR -> {
                MoonCalendarItemViewHolder(
                    binding = ItemObjectCareMoonCalendarBinding.inflate(inflater, parent, false),
                    onMoonCalendarClicked = onMoonCalendarClicked,
                )
            }

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Shows only the header text and sets no click handling.
     */
    class SectionHeaderViewHolder(
        private val binding: ItemObjectHeaderBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HowToCareUi.HeaderUi) {
            binding.tvHeader.setText(item.header)
        }
    }

    /**
     * The button listener is attached once in init because the callback does not depend on which
     * item is bound; recycling the holder keeps the same listener.
     */
    class LightMeterItemViewHolder(
        binding: ItemObjectCareLightMeterBinding,
        private val onLightMeterClicked: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.btnStart.setOnClickListener {
                onLightMeterClicked()
            }
        }
    }

    /**
     * Gives the two simple row layouts one filling routine: each subclass overrides binding with
     * its concrete binding type so it can pass its own included layoutContent to the two-argument
     * bind.
     */
    abstract class BaseSimpleItemViewHolder(
        open val binding: ViewBinding,
        private val onItemClicked: (HowToCareDataTypeUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        abstract fun bind(item: HowToCareUi.ContentUi.SimpleUi)

        /**
         * The row click listener is set again on every bind so that the lambda holds the current
         * item; a recycled holder then reports the new item's type rather than the type it was
         * first bound with.
         */
        fun bind(contentBinding: LayoutItemObjectCareSimpleBinding, item: HowToCareUi.ContentUi.SimpleUi) {
            binding.root.setOnClickListener {
                onItemClicked(item.type)
            }
            contentBinding.tvTitle.setText(item.type.title)
            contentBinding.ivIcon.loadOrMakeGone(item.type.icon)
            contentBinding.tvDescription.setText(item.description)
            // The warning view is hidden whenever the warning is TextUi.NoText and shown
            // otherwise, so a recycled row cannot show an earlier item's warning while it is
            // hidden.
            contentBinding.tvWarning.isVisible = item.warning !is TextUi.NoText
            contentBinding.tvWarning.setText(item.warning)
        }
    }

    class SimpleItemViewHolder(
        override val binding: ItemObjectCareSimpleBinding,
        onItemClicked: (HowToCareDataTypeUi) -> Unit,
    ) : BaseSimpleItemViewHolder(binding, onItemClicked) {

        override fun bind(item: HowToCareUi.ContentUi.SimpleUi) {
            bind(binding.layoutContent, item)
        }
    }

    /**
     * Shares the simple row content with SimpleItemViewHolder and adds a calculator button plus a
     * fixed description.
     */
    class SimpleWateringItemViewHolder(
        override val binding: ItemObjectCareSimpleWateringBinding,
        onItemClicked: (HowToCareDataTypeUi) -> Unit,
        private val onWateringCalculatorClicked: () -> Unit,
    ) : BaseSimpleItemViewHolder(binding, onItemClicked) {

        /**
         * Work that does not depend on the item (the button listener and the styled description)
         * runs once per holder here, not on each bind.
         */
        init {
            binding.btnCalculator.setOnClickListener {
                onWateringCalculatorClicked()
            }

            // The colour is read from resources and passed to toAnnotationSpannableString, which
            // builds the styled description from the string resource's text.
            val highlightColor = binding.root.context.getColor(R.color.water_calculator_text_highlight)
            binding.tvCalculatorDescription.setText(
                binding.root.context
                    .getText(R.string.layout_article_plant_water_calculator_description)
                    .toAnnotationSpannableString(highlightColor)
            )
        }

        override fun bind(item: HowToCareUi.ContentUi.SimpleUi) {
            bind(binding.layoutContent, item)
        }
    }

    /**
     * Like the simple rows, the click listener is reset on each bind so it captures the current
     * item's type.
     */
    class TemperatureItemViewHolder(
        private val binding: ItemObjectCareTemperatureBinding,
        private val onItemClicked: (HowToCareDataTypeUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HowToCareUi.ContentUi.TemperatureUi) {
            binding.root.setOnClickListener {
                onItemClicked(item.type)
            }
            binding.tvTitle.setText(item.type.title)
            binding.ivIcon.loadOrMakeGone(item.type.icon)
            // The interval and the isFahrenheit flag are passed to the temperature view together,
            // so the range is shown in the unit the item selects.
            binding.vTemperature.setRange(item.interval, item.isFahrenheit)
        }
    }

    class SoilItemViewHolder(
        private val binding: ItemObjectCareSoilBinding,
        private val onItemClicked: (HowToCareDataTypeUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Soil type and drainage are always written; only the range view depends on whether an
         * interval is present.
         */
        fun bind(item: HowToCareUi.ContentUi.SoilUi) {
            binding.root.setOnClickListener {
                onItemClicked(item.type)
            }
            binding.tvTitle.setText(item.type.title)
            binding.ivIcon.loadOrMakeGone(item.type.icon)
            binding.tvSoilTypeValue.setText(item.soilType)
            binding.tvSoilDrainageValue.setText(item.drainage)
            // With a null interval the range view is hidden and setSoilRange is skipped, so a
            // recycled holder may keep an older range, but only while that view is hidden.
            binding.vSoil.isVisible = item.interval != null
            item.interval?.let(binding.vSoil::setSoilRange)
        }
    }

    class PestsAndDiseasesItemViewHolder(
        private val binding: ItemObjectCarePestsAndDiseasesBinding,
        private val onItemClicked: (HowToCareDataTypeUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Pests and diseases go into two separate text views and are set on every bind, so
         * recycled rows get both values replaced.
         */
        fun bind(item: HowToCareUi.ContentUi.PestsAndDiseasesUi) {
            binding.root.setOnClickListener {
                onItemClicked(item.type)
            }
            binding.tvTitle.setText(item.type.title)
            binding.ivIcon.loadOrMakeGone(item.type.icon)
            binding.tvPestsValue.setText(item.pests)
            binding.tvDiseasesValue.setText(item.diseases)
        }
    }

    /**
     * The row-wide click listener is set in init because it opens the moon calendar no matter
     * which item is bound.
     */
    class MoonCalendarItemViewHolder(
        private val binding: ItemObjectCareMoonCalendarBinding,
        private val onMoonCalendarClicked: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                onMoonCalendarClicked()
            }
        }

        /**
         * The lint suppression covers the text built by concatenation below, which joins the
         * resolved date and the moon phase name with " • ", giving text of the form "<date text> •
         * <phase name>".
         */
        @SuppressLint("SetTextI18n")
        fun bind(item: HowToCareUi.MoonCalendarUi) {
            with(binding) {
                val ctx = root.context
                // currentDateText is turned into a plain String with the row's context before
                // joining, so any styling it carried is lost in the combined text.
                dateAndMoonPhaseText.setText(
                    item.currentDateText.toCharSequence(ctx).toString() + " • " + ctx.getString(item.moonPhase.nameRes)
                )
                // The small image resource is chosen by the item's moonPhase, the same phase whose
                // name appears in the text above.
                moonPhaseImage.setImageResource(item.moonPhase.imageSmallRes)
            }
        }
    }

    /**
     * Both checks use equals, so an item whose fields change at all is treated as a different item
     * (removed and inserted) rather than changed in place. areContentsTheSame is called only after
     * areItemsTheSame returns true, so at that point it also returns true.
     */
    class HowToCareUiDiff : DiffUtil.ItemCallback<HowToCareUi>() {
        override fun areItemsTheSame(
            oldItem: HowToCareUi,
            newItem: HowToCareUi
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: HowToCareUi,
            newItem: HowToCareUi
        ): Boolean = oldItem == newItem
    }

    /**
     * The values only need to be distinct from one another, because getItemViewType and
     * onCreateViewHolder are their only users. A new row type needs a new constant plus matching
     * branches in both methods, and a branch in onBindViewHolder if its holder binds data.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_SIMPLE = 2
        private const val VIEW_TYPE_SIMPLE_WATERING = 3
        private const val VIEW_TYPE_TEMPERATURE = 4
        private const val VIEW_TYPE_SOIL = 5
        private const val VIEW_TYPE_PESTS_AND_DISEASES = 6
        private const val VIEW_TYPE_DIAGNOSE = 7
        private const val VIEW_TYPE_LIGHT_METER = 8
        private const val VIEW_TYPE_MOON_CALENDAR = 9
    }

}
