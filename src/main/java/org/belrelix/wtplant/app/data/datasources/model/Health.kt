/*
 * Holds a health result as Info, with a verdict and per-disease probabilities, or as the data-free
 * singleton Empty.
 */
package org.belrelix.wtplant.app.data.datasources.model

sealed class Health {

    data class Info(
        val isHealthy: Boolean,
        val probability: Double,
        val diseases: List<Disease>
    ) : Health() {

        data class Disease(
            val name: String,
            val probability: Double
        )

    }

    object Empty : Health()

}
