/*
 * Reads bundled asset files and parses them with the shared Moshi instance: object info JSON from
 * the wiki folder or from two test files at the asset root, local insights from the insights
 * folder, and a raw test image. The JSON getters turn read failures into null, while
 * getTestImageInputStream lets them reach the caller.
 */
package org.belrelix.wtplant.app.data

import android.content.Context

import org.belrelix.wtplant.api.response.ObjectInfoResponse
import org.belrelix.wtplant.api.response.insights.InsightsResponse
import org.belrelix.wtplant.app.view.util.moshi.MoshiHolder

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException

class AssetsHelper(context: Context) {

    companion object {
        private const val WIKI_DIR = "wiki"
        private const val INSIGHT_DIR = "insights"

        // Assets file to work with test plant identification
        const val TEST_PLANT_INFO_FILENAME = "test_object_info_v2_plant.json"

        // The same as above but for Weed object identification
        const val TEST_WEED_INFO_FILENAME = "test_object_info_v2_weed.json"

        // Assets file to work with local insights
        private const val INSIGHT_FILENAME = "local.json"
    }

    private val assets = context.assets

    private fun readTextFromFile(fileName: String): String {
        // use closes the reader even when readText throws; the return inside it leaves the whole
        // method.
        assets.open(fileName).bufferedReader().use {
            return it.readText()
        }
    }

    fun getObjectInfo(ref: String): ObjectInfoResponse? {
        return try {
            // Test info files are read by their own name, without a folder
            if (ref == TEST_PLANT_INFO_FILENAME || ref == TEST_WEED_INFO_FILENAME) {
                ref
            } else {
                // Only the part before the first slash names the file, so "rose/leaf" reads
                // wiki/rose; a ref without a slash is used whole.
                val wikiFileName = ref.splitToSequence('/').first()
                "$WIKI_DIR${File.separator}$wikiFileName"
            }.let { readTextFromFile(it) }
                .let { MoshiHolder.INSTANCE.adapter(ObjectInfoResponse::class.java).fromJson(it) }
        } catch (e: IOException) {
            // Only IOException is caught, so other exceptions, such as Moshi's JsonDataException,
            // reach the caller, unlike in getLocalInsights.
            e.printStackTrace()
            null
        }
    }

    fun getTestImageInputStream(): BufferedInputStream {
        return assets.open("test.jpg").buffered()
    }

    fun getLocalInsights(): List<InsightsResponse>? {
        return try {
            // The file holds a single InsightsResponse; listOfNotNull wraps it, giving an empty
            // list when the JSON parses to null.
            readTextFromFile("$INSIGHT_DIR${File.separator}$INSIGHT_FILENAME").let {
                MoshiHolder.INSTANCE.adapter(InsightsResponse::class.java).fromJson(it)
            }.let(::listOfNotNull)
        } catch (e: Exception) {
            // Any exception, parse errors included, yields null, which is distinct from the empty
            // list returned for JSON null.
            null
        }
    }
}
