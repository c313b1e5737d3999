package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util

/**
 * Trims every line, drops blank ones and joins the rest with [separator].
 */
fun String.singleLine(separator: String = " "): String {
    // "  a \n\n b " with default separator gives "a b".
    return this.lineSequence().map {
        it.trim()
    }.filter {
        it.isNotBlank()
    }.joinToString(separator)
}
