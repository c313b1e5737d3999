/*
 * Converts content entries into description items and drops any entry that has neither a header
 * nor a text.
 */
@file:JvmName("DescriptionItemKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

/**
 * Header takes priority, so an entry with both header "A" and text "B" yields only Header("A").
 */
fun ContentItem.toDescriptionItem(): DescriptionItem? = when {
    header != null -> DescriptionItem.Header(header)
    text != null -> DescriptionItem.Text(text)
    else -> null
}

fun List<ContentItem>.toDescriptionItems(): List<DescriptionItem> {
    return mapNotNull { it.toDescriptionItem() }
}
