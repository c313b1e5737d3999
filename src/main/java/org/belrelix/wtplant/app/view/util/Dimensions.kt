package org.belrelix.wtplant.app.view.util

import android.util.Size

/**
 * Function forms of the dp and sp properties: the value in pixels for the system display metrics.
 */
fun getDp(value: Number): Float = value.toFloat().dp

@JvmName("numberGetDp")
fun Number.getDp(): Float = toFloat().dp

fun getSp(value: Number): Float = value.toFloat().sp

@JvmName("numberGetSp")
fun Number.getSp(): Float = toFloat().sp

/**
 * Function forms of the minSide property.
 */
fun getMinSide(size: Size): Int = size.minSide

@JvmName("sizeGetMinSide")
fun Size.getMinSide(): Int = minSide
