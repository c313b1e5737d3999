package stubserver

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * The program's start (README, "Start"): runs it in its host, Robolectric, as Android would - the
 * manifest's Application, then the activity of its launcher intent - with the stub server up on
 * the port of R.string.server_url before the program starts (the Application is created lazily,
 * on first use); lets it settle in real time, prints the screens (fragments) and the texts shown,
 * and writes a screenshot to target/start.png.
 *
 *     mvn -o -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 *
 * Settle time in seconds of real time: -Dstart.seconds=N (default 9: a first start opens the onboarding
 * splash after the app-setup wait, a few seconds in, and its texts come in some 3 s later).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartProgram {

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun start() {
        // frames wait for the clock (by default each frame a running animation asks for pushes the clock on, ahead of the wall clock)
        ShadowChoreographer.setPaused(true)
        StubServer.start(serverUrl())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity" }
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(checkNotNull(launch.component).className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        // settles in real time: the main looper's clock follows the wall clock, never ahead of it (it lags
        // where the main thread is slower than a device's), until it has gone the settle time
        val end = SystemClock.uptimeMillis() + 1000 * (System.getProperty("start.seconds")?.toLongOrNull() ?: 9)
        var last = System.currentTimeMillis()
        while (SystemClock.uptimeMillis() < end) {
            Thread.sleep(20)
            val now = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((now - last).coerceAtMost(50)))
            last = now
        }

        println("== started: ${activity.javaClass.name}")
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { printFragments(it, "  ") }
        println("== texts on screen:")
        texts(activity.window.decorView).forEach { println("  $it") }
        screenshot(activity.window.decorView, File("target/start.png"))
    }

    /**
     * The server setting, R.string.server_url, read from its resource file: reading it through a Context
     * would create the Application before the stub server is up.
     */
    private fun serverUrl(): String =
        checkNotNull(Regex("name=\"server_url\"[^>]*>([^<]+)<").find(File("src/main/res/values/settings.xml").readText())) {
            "no server_url in src/main/res/values/settings.xml"
        }.groupValues[1]

    private fun printFragments(fragment: Fragment, indent: String) {
        println("$indent${fragment.javaClass.name}")
        fragment.childFragmentManager.fragments.forEach { printFragments(it, "$indent  ") }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screenshot(view: View, file: File) {
        runCatching {
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }.onSuccess { println("== screenshot: ${file.path} (${view.width}x${view.height})") }
            .onFailure { println("== no screenshot: $it") }
    }
}
