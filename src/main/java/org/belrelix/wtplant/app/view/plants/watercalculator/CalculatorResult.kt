/*
 * Models the state of a water calculator operation as loading, success, or a failure that carries
 * the thrown exception.
 */
package org.belrelix.wtplant.app.view.plants.watercalculator

sealed class CalculatorResult {

    data object Loading : CalculatorResult()
    data object Success : CalculatorResult()

    data class Failure(
        val exception: Throwable,
    ) : CalculatorResult()
}
