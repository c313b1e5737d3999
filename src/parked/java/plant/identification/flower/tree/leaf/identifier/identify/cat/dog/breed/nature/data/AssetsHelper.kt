/*
 * Reads bundled JSON assets and parses them with the shared Moshi instance: one insights file
 * under the insights folder, and per-object info files under the wiki folder, named by the last
 * segment of a reference. Each read stream is closed by use, except the test image stream, which
 * the caller must close.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

import android.content.Context

import java.io.File
import java.io.IOException

import org.belrelix.wtplant.api.response.ObjectInfoResponse
import org.belrelix.wtplant.api.response.insights.InsightsResponse

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.ObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.toObjectInfo
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.MoshiHolder

class AssetsHelper(context: Context) {

    private val assets = context.assets

    fun getLocalInsights(): List<InsightsResponse>? {
        return try {
            assets.open(
                "$INSIGHT_DIR" +
                        File.separator +
                        INSIGHT_FILENAME).bufferedReader().use{
                val json = it.readText()
                val adapter = MoshiHolder.INSTANCE.adapter(InsightsResponse::class.java)
                // The file holds a single InsightsResponse, so the list has one element, or none
                // when Moshi returns null; any exception while opening or parsing gives null
                // instead.
                listOfNotNull(adapter.fromJson(json))
            }
        } catch (e: Exception) {
            null
        }
    }

    fun getObjectInfo(ref: String): ObjectInfo? {
        // Only the text after the last '/' is used, e.g. "plants/rose" opens wiki/rose, and a ref
        // without '/' is used whole.
        val ojectId = ref.splitToSequence('/').last()
        return try {
            assets.open(
                WIKI_DIR + File.separator + ojectId
            ).bufferedReader().use {
                val json = it.readText()
                val infoResponse =  MoshiHolder.INSTANCE.adapter(ObjectInfoResponse::class.java).fromJson(json) as ObjectInfoResponse
                infoResponse.toObjectInfo()
            }
        } catch (e: IOException) {
            null
        }
    }

    fun getTestImageInputStream() = assets.open("test.jpg").buffered()

    companion object {
        private const val WIKI_DIR = "wiki"
        private const val INSIGHT_DIR = "insights"
        private const val INSIGHT_FILENAME = "local.json"
    }
}
