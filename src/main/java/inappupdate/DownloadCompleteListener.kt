/*
 * Called by UpdateProvider when the update download reaches DOWNLOADED.
 */
package inappupdate

fun interface DownloadCompleteListener {
    fun onCompleteDownload()
}
