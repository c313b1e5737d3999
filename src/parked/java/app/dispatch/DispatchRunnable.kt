/*
 * Runs one deferred action chosen by kind, and casts the three values captured in the constructor
 * to the types that branch expects, so a caller must pass kind and values in matching order. A
 * wrong pairing fails with a ClassCastException only when run() executes. Most branches forward
 * the three values, in order, to one static method. The work-processing branches are larger. Kind
 * 7 looks up a WorkSpec, registers a WorkRunner and its start token under the processor's lock,
 * and then schedules a kind-6 instance of this class. That instance later removes the runner and
 * tells the processor's listeners that the work has finished.
 */
package app.dispatch

import app.dispatch3.Logger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.fragment.app.a2_2
import androidx.fragment.app.f2_2
import androidx.fragment.app.h2_2
import androidx.fragment.app.m2_2
import androidx.fragment.app.o_2
import androidx.room.r0_2
import com.applovin.impl.c3_2
import com.applovin.impl.d2_2
import com.applovin.impl.d5_2
import com.applovin.impl.e2_2
import com.applovin.impl.e5_2
import com.applovin.impl.f1_2
import com.applovin.impl.f4_2
import com.applovin.impl.g1_2
import com.applovin.impl.l7_2
import com.applovin.impl.m8_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p8_2
import com.applovin.impl.q5_2
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.t2_2
import com.applovin.impl.t4_2
import com.applovin.impl.v0_2
import com.applovin.impl.w1_2
import com.applovin.impl.z0_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdReviewListener
import com.applovin.mediation.MaxError
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFa1ySDK
import com.appsflyer.internal.AFd1ySDK
import com.google.android.gms.common.util.BiConsumer
import completion.ResultCompleter
import concurrency.JobFactory
import emoji.FontLoader
import emoji.FontProviderConfig
import emoji.LoadCallback
import extras.ExecutionExtras
import futures.ResultFuture
import model.WorkSpec
import payloads.Payload
import requests.RequestHandle
import tasks.TaskSource
import web.ScriptWebView
import work.ExecutionListener
import work.Processor
import work.ProcessorCallable
import work.StartToken
import work.WorkRunner
import work.WorkRunnerBuilder
import work.WorkerStartBlock
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred calls, selected by [kind], with up to three captured values.
 */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * Each branch reads first, second and third positionally, so the meaning of each value depends
     * on kind and not on the property names.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val monitor = first as RequestMonitor
                val listener = second as RequestListener
                val request = third as RequestHandle
                // Logs the listener and monitor, then drops the finished request from the
                // monitor's activeRequests collection.
                with(monitor) {
                    Log.d("RequestMonitor", "RequestListener $listener done $monitor")
                    activeRequests.remove(request)
                }
            }

            1 -> (first as BiConsumer<String, Payload>).accept(second as String, third as Payload)
            2 -> {
                val container = first as ViewGroup
                val view = second as View
                val effect = third as androidx.fragment.app.e_2
                with(container) {
                    // Ends the container's deferred transition for the view before the effect is
                    // passed on through effect.c.a_4.
                    endViewTransition(view)
                    effect.c.a_4.c(effect)
                }
            }

            3 -> {
                val inOperation = first as m2_2
                val outOperation = second as m2_2
                val transitionInfo = third as o_2
                val inFragment = inOperation.c
                val outFragment = outOperation.c
                val useOut = transitionInfo.o
                val sharedElements = transitionInfo.n
                val impl: f2_2 = a2_2.a
                // When transitionInfo.o is true the outgoing fragment's enter-transition callback
                // is used; otherwise the incoming fragment's callback is used.
                val callback = if (useOut) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
                if (callback != null) {
                    val elements = sharedElements as Map<String, View>
                    // Copies the keys and values into new lists in the map's own iteration order,
                    // so each name pairs with its view by index.
                    callback.onSharedElementEnd(ArrayList(elements.keys), ArrayList(elements.values), null)
                }
            }

            4 -> {
                val impl = first as h2_2
                val view = second as View
                val epicenter = third as Rect
                h2_2.j(view, epicenter)
            }

            5 -> {
                val fontConfig = first as FontProviderConfig
                val completer = second as ResultCompleter
                val executor = third as ThreadPoolExecutor
                try {
                    // A null result is turned into a RuntimeException here, so it reaches the same
                    // catch block as any other failure.
                    val emojiConfig = com.bumptech.glide.f_2.e(fontConfig.source)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = emojiConfig.loader as FontLoader
                    // The executor is set under the loader's lock before load starts, so the
                    // loader has its executor when loading begins.
                    synchronized(loader.lock) { loader.executor = executor }
                    emojiConfig.loader.load(LoadCallback(completer, executor))
                } catch (e: Throwable) {
                    // On any failure the completer gets the exception and the executor is shut
                    // down, because no load is running that would use it.
                    completer.setException(e)
                    executor.shutdown()
                }
            }

            6 -> {
                val processor = first as Processor
                val resultFuture = second as ResultFuture
                val runner = third as WorkRunner
                // Stays true if the future was interrupted or failed. For example, an
                // ExecutionException from the worker reports the work as needing a reschedule.
                var reschedule = true
                try {
                    reschedule = resultFuture.future.get() as Boolean
                } catch (e: InterruptedException) {
                } catch (e: ExecutionException) {
                }
                synchronized(processor.lock) {
                    val id = com.bumptech.glide.d_2.N(runner.workSpec)
                    val workSpecId = id.workSpecId
                    // Identity check: the entry is removed only if this exact runner is still the
                    // one registered, so a newer runner under the same id is left in place.
                    if (processor.getRunner(workSpecId) === runner) processor.removeRunner(workSpecId)
                    Logger.get().debug(Processor.TAG, "${Processor::class.java.simpleName} $workSpecId executed; reschedule = $reschedule")
                    // Listeners are called while the processor lock is held, in the order they
                    // appear in the list.
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(id, reschedule)
                    }
                }
            }

            7 -> {
                val handle = first as ProcessorHandle
                val token = second as StartToken
                val extras = third as ExecutionExtras?
                val processor = handle.processor as Processor
                val id = token.id
                val workSpecId = id.workSpecId
                val list = ArrayList<WorkSpec>()
                val database: r0_2 = processor.database
                // The same list is passed to the callable, which runs inside a database
                // transaction, and later to the WorkRunnerBuilder.
                val workSpec = database.runInTransaction(ProcessorCallable(processor, list, workSpecId, 0)) as WorkSpec?
                if (workSpec == null) {
                    // If there is no stored WorkSpec, the work is rejected and nothing is
                    // registered.
                    Logger.get().warning(Processor.TAG, "Didn't find WorkSpec for id $id")
                    processor.rejectWork(id)
                } else {
                    val lock = processor.lock
                    synchronized(lock) {
                        val alreadyRunning = synchronized(processor.lock) {
                            processor.getRunner(workSpecId) != null
                        }
                        if (alreadyRunning) {
                            val set = processor.startTokens[workSpecId] as MutableSet<StartToken>
                            // Token sets are always created with one token, so next() has an
                            // element. A running generation 2 with a token of generation 2 joins
                            // the set, while a token of generation 3 is rejected.
                            if (set.iterator().next().id.generation == id.generation) {
                                set.add(token)
                                Logger.get().debug(
                                    Processor.TAG,
                                    "Work $id is already enqueued for processing"
                                )
                            } else {
                                processor.rejectWork(id)
                            }
                            return
                        }
                        // The stored spec's generation must equal the token's generation. A stale
                        // or newer token is rejected instead of starting a runner.
                        if (workSpec.generation != id.generation) {
                            processor.rejectWork(id)
                            return
                        }
                        val runner = WorkRunner(
                            WorkRunnerBuilder(
                                processor.context, processor.configuration, processor.taskExecutor, processor, processor.database, workSpec, list
                            ).also {
                                if (extras != null) it.extras = extras
                            }
                        )
                        val dispatcher = runner.taskExecutor.dispatcher
                        val job = JobFactory.create()
                        // Starts the worker on the task executor's dispatcher with a fresh job,
                        // and returns a future for its reschedule result.
                        val resultFuture = com.bumptech.glide.e_2.K(
                            kotlin.coroutines.e_2.c(dispatcher, job),
                            WorkerStartBlock(runner, null, 1)
                        )
                        val callback = DispatchRunnable(processor, resultFuture, runner, 6)
                        val mainExecutor = processor.taskExecutor.mainThreadExecutor
                        // The kind-6 completion handler runs on the main-thread executor. It takes
                        // the same lock, so it cannot run before the runner and tokens below are
                        // registered.
                        resultFuture.future.addListener(callback, mainExecutor)
                        processor.runners.put(workSpecId, runner)
                        // A new set holding only this token records that the work started. Later
                        // tokens with the same generation are added to this set.
                        val set = HashSet<StartToken>()
                        set.add(token)
                        processor.startTokens.put(workSpecId, set)
                    }
                    Logger.get().debug(Processor.TAG, "${Processor::class.java.simpleName}: processing $id")
                }
            }

            // Builds a javascript: URL that calls the function named by second, with the list
            // elements joined by commas using toString. For example, "f" with [1, "a"] becomes
            // "javascript:f(1,a)", and string elements are not quoted.
            8 -> (first as ScriptWebView).loadUrl("javascript:${second as String}(${(third as ArrayList<*>).joinToString(",")})")
            // From here on, each branch passes the three values unchanged to one static method, in
            // the order first, second, third.
            9 -> com.applovin.impl.adview.a_2.o(
                first as com.applovin.impl.adview.a_2,
                second as String,
                third as String
            )

            10 -> e2_2.a(first as e2_2, second as d2_2, third as List<*>)
            11 -> f1_2.a(first as f1_2, second as List<*>, third as TaskSource)
            12 -> f1_2.b(first as f1_2, second as g1_2, third as TaskSource)
            13 -> f4_2.d(first as f4_2, second as String, third as Runnable)
            14 -> f4_2.f(first as f4_2, second as View, third as List<*>)
            15 -> l7_2.b(
                first as com.applovin.impl.sdk.k,
                second as String,
                third as com.applovin.impl.sdk.ad.b_2
            )

            16 -> m8_2.d(
                first as m8_2,
                second as com.applovin.impl.sdk.network.e_2,
                third as AppLovinPostbackListener
            )

            17 -> MaxAdViewImpl.m(
                first as MaxAdViewImpl,
                second as com.applovin.impl.mediation.ads.a_2.a_3,
                third as com.applovin.impl.i_2
            )

            // Kinds 18 and 19 share the MaxFullscreenAdImpl.b_2 receiver but pass an ad with c3_2,
            // or an error with its string.
            18 -> MaxFullscreenAdImpl.b_2.c(first as MaxFullscreenAdImpl.b_2, second as c3_2, third as MaxAd)
            19 -> MaxFullscreenAdImpl.b_2.b(first as MaxFullscreenAdImpl.b_2, second as String, third as MaxError)
            20 -> p8_2.e(first as WebView, second as String, third as t4_2)
            21 -> q5_2.e(first as q5_2, second as e5_2, third as d5_2.a_2)
            22 -> com.applovin.impl.sdk.network.b_2.e(
                first as com.applovin.impl.sdk.network.b_2,
                second as com.applovin.impl.sdk.network.d_2,
                third as AppLovinPostbackListener
            )

            23 -> ImageViewUtils.g(first as com.applovin.impl.sdk.k, second as Bitmap, third as ImageView)
            24 -> t2_2.E(first as MaxAdReviewListener, second as String, third as MaxAd)
            25 -> t4_2.d(first as t4_2, second as Executor, third as t4_2.b_2)
            26 -> w1_2.h(first as w1_2, second as com.applovin.impl.b_2, third as t4_2)
            27 -> z0_2.b(first as z0_2, second as v0_2, third as Activity)
            // Kind 28 passes a Context and an Intent, while the else branch below receives every
            // kind not matched above, including negative values and values above 28.
            28 -> AFa1ySDK.h(first as AFa1ySDK, second as Context, third as Intent)
            else -> AFd1ySDK.c(first as AFd1ySDK, second as Throwable, third as String)
        }
    }
}
