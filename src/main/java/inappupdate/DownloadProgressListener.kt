/*
 * Gets bytes so far and the total while the update downloads.
 */
package inappupdate

fun interface DownloadProgressListener {
    fun onDownloadProgress(bytesDownloaded: Long, totalBytes: Long)
}
