/*
 * Holds one nullable string as an image value, compared by content.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class Image(val value: String?)
