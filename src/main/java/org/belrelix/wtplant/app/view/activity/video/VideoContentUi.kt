package org.belrelix.wtplant.app.view.activity.video

/**
 * The video the player loads, by its YouTube id.
 */
data class VideoContentUi(val videoId: String)
