/*
 * Builds full image URLs from CDN-relative paths, and file URLs for bundled assets.
 */
package org.belrelix.wtplant.app.view.util.extensions

private const val HTTPS = "https://"
private const val HTTP = "http://"
private const val SIZE_LX3 = "size=Lx3"
private const val CDN_URL_FORMAT_LX3 = "${HTTPS}cdn.images.example%s?$SIZE_LX3"
private const val SIZE_MX3 = "size=Mx3"
private const val CDN_URL_FORMAT_MX3 = "${HTTPS}cdn.images.example%s?$SIZE_MX3"

fun String.fullCdnUrl(): String {
    return fullCdnUrlFormat(CDN_URL_FORMAT_MX3)
}

fun String.fullCdnUrlLx3(): String {
    return fullCdnUrlFormat(CDN_URL_FORMAT_LX3)
}

private fun String.fullCdnUrlFormat(cdnUrlFormat: String): String {
    // Any http or https URL is returned as is; otherwise "/a.png" is placed in the format, giving
    // the CDN host, then "/a.png?size=Mx3".
    return if (startsWith(HTTPS) || startsWith(HTTP)) this else cdnUrlFormat.format(this)
}

fun String.toAssetsPath(): String {
    if (isNullOrBlank()) error("asset path should exists")
    return "file:///android_asset/${removePrefix("/")}"
}
