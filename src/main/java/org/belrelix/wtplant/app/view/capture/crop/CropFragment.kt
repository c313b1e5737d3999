/*
 * Shows an image in a crop view and sends the user's actions to a CropViewModel built from the
 * CropTask found under CROP_TASK in the arguments. When the view is created, the fragment notifies
 * the view model and gives it the activity's main router, which onDestroyView clears again. It
 * then wires the crop, retake and close buttons and reloads the image each time cropUiUpdate
 * emits.
 */
package org.belrelix.wtplant.app.view.capture.crop

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.collect
import org.belrelix.wtplant.app.view.BaseFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCropBinding

class CropFragment : BaseFragment<CropViewModel>(R.layout.fragment_crop) {

    companion object {

        const val CROP_TASK = "crop_task"
        const val REPICK_FROM_GALLERY_RESULT = "repick from gallery"

        /**
         * Limits the decoded width and height in pixels. With AT_MOST downsampling, Glide never
         * decodes beyond this in either dimension.
         */
        private const val MAXIMUM_DECODED_IMAGE_SIZE = 4096
    }

    override val viewModel: CropViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The task is read through requireArguments, so the fragment must be created with
        // arguments or this first access throws.
        getViewModel { parametersOf(requireArguments().getParcelable<CropTask>(CROP_TASK)) }
    }

    override val binding by viewBinding(FragmentCropBinding::bind)

    override fun onDestroyView() {
        super.onDestroyView()

        // The router is set again only in onViewCreated, so the view model has no router while no
        // view exists.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onScreenShown()

        // The host is cast to MainActivity, so hosting this fragment in any other activity throws.
        val mainRouter = (requireActivity() as MainActivity).mainRouter
        viewModel.router = mainRouter

        binding.apply {
            cropButton.setOnClickListener {
                with(cropImageView) {
                    // Clicks made before the view has an image are ignored.
                    if (isInitialized) {
                        val originalImageSize = originalImageSize
                        val cropRegion = getCropRegion()
                        viewModel.onCropClicked(originalImageSize, cropRegion)
                    }
                }
            }
            retake.setOnClickListener {
                viewModel.onRetakeClicked()
            }
            close.setOnClickListener {
                viewModel.onCloseClicked()
            }
        }

        // Collects only while the view lifecycle is at least started. Each emission sets the
        // minimal crop side before loading the file.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.cropUiUpdate.collect { cropUi ->
                binding.cropImageView.apply {
                    minCropSide = cropUi.minimalSupportedImageSide
                    Glide.with(binding.cropImageView)
                        .load(cropUi.filePath)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .override(MAXIMUM_DECODED_IMAGE_SIZE, MAXIMUM_DECODED_IMAGE_SIZE)
                        .into(this)
                }
            }
        }
    }
}
