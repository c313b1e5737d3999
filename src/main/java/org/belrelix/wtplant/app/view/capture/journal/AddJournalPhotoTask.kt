package org.belrelix.wtplant.app.view.capture.journal

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The saved plant whose care journal gets the photo taken on the journal photo screen. */
@Parcelize
data class AddJournalPhotoTask(val favoriteId: Long) : Parcelable
