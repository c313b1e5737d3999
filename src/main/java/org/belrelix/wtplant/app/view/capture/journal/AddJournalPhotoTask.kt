package org.belrelix.wtplant.app.view.capture.journal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The saved plant whose care journal gets the new photo.
 */
@Parcelize
data class AddJournalPhotoTask(
    val favoriteId: Long,
) : Parcelable
