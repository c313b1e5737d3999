/*
 * Pairs an optional list of content slots with a flag that marks the data as valid.
 */
package org.belrelix.wtplant.app.view.diagnosing.diseases.model

data class DiagnosingDataUi(
    val images: List<ContentItemUi>?,
    val isValid: Boolean
)
