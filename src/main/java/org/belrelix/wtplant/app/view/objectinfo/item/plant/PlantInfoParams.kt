/*
 * Carries, as one Parcelable value, the route by which a plant info view was opened and the data
 * it needs: a saved plant, a search item, or server ids with optional tracking fields.
 */
package org.belrelix.wtplant.app.view.objectinfo.item.plant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.app.data.datasources.model.SearchItem
import org.belrelix.wtplant.app.data.model.plant.MyPlantWithImageAndFolder

/**
 * Being sealed, a when over these subclasses can be exhaustive without an else branch.
 */
@Parcelize
sealed class PlantInfoParams : Parcelable {

    @Parcelize
    data class FromMyPlants(
        val plant: MyPlantWithImageAndFolder
    ) : PlantInfoParams()

    @Parcelize
    data class FromSearch(
        val searchItem: SearchItem
    ) : PlantInfoParams()

    @Parcelize
    data class FromSearchFilters(
        val searchItem: SearchItem
    ) : PlantInfoParams()

    @Parcelize
    data class FromExplore(
        val serverObjectId: String,
        val from: From
    ) : PlantInfoParams() {

        /**
         * Tells which explore section supplied serverObjectId.
         */
        enum class From {
            INSIGHT,
            POPULAR_PLANT
        }
    }

    @Parcelize
    data class FromGuideTemperature(
        val serverObjectId: String
    ) : PlantInfoParams()

    @Parcelize
    data class FromHistory(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val ref: String
    ) : PlantInfoParams()

    /**
     * Holds the FromHistory fields plus userImageId, which is a non-null Long and so must always
     * be supplied.
     */
    @Parcelize
    data class FromRecognition(
        val trackingId: String,
        val serverObjectId: String,
        val serverImageId: String?,
        val ref: String,
        val userImageId: Long
    ) : PlantInfoParams()

    @Parcelize
    data class FromInsectDescription(
        val serverObjectId: String
    ) : PlantInfoParams()
}
