/*
 * Shows an image and lets the user pick a crop region on it, passing each action to a
 * CropViewModel built from the CropTask in the fragment arguments. The view model gets the
 * activity-scoped Router when the view is created and loses it when the view is destroyed. Image
 * updates from the view model are decoded by Glide into the CropImageView. The crop button reads
 * the image size and crop region from that view only after it reports itself initialized.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop

import android.graphics.Rect
import android.os.Bundle
import android.util.Size
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.google.android.material.button.MaterialButton
import org.belrelix.wtplant.database.model.Image
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.BaseFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.widget.CropImageView

class CropFragment : BaseFragment(R.layout.fragment_crop) {

    /**
     * The CropTask is read from the arguments under CROP_TASK; requireArguments throws if the
     * fragment was created without an arguments bundle.
     */
    private val viewModel: CropViewModel by viewModel {
        parametersOf(requireArguments().getParcelable<CropTask>(CROP_TASK))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the router so the view model holds no reference to the activity's router once the
        // view is gone; onViewCreated sets it again.
        viewModel.router = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.onScreenShown()

        val router: Router = requireActivity().lifecycleScope.get()

        viewModel.router = router

        requireView().findViewById<ImageButton>(R.id.crop_button).setOnClickListener {

            val imageSize: Size
            val rectCrop: Rect
            // Taps are ignored until the CropImageView is initialized, so size and region are read
            // only once they are available.
            if (requireView().findViewById<CropImageView>(R.id.image).isInitialized()) {
                imageSize = requireView().findViewById<CropImageView>(R.id.image).originalImageSize
                rectCrop = requireView().findViewById<CropImageView>(R.id.image).cropRegion
                viewModel.onCropClicked(imageSize, rectCrop)
            }
        }

        requireView().findViewById<MaterialButton>(R.id.retake).setOnClickListener {
            viewModel.onRetakeClicked()
        }

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            viewModel.onCloseClicked()
        }

        // The decoded bitmap is limited to MAXIMUM_DECODED_IMAGE_SIZE pixels on each side.
        viewModel.image.observe(viewLifecycleOwner) { image: Image ->
            Glide.with(requireView().findViewById<CropImageView>(R.id.image))
                .load(image.path)
                .downsample(DownsampleStrategy.DEFAULT)
                .override(MAXIMUM_DECODED_IMAGE_SIZE, MAXIMUM_DECODED_IMAGE_SIZE)
                .into(requireView().findViewById<CropImageView>(R.id.image))
        }
    }

    companion object {

        const val REPICK_FROM_GALLERY_RESULT = "repick from gallery"

        /** Arguments key of the [CropTask] passed to this screen. */
        val CROP_TASK = "crop_task"

        private const val MAXIMUM_DECODED_IMAGE_SIZE = 4096
    }
}
