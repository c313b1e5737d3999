/*
 * Defines the header name that carries a recognition tracking timestamp.
 */
@file:JvmName("WTPlantRecognitionAPIKt")

package org.belrelix.wtplant.api

const val HEADER_RECOGNITION_TS = "x-recognition-ts"
