/*
 * Raw content entry with optional header and text, converted into description items.
 */
package org.belrelix.wtplant.app.data.model

data class ContentItem(
    val header: String?,
    val text: String?
)
