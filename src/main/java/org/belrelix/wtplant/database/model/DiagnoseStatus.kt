package org.belrelix.wtplant.database.model

/**
 * Result of the diagnosis kept with a journal record; stored as its ordinal.
 */
enum class DiagnoseStatus {
    HEALTHY,
    SICK
}
