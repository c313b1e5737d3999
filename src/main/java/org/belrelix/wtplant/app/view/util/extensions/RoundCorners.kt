package org.belrelix.wtplant.app.view.util.extensions

/**
 * The corner radii of the view utilities, under the extensions package as well.
 */
typealias RoundCorners = org.belrelix.wtplant.app.view.util.RoundCorners
