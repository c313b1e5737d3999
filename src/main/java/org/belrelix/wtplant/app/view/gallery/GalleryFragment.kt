// Placeholder on branch diagnose: only the members this branch calls, so it compiles before the
// branch that owns this class lands. At merge, take the owning branch's file in place of this one.
package org.belrelix.wtplant.app.view.gallery

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.belrelix.wtplant.app.data.model.ImageSource

class GalleryFragment : Fragment() {

    companion object {
        fun buildArgsPlant(imageSource: ImageSource): Bundle = buildArgsPlant(listOf(imageSource), 0)

        fun buildArgsPlant(images: List<ImageSource>, selectedPosition: Int): Bundle = bundleOf(
            "gallery_position" to selectedPosition,
            "gallery_images" to ArrayList(images),
        )
    }
}
