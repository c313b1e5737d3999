/*
 * Shows a repotting guide screen from a view model that Koin builds with the shared guide state.
 * Once the view is started, two flows are collected. The description result fills one text view,
 * but only on success. Each guide emission fills the titles, texts and images, adds action and
 * tool rows to their containers, hands the steps to a RecyclerView adapter, and then calls
 * onContentLoaded. Action and tool rows are added only while their container is empty, so later
 * emissions neither duplicate nor update them.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.guide.repotting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.view.objectinfo.v2.guide.objectInfoV21GuideState
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model.ActionUi
import org.belrelix.wtplant.app.view.objectinfo.guide.repotting.model.StepUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.load
import org.belrelix.wtplant.app.view.util.setText
import org.belrelix.wtplant.app.view.util.viewBindingFragment
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentObjectInfoV21RepottingBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeRepottingActionItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.IncludeRepottingToolItemBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ListItemRepottingStepBinding

class ObjectInfoV21RepottingFragment : Fragment(R.layout.fragment_object_info_v21_repotting) {

    /**
     * The lazy delegate has no locking, so its first access must happen on one thread; here it
     * first runs inside the lifecycleScope collectors on the main thread.
     */
    private val viewModel: ObjectInfoV21RepottingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel { parametersOf(objectInfoV21GuideState) }
    }

    /**
     * The binding is built from requireView(), so it is only usable while the fragment has a view,
     * which is where every use below happens.
     */
    private val binding by viewBindingFragment { FragmentObjectInfoV21RepottingBinding.bind(requireView()) }

    private fun inflateActions(actions: List<ActionUi>) = with(binding) {
        // getDimension returns the resource in pixels as a float, and that value is passed to load
        // for every action icon.
        val imageRadius = requireContext().resources.getDimension(R.dimen.guide_image_radius_15)
        // Action items are added only once, on the first emission
        if (repottingGuideContainerActions.childCount == 0) {
            actions.forEach {
                IncludeRepottingActionItemBinding
                    .inflate(
                        LayoutInflater.from(requireContext()),
                        repottingGuideContainerActions,
                        true
                    ).apply {
                        description.setText(it.description)
                        icon.load(it.image, imageRadius)
                    }
            }
        }
    }

    private fun inflateTools(tools: List<TextUi>) = with(binding) {
        // Tools follow the same once-only rule as actions. A non-empty list is added only while
        // the container has no children.
        if (repottingGuideContainerTools.childCount == 0) {
            tools.forEach {
                IncludeRepottingToolItemBinding
                    .inflate(
                        LayoutInflater.from(requireContext()),
                        repottingGuideContainerTools,
                        true
                    ).apply {
                        description.setText(it)
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = StepsAdapter()
        binding.repottingStepsRecyclerview.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Fixed size tells RecyclerView that changes to its adapter do not change its own
            // size. With nested scrolling off, the list takes no part in nested scrolling.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            this.adapter = adapter
        }

        // launchWhenStarted pauses collection while the view lifecycle is below STARTED. The scope
        // is cancelled when the view is destroyed, so the binding is never touched after that.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.description.collect { state ->
                if (state is DataResult.Success) {
                    binding.repottingDescription.apply {
                        // Null data or blank text hides the view, but the text is still assigned.
                        // Results other than Success leave the view as it was.
                        isVisible = !state.data?.text.isNullOrBlank()
                        text = state.data?.text
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emission rewrites every text and image. onContentLoaded comes last, after all
            // fields are set.
            viewModel.repottingGuide.collect {
                with(binding) {
                    repottingTitle.setText(it.title)
                    repottingDescription1.setText(it.description1)
                    repottingDescription2.setText(it.description2)
                    repottingDescription3.setText(it.description3)
                    repottingTakeAction.setText(it.takeAction)
                    inflateActions(it.actions)
                    repottingTools.setText(it.tools)
                    repottingToolsImage.load(it.toolsImage.image)
                    inflateTools(it.toolsList)
                    repottingSteps.setText(it.steps)
                    // ListAdapter computes the diff off the main thread, so the new steps may
                    // appear after onContentLoaded has already run.
                    adapter.submitList(it.stepsList)
                    repottingImportant.setText(it.important)
                    repottingImportantText.setText(it.importantText)
                    viewModel.onContentLoaded()
                }
            }
        }
    }

    class StepsAdapter : ListAdapter<StepUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(
                ListItemRepottingStepBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        /**
         * Only ItemViewHolder is ever created here, so the safe cast lets any other holder type go
         * unbound without failing.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ItemViewHolder)?.onBind(getItem(position))
        }

        inner class ItemViewHolder(
            private val binding: ListItemRepottingStepBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun onBind(item: StepUi) {
                with(binding) {
                    stepName.setText(item.name)
                    stepDescription.setText(item.description)
                    // imageRes is a drawable resource id that is set directly, with no loading or
                    // caching.
                    stepImage.setImageResource(item.imageRes)
                }
            }
        }

        companion object {
            /**
             * Items are matched by name and their contents by equals. So two steps with the same
             * name count as one item, and renaming a step is shown as a removal plus an insertion
             * rather than a change.
             */
            val DIFF_CALLBACK = object : DiffUtil.ItemCallback<StepUi>() {
                override fun areItemsTheSame(oldItem: StepUi, newItem: StepUi): Boolean {
                    return oldItem.name == newItem.name
                }

                override fun areContentsTheSame(oldItem: StepUi, newItem: StepUi): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }
}
