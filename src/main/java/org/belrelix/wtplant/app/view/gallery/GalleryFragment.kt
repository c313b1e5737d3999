/*
 * Pages through a list of images taken from the fragment arguments, one image per page. The start
 * position and image list go to the view model. ViewPager2 reports each page change back to the
 * view model, and the view model's position flows drive the previous and next buttons and the
 * position label. The companion builds the arguments for each kind of object, and all of them go
 * through the same private builder.
 */
package org.belrelix.wtplant.app.view.gallery

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupTopMarginLikeStatusBarHeight
import org.belrelix.wtplant.app.view.util.load
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentGalleryBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ItemDetailsGalleryBinding

/**
 * Full-screen pager over an object's images: back, previous and next buttons and the "n/total"
 * position; the view model keeps the position across recreation.
 */
class GalleryFragment : BaseFragment<GalleryViewModel>(R.layout.fragment_gallery) {

    /**
     * The view model gets its parameters from the arguments, in this order: start position, then
     * the image list.
     */
    override val viewModel: GalleryViewModel by viewModel { createParams() }

    override val binding by viewBinding { FragmentGalleryBinding.bind(requireView()) }

    /**
     * The adapter is created together with the fragment rather than with the view, so
     * onDestroyView detaches it from the pager.
     */
    private val pagesAdapter = PagesAdapter()

    /**
     * Each page the user settles on, by swipe or by button, is reported as the new position.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            viewModel.updatePosition(position)
        }
    }

    private fun createParams() = requireArguments().run {
        // API 33 and above use the typed getParcelableArrayList; older versions fall back to the
        // deprecated untyped call.
        val images = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayList(KEY_IMAGES, ImageSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayList<ImageSource>(KEY_IMAGES)
        }
        // Missing images become an empty list, so the pager shows no pages instead of receiving
        // null.
        parametersOf(getInt(KEY_POSITION), images ?: arrayListOf<ImageSource>())
    }

    override fun setupView() {
        super.setupView()
        binding.btnBack.setOnClickListener { onBackPressed() }
        // The buttons move the pager by one page, and the page change callback then reports the
        // new position to the view model. Both buttons are disabled at the ends by the position
        // collector below.
        binding.ivPrevious.setOnClickListener { binding.pager.currentItem = binding.pager.currentItem - 1 }
        binding.ivNext.setOnClickListener { binding.pager.currentItem = binding.pager.currentItem + 1 }
        binding.pager.adapter = pagesAdapter
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // After a new image list, the pager jumps to the position held by the view
                    // model without animation. This puts a recreated view back on the page it
                    // showed before.
                    viewModel.images.collect { images ->
                        pagesAdapter.images = images
                        binding.pager.setCurrentItem(viewModel.currentPosition.value, false)
                    }
                }
                launch {
                    viewModel.currentPosition.collect { position ->
                        binding.ivPrevious.isEnabled = position > 0
                        // For example, with three images and position 2, previous is enabled and
                        // next is disabled because 2 is not below 3 - 1.
                        binding.ivNext.isEnabled = position < pagesAdapter.itemCount - 1
                    }
                }
                launch {
                    viewModel.currentPositionUi.collect { binding.tvPosition.setText(it) }
                }
            }
        }
    }

    /**
     * The callback is removed and the adapter detached before the view goes, so the
     * fragment-scoped adapter and callback do not hold on to the destroyed pager.
     */
    override fun onDestroyView() {
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.pager.adapter = null
        super.onDestroyView()
    }

    override fun setupSystemBarsOffsets() {
        // Only the back button and the position label are moved below the status bar; the pages
        // stay full screen.
        binding.root.setupTopMarginLikeStatusBarHeight(binding.btnBack, binding.tvPosition)
    }

    override fun setupEnterReturnTransitions() = setupMaterialSharedZEnterReturnTransitions()

    override fun setupExitReenterTransitions(actionId: Int) = setupMaterialSharedZExitReenterTransitions()

    private class PagesAdapter : RecyclerView.Adapter<PagesAdapter.PageViewHolder>() {

        // Setting a new list rebinds every page through notifyDataSetChanged, since no item
        // diffing is done.
        var images: List<ImageUi> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        class PageViewHolder(val binding: ItemDetailsGalleryBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageViewHolder(
            ItemDetailsGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = images.size

        override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
            // Each page loads its image from the list by position; getItemCount keeps the position
            // within range.
            holder.binding.photoView.load(images[position])
        }
    }

    companion object {
        private const val KEY_POSITION = "gallery_position"
        private const val KEY_IMAGES = "gallery_images"

        /**
         * The list is copied into an ArrayList so the bundle can store it as a parcelable array
         * list under KEY_IMAGES.
         */
        private fun buildArgs(images: List<ImageSource>, selectedPosition: Int): Bundle = bundleOf(
            KEY_POSITION to selectedPosition,
            KEY_IMAGES to ArrayList(images),
        )

        /**
         * The single image overloads open a one page gallery at position 0, which leaves both
         * arrow buttons disabled.
         */
        fun buildArgsPlant(imageSource: ImageSource): Bundle = buildArgs(listOf(imageSource), 0)

        fun buildArgsPlant(images: List<ImageSource>, selectedPosition: Int): Bundle = buildArgs(images, selectedPosition)

        fun buildArgsMushroom(imageSource: ImageSource): Bundle = buildArgs(listOf(imageSource), 0)

        fun buildArgsMushroom(images: List<ImageSource>, selectedPosition: Int): Bundle = buildArgs(images, selectedPosition)

        fun buildArgsStone(imageSource: ImageSource): Bundle = buildArgs(listOf(imageSource), 0)

        fun buildArgsStone(images: List<ImageSource>, selectedPosition: Int): Bundle = buildArgs(images, selectedPosition)

        fun buildArgsInsect(imageSource: ImageSource): Bundle = buildArgs(listOf(imageSource), 0)

        fun buildArgsInsect(images: List<ImageSource>, selectedPosition: Int): Bundle = buildArgs(images, selectedPosition)

        fun buildArgsVacationPdfPreview(images: List<ImageSource>, selectedPosition: Int): Bundle =
            buildArgs(images, selectedPosition)
    }
}
