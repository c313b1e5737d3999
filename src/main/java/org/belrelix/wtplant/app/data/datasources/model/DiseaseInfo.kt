package org.belrelix.wtplant.app.data.datasources.model

/**
 * A disease article of one of three kinds: detailed, group or wiki.
 */
sealed class DiseaseInfo {
    abstract val id: String
    abstract val title: String
    abstract val symptoms: String
    abstract val imageId: String?
    abstract val imageUrl: String?
}
