/*
 * Holds the image to show and a nullable router; back navigation goes through the router that the
 * fragment sets and clears.
 */
package org.belrelix.wtplant.app.view.objectinfo.gallery

import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.repository.IObjectRepository
import org.belrelix.wtplant.app.view.BaseViewModel
import org.belrelix.wtplant.app.view.support.Router

class GalleryViewModel(val imageSource: ImageSource,
                       private val objectRepository: IObjectRepository) : BaseViewModel() {
    var router: Router? = null

    fun onBackClicked() {
        router?.back()
    }
}
