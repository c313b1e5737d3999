package org.belrelix.wtplant.app.managers

import java.io.InputStream

/**
 * Reads the files bundled in the app's assets.
 */
interface IAppAssetsManager {
    fun openFileInputStream(filePath: String): InputStream
    fun readFileNamesFromFolder(folder: String): List<String>
    fun readTextFromFile(filename: String): String
}
