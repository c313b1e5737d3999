/*
 * Shows the watering guide for one object. Three flows from the view model (description text,
 * watering calendar and watering guide) are collected in the view lifecycle scope and written into
 * the views. The calendar is a four-column grid fed by the nested CalendarAdapter, which turns
 * season headers and months into two kinds of rows. The guide layout is picked by watering type
 * and is added to its container at most once per view. After each guide emission the fragment
 * calls onContentLoaded on the view model.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.flow.collect

import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.utils.dpToPx
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Flowering
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Foliage
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Herbs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Shrubs
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Succulents
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Trees
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Unknown
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.Vegetables
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.watering.model.WateringCalendarUi
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.model.WateringTypeUi
import org.belrelix.wtplant.app.view.util.setText
import org.belrelix.wtplant.app.view.widget.decorators.MiddleDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21WateringBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringFloweringBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringFoliageBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringHerbsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringShrubsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringSucculentsBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringTreesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeWateringVegetablesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWateringCalendarHeaderBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemWateringCalendarMonthBinding

class ObjectInfoV21WateringFragment : Fragment(R.layout.fragment_object_info_v21_watering) {

    /**
     * The view model is resolved through Koin, with objectInfoV21GuideState passed as its creation
     * parameter.
     */
    private val viewModel: ObjectInfoV21WateringViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }

    /**
     * Bound to the fragment's view, so it is only usable between onViewCreated and view
     * destruction.
     */
    private val binding by viewBinding(FragmentObjectInfoV21WateringBinding::bind)

    /**
     * Adds a type-specific guide layout to wateringGuideContainer. It only does so while the
     * container is empty, so repeated guide emissions never stack layouts. An Unknown type adds
     * nothing, which leaves the container empty, so a later emission with a known type still
     * inflates its guide.
     */
    private fun inflateGuide(wateringType: WateringTypeUi) {
        if (binding.wateringGuideContainer.childCount != 0) return
        // Read once here and passed only to the Shrubs and Vegetables binders.
        val radius = requireContext().resources.getDimension(R.dimen.guide_image_radius_12)
        val guide = when (wateringType) {
            // Unknown watering type has no guide layout
            is Unknown -> null
            is Flowering -> IncludeWateringFloweringBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType)
            }

            is Foliage -> IncludeWateringFoliageBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType)
            }

            is Herbs -> IncludeWateringHerbsBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType)
            }

            is Shrubs -> IncludeWateringShrubsBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType, radius)
            }

            is Succulents -> IncludeWateringSucculentsBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType)
            }

            is Trees -> IncludeWateringTreesBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType)
            }

            is Vegetables -> IncludeWateringVegetablesBinding.inflate(layoutInflater).also {
                it.bindWatering(wateringType, radius)
            }
        }
        // A null guide (Unknown) skips addView entirely.
        guide?.root?.let(binding.wateringGuideContainer::addView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is made for each view, and the collectors below capture it.
        val calendarAdapter = CalendarAdapter()
        binding.wateringCalendar.apply {
            // Four columns, with no span size lookup set. Every item, headers included, therefore
            // fills exactly one cell.
            layoutManager = GridLayoutManager(requireContext(), 4)
            adapter = calendarAdapter
            val divider = context.getDrawable(R.drawable.bg_calendar_watering_divider_horizontal)
            addItemDecoration(
                MiddleDividerItemDecoration(context, 0).apply {
                    setDrawable(divider)
                }
            )
        }

        binding.wateringTitleType.run {
            // OR-ing keeps the flags already on the paint and only adds underlining.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }

        // launchWhenStarted pauses collection while the view is below STARTED and cancels it when
        // the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.description.collect { result ->
                if (result !is DataResult.Success) return@collect
                binding.wateringDescription.apply {
                    // Null or blank text hides the view. For example, "  " gives isNullOrBlank
                    // true, so the view is gone.
                    isGone = result.data?.text.isNullOrBlank()
                    text = result.data?.text
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.calendarFlow.collect { result ->
                val isSuccess = result is DataResult.Success && result.data != null
                binding.wateringCalendarTitle.isVisible = isSuccess
                binding.wateringCalendar.isVisible = isSuccess
                if (isSuccess) {
                    // The cast holds because isSuccess is only true for a Success.
                    calendarAdapter.submitList(
                        (result as DataResult.Success).data
                    )
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.wateringGuide.collect { watering ->
                binding.wateringTitle.setText(watering.title)
                binding.wateringTitleType.setText(watering.wateringTypeUi.title)
                // The title group is hidden only for Unknown. The texts above are still set either
                // way.
                binding.wateringTitleGroup.isGone = watering.wateringTypeUi == Unknown
                // Must run before onContentLoaded, so the guide is already in the container when
                // the view model is told the content has loaded.
                inflateGuide(watering.wateringTypeUi)
                viewModel.onContentLoaded()
            }
        }
    }

    /**
     * Renders WateringCalendarUi items as header or month cells. Its view types come from
     * CalendarHolderType values, and DIFF_CALLBACK decides what is redrawn when submitList is
     * called.
     */
    class CalendarAdapter : ListAdapter<WateringCalendarUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        /**
         * Each value doubles as the RecyclerView view type returned by getItemViewType.
         */
        enum class CalendarHolderType(val value: Int) {
            HEADER(1),
            MONTH(2);

            /**
             * This Int overload differs from the generated valueOf(String). Because it uses first,
             * an int with no matching value throws NoSuchElementException.
             */
            companion object {
                // Maps a view type back to its holder type
                fun valueOf(value: Int): CalendarHolderType = values().first { it.value == value }
            }
        }

        inner class HeaderViewHolder(
            private val binding: ItemWateringCalendarHeaderBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Tints the season label's background with the item's header color resource.
             */
            fun onBind(item: WateringCalendarUi.SeasonHeader) {
                with(binding) {
                    seasonName.apply {
                        setText(item.seasonName)
                        backgroundTintList = ColorStateList.valueOf(
                            itemView.context.getColor(item.headerColor)
                        )
                    }
                }
            }
        }

        inner class MonthViewHolder(
            private val binding: ItemWateringCalendarMonthBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The drawable from the inflated layout, captured once. Month rows set the description
             * background to null, so the season branches restore this drawable when the holder is
             * recycled.
             */
            private val descriptionBackground: Drawable? = binding.description.background

            fun onBind(item: WateringCalendarUi.WateringMonth) {
                with(binding) {
                    root.apply {
                        // The new background drawable has to be set first, because overrideColor
                        // recolors whatever root.background is at call time.
                        setBackgroundResource(item.cellStyle.bgDrawableRes)
                        overrideColor(
                            background = background,
                            context = itemView.context,
                            colorRes = item.cellStyle.bgColorRes
                        )
                    }

                    // Both season variants restore the saved background and apply their own tint
                    // and text color. A plain Month clears the background.
                    when (item) {
                        is WateringCalendarUi.WateringMonth.CurrentMonthInSeason -> {
                            binding.description.apply {
                                background = descriptionBackground
                                backgroundTintList = ColorStateList.valueOf(
                                    context.getColor(item.contentStyle.textBackground)
                                )
                                setTextColor(context.getColor(item.contentStyle.textColor))
                            }
                        }

                        is WateringCalendarUi.WateringMonth.MonthInSeason -> {
                            binding.description.apply {
                                background = descriptionBackground
                                backgroundTintList = ColorStateList.valueOf(
                                    context.getColor(item.contentStyle.textBackground)
                                )
                                setTextColor(context.getColor(item.contentStyle.textColor))
                            }
                        }

                        is WateringCalendarUi.WateringMonth.Month -> {
                            binding.description.background = null
                        }
                    }
                    // Month name and value text are set for every variant, after the styling.
                    month.setText(item.content.month)
                    description.setText(item.content.value)
                }
            }
        }

        /**
         * Recolors an item background, and only acts on a LayerDrawable. Each of the three layer
         * ids is looked up, and a layer is changed only if it is a GradientDrawable, so missing
         * layers are skipped. The drawableItem layer gets a 1dp solid stroke and
         * drawableItemCurrent gets a solid fill. drawableItemDivider gets a 1dp dashed stroke made
         * of 2dp dashes with 2dp gaps.
         */
        private fun overrideColor(
            background: Drawable?,
            context: Context,
            @ColorRes colorRes: Int,
        ) {
            val color = context.getColor(colorRes)

            if (background is LayerDrawable) {

                val drawableItem = background.findDrawableByLayerId(R.id.drawableItem)
                if (drawableItem is GradientDrawable) {
                    drawableItem.setStroke(
                        context.dpToPx(1).toInt(),
                        color
                    )
                }

                val drawableItemCurrent = background.findDrawableByLayerId(R.id.drawableItemCurrent)
                if (drawableItemCurrent is GradientDrawable) {
                    drawableItemCurrent.setColor(color)
                }

                val drawableItemDivider = background.findDrawableByLayerId(R.id.drawableItemDivider)
                if (drawableItemDivider is GradientDrawable) {
                    drawableItemDivider.setStroke(
                        context.dpToPx(1).toInt(),
                        color,
                        context.dpToPx(2),
                        context.dpToPx(2)
                    )
                }
            }
        }

        /**
         * The when has no else branch, so adding a new WateringCalendarUi subtype fails to compile
         * here until it is mapped. All three month variants share the MONTH type and so share
         * MonthViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is WateringCalendarUi.SeasonHeader -> CalendarHolderType.HEADER
                is WateringCalendarUi.WateringMonth.CurrentMonthInSeason,
                is WateringCalendarUi.WateringMonth.MonthInSeason,
                is WateringCalendarUi.WateringMonth.Month -> CalendarHolderType.MONTH
            }.value
        }

        /**
         * Each holder class gets the item variant its view type guarantees. A holder of any other
         * class is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is HeaderViewHolder) {
                holder.onBind(getItem(position) as WateringCalendarUi.SeasonHeader)
            } else if (holder is MonthViewHolder) {
                holder.onBind(getItem(position) as WateringCalendarUi.WateringMonth)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            // viewType always comes from getItemViewType, so the lookup finds a value.
            return when (CalendarHolderType.valueOf(viewType)) {
                CalendarHolderType.HEADER -> HeaderViewHolder(
                    ItemWateringCalendarHeaderBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )

                CalendarHolderType.MONTH -> MonthViewHolder(
                    ItemWateringCalendarMonthBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }

        companion object {
            /**
             * areItemsTheSame compares only the variant class. Two SeasonHeader items with
             * different seasons therefore count as the same item, and their equality check then
             * decides whether the row is rebound.
             */
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<WateringCalendarUi>() {
                override fun areItemsTheSame(
                    oldItem: WateringCalendarUi,
                    newItem: WateringCalendarUi,
                ): Boolean {
                    return when (oldItem) {
                        is WateringCalendarUi.SeasonHeader -> newItem is WateringCalendarUi.SeasonHeader
                        is WateringCalendarUi.WateringMonth.CurrentMonthInSeason -> newItem is WateringCalendarUi.WateringMonth.CurrentMonthInSeason
                        is WateringCalendarUi.WateringMonth.MonthInSeason -> newItem is WateringCalendarUi.WateringMonth.MonthInSeason
                        is WateringCalendarUi.WateringMonth.Month -> newItem is WateringCalendarUi.WateringMonth.Month
                    }
                }

                override fun areContentsTheSame(
                    oldItem: WateringCalendarUi,
                    newItem: WateringCalendarUi,
                ): Boolean {
                    // Relies on the items' equals. Any difference it detects causes
                    // onBindViewHolder to run again for that position.
                    return oldItem == newItem
                }
            }
        }
    }
}
