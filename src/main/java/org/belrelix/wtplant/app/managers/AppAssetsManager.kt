/*
 * Reads files bundled in the app's assets through the Context's AssetManager.
 */
package org.belrelix.wtplant.app.managers

import android.content.Context
import android.content.res.AssetManager
import java.io.IOException
import java.io.InputStream

class AppAssetsManager(context: Context) : IAppAssetsManager {

    private val assets: AssetManager = context.assets

    override fun openFileInputStream(filePath: String): InputStream {
        // A missing file throws IOException here, unlike the other two methods.
        return assets.open(filePath).buffered()
    }

    override fun readFileNamesFromFolder(folder: String): List<String> {
        return try {
            // A null listing or an IOException gives an empty list.
            assets.list(folder)?.toList() ?: emptyList()
        } catch (ignore: IOException) {
            emptyList()
        }
    }

    override fun readTextFromFile(filename: String): String {
        return try {
            // Returns an empty string when the file cannot be opened or read, and use closes the
            // reader.
            assets.open(filename)
                .bufferedReader()
                .use { it.readText() }
        } catch (ignore: IOException) {
            ""
        }
    }
}
