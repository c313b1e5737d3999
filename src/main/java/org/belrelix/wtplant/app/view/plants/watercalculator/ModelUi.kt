/*
 * Text constants for the water calculator. SelectorDataResultUi.Empty shows NONE as its
 * placeholder.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

const val NONE = "–"
const val PERCENTAGE = "%"
