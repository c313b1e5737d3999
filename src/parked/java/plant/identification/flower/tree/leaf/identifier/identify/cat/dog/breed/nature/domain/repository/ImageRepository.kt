/*
 * Declares access to stored images. Saving a file with its source type and content type yields a
 * Long id. The other methods use that id to fetch, observe, crop, or send the images for
 * diagnosis.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository

import android.graphics.Rect
import androidx.lifecycle.LiveData
import java.io.File
import org.belrelix.wtplant.api.model.DataResult
import org.belrelix.wtplant.api.response.Disease
import org.belrelix.wtplant.database.model.CaptureSourceType
import org.belrelix.wtplant.database.model.Image

interface ImageRepository {
    suspend fun getLast(): DataResult<Image>
    suspend fun getById(imageId: Long): Image?
    suspend fun saveImage(
        file: File,
        sourceType: CaptureSourceType,
        contentType: String
    ): Long

    suspend fun getIn(ids: List<Long>): List<Image>
    suspend fun sendDiagnosingImages(
        ids: List<Long>,
        items: List<Disease>
    ): DataResult<Boolean>

    /**
     * Accepts a null id, unlike getById, and reports the outcome through a DataResult.
     */
    fun loadById(usersImageId: Long?): LiveData<DataResult<Image>>
    /**
     * A null Rect is accepted here.
     */
    suspend fun setCropRegion(id: Long, cropRegion: Rect?)
    /**
     * May return null when no stored image has this path.
     */
    suspend fun getByAbsolutePath(path: String): Image?
    fun deleteTemporaryImageData()
}
