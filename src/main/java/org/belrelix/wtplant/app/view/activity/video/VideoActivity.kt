package org.belrelix.wtplant.app.view.activity.video

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

/**
 * The video player screen, as far as AppStateManager needs it (while it exists the app stays in
 * the foreground). The screen itself, the first commit's VideoActivity, waits in src/parked for its
 * view binding (ActivityVideoBinding), its player and its models; it replaces this class when it
 * compiles.
 */
class VideoActivity : AppCompatActivity() {

    companion object {
        private const val ARG = "content"

        fun buildArgsWithVideoId(videoId: String): Bundle = bundleOf(ARG to VideoContent.VideoId(videoId))
    }
}
