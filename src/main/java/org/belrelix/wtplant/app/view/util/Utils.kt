/*
 * Small extension helpers for view code: conversion of dp and sp to pixels using the system
 * display metrics, reading a color from the theme, clamping float ranges, and a search up the
 * fragment parent chain for an ancestor of a requested type.
 */
package org.belrelix.wtplant.app.view.util

import android.content.Context
import android.content.res.Resources
import android.text.BoringLayout
import android.util.Range
import android.util.TypedValue

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment

val Int.dp get() = this.toFloat().dp

/**
 * Uses the system display metrics rather than a Context's, so it can be called anywhere, even
 * without a Context.
 */
val Float.dp get() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)

val Int.sp get() = this.toFloat().sp

val Float.sp get() =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, Resources.getSystem().displayMetrics)

val BoringLayout.lineWidth get() = getLineWidth(0)

@ColorInt
fun Context.getColorFromTheme(@AttrRes attributeRes: Int): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(attributeRes, typedValue, true)
    return typedValue.data
}

fun Range<Float>.coerceIn(min: Float, max: Float): Range<Float> {
    // A range already inside the bounds is returned as the same instance; otherwise both ends are
    // clamped, e.g. [-2, 5] within 0..3 becomes [0, 3].
    return if (lower >= min && upper <= max) {
        this
    } else {
        Range(lower.coerceIn(min, max), upper.coerceIn(min, max))
    }
}

fun Range<Float>.coerceIn(range: IntRange): Range<Float> {
    return coerceIn(range.first.toFloat(), range.last.toFloat())
}

inline fun <reified T : Fragment> Fragment.findParentFragment(): T {
    var parent: Fragment? = parentFragment
    while (parent != null && parent !is T) {
        parent = parent.parentFragment
    }
    // If no ancestor is a T, the loop ends with parent null and this cast throws.
    return parent as T
}
