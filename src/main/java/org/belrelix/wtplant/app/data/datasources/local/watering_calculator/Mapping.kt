/*
 * Converts watering calculations between the domain model and the database row by copying the same
 * eight fields both ways. Only the row carries its own id, which the domain side drops.
 */
package org.belrelix.wtplant.app.data.datasources.local.watering_calculator

import org.belrelix.wtplant.app.data.model.WateringCalculation
import org.belrelix.wtplant.database.model.WateringCalculationDb

/**
 * A null id becomes 0. The save path passes null when no row exists yet for the favorite.
 */
fun WateringCalculation.toData(id: Long?) =
        WateringCalculationDb(
                id = id ?: 0,
                favoriteId = favoriteId,
                favoriteLocalId = favoriteLocalId,
                waterAmount = waterAmount,
                repeatIntervalInMs = repeatIntervalInMs,
                potWidth = potWidth,
                potHeight = potHeight,
                humidity = humidity,
                temperature = temperature
        )

/**
 * The row id is not kept, so turning the result back into a row needs the id supplied again.
 */
fun WateringCalculationDb.toDomain() =
        WateringCalculation(
                favoriteId = favoriteId,
                favoriteLocalId = favoriteLocalId,
                waterAmount = waterAmount,
                repeatIntervalInMs = repeatIntervalInMs,
                potWidth = potWidth,
                potHeight = potHeight,
                humidity = humidity,
                temperature = temperature
        )
