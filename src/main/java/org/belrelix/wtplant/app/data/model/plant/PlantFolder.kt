/*
 * Fixed set of two folders, INDOOR and OUTDOOR, for filing plants.
 */
package org.belrelix.wtplant.app.data.model.plant

enum class PlantFolder {
    INDOOR,
    OUTDOOR,
}
