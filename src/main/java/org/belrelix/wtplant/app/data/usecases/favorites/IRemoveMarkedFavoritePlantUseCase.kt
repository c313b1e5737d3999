/*
 * Contract for deleting a favorite, optionally even when not marked.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

interface IRemoveMarkedFavoritePlantUseCase {
    suspend operator fun invoke(plantId: Long, forceDelete: Boolean): Boolean
}
