/*
 * Turns raw content items into description items, dropping entries that have neither header nor
 * text.
 */
package org.belrelix.wtplant.app.data.model

/**
 * Header wins when both are set, so header "A" with text "b" yields only Header("A").
 */
fun ContentItem.toDescriptionItem(): DescriptionItem? = when {
    header != null -> DescriptionItem.Header(header)
    text != null -> DescriptionItem.Text(text)
    else -> null
}

fun List<ContentItem>.toDescriptionItems(): List<DescriptionItem> {
    val items = mutableListOf<DescriptionItem>()

    forEach { contentItem ->
        contentItem.toDescriptionItem()?.let(items::add)
    }

    return items
}
