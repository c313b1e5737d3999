package org.belrelix.wtplant.app.view.objectinfo.model

/**
 * The two tabs of the object info screen.
 */
enum class TabUi {
    PLANT_PROFILE,
    HOW_TO_CARE,
}
