/*
 * Offers a single lookup of a plant with its image and folder by the favorite's local id string;
 * it gives null when nothing matches.
 */
package org.belrelix.wtplant.app.repository

import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder

interface IFavoriteRepositoryLight {
    suspend fun getPlantWithImageAndFolderByLocalId(favoriteLocalId: String): MyPlantWithImageAndFolder?
}
