/*
 * Converts a database Rect to an android.graphics.Rect with the same edges.
 */
@file:JvmName("ImageSourceKt")

package org.belrelix.wtplant.app.data.model

import android.graphics.Rect

fun org.belrelix.wtplant.database.model.Rect.toParcelable(): Rect {
    return Rect(left, top, right, bottom)
}
