package org.belrelix.wtplant.app.view.activity.video

import androidx.appcompat.app.AppCompatActivity

/**
 * The video player screen, as far as AppStateManager needs it (while it exists the app stays in
 * the foreground). The screen itself, the first commit's VideoActivity, waits in src/parked for its
 * view binding (ActivityVideoBinding), its player and its models; it replaces this class when it
 * compiles.
 */
class VideoActivity : AppCompatActivity()
