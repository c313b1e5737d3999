package org.belrelix.wtplant.app.data.datasources.model

import java.util.Date

/**
 * Diagnosis part of a recognition: Empty when the server sent no health block.
 */
sealed class DiagnosingResult {
    /** True once a diagnosis came back (Info); Empty means the plant was not diagnosed. */
    val isPlantDiagnosed: Boolean get() = this is Info

    /** Healthy unless a diagnosis says otherwise. */
    val isPlantHealthy: Boolean get() = this !is Info || isHealthy

    data object Empty : DiagnosingResult()

    data class Info(
        val trackingId: String,
        val date: Date,
        val serverImageId: String,
        val isHealthy: Boolean,
        val probability: Double,
        val diseases: List<Disease>,
        val symptom: SymptomInfo? = null,
    ) : DiagnosingResult() {

        /**
         * name starts as the server's disease id; symptoms and image come from the local disease
         * articles.
         */
        data class Disease(
            val id: String,
            val name: String,
            val probability: Double,
            val symptoms: String? = null,
            val image: String? = null,
        )
    }
}
