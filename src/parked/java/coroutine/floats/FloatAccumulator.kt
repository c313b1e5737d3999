/*
 * Each value passes through the scaling step, and the scaled results are summed into total.
 */
package coroutine.floats

class FloatAccumulator(
    val index: Int,
    val step: FloatScaleCoroutine,
) {
    var total: Float = 0.0f

    suspend fun accumulate(value: Float) {
        // The scaling step reads input, so input must be set before scale is called.
        step.input = value
        val result = step.scale()
        total += result
    }
}
