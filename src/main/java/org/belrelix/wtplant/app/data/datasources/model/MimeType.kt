/*
 * Maps MIME type strings to the single supported enum constant.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class MimeType(val typeName: String) {

    IMAGE("image/*");

    companion object {
        /**
         * Matches case-insensitively; null or unknown input falls back to IMAGE.
         */
        fun valuesOf(value: String?): MimeType {
            return values()
                    .firstOrNull { mimeType -> mimeType.typeName.equals(value, ignoreCase = true) }
                    ?: IMAGE
        }
    }
}
