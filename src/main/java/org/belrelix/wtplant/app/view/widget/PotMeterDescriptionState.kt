/*
 * Chooses whether the pot meter description shows its width or height layout.
 */
package org.belrelix.wtplant.app.view.widget

enum class PotMeterDescriptionState { HORIZONTAL, VERTICAL }
