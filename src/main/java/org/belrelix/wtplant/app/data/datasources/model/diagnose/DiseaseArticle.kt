/*
 * Sealed base for disease articles: id, title and symptoms are required, and the image id is
 * optional.
 */
package org.belrelix.wtplant.app.data.datasources.model.diagnose

sealed class DiseaseArticle {
    abstract val id: String
    abstract val title: String
    abstract val symptoms: String
    abstract val imageId: String?
}
