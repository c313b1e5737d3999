/*
 * Enumerates tags, each paired with a hyphenated label string.
 */
package org.belrelix.wtplant.database.model

enum class TagDb(val value: String) {
    PET_SAFE("Pet-safe"),
    PET_TOXIC("Pet-toxic"),
    LOW_MAINTENANCE("Low-maintenance"),
    HIGH_MAINTENANCE("High-maintenance"),
    SHORT("Short"),
    MEDIUM("Medium"),
    TALL("Tall"),
    POISONOUS("Poisonous"),
    FLOWERING("Flowering"),
    EDIBLE("Edible"),
    TRENDY("Trendy"),
    AIR_PURIFYING("Air-purifying"),
    FRUIT_BEARING("Fruit-bearing"),
    MEDICINAL("Medicinal"),
    INEDIBLE("Inedible");

    companion object {
        /**
         * Matches the label exactly and case-sensitively, e.g. "Pet-safe" gives PET_SAFE while
         * "pet-safe" gives null; unknown labels return null rather than throwing.
         */
        fun fromString(value: String) = entries.find { it.value == value }
    }
}
