/*
 * Reads high-speed video sizes and frame-rate ranges from the camera's StreamConfigurationMap and
 * decides which ranges suit a set of output surfaces. Each lazy list queries the map once, on
 * first access. supportedSizesLazy keeps only sizes that support every listed range.
 * getFpsRangesForSizes allows one surface, or two surfaces of equal size.
 */
package app.camera

import android.hardware.camera2.params.StreamConfigurationMap
import android.util.Range
import android.util.Size

class HighSpeedCapabilities(val characteristics: x.b_2) {

    val sizesLazy = lazy {
        ((characteristics.c().c as nd.g_2).b as StreamConfigurationMap).highSpeedVideoSizes.toList()
    }

    val fpsRangesLazy = lazy {
        ((characteristics.c().c as nd.g_2).b as StreamConfigurationMap).highSpeedVideoFpsRanges.toList()
    }

    val supportedSizesLazy = lazy {
        // For each range, the sizes offering it are listed and then intersected; with ranges A and
        // B, size S1 supporting both and S2 only A, the result is [S1].
        intersectAll(fpsRangesLazy.value.map {
            sizesLazy.value.filter { size ->
                getHighSpeedFpsRanges(size).contains(it)
            }
        })
    }

    fun getFpsRangesForSizes(surfaceSizes: List<Size>): Array<Range<Int>>? {
        // An empty list or one with three or more sizes yields null.
        if (surfaceSizes.size !in 1..2) return null

        val others = surfaceSizes.distinct()
        // Two surfaces of different sizes yield null.
        return if (others.size == 1) {
            val highSpeedRanges = getHighSpeedFpsRanges(surfaceSizes[0]).ifEmpty { null }

            if (highSpeedRanges != null) {
                // Two surfaces of the same size only keep fixed-rate ranges.
                val supportedFpsRanges = if (surfaceSizes.size == 2) {
                    // For example, ranges [30,120] and [120,120] reduce to [120,120].
                    highSpeedRanges.filter { it.lower == it.upper }
                } else highSpeedRanges

                return supportedFpsRanges.toTypedArray()
            }

            null
        } else null
    }

    /**
     * Any exception from the lookup turns into an empty list instead of propagating.
     */
    fun getHighSpeedFpsRanges(size: Size): List<Range<Int>> = runCatching {
        ((characteristics.c().c as nd.g_2).b as StreamConfigurationMap).getHighSpeedVideoFpsRangesFor(size)
    }.getOrNull()?.asList()?.toList() ?: emptyList()

    companion object {

        val FPS_120_RANGE = Range(120, 120)

        // Order and duplicates follow the first list, and no input lists gives an empty result.
        fun <T> intersectAll(lists: List<List<T>>): List<T> {
            if (lists.isEmpty()) return emptyList()
            val result = lists.first().toMutableList()

            lists.drop(1).forEach { other ->
                result.retainAll(other)
            }

            return result
        }
    }
}
