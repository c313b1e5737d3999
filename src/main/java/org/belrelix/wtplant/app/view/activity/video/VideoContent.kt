/*
 * Identifies which video to show, by video id or explore content id; parcelable so it fits in a
 * Bundle.
 */
package org.belrelix.wtplant.app.view.activity.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class VideoContent : Parcelable {

    @Parcelize
    data class VideoId(val videoId: String) : VideoContent()

    @Parcelize
    data class ByExploreId(val contentId: String) : VideoContent()
}
