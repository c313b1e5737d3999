/*
 * Plays a YouTube video in an embedded player, reading the video description from the launching
 * intent and passing it to a Koin-provided view model. onCreate sets up the layout and player
 * first, then collects the view model's error, content and connectivity flows while the activity
 * is at least started. A video loads once both the player is ready and the content is known:
 * whichever of the two arrives last calls tryStartLoadVideo. Nothing loads after an error has been
 * posted. Landscape hides the system bars and stretches the player, and portrait restores them.
 */
package org.belrelix.wtplant.app.view.activity.video

import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import org.belrelix.wtplant.app.view.util.ErrorMessage
import org.belrelix.wtplant.app.view.util.extensions.hideSystemBars
import org.belrelix.wtplant.app.view.util.extensions.showSystemBars
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ActivityVideoBinding
import timber.log.Timber

class VideoActivity : AppCompatActivity() {

    /**
     * Set in the player's onReady callback and cleared in onDestroy; while null, tryStartLoadVideo
     * does nothing.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Remembers the id last given to the player, so re-emitted content or a second ready callback
     * does not restart playback.
     */
    private var loadedVideoId: String? = null
    /**
     * Stops a second dialog from stacking when the error flow is collected again, for example
     * after a stop and restart.
     */
    private var errorAlertShown = false
    /**
     * Parameters are built from the intent extra when the view model is first accessed.
     */
    private val viewModel: VideoActivityViewModel by viewModel { createViewModelParameters() }

    // Binds the single child of the activity's content view
    private val binding: ActivityVideoBinding by viewBinding { activity: VideoActivity ->
        val contentView = activity.findViewById<ViewGroup>(android.R.id.content)
            ?: throw IllegalStateException("Activity has no content view")
        // Exactly one root view must sit under android.R.id.content, so reading binding before
        // setContentView in onCreate throws.
        when (contentView.childCount) {
            0 -> throw IllegalStateException("Content view has no children. Provide a root view explicitly")
            1 -> ActivityVideoBinding.bind(contentView.getChildAt(0))
            else -> throw IllegalStateException("More than one child view found in the Activity content view")
        }
    }

    /**
     * Walks the view tree recursively and makes every nested WebView's background transparent;
     * other views are left untouched.
     */
    private fun ViewGroup.disableWebViewsBackground() {
        children.forEach { view ->
            when (view) {
                is WebView -> {
                    view.setBackgroundColor(Color.TRANSPARENT)
                }

                is ViewGroup -> {
                    view.disableWebViewsBackground()
                }
            }
        }
    }

