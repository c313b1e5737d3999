package org.belrelix.wtplant.app.view.util

import android.view.ScaleGestureDetector

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import kotlin.math.max
import kotlin.math.min

class GestureScaleZoomListener(private val maxZoom: Float = 2f) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    /**
     * Starts at 1, so the flow emits 1 until the first gesture scales it.
     */
    private var scale: Float = 1f
    private val scaleFactorMutableFlow = MutableStateFlow(scale)
    val scaleFactorFlow: Flow<Float> = scaleFactorMutableFlow

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scale *= detector.scaleFactor
        scale = max(1f, min(scale, maxZoom)) //prevent scale less than 1 and more than maxZoom
        scaleFactorMutableFlow.value = scale
        return true
    }
}
