/*
 * Describes, as a closed set of cases, where the object-info screen was opened from and what data
 * each origin supplies; each case is a @Parcelize data class, so any of them can be put into a
 * Parcel and restored.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

/**
 * Being sealed, a when over these cases can be exhaustive without an else branch.
 */
sealed class ObjectInfoParams : Parcelable {

    @Parcelize
    data class FromRecognition(
        val recognitionId: Long,
        val userImageId: Long
    ) : ObjectInfoParams()

    @Parcelize
    data class FromSearch(
        val searchResponse: SearchResponse?
    ) : ObjectInfoParams()

    @Parcelize
    data class FromTutorial(
        val searchResponse: SearchResponse?
    ) : ObjectInfoParams()

    /**
     * Unlike FromRecognition, this id is a nullable String rather than a Long.
     */
    @Parcelize
    data class FromFeed(
        val userImageId: String?,
        val ref: String?
    ) : ObjectInfoParams()

    @Parcelize
    data class FromYard(
        val favoriteWithLocalImage: FavoriteWithLocalImage?
    ) : ObjectInfoParams()

    @Parcelize
    data class FromGuideTemperature(
        val ref: String?
    ) : ObjectInfoParams()

    @Parcelize
    data class FromMainScreen(
        val favoriteWithLocalImage: FavoriteWithLocalImage?
    ) : ObjectInfoParams()
}
