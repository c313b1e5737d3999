package org.belrelix.wtplant.app.view.util

import org.belrelix.wtplant.app.view.util.extensions.fullCdnUrl as cdnUrl

/**
 * The CDN URL of an image path; a full http(s) URL is kept as it is.
 */
fun String.fullCdnUrl(): String = cdnUrl()

@JvmName("fullCdnUrlOf")
fun fullCdnUrl(path: String): String = path.cdnUrl()
