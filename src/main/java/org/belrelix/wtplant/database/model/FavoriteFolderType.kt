/*
 * Folder categories, each with an explicit Int code, here equal to its ordinal.
 */
package org.belrelix.wtplant.database.model

enum class FavoriteFolderType(val value: Int) {
    INDOOR(0),
    OUTDOOR(1)
}
