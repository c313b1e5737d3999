/*
 * Adapts one stored message object to several callback interfaces, and its type number picks how
 * that object is used. apply hands its input to the message as a SubscriptionInvoker.
 * attachCompleter either stores the completer or schedules DeferredAction type 4 or 5 on an
 * executor, then returns a fixed label string. then runs the message and returns a task. The type
 * must match the message's class, or the cast throws ClassCastException.
 */
package app.camera

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.belrelix.wtplant.app.view.subscription.html.SubscriptionInvoker
import app.camera.b2_2
import app.camera.g1_2
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

class CallbackAdapter(val message: Any?, val type: Int) : j4.j_2, j0.e1_2, Continuation<Any?, Any?>, m0.a_2 {
    override fun apply(input: Any?): ee.c_2 {
        return (message as SubscriptionInvoker)(input) as ee.c_2
    }

    override fun attachCompleter(completer: j4.i_2): Any? {
        return when (type) {
            0 -> {
                (message as AtomicReference<Any?>).set(n0.i_2(completer, 1))
                "OnScreenFlashUiApplied"
            }
            // The fetch runs on executor g rather than inline, and DeferredAction type 4 later
            // settles the completer.
            1 -> {
                val presenceSource = message as d0.o0_2
                (presenceSource.g as Executor).execute(DeferredAction(4, presenceSource, completer))
                "FetchData for CameraAvailability"
            }
            // The completer goes through control.b to DeferredAction type 5, which calls control.c
            // with it.
            2 -> {
                val control = message as g1_2
                control.b.execute(DeferredAction(5, control, completer))
                "triggerAePrecapture"
            }
            else -> {
                (message as z0.s_2).k.set(completer)
                "textureViewImpl_waitForNextFrame"
            }
        }
    }

    override fun c(imageReader: j0.f1_2) {
        with(message as b2_2) {
            try {
                // When h returns null, nothing is handed to c.k.
                imageReader.h()?.let {
                    c.k(it)
                }
            } catch (e: IllegalStateException) {
                fe.b_2.m(
                    "ZslControlImpl",
                    "Failed to acquire latest image IllegalStateException = ${e.message}",
                )
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        return when (type) {
            5 -> (message as ve.i_2).call() as Task<*>
            else -> {
                (message as Runnable).run()
                // After the runnable finishes, an already completed task with a null result is
                // returned, so the continuation chain proceeds at once.
                Tasks.forResult(null as Void?)
            }
        }
    }
}
