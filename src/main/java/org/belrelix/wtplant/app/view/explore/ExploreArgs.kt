/*
 * Parcelable pair of a required scope name and an optional filter name.
 */
package org.belrelix.wtplant.app.view.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExploreArgs(val scopeName: String, val filterName: String?) : Parcelable