    private fun createViewModelParameters(): ParametersHolder {
        // The class-typed getParcelableExtra overload exists from API 33 (TIRAMISU); older
        // versions use the deprecated generic form. A missing extra yields null, which is still
        // passed on.
        val videoContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ARG, VideoContent::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<VideoContent>(ARG)
        }
        return parametersOf(videoContent)
    }

    private fun setupData() {
        lifecycleScope.launch {
            // The three collectors are cancelled when the activity stops and relaunched when it
            // starts again.
            lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                launch {
                    viewModel.videoError.filterNotNull().collect { showVideoErrorAlert(throwable = it.throwable) }
                }
                launch {
                    viewModel.videoContentUi.filterNotNull().collect { tryStartLoadVideo(videoId = it.videoId) }
                }
                launch {
                    viewModel.networkAvailable.collect { connected ->
                        binding.tvNoInternetConnection.visibility =
                            if (!connected) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    private fun setupView() {
        // Routing through the dispatcher lets any registered back callbacks run before the default
        // finish.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.youtubePlayerView.disableWebViewsBackground()
        val playerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // If the content arrived before the player was ready, the collector's earlier call
                // did nothing, so the load is retried here from the current value.
                this@VideoActivity.youTubePlayer = youTubePlayer
                viewModel.onPlayerInitialized()
                viewModel.videoContentUi.value?.let { content ->
                    tryStartLoadVideo(videoId = content.videoId)
                }
            }

            override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
                Timber.e("YouTubePlayerListener: onError: $error")
            }
        }
        // Player options with the "controls" parameter set to 1
        val optionsBuilder = IFramePlayerOptions.Builder()
        optionsBuilder.controls(1)
        val playerOptions = optionsBuilder.build()
        val youtubePlayerView = binding.youtubePlayerView
        // The manual initialize call below needs automatic initialization turned off in the
        // layout, so this fails fast otherwise.
        if (youtubePlayerView.enableAutomaticInitialization) {
            throw IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.")
        }
        // The true argument asks the library to handle network events itself.
        youtubePlayerView.initialize(playerListener, true, playerOptions)
        // The player view observes the activity lifecycle so the library can react to stop and
        // destroy.
        lifecycle.addObserver(binding.youtubePlayerView)
    }

    private fun showVideoErrorAlert(throwable: Throwable) {
        if (errorAlertShown) return
        errorAlertShown = true
        val errorMessage = ErrorMessage.fromError(throwable)
        val builder = MaterialAlertDialogBuilder(this, R.style.WTPlant_Material3_AlertDialog)
        builder.setTitle(errorMessage.titleResId)
        builder.setMessage(errorMessage.textResId)
        // Only the OK button can close the dialog, because it is not cancelable. Any dismissal
        // finishes the activity, so a video error always ends the screen.
        builder.setPositiveButton(R.string.common_ui_btn_ok) { di, _ ->
            di.dismiss()
        }
        builder.setCancelable(false)
        builder.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(di: DialogInterface?) {
                finish()
            }
        })
        builder.create().show()
    }

    private fun tryStartLoadVideo(videoId: String) {
        // Once an error is posted, later content emissions and ready callbacks load nothing.
        if (viewModel.videoError.value == null) {
            youTubePlayer?.let { player ->
                if (loadedVideoId == videoId) return
                loadedVideoId = videoId
                // Given the lifecycle, the library plays the video immediately if the activity is
                // resumed and otherwise only cues it; the start time is 0 seconds.
                player.loadOrCueVideo(
                    lifecycle,
                    videoId,
                    0f,
                )
                // Applies the layout for the current orientation as soon as a video starts.
                resources?.let { res ->
                    updateFullScreen(res.configuration.orientation)
                }
            }
        }
    }

    private fun updateFullScreen(orientation: Int) {
        // Any orientation other than landscape, including undefined, takes the portrait branch.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemBars()
            binding.youtubePlayerView.apply {
                // This cast assumes the player's parent is a ConstraintLayout; any other parent
                // would throw ClassCastException.
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                setLayoutParams(layoutParams)
            }
            binding.btnBack.visibility = View.GONE
        } else {
            showSystemBars()
            binding.youtubePlayerView.apply {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                setLayoutParams(layoutParams)
            }
            binding.btnBack.visibility = View.VISIBLE
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the full-screen or normal layout whenever the orientation changes while the
        // activity stays alive.
        updateFullScreen(newConfig.orientation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge, so the layout itself must handle system bar insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(R.layout.activity_video)
        // setupView must follow setContentView because binding requires the root view, and it runs
        // before setupData so the player listener exists when content arrives.
        setupView()
        setupData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After destroy, tryStartLoadVideo finds no player and does nothing.
        youTubePlayer = null
    }

    companion object {
        /**
         * The same key is written by buildArgs and read in createViewModelParameters.
         */
        private const val ARG = "content"

        private fun buildArgs(videoContent: VideoContent): Bundle =
            bundleOf(ARG to videoContent)

        /**
         * Callers pick the public builder that matches what they hold: an explore content id or a
         * direct YouTube video id.
         */
        fun buildArgs(contentId: String): Bundle = buildArgs(
            VideoContent.ByExploreId(contentId),
        )

        fun buildArgsWithVideoId(videoId: String): Bundle = buildArgs(
            VideoContent.VideoId(videoId),
        )
    }
}
