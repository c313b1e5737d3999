/*
 * Maps a content category to its wildcard MIME type string.
 */
package org.belrelix.wtplant.app.view.util

enum class MimeType(val typeName: String) {
    IMAGE("image/*")
}
