/*
 * Runs one of several deferred steps chosen by type, casting message and argument to the pair that
 * step expects. Steps cover releasing a surface with its texture, marking a use case inactive,
 * refreshing the camera list and settling its completer, closing an image writer, fanning player
 * events out to listeners, and clearing a texture view's request state. CallbackAdapter creates
 * types 4 and 5 and schedules them on executors. A type paired with objects of other classes
 * throws ClassCastException when run.
 */
package app.camera

import android.graphics.SurfaceTexture
import android.media.ImageWriter
import android.util.Log
import android.view.Surface
import androidx.camera.view.PreviewView
import j0.d2_2
import j0.p2_2
import app.camera.g1_2
import app.camera.j_2
import app.camera.k0_2
import app.camera.x_2
import java.util.concurrent.atomic.AtomicBoolean

class DeferredAction(val type: Int, val message: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val surface = message as Surface
                val surfaceTexture = argument as SurfaceTexture
                // The surface is released before the texture it was built on.
                surface.release()
                surfaceTexture.release()
            }
            1 -> {
                val productComponent = message as x_2
                val app = argument as String

                productComponent.w("Use case $app INACTIVE", null)

                val stateDelegate = productComponent.a.c

                // The map entry for this use case gets f cleared; it is dropped only when e is
                // also false. For example, an entry with e true stays in the map with f false. M
                // runs afterwards either way.
                with(stateDelegate as LinkedHashMap<String, p2_2>) {
                    if (containsKey(app)) {
                        val root = app

                        (stateDelegate[root] as p2_2).also { activateEvent ->
                            activateEvent.f = false

                            if (!activateEvent.e) {
                                stateDelegate.remove(root)
                            }
                        }
                    }
                }

                productComponent.M()
            }
            2 -> (message as j0.b2_2).a(argument as d2_2)
            3 -> {
                val holder = message as j_2
                val item = argument as k0_2
                (holder.b.b as HashSet<Any?>).remove(item)
            }
            4 -> {
                val presenceSource = message as d0.o0_2
                val completer = argument as j4.i_2
                try {
                    val cameraIds = (presenceSource.f as x.d_2).b()
                    val cameras = ArrayList<d0.n_2>(cameraIds.size)
                    // Each camera id becomes its own entry with a one-element id list, so ids "0"
                    // and "1" yield two entries.
                    for (cameraId in cameraIds) {
                        cameras.add(d0.n_2(arrayListOf(cameraId), null))
                    }
                    Log.d(
                        "Camera2PresenceSrc",
                        "[FetchData] Refreshed camera list: " + cameras.joinToString(),
                    )
                    // k always gets either the list or the error, with the other argument null,
                    // before the completer is told.
                    presenceSource.k(cameras, null)
                    completer.b(cameras)
                } catch (e: x.a_2) {
                    Log.e("Camera2PresenceSrc", "[FetchData] Failed to get camera list for refresh.", e)
                    // The same wrapped error goes both to the presence source and to the
                    // completer's d.
                    val error = d0.p_2(e)
                    presenceSource.k(null, error)
                    completer.d(error)
                }
            }
            5 -> (message as g1_2).c(argument as j4.i_2)
            6 -> {
                val imageSource = message as d0.x0_2
                val writerState = argument as k4.c_2
                // a is called before the flag is cleared, and the writer is closed last; a null
                // writer is skipped.
                imageSource.a()
                (writerState.c as AtomicBoolean).set(false)
                val imageWriter = writerState.b as ImageWriter?
                imageWriter?.close()
            }
            7 -> {
                val request = message as bf.d_2
                val items = argument as List<Any?>
                (request.c as xe.h_2).i(request.b as String, items)
            }
            8 -> {
                val playerBridge = message as xg.h_2
                val quality = argument as xg.a_2
                val player = playerBridge.a
                // Every listener gets the player instance and the new quality, in the order
                // getListeners returns them; cases 9 to 12 follow the same pattern for rate, video
                // id, error and state.
                for (listener in player.getListeners()) {
                    listener.onPlaybackQualityChange(player.getInstance(), quality)
                }
            }
            9 -> {
                val playerBridge = message as xg.h_2
                val rate = argument as xg.b_2
                val player = playerBridge.a
                for (listener in player.getListeners()) {
                    listener.onPlaybackRateChange(player.getInstance(), rate)
                }
            }
            10 -> {
                val playerBridge = message as xg.h_2
                val videoId = argument as String
                val player = playerBridge.a
                for (listener in player.getListeners()) {
                    listener.onVideoId(player.getInstance(), videoId)
                }
            }
            11 -> {
                val playerBridge = message as xg.h_2
                val error = argument as xg.c_2
                val player = playerBridge.a
                for (listener in player.getListeners()) {
                    listener.onError(player.getInstance(), error)
                }
            }
            12 -> {
                val playerBridge = message as xg.h_2
                val state = argument as xg.d_2
                val player = playerBridge.a
                for (listener in player.getListeners()) {
                    listener.onStateChange(player.getInstance(), state)
                }
            }
            13 -> {
                val config = message as f0.c_2?
                val presenceSource = argument as d0.o0_2
                val set = HashSet<Any?>()
                if (config != null) {
                    set.addAll(config.a)
                }
                presenceSource.g as b1.a_2
            }
            14 -> {
                val viewHolder = message as p2.c_2
                val request = argument as d0.h1_2
                (viewHolder.b as PreviewView).l.f(request)
            }
            else -> {
                val textureView = message as z0.s_2
                val request = argument as d0.h1_2
                val current = textureView.h
                // Only clear the state that belongs to this request.
                if (current != null && current === request) {
                    // g is cleared together with h, so the two are reset as a pair.
                    textureView.h = null
                    textureView.g = null
                }
                val pending = textureView.l
                // Any pending l has b called and is then cleared, whether or not the request
                // matched.
                if (pending != null) {
                    pending.b()
                    textureView.l = null
                }
            }
        }
    }
}
