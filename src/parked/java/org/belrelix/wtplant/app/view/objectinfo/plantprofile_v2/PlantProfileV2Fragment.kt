/*
 * Shows the V2 plant profile: a photo gallery, a description and a specifications list. These are
 * filled from each successful object info result while the view is at least STARTED. Gallery and
 * specification taps go through the view model. A specification tap also reports the tapped row's
 * rect in the coordinates of the enclosing ObjectInfoFragment's root view. Scroll-to-top events
 * scroll the layout to its top. Both adapters live as long as the fragment and are detached from
 * their lists in onDestroyView.
 */
package org.belrelix.wtplant.app.view.objectinfo.plantprofile_v2

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.showDescriptionBlock
import org.belrelix.wtplant.app.data.model.showSpecificationsBlock
import org.belrelix.wtplant.app.view.objectinfo.ImageAdapter
import org.belrelix.wtplant.app.view.objectinfo.ObjectInfoFragment
import org.belrelix.wtplant.app.view.objectinfo.objectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoData
import org.belrelix.wtplant.app.view.util.runInStartedScope
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentPlantProfileV2Binding

class PlantProfileV2Fragment : Fragment(R.layout.fragment_plant_profile_v2), ImageAdapter.ContentClickListener {

    /**
     * Created on first access, not at construction, so the objectInfoState lookup for this
     * fragment runs only when the view model is first used.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<PlantProfileV2ViewModel> { parametersOf(objectInfoState) }
    }

    private val imageAdapter = ImageAdapter(this)
    /**
     * The search starts at this fragment and climbs parentFragment until it finds the first
     * ObjectInfoFragment. If there is none, or that fragment has no view, the !! throws.
     */
    private val specificationAdapter = SpecificationAdapter { view, specification ->
        // Bounds are reported relative to the root view of the enclosing ObjectInfoFragment
        val objectInfoFragment = generateSequence<Fragment>(this) { it.parentFragment }
            .firstOrNull { it is ObjectInfoFragment } as ObjectInfoFragment?
        viewModel.specificationClicked(specification, getViewBoundsWithinParent(view, objectInfoFragment!!.view as ViewGroup))
    }

    /**
     * getDrawingRect gives the view's own rect, and offsetDescendantRectToMyCoords shifts it by
     * each ancestor's position and scroll up to parent. For example, a 100x40 view whose ancestors
     * place it at left 20, top 300 in an unscrolled parent yields Rect(20, 300, 120, 340). If
     * parent is not an ancestor of view, the framework throws IllegalArgumentException.
     */
    private fun getViewBoundsWithinParent(view: View, parent: ViewGroup): Rect {
        val rect = Rect()
        view.getDrawingRect(rect)
        parent.offsetDescendantRectToMyCoords(view, rect)
        return rect
    }

    /**
     * The binding is built from requireView, so reading it while the fragment has no view throws
     * IllegalStateException.
     */
    internal val binding by viewBinding { FragmentPlantProfileV2Binding.bind(it.requireView()) }

    /**
     * Only V2 content is handled; any other content leaves the views showing whatever they last
     * held.
     */
    internal fun updateContent(data: ObjectInfoData) {
        when (val content = data.content) {
            is ObjectInfoData.Content.V2 -> {
                val images = data.galleryImages
                // An empty gallery hides its layout, but the empty list is still submitted so no
                // old images remain.
                binding.photoGalleryLayout.isGone = images.isEmpty()
                imageAdapter.submitList(images)

                val article = content.article
                binding.description.isGone = !article.showDescriptionBlock()
                binding.description.text = article.description?.text
                binding.description.setReadMoreClickListener {
                    viewModel.onDescriptionReadMoreClicked()
                }
                binding.specifications.isGone = !article.showSpecificationsBlock()
                // A null items list is submitted as is, which ListAdapter treats as an empty list.
                specificationAdapter.submitList(article.specifications?.items)
            }
        }
    }

    override fun onGalleryImageClicked(source: ImageSource) {
        viewModel.onGalleryImageClicked(source)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.photoGallery.adapter = imageAdapter
        binding.photoGallery.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                setDrawable(view.context.getDrawable(R.drawable.photo_gallery_decoration_drawable))
            }
        )

        binding.specifications.adapter = specificationAdapter
        binding.specifications.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                setDrawable(view.context.getDrawable(R.drawable.specifications_decoration_drawable))
            }
        )

        // Collection runs in the view lifecycle's scope, so it ends when the view is destroyed. It
        // pauses below STARTED and starts again on return. Non-success results are skipped, so the
        // screen keeps the last successful content.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.objectInfoData
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result ->
                    if (result is DataResult.Success) {
                        updateContent(result.data)
                    }
                }
        }

        viewLifecycleOwner.lifecycle.runInStartedScope {
            launch {
                // The loop receives until the channel is closed. Every event, whatever its
                // payload, scrolls to the top of the content.
                for (event in viewModel.scrollToTopEventChannel) {
                    binding.scrollLayout.fullScroll(View.FOCUS_UP)
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapters are fields that outlive the view, so they are unset here to let each list
        // release them before the view goes away.
        binding.photoGallery.adapter = null
        binding.specifications.adapter = null
        super.onDestroyView()
    }
}
