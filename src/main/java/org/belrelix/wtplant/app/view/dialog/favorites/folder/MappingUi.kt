package org.belrelix.wtplant.app.view.dialog.favorites.folder

import org.belrelix.wtplant.app.data.model.plant.PlantFolder

/**
 * Converts selected UI folder option to the domain folder.
 *
 * @return Domain folder, or `null` when "My Plants" is selected.
 */
fun FolderOption.toDomain(): PlantFolder? {
    // MY_PLANTS has no domain folder and maps to null. toOption reverses this, so every option
    // round-trips unchanged.
    return when (this) {
        FolderOption.OUTDOOR -> PlantFolder.OUTDOOR
        FolderOption.INDOOR -> PlantFolder.INDOOR
        FolderOption.MY_PLANTS -> null
    }
}

/**
 * Converts nullable domain folder to a UI-selectable option.
 */
fun PlantFolder?.toOption(): FolderOption {
    return when (this) {
        PlantFolder.OUTDOOR -> FolderOption.OUTDOOR
        PlantFolder.INDOOR -> FolderOption.INDOOR
        null -> FolderOption.MY_PLANTS
    }
}
