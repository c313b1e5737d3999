/*
 * Shows the pests-and-diseases part of a plant guide screen. The view model is built with the
 * guide state, and onViewCreated sets up a vertical list for description entries. It then collects
 * two view model flows while the view is started. One flow feeds the list adapter. The other fills
 * the header texts and inflates pest rows and disease blocks into fixed containers, then reports
 * back to the view model. Taps on pests and diseases send their code to the view model. The
 * adapter draws section headers and items, choosing the layout from the subtype of each entry.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.pests_diseases

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.DiseaseBlockUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestDiseaseUi
import org.belrelix.wtplant.app.view.objectinfo.guide.pests_diseases.model.PestUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.loadCircle
import org.belrelix.wtplant.app.view.util.setText
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21PestsDiseasesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludePestsDiseasesDiseaseItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludePestsDiseasesPestItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemPestsDiseasesBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemPestsDiseasesSectionBinding

class ObjectInfoV21PestsDiseasesFragment : Fragment(R.layout.fragment_object_info_v21_pests_diseases) {

    /**
     * The guide state is handed to Koin as a parameter, so the view model is created on first
     * access with that state.
     */
    private val viewModel: ObjectInfoV21PestsDiseasesViewModel by viewModel {
        parametersOf(objectInfoV21GuideState)
    }
    /**
     * Binds to the root view inflated from the layout passed to the Fragment constructor.
     */
    private val binding: FragmentObjectInfoV21PestsDiseasesBinding by viewBinding(FragmentObjectInfoV21PestsDiseasesBinding::bind)

    /**
     * cornerRadius is in pixels and is applied to the image of every item row.
     */
    class PestsDiseasesAdapter(
        private val cornerRadius: Float
    ) : ListAdapter<PestDiseaseUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        // Numeric view types returned by getItemViewType and read back in onCreateViewHolder.
        enum class HolderType(val value: Int) {
            SECTION(1),
            ITEM(2),
            ;

            companion object {
                fun valueOf(value: Int): HolderType {
                    // first throws NoSuchElementException if no type has this number, so only
                    // numbers from getItemViewType may reach here.
                    return values().first { it.value == value }
                }
            }
        }

        companion object {
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PestDiseaseUi>() {
                override fun areItemsTheSame(
                    oldItem: PestDiseaseUi,
                    newItem: PestDiseaseUi
                ): Boolean {
                    // Entries match by subtype only, so two sections count as the same entry. For
                    // example, old [Section A, Item X] and new [Section B, Item X] keep both
                    // positions and rebind them as content changes, with no remove or insert.
                    return when (oldItem) {
                        is PestDiseaseUi.Section -> newItem is PestDiseaseUi.Section
                        is PestDiseaseUi.Item -> newItem is PestDiseaseUi.Item
                    }
                }

                override fun areContentsTheSame(
                    oldItem: PestDiseaseUi,
                    newItem: PestDiseaseUi
                ): Boolean {
                    // Content equality relies on the equals of the entry classes.
                    return oldItem == newItem
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The view type comes from the entry's subtype, which keeps onCreateViewHolder and
            // onBindViewHolder in step.
            return when (getItem(position)) {
                is PestDiseaseUi.Section -> HolderType.SECTION
                is PestDiseaseUi.Item -> HolderType.ITEM
            }.value
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SectionViewHolder -> {
                    // The cast holds because this holder was created for the view type of the same
                    // entry class.
                    holder.onBind(getItem(position) as PestDiseaseUi.Section)
                }
                is ItemViewHolder -> {
                    holder.onBind(getItem(position) as PestDiseaseUi.Item)
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // viewType is always a value produced by getItemViewType above.
            return when (HolderType.valueOf(viewType)) {
                HolderType.SECTION -> SectionViewHolder(
                    ListItemPestsDiseasesSectionBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
                HolderType.ITEM -> ItemViewHolder(
                    ListItemPestsDiseasesBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }

        // Both holders are inner classes, so they can read the adapter's cornerRadius, which
        // ItemViewHolder uses for its image.
        inner class SectionViewHolder(
            private val binding: ListItemPestsDiseasesSectionBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun onBind(item: PestDiseaseUi.Section) {
                binding.sectionName.setText(item.name)
            }
        }

        inner class ItemViewHolder(
            private val binding: ListItemPestsDiseasesBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun onBind(item: PestDiseaseUi.Item) {
                with(binding) {
                    title.setText(item.name)
                    description.setText(item.description)
                    image.load(item.image, cornerRadius)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getDimension returns the dimension already converted to pixels as a Float.
        val cornerRadius = requireContext().resources.getDimension(R.dimen.guide_image_radius_12)

        val adapter = PestsDiseasesAdapter(cornerRadius)
        binding.pestsDiseasesDescriptions.also {
            it.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Nested scrolling is off, so the list does not scroll on its own and passes scrolling
            // to its parent.
            it.isNestedScrollingEnabled = false
            it.adapter = adapter
        }

        // Collection is tied to the view lifecycle and pauses while the view is below STARTED. The
        // coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.description.collect {
                // Results other than Success are skipped, so the list and its visibility keep
                // their last state.
                if (it !is DataResult.Success) return@collect
                // An empty list hides the RecyclerView entirely instead of showing an empty area.
                binding.pestsDiseasesDescriptions.visibility = if (it.data.isEmpty()) View.GONE
                else View.VISIBLE
                adapter.submitList(it.data)
            }
        }

        // Every emission rewrites the texts. The inflate methods do nothing once their containers
        // have children, so later emissions with different pest or disease lists leave the
        // existing rows as they are.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.pestsDiseasesGuide.collect { pestsDiseases ->
                with(binding) {
                    pestsDiseasesTitle.setText(pestsDiseases.title)
                    pestsDiseasesDescription.setText(pestsDiseases.description)
                    pestsDiseasesPests.setText(pestsDiseases.pests)
                    inflatePests(pestsDiseases.pestsList, cornerRadius)
                    pestsDiseasesDiseases.setText(pestsDiseases.diseases)
                    inflateDiseasesBlock(pestsDiseases.diseasesList)
                    pestsDiseasesFollowLink.setText(pestsDiseases.followLink)
                    // The follow link text is set but the view stays hidden
                    pestsDiseasesFollowLink.visibility = View.GONE
                }

                // Called after each emission has been applied to the views, including repeated
                // ones.
                viewModel.onContentLoaded()
            }
        }
    }

    /**
     * Each pest row is inflated straight into the container (attachToParent is true), so the rows
     * appear in list order.
     */
    private fun inflatePests(pests: List<PestUi>, cornerRadius: Float) {
        // The container is filled only once
        if (binding.pestsDiseasesGuideContainerPests.childCount != 0) return

        pests.forEach { data ->
            IncludePestsDiseasesPestItemBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.pestsDiseasesGuideContainerPests,
                true
            ).run {
                number.setText(data.number)
                title.setText(data.title)
                text.setText(data.text)
                image.load(data.image, radius = cornerRadius)

                // A pest tap reports its code through the same onDiseaseItemClicked handler that
                // the disease entries use.
                root.setOnClickListener {
                    viewModel.onDiseaseItemClicked(data.code)
                }
            }
        }
    }

    /**
     * Each block gets a title and text plus three fixed disease slots, each wired the same way. A
     * block always fills all three slots.
     */
    private fun inflateDiseasesBlock(diseases: List<DiseaseBlockUi>) {
        // The container is filled only once
        if (binding.pestsDiseasesGuideContainerDiseases.childCount != 0) return

        diseases.forEach { data ->
            IncludePestsDiseasesDiseaseItemBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.pestsDiseasesGuideContainerDiseases,
                true
            ).run {
                title.setText(data.title)
                text.setText(data.text)

                with(data.disease1) {
                    disease1Text.setText(name)
                    // Disease images use circular loading, while pest images use the shared corner
                    // radius.
                    disease1Image.loadCircle(image)

                    disease1Group.setOnClickListener {
                        viewModel.onDiseaseItemClicked(code)
                    }
                }
                with(data.disease2) {
                    disease2Text.setText(name)
                    disease2Image.loadCircle(image)
                    disease2Group.setOnClickListener {
                        viewModel.onDiseaseItemClicked(code)
                    }
                }
                // The third slot repeats the pattern, so the view model sees the same call
                // whichever slot was tapped.
                with(data.disease3) {
                    disease3Text.setText(name)
                    disease3Image.loadCircle(image)
                    disease3Group.setOnClickListener {
                        viewModel.onDiseaseItemClicked(code)
                    }
                }
            }
        }
    }
}
