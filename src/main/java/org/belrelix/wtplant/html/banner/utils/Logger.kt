/*
 * Logging contract that extends Parcelable so that a logger can be carried inside a Parcel.
 */
package org.belrelix.wtplant.html.banner.utils

import android.os.Parcelable

interface Logger : Parcelable {
    fun d(tag: String, message: String)
    fun e(tag: String, throwable: Throwable?, message: String? = null)
    fun setEnabled(enabled: Boolean)
}
