/*
 * Holds the image to display and forwards back navigation to a router that the fragment supplies
 * only while its view exists.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.gallery

import androidx.lifecycle.ViewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ImageSource
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router

class GalleryViewModel(
    val imageSource: ImageSource,
    private val objectRepository: ObjectRepository
) : ViewModel() {

    /**
     * Null whenever no view is attached, in which case the safe call in onBackClicked does
     * nothing.
     */
    var router: Router? = null

    fun onBackClicked() {
        router?.back()
    }
}
