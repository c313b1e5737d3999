/*
 * A closed set of decode inputs: a file path or an open stream.
 */
package org.belrelix.wtplant.app.view.util

sealed class DecodeSource {
    data class Filepath(val filepath: String) : DecodeSource()
    data class InputStream(val inputStream: java.io.InputStream) : DecodeSource()
}
