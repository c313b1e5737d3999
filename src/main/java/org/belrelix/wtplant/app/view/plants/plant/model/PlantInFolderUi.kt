/*
 * Plant entry inside a folder preview, holding only its image.
 */
package org.belrelix.wtplant.app.view.plants.plant.model

import org.belrelix.wtplant.app.view.util.ImageUi

data class PlantInFolderUi(
    val image: ImageUi
)
