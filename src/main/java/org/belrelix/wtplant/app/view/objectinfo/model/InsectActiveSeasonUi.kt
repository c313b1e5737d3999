/*
 * Four seasons the UI can show as an insect's active period.
 */
package org.belrelix.wtplant.app.view.objectinfo.model

enum class InsectActiveSeasonUi {
    WINTER, SPRING, SUMMER, FALL
}
