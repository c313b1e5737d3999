/*
 * Pairs consultation data with image ids; id defaults to zero when not given.
 */
package org.belrelix.wtplant.app.data.model.consult

data class NewConsultation(
    val id: Long = 0L,
    val data: ConsultData,
    val imagesIds: List<Long>
)
