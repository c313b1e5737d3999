/*
 * Scales one float by packing it into a PackedFloats, running the suspend block stored under
 * FloatKeys.scaleAction in the owner stage's config, and unpacking the low half of the result. The
 * input field carries the value into scale.
 */
package coroutine.floats

import app.properties.FloatKeys
import app.properties.FloatProperties
import app.vectors.PackedFloats

class FloatScaleCoroutine(val owner: FloatSource) {
    var input: Float = 0.0f

    suspend fun scale(): Float {
        val stage = owner.stage
        // A missing action makes checkNotNull throw IllegalStateException before any packing
        // happens.
        val block = checkNotNull(
            stage.config.values.get(FloatKeys.scaleAction) as (suspend (PackedFloats) -> PackedFloats)?
        )
        val accumulated = stage.config.getOrNull(FloatProperties.range)
        // 0 goes into the high 32 bits, the input into the low 32 bits
        val packedFloats = PackedFloats(
            (0.0f.toRawBits().toLong() shl 32) or (input.toRawBits().toLong() and 0xffffffffL)
        )
        val result = block(packedFloats)
        // Only the low 32 bits of the result are read back as the float.
        return Float.fromBits((result.packed and 0xffffffffL).toInt())
    }
}
