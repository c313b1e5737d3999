/*
 * Shows the picture named by a CropTask in a crop view and passes the chosen region to
 * CropViewModel. The task comes from the arguments bundle written by buildArgs and is handed to
 * the view model at creation. Each non-null crop state sets the minimal crop side and loads the
 * picture from its file path. The crop button reports the original image size and the region only
 * once the crop view is initialized. Retake goes to the view model, and close uses back
 * navigation.
 */
package org.belrelix.wtplant.app.view.crop

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentCropBinding

/**
 * Lets the user frame the picture before it goes on; the view model then runs the crop task.
 */
class CropFragment : BaseFragment<CropViewModel>(R.layout.fragment_crop) {

    override val viewModel: CropViewModel by viewModel {
        val args = requireArguments()
        // Android 13 and later use the typed getParcelable, older versions the deprecated one; a
        // missing key gives null, which reaches the view model unchanged.
        val task = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable(CROP_TASK, CropTask::class.java)
        } else {
            @Suppress("DEPRECATION")
            args.getParcelable<CropTask>(CROP_TASK)
        }
        parametersOf(task)
    }

    override val binding by viewBinding(FragmentCropBinding::bind)

    /**
     * This screen sets no system bar offsets and no enter or exit transitions.
     */
    override fun setupSystemBarsOffsets() = Unit

    override fun setupEnterReturnTransitions() = Unit

    override fun setupExitReenterTransitions(actionId: Int) = Unit

    override fun setupView() {
        super.setupView()
        binding.apply {
            cropButton.setOnClickListener {
                with(cropImageView) {
                    // Taps before the image has loaded are ignored.
                    if (isInitialized) {
                        // Sends the original image size together with the crop region from the
                        // view.
                        viewModel.onCropClicked(originalImageSize, getCropRegion())
                    }
                }
            }
            retake.setOnClickListener { viewModel.onRetakeClicked() }
            close.setOnClickListener { onBackPressed() }
        }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null states are skipped, so nothing loads until the view model has a picture;
                // each new state loads the image again.
                viewModel.cropState.filterNotNull().collect { cropUi ->
                    binding.cropImageView.apply {
                        // The smallest allowed crop side is set before the image is loaded.
                        minCropSide = cropUi.minimalSupportedImageSide
                        // AT_MOST with a 4096 by 4096 target decodes no side above 4096; for
                        // example, an 8000x6000 photo is halved to 4000x3000, and smaller photos
                        // are not enlarged.
                        Glide.with(this)
                            .load(cropUi.filePath)
                            .downsample(DownsampleStrategy.AT_MOST)
                            .override(MAXIMUM_DECODED_IMAGE_SIZE, MAXIMUM_DECODED_IMAGE_SIZE)
                            .into(this)
                    }
                }
            }
        }
    }

    companion object {
        private const val CROP_TASK = "crop_task"
        private const val MAXIMUM_DECODED_IMAGE_SIZE = 4096

        /**
         * Stores the task under CROP_TASK, the key the viewModel delegate reads.
         */
        fun buildArgs(task: CropTask): Bundle = bundleOf(CROP_TASK to task)
    }
}
