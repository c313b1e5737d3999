/*
 * A stateless Parcelable singleton that Parcelize lets pass through Bundles.
 */
package org.belrelix.wtplant.app.data.model.explore

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
object ExploreData : Parcelable
