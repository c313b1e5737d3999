/*
 * Applies system bar visibility and appearance to the activity that the supplied function returns
 * at call time. Each public method resolves the activity again, gets its insets controller, and
 * sets a behavior or appearance flag. The navigation bar methods also call
 * setupNavigationBarBackgroundColor, which switches the bar background between transparent and a
 * semi-transparent color.
 */
package org.belrelix.wtplant.app.utils

import android.app.Activity
import android.graphics.Color
import android.view.Window
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
import androidx.core.view.WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
import org.belrelix.wtplant.app.view.util.extensions.getInsetsController
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class SystemBarsControllerImpl(
    private val activity: () -> Activity,
) : SystemBarsController {

    private fun isNavigationBarBackgroundTransparent(window: Window): Boolean {
        return window.navigationBarColor == Color.TRANSPARENT
    }

    private fun setupNavigationBarBackgroundColor(window: Window, isTransparent: Boolean) {
        // Returns early when the window already matches the request, so repeated calls leave both
        // the color and the decor-fit setting untouched.
        if (isTransparent == isNavigationBarBackgroundTransparent(window)) return
        window.navigationBarColor = if (isTransparent) {
            Color.TRANSPARENT
        } else {
            window.decorView.context.getColor(R.color.semi_transparent_navigation_bar_bg)
        }
        // Turning off decor fitting lets content draw behind the system bars, so the content shows
        // through a transparent or semi-transparent bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }

    override fun hideSystemBars() {
        activity()
            .getInsetsController()
            .apply {
                // Hidden bars can be brought back for a short time with a swipe instead of staying
                // gone.
                systemBarsBehavior = BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(WindowInsetsCompat.Type.systemBars())
            }
    }

    override fun showSystemBars() {
        activity()
            .getInsetsController()
            .apply {
                systemBarsBehavior = BEHAVIOR_DEFAULT
                show(WindowInsetsCompat.Type.systemBars())
            }
    }

    /**
     * Переводит статус бар в тёмный режим => содержимое в нём
     * будет светлым
     * */
    override fun makeStatusBarDark() {
        activity()
            .getInsetsController()
            .isAppearanceLightStatusBars = false
    }

    override fun makeStatusBarLight() {
        activity()
            .getInsetsController()
            .isAppearanceLightStatusBars = true
    }

    override fun makeNavigationBarDark() {
        val activity = activity()
        activity.getInsetsController()
            .isAppearanceLightNavigationBars = false

        val window = activity.window
        // A dark navigation bar always gets a transparent background. Only the light variant lets
        // the caller choose.
        setupNavigationBarBackgroundColor(window, true)
    }

    override fun makeNavigationBarLight(isTransparentBackground: Boolean) {
        val activity = activity()
        activity.getInsetsController()
            .isAppearanceLightNavigationBars = true

        val window = activity.window
        setupNavigationBarBackgroundColor(window, isTransparentBackground)
    }
}
