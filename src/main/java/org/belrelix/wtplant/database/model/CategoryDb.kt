/*
 * The four object categories: plant, mushroom, stone and insect.
 */
package org.belrelix.wtplant.database.model

enum class CategoryDb {
    PLANT,
    MUSHROOM,
    STONE,
    INSECT
}
