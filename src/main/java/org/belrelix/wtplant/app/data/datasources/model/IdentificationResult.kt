/*
 * Bundles one identification's ids, date and recognition results; category is optional and
 * defaults to null.
 */
package org.belrelix.wtplant.app.data.datasources.model

import java.util.Date

data class IdentificationResult(
    val trackingId: String,
    val serverImageId: String,
    val date: Date,
    val identifications: List<RecognitionResult>,
    val category: Category? = null,
)
