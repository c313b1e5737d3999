/*
 * Tells a decoder to read image data either from an open stream or from a file path.
 */
package org.belrelix.wtplant.app.data.model.image

sealed class DecodeSource {
    data class InputStream(val inputStream: java.io.InputStream) : DecodeSource()
    data class Filepath(val filepath: String) : DecodeSource()
}
