/*
 * Article subtype for animals with nullable photos, care, character and description texts,
 * gender-split height and weight intervals, and lifespan.
 */
package org.belrelix.wtplant.app.data.model

data class AnimalArticle(
    override val photos: List<String>?,
    val care: Article.Description?,
    val character: Article.Description?,
    val description: Article.Description?,
    val height: Article.GenderIntervals?,
    val weight: Article.GenderIntervals?,
    val lifespan: Article.IntervalContainer?
) : Article()
