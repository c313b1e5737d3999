/*
 * Contract for syncing favorite plants, returning true on success.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

interface ISyncFavoritePlantsUseCase {
    suspend operator fun invoke(): Boolean
}
