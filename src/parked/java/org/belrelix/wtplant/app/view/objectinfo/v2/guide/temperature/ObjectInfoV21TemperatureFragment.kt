/*
 * Shows a plant temperature guide by collecting three view-model flows while the view is at least
 * started: a description, the guide content and navigation events. Each guide emission fills the
 * text and image fields, inflates the plant-type blocks into a container, submits the
 * hardiness-zone rows to a two-type list adapter and adds colored dividers for those rows. Plant
 * taps go to the view model, and navigation comes back through its navigation flow to the host
 * activity's router. The binding is bound to the fragment's view, so every step that uses it runs
 * only while that view exists.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.utils.dpToPx
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2Params
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.NavigationEvent
import org.belrelix.wtplant.app.view.objectinfo.guide.temperature.model.PlantTypeUi
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.temperature.model.ZoneUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.belrelix.wtplant.app.view.util.viewBindingFragment
import org.belrelix.wtplant.app.view.util.recycler.decorators.ColoredDividerItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21TemperatureBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeTemperaturePlantsBlockItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeTemperaturePlantsItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHardinessZoneBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemHardinessZoneHeadBinding

class ObjectInfoV21TemperatureFragment : Fragment(R.layout.fragment_object_info_v21_temperature) {

    /**
     * The view model gets objectInfoV21GuideState as a Koin parameter when it is first created,
     * not on each access.
     */
    private val viewModel: ObjectInfoV21TemperatureViewModel by viewModel(
        parameters = { parametersOf(objectInfoV21GuideState) }
    )

    private val binding by viewBindingFragment {
        // Binds lazily on first access through requireView(), so reading binding before the view
        // is created throws.
        FragmentObjectInfoV21TemperatureBinding.bind(requireView())
    }

    // Adds one divider decoration per run of consecutive rows sharing the same line color.
    private fun addDividerItemDecorationByColors(
        recyclerView: RecyclerView,
        colorLines: List<Int>
    ) {
        // One 2dp thickness in pixels is shared by every divider this call adds.
        val height = requireContext().dpToPx(2)

        var startLineIndex = 0
        // -1 is only a placeholder, because index 0 always overwrites it before any use.
        var lineColorRes = -1

        for (index in colorLines.indices) {
            val currentColor = colorLines[index]
            // The first row starts the first run. For colors [A, A, B], the runs are rows 0..1 in
            // A and row 2 in B.
            if (index == 0) {
                startLineIndex = index
                lineColorRes = currentColor
            }
            // A color change closes the previous run at index - 1 and starts a new run here. With
            // [A, A, B], index 2 adds a decoration for rows 0..1 in A.
            if (lineColorRes != currentColor) {
                recyclerView.addItemDecoration(
                    ColoredDividerItemDecoration(
                        startLineIndex,
                        index - 1,
                        requireContext().getColor(lineColorRes),
                        height
                    )
                )
                startLineIndex = index
                lineColorRes = currentColor
            }
            // The last row always closes the open run, so [A, A, B] ends with a decoration for
            // rows 2..2 in B. A single row gives one decoration for rows 0..0, and an empty list
            // adds nothing.
            if (index == colorLines.size - 1) {
                recyclerView.addItemDecoration(
                    ColoredDividerItemDecoration(
                        startLineIndex,
                        index,
                        requireContext().getColor(lineColorRes),
                        height
                    )
                )
            }
        }
    }

    private fun inflatePlantsBlock(blocks: List<PlantTypeUi>) {
        // Plant icons use the 15 radius, while the zone image in onViewCreated uses the 12 radius.
        val radius = requireContext().resources.getDimension(R.dimen.guide_image_radius_15)

        with(binding.temperatureGuideContainer) {
            // Once the container has children, later guide emissions skip it, so the blocks are
            // not duplicated but also not updated. If the first blocks list is empty, a later
            // emission can still fill the container.
            if (childCount != 0) return@with
            blocks.forEach { block ->
                IncludeTemperaturePlantsBlockItemBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    this,
                    true
                ).apply {
                    temperatureBlockTitle.setText(block.title)
                    temperatureBlockText.setText(block.text)
                    temperatureBlockSubTitle.setText(block.subTitle)

                    // Each plant row is attached straight into its block's own plants container,
                    // because attachToParent is true.
                    block.plants.forEach { plant ->
                        IncludeTemperaturePlantsItemBinding.inflate(
                            LayoutInflater.from(requireContext()),
                            temperatureBlockPlantsContainer,
                            true
                        ).apply {
                            plantName.setText(plant.name)
                            plantEtc.setText(plant.etc)
                            plantIcon.load(plant.image, radius)

                            // A tap only reports the plant's ref to the view model. The actual
                            // navigation arrives later as a NavigationEvent on the navigation
                            // flow.
                            root.setOnClickListener {
                                viewModel.onPlantItemClicked(plant.ref)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The host activity must be MainActivity, or the cast throws. The reference travels wrapped in
     * ObjectInfoV2Params.FromGuideTemperature under the "object_info_v2_params" bundle key.
     */
    private fun navigateToPlant(reference: String) {
        (requireActivity() as MainActivity).mainRouter
            .navigate(
                R.id.action_objectInfoV21GuideFragment_to_objectInfoV2PlantFragment,
                bundleOf(
                    "object_info_v2_params" to ObjectInfoV2Params.FromGuideTemperature(
                        reference
                    )
                )
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val hardinessZonesAdapter = HardinessZonesAdapter()

        with(binding.temperatureZones) {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // Tells RecyclerView that adapter changes never change its own size, so it can skip
            // relayout of itself on list updates.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = hardinessZonesAdapter
        }

        // The collection suspends below STARTED and is cancelled when the view lifecycle is
        // destroyed, so binding is not touched after the view is gone.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.description.collect { state ->
                if (state !is DataResult.Success) return@collect

                with(binding.temperatureDescription) {
                    // A null or blank text hides the view. A success with text shows it.
                    visibility = if (state.data?.text.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    // Other DataResult states are dropped one line above, so loading or error
                    // leaves the last shown description in place.
                    text = state.data?.text
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.temperatureGuide.collect { guide ->
                val radius = requireContext().resources.getDimension(R.dimen.guide_image_radius_12)

                binding.apply {
                    temperatureTitle.setText(guide.title)
                    temperatureEssential.setText(guide.essential)
                    temperatureTypesPlants.setText(guide.typesPlants)
                    temperatureUsdaHardinessZones.setText(guide.usdaHardinessZones)
                    temperatureUsdaHardinessZonesText.setText(guide.usdaHardinessZonesText)

                    temperatureHardinessZonesImage.load(guide.hardinessZonesImage.image, radius)

                    // These three steps run on every guide emission. submitList diffs
                    // asynchronously, while the dividers are computed right away from the same
                    // guide.zones list.
                    inflatePlantsBlock(guide.plants)
                    hardinessZonesAdapter.submitList(guide.zones)
                    // Divider run indexes refer to adapter positions, so they line up only because
                    // the colors come from the same list passed to submitList.
                    addDividerItemDecorationByColors(
                        temperatureZones,
                        guide.zones.map { it.lineColor }
                    )
                }

                // The view model is told the content is loaded only after each emission has been
                // bound.
                viewModel.onContentLoaded()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.navigation.collect { event ->
                when (event) {
                    is NavigationEvent.OpenPlant -> navigateToPlant(event.reference)
                }
            }
        }
    }

    /**
     * Renders ZoneUi.Header and ZoneUi.Item rows with separate layouts, keyed by the HolderType
     * value ints.
     */
    class HardinessZonesAdapter : ListAdapter<ZoneUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
        enum class HolderType(val value: Int) {
            HEADER(1),
            ITEM(2);

            companion object {
                /**
                 * first throws NoSuchElementException for an unknown int. Only 1 and 2 come from
                 * getItemViewType.
                 */
                fun valueOf(value: Int) = values().first { it.value == value }
            }
        }

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ZoneUi>() {
                // Items match by kind only, so DiffUtil may pair any header with any header and
                // any item with any item. areContentsTheSame then decides whether the pair is
                // rebound.
                override fun areItemsTheSame(oldItem: ZoneUi, newItem: ZoneUi): Boolean {
                    return when (oldItem) {
                        is ZoneUi.Header -> {
                            newItem is ZoneUi.Header
                        }

                        is ZoneUi.Item -> {
                            newItem is ZoneUi.Item
                        }
                    }
                }

                override fun areContentsTheSame(oldItem: ZoneUi, newItem: ZoneUi): Boolean {
                    // Relies on ZoneUi equality, so a changed field triggers a rebind only if
                    // equals compares it.
                    return oldItem == newItem
                }
            }
        }

        inner class ItemViewHolder(
            private val binding: ListItemHardinessZoneBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * bgColor and textColor are color resource ids. The background is set from the
             * resource, and the text color is resolved through the context.
             */
            fun onBind(item: ZoneUi.Item) {
                with(binding) {
                    zone.text = item.zone
                    tempF.text = item.tempF
                    tempC.text = item.tempC

                    zone.setBackgroundResource(item.bgColor)
                    // One resolved color is shared by both temperature labels. The zone label
                    // keeps its layout color.
                    itemView.context.getColor(item.textColor).also { color ->
                        tempF.setTextColor(color)
                        tempC.setTextColor(color)
                    }
                }
            }
        }

        inner class HeaderViewHolder(
            private val binding: ListItemHardinessZoneHeadBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun onBind(item: ZoneUi.Header) {
                // Header fields go through the view util setText extension, while Item fields are
                // assigned to text directly.
                binding.zone.setText(item.zone)
                binding.tempF.setText(item.tempF)
                binding.tempC.setText(item.tempC)
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The view type comes from the item's class, so a header and an item never share a
            // recycled holder.
            return when (getItem(position)) {
                is ZoneUi.Header -> {
                    HolderType.HEADER
                }

                is ZoneUi.Item -> {
                    HolderType.ITEM
                }
            }.value
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The casts hold because onCreateViewHolder builds the holder class that matches the
            // view type of the item at this position.
            when (holder) {
                is HeaderViewHolder -> {
                    holder.onBind(getItem(position) as ZoneUi.Header)
                }

                is ItemViewHolder -> {
                    holder.onBind(getItem(position) as ZoneUi.Item)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // Turns the int from getItemViewType back into the enum to choose the layout.
            return when (HolderType.valueOf(viewType)) {
                HolderType.HEADER -> {
                    HeaderViewHolder(
                        ListItemHardinessZoneHeadBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }

                HolderType.ITEM -> {
                    ItemViewHolder(
                        ListItemHardinessZoneBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                    )
                }
            }
        }
    }
}
