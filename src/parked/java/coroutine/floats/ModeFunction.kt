/*
 * Maps a receiver to a value according to a fixed mode. Mode 0 casts the receiver to Number and
 * returns Unit. Mode 1 returns a FloatEntry's value. Any other mode returns its span's length.
 */
package coroutine.floats

class ModeFunction(private val mode: Int) : Function1<Object?, Object?> {
    override fun invoke(receiver: Object?): Object? {
        return when (mode) {
            0 -> {
                val inputValue = receiver as Number
                val long = inputValue.toLong()
                Unit
            }
            1 -> {
                val floatEntry = receiver as FloatEntry
                floatEntry.value
            }
            else -> {
                val floatEntry = receiver as FloatEntry
                val rect = floatEntry.span
                // For example, a span from 2 to 5 gives 3.
                rect.end - rect.start
            }
        }
    }
    companion object {
        /**
         * Shared instances, one per mode.
         */
        @JvmField val UNIT_MODE = ModeFunction(0)
        @JvmField val SELECT_MODE = ModeFunction(1)
        @JvmField val SPAN_MODE = ModeFunction(2)
    }
}
