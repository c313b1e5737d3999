/*
 * Tracks a weather load as pending, done, or failed; only the failure case carries data, which is
 * the thrown error.
 */
package org.belrelix.wtplant.app.data.model.weather

sealed class WeatherContentState {
    data object Loading : WeatherContentState()
    data object Success : WeatherContentState()
    data class Failure(val error: Throwable) : WeatherContentState()
}
