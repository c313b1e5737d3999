/*
 * Serializable record of one symptom article, with optional main image and text plus photo and
 * disease identifiers.
 */
package org.belrelix.wtplant.app.data.datasources.model.diagnose

import kotlinx.serialization.Serializable

/**
 * Property names become the serialized keys, so renaming one changes the expected field.
 */
@Serializable
data class SymptomArticle(
    val sympthomIdentifier: String,
    val name: String,
    val mainImageIdentifier: String?,
    val text: String?,
    val photosImageIdentifiers: List<String>,
    val diseasesIdentifiers: List<String>
)
