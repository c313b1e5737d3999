/*
 * Builds the plant profile screen: a photo gallery, a description and a list of specifications.
 * Its view model shares plant state with the enclosing screen and supplies all the content. When
 * the view is created, both lists get adapters and divider decorations. While the view lifecycle
 * is started, each successful result refreshes the article blocks and the gallery, and
 * scroll-to-top events scroll the layout up. Gallery and specification clicks go to the view
 * model; specification clicks carry the row's bounds in the coordinates of the enclosing
 * ObjectInfoV2PlantFragment's root view.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2.plantprofile

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.data.model.PlantArticle
import org.belrelix.wtplant.app.data.model.showDescriptionBlock
import org.belrelix.wtplant.app.data.model.showSpecificationsBlock
import org.belrelix.wtplant.app.view.objectinfo.v2.ImageAdapter
import org.belrelix.wtplant.app.view.objectinfo.v2.ObjectInfoV2PlantFragment
import org.belrelix.wtplant.app.view.objectinfo.v2.objectInfoV2PlantState
import org.belrelix.wtplant.app.view.util.runInStartedScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentPlantProfileBinding

class PlantProfileFragment : Fragment(R.layout.fragment_plant_profile), ImageAdapter.ContentClickListener {

    /**
     * Koin hands the shared plant state from objectInfoV2PlantState to the view model, so
     * this screen reads the same data as its host.
     */
    private val viewModel: PlantProfileViewModel by viewModel {
        parametersOf(objectInfoV2PlantState)
    }
    private val binding: FragmentPlantProfileBinding by viewBinding(
        FragmentPlantProfileBinding::bind
    )
    private val imageAdapter = ImageAdapter(this)
    /**
     * The click handler walks up the parent chain from this fragment to the first
     * ObjectInfoV2PlantFragment. If none is found, the cast of null throws, so rows must only be
     * clicked while this fragment is nested inside one.
     */
    private val specificationAdapter = SpecificationAdapter { view, specification ->
        // Bounds are measured against the root view of the enclosing ObjectInfoV2PlantFragment
        val parent = generateSequence<Fragment>(this) { it.parentFragment }
            .find { it is ObjectInfoV2PlantFragment } as ObjectInfoV2PlantFragment
        // parent.view is only non-null while the host's view exists, and it must be a ViewGroup
        // that contains the clicked row.
        viewModel.specificationClicked(specification, view.getViewBoundsWithinParent(parent.view as ViewGroup))
    }

    /**
     * Converts this view's drawing rect, which starts at its own scroll offset, into parent's
     * coordinates, and subtracts the scroll of each container in between. For example, a 100×40
     * row at left 20, top 300 inside the host gives Rect(20, 300, 120, 340). If the scroll layout
     * is scrolled down by 120, the result becomes Rect(20, 180, 120, 220). The view must be a
     * descendant of parent.
     */
    private fun View.getViewBoundsWithinParent(parent: ViewGroup): Rect {
        val childOffsetRect = Rect()
        getDrawingRect(childOffsetRect)
        parent.offsetDescendantRectToMyCoords(this, childOffsetRect)
        return childOffsetRect
    }

    override fun onGalleryImageClicked(imageSource: ImageSource) {
        viewModel.onGalleryImageClicked(imageSource)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.photoGallery.adapter = imageAdapter
        // The divider drawable is replaced only when the resource loads. Otherwise the decoration
        // keeps its default list divider.
        binding.photoGallery.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.HORIZONTAL
            ).apply {
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.photo_gallery_decoration_drawable
                )?.let {
                    setDrawable(it)
                }
            }
        )

        binding.specifications.adapter = specificationAdapter
        // Same setup as the gallery, but with the specifications divider drawable.
        binding.specifications.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.HORIZONTAL
            ).apply {
                ContextCompat.getDrawable(
                    view.context,
                    R.drawable.specifications_decoration_drawable
                )?.let {
                    setDrawable(it)
                }
            }
        )

        // Collection pauses while the view is below STARTED and stops when the view lifecycle
        // ends. Loading and error results are ignored, so the screen keeps showing its last
        // successful content.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.objectInfoData.collect { result ->
                if (result is DataResult.Success) {
                    val info = result.data.objectInfo
                    // The cast requires every result reaching this screen to carry a PlantArticle.
                    // Any other article type throws here.
                    updatePlantArticle(info.article as PlantArticle)

                    val galleryImages = result.data.galleryImages
                    // An empty gallery hides its whole section instead of showing an empty strip.
                    binding.photoGalleryLayout.visibility =
                        if (galleryImages.isNotEmpty()) View.VISIBLE else View.GONE

                    imageAdapter.submitList(galleryImages)
                }
            }
        }
        viewLifecycleOwner.lifecycle.runInStartedScope {
            launch {
                // Iterating the channel suspends between events and ends only when the channel is
                // closed or the coroutine is cancelled. Each event received scrolls the layout
                // back to the top.
                for (event in viewModel.scrollToTopEventChannel) {
                    binding.scrollLayout.fullScroll(View.FOCUS_UP)
                }
            }
        }
    }

    private fun updatePlantArticle(plantArticle: PlantArticle) {
        binding.description.visibility =
            if (plantArticle.showDescriptionBlock()) View.VISIBLE else View.GONE
        // The text is set even when the block is hidden. A null description clears the text.
        binding.description.text = plantArticle.description?.text
        binding.description.setReadMoreClickListener {
            viewModel.onDescriptionReadMoreClicked()
        }

        binding.specifications.visibility =
            if (plantArticle.showSpecificationsBlock()) View.VISIBLE else View.GONE
        // A null item list clears the adapter, because ListAdapter treats submitList(null) as an
        // empty list.
        specificationAdapter.submitList(plantArticle.specifications?.items)
    }
}
