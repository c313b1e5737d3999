package org.belrelix.wtplant.app

import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Waits until [condition] holds, failing after [timeoutMs]; between checks [eachStep] runs, then
 * the main looper idles for a step.
 */
fun awaitUntil(what: String, timeoutMs: Long = 60_000, eachStep: () -> Unit = {}, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < deadline) { "timed out waiting until $what" }
        eachStep()
        idleMainLooper()
    }
}

/** Runs what the app posts to the main looper (LiveData, Dispatchers.Main), delayed posts too, while 20 ms go by. */
fun idleMainLooper() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    Thread.sleep(20)
}

/** Runs the main looper until [value] gives something (flows that collect on the main thread), failing after 10 s. */
fun <T : Any> awaitOnMain(value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000L
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        value()?.let { return it }
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(100)
    }
}
