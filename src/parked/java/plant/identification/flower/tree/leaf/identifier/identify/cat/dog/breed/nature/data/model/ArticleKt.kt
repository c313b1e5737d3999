@file:JvmName("ArticleKt")

package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model

/**
 * Converts [Article.GenderIntervals] to an array of floats: male from/to, then female from/to.
 */
fun Article.GenderIntervals.toArray(): Array<Float> {
    // Throws NullPointerException unless both genders and their intervals are non-null.
    return arrayOf(male!!.interval!!.from, male.interval!!.to,
            female!!.interval!!.from, female.interval!!.to)
}
