/*
 * Contract for setting a favorite's folder, which may be null.
 */
package org.belrelix.wtplant.app.data.usecases.favorites

import org.belrelix.wtplant.app.data.model.plant.PlantFolder

interface IUpdateFavoriteFolderUseCase {
    suspend operator fun invoke(id: Long, folder: PlantFolder?): Boolean
}
