/*
 * Holds mutable net and cpu measurements, with -1 marking a value not yet recorded.
 */
package org.belrelix.wtplant.app.data.datasources.model

data class SpeedTestResults(
    var net: Long = NOT_INITIALIZED_VALUE,
    var cpu: Long = NOT_INITIALIZED_VALUE
) {
    /**
     * True once net holds any value other than -1, including zero.
     */
    fun haveNetResult() = net != NOT_INITIALIZED_VALUE

    fun haveCpuResult() = cpu != NOT_INITIALIZED_VALUE

    companion object {
        private const val NOT_INITIALIZED_VALUE = -1L
    }
}
