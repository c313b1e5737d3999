/*
 * Steps of the pot meter screen: start, second measurement, finish.
 */
package org.belrelix.wtplant.app.view.potmeter

enum class PotMeterUiState {
    START, SECOND_MEASUREMENT, FINISH
}
