/*
 * Describes the entry point an object info screen was opened from, along with the data that entry
 * point carries. Because the class is sealed and every subclass uses @Parcelize, any case can go
 * into a Bundle and be matched exhaustively with when.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

sealed class ObjectInfoV2Params : Parcelable {

    @Parcelize
    data class FromRecognition(val recognitionId: Long, val userImageId: Long) : ObjectInfoV2Params()

    @Parcelize
    data class FromSearch(val searchResponse: SearchResponse?) : ObjectInfoV2Params()

    @Parcelize
    data class FromTutorial(val searchResponse: SearchResponse?) : ObjectInfoV2Params()

    @Parcelize
    data class FromFeed(val userImageId: String?, val ref2: String?) : ObjectInfoV2Params()

    @Parcelize
    data class FromYard(val favoriteWithLocalImage: FavoriteWithLocalImage?) : ObjectInfoV2Params()
}
