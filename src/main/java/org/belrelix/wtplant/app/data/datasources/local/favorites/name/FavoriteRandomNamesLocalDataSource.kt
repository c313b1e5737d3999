/*
 * Loads the list of suggested plant names for a language from a bundled JSON asset. The language
 * is mapped to a folder segment, the file is read as text through the assets manager, and each
 * element of its top-level JSON array is copied into a list in the same order.
 */
package org.belrelix.wtplant.app.data.datasources.local.favorites.name

import org.belrelix.wtplant.app.data.datasources.local.toData
import org.belrelix.wtplant.app.data.model.Lang
import org.belrelix.wtplant.app.managers.IAppAssetsManager
import org.json.JSONArray

class FavoriteRandomNamesLocalDataSource(
    private val assetsManager: IAppAssetsManager
) : IFavoriteRandomNamesLocalDataSource {

    companion object {
        private const val PLANT_RANDOM_NAMES_FILENAME = "plant_random_names.json"
        private const val FOLDER_NAME = "plant_random_names"
    }

    override suspend fun getRandomNames(lang: Lang): List<String> {
        val attr = lang.toData()
        val fileName = "$FOLDER_NAME/$attr/$PLANT_RANDOM_NAMES_FILENAME"
        val jsonString = assetsManager.readTextFromFile(fileName)
        // Throws JSONException if the asset text is not a JSON array; an empty array gives an
        // empty list.
        val jsonArray = JSONArray(jsonString)
        return mutableListOf<String>().apply {
            for (i in 0 until jsonArray.length()) {
                val name = jsonArray.getString(i)
                add(name)
            }
        }
    }
}
