/*
 * The four object categories: plant, mushroom, stone and insect.
 */
package org.belrelix.wtplant.app.data.datasources.model

enum class Category {
    PLANT,
    MUSHROOM,
    STONE,
    INSECT,
}
