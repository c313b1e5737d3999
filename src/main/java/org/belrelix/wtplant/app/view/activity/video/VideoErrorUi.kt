package org.belrelix.wtplant.app.view.activity.video

/**
 * Why the video could not be shown; the screen turns it into an error message.
 */
data class VideoErrorUi(val throwable: Throwable)
