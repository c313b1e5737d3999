/*
 * A closed set of four Parcelable argument variants, each carrying what one source supplies: two
 * numeric ids, a nullable search response, two nullable post strings, or a nullable favorite;
 * being sealed, a when over it can cover every variant.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

sealed class ObjectInfoParams : Parcelable {

    @Parcelize
    data class FromRecognition(val recognitionId: Long, val userImageId: Long) : ObjectInfoParams()

    @Parcelize
    data class FromSearch(val searchResponse: SearchResponse?) : ObjectInfoParams()

    @Parcelize
    data class FromFeed(
        val postId: String?,
        val postRef: String?
    ) : ObjectInfoParams()

    @Parcelize
    data class FromYard(val favoriteWithLocalImage: FavoriteWithLocalImage?) : ObjectInfoParams()
}
