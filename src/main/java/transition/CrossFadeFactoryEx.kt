package transition

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.TransitionFactory

/**
 * Cross-fades a loaded picture over the placeholder (the placeholder fades out as the picture
 * fades in); a picture from the memory cache is shown at once.
 */
class CrossFadeFactoryEx(
    private val duration: Int = DEFAULT_DURATION_MS,
) : TransitionFactory<Drawable> {

    private val transition = DrawableCrossFadeTransition(duration, true)

    override fun build(dataSource: DataSource, isFirstResource: Boolean): Transition<Drawable> =
        if (dataSource == DataSource.MEMORY_CACHE) NoTransition.get() else transition

    companion object {
        private const val DEFAULT_DURATION_MS = 300
    }
}
