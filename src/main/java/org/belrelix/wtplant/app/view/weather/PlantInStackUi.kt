package org.belrelix.wtplant.app.view.weather

import org.belrelix.wtplant.app.view.util.ImageUi

/**
 * One plant image of the plants tile's stack.
 */
data class PlantInStackUi(val image: ImageUi)
