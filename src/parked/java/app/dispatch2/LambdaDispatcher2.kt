/*
 * Acts as a single Function1 whose behaviour is fixed by the integer selector given at
 * construction. Each branch casts the two captured values and the call's parameter to the types it
 * expects, then runs one short body. The bodies complete tasks, record a shutdown failure, insert,
 * update and query work specs over a supplied SqlConnection, undo registrations, handle scroll and
 * velocity, draw, and forward UI events to fragment and adapter helpers. Branches share no state:
 * every input comes from the constructor or from the invoke argument, so pairing a selector with
 * the wrong values fails at that branch's first cast.
 */
package app.dispatch2

import android.view.View
import android.widget.TextView
import app.bridge.BridgeSession
import app.channel.EmitterCallback
import app.channel.EmitterHolder
import app.collection.CompactMap
import app.collection.TaskCallback
import app.filter.FilterState
import app.flow.SuspendFlow
import app.geometry.AxisValues
import app.handler.HandlerHolder
import app.job.SubscriberHolder
import app.lambda.DrawScope
import app.lambda.TextLayoutKey
import app.listeners.BridgeChannel
import app.queue.TaskItem
import app.queue.TaskQueue
import app.result.SuspendResult
import app.scroll.ScrollAnimator
import app.scroll.ScrollEvent
import app.scroll.ScrollListener
import app.scroll.ScrollOrientation
import app.scroll.ScrollState
import app.scroll.VelocityTracker
import app.sink.SinkHolder
import app.sqlite.SqlConnection
import app.tasks.DispatchRunnable
import app.text.AnnotatedText
import app.ui.AttachHolder
import app.ui.DrawState
import app.work.Constraints
import app.work.OutputData
import app.work.WorkInfoState
import app.workdb.Dependency
import app.workdb.DependencyDao
import app.workdb.Preference
import app.workdb.PreferenceDao
import app.workdb.SystemIdEntity
import app.workdb.SystemIdHolder
import app.workdb.WorkName
import app.workdb.WorkNameDao
import app.workdb.WorkProgress
import app.workdb.WorkProgressDao
import app.workdb.WorkSpec
import app.workdb.WorkSpecDao
import app.workdb.WorkSpecWithTags
import app.workdb.WorkTag
import app.workdb.WorkTagDao
import app.writer.ResultWriter
import kotlinx.coroutines.CancellationException
import okhttp3.internal.cache.DiskLruCache
import org.belrelix.wtplant.app.data.model.consult.ConsultAnswer
import org.belrelix.wtplant.app.data.model.consult.ConsultQuestion
import org.belrelix.wtplant.app.view.consult.diagnosing.step2.ConsultDiagnosingStep2Fragment
import org.belrelix.wtplant.app.view.consult.diagnosing.step4.ConsultDiagnosingStep4Fragment
import org.belrelix.wtplant.app.view.debug.environment.selectEnvironment
import org.belrelix.wtplant.app.view.notifications.PushNotificationsPermissionBehaviour
import org.belrelix.wtplant.app.view.objectinfo.reminders.RemindersAdapter
import org.belrelix.wtplant.app.view.settings.SettingsAdapter
import org.belrelix.wtplant.app.view.settings.SettingsItemUi
import org.belrelix.wtplant.app.view.widget.compose.handleLinkClick
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentConsultDiagnosingStep2Binding
import java.io.IOException

// Runs one of several lambda bodies, chosen by `selector`, with two captured
// values (`receiver`, `argument`) and the lambda's own parameter.
class LambdaDispatcher2(val selector: Int, val receiver: Any?, val argument: Any?) : Function1<Any?, Any?> {
    /**
     * The result is whatever the chosen branch yields: Unit for most side-effect branches, null
     * for branch 24, a Boolean for 20, a list for 11, a SuspendFlow for 23, the statement block's
     * last value for 10, and the helper's own result for the delegating branches.
     */
    override fun invoke(argument0: Any?): Any? {
        return when (selector) {
            0 -> {
                // Branch 0 calls complete on the runner before the optional callback is notified
                // with the same value. A null callback skips the notification but still completes
                // the runner.
                val runner = receiver as TaskOwner
                val callback = argument as TaskCallback<Any?>?
                val value = argument0
                runner.complete(value)
                callback?.onResult(value)
                Unit
            }
            1 -> {
                val owner = receiver as ShutdownOwner
                val pipelineError = argument as Throwable?
                val shutdownError = argument0 as Throwable?
                synchronized(owner.lock) {
                    val primaryError = pipelineError
                    val secondaryError = shutdownError
                    // The pipeline error is the one reported. For example, a pipeline IOException
                    // plus a shutdown IllegalStateException yields the IOException, carrying the
                    // other as suppressed. A CancellationException shutdown cause is not attached.
                    // A null pipeline error stores null even when a shutdown error is present.
                    val throwable = if (primaryError != null) {
                        if (secondaryError != null) {
                            val e = if (secondaryError is CancellationException) null else secondaryError
                            e?.let { primaryError.addSuppressed(it) }
                        }
                        primaryError
                    } else {
                        null
                    }
                    // failure is written before the state moves to ShutDown, so code reacting to
                    // that state under the lock can already read the failure.
                    owner.failure = throwable
                    owner.state.setValue(null, ShutdownState.ShutDown)
                    Unit
                }
            }
            2 -> {
                // Branches 2, 21, 25, 26, 27, 28 and the final branch only unpack their inputs,
                // passing them in the same order to one helper, and return that helper's result;
                // nullable parameters such as the link index or checked flag are passed through
                // unchanged.
                val text = receiver as AnnotatedText
                val onLinkClick = argument as Function1<String, Unit>
                val linkIndex = argument0 as Int?
                handleLinkClick(text, onLinkClick, linkIndex)
            }
            3 -> {
                val cache = receiver as DiskLruCache
                val editor = argument as DiskLruCache.Editor
                val it = argument0 as IOException
                // The editor call is made while holding the cache object's monitor, so it is
                // serialized with other code that synchronizes on the same DiskLruCache instance.
                synchronized(cache) {
                    editor.c()
                    Unit
                }
            }
            4 -> {
                // The subscriber is cancelled with no cause before the possibly null event is
                // handed on. The subscription must also implement EmitterCallback, because it is
                // cast to that interface for delivery.
                val subscriber = receiver as SubscriberHolder
                val subscription = argument as EmitterHolder
                val event = argument0 as SuspendResult?
                subscriber.cancel(null)
                (subscription as EmitterCallback).onResult(event)
                Unit
            }
            5 -> {
                // Branches 5 to 9, 13 and 14 share one shape: the receiver's store inserts the
                // captured entity through the connection passed at call time, rather than one
                // captured when the lambda was built.
                val cb = receiver as DependencyDao
                val element = argument as Dependency
                val connection = argument0 as SqlConnection
                cb.store.insert(connection, element)
                Unit
            }
            6 -> {
                val cb = receiver as PreferenceDao
                val element = argument as Preference
                val connection = argument0 as SqlConnection
                cb.store.insert(connection, element)
                Unit
            }
            7 -> {
                val cb = receiver as WorkTagDao
                val element = argument as WorkTag
                val connection = argument0 as SqlConnection
                cb.store.insert(connection, element)
                Unit
            }
            8 -> {
                val cb = receiver as WorkNameDao
                val element = argument as WorkName
                val connection = argument0 as SqlConnection
                cb.store.insert(connection, element)
                Unit
            }
            9 -> {
                val cb = receiver as WorkProgressDao
                val element = argument as WorkProgress
                val connection = argument0 as SqlConnection
                cb.store.insert(connection, element)
                Unit
            }
            10 -> {
                val state = receiver as WorkInfoState
                val id = argument as String
                val connection = argument0 as SqlConnection
                // Parameter 1 receives the value a helper derives from the state and parameter 2
                // receives the id, matching the order of the placeholders. use closes the
                // statement even if step throws.
                connection.prepare("UPDATE workspec SET state=? WHERE id=?").use { release ->
                    release.bindLong(1, com.bumptech.glide.e_2.M(state).toLong())
                    release.bindText(2, id)
                    release.step()
                    // Number of rows changed by the update.
                    com.bumptech.glide.d_2.S(connection)
                }
            }
            11 -> {
                val tag = receiver as String
                val dao = argument as WorkSpecDao
                val conn = argument0 as SqlConnection
                // Both maps are keyed by work spec id and start empty. The first pass below gives
                // each id its own empty list.
                val tagsCache = CompactMap<String, MutableList<String>>(0)
                val outputCache = CompactMap<String, MutableList<OutputData>>(0)
                // Only specs with at least one worktag row carrying the bound tag are selected.
                // Columns 0 to 22 follow the SELECT list and are read by index below, so changing
                // the list means changing every index.
                conn.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)").use { stmt ->
                    stmt.bindText(1, tag)
                    // First pass collects the ids whose tags and outputs are loaded below.
                    while (stmt.step()) {
                        val idx = stmt.getColumnText(0)
                        // An id that appears again keeps the list it got first, so each id has
                        // exactly one list in each map.
                        if (!tagsCache.containsKey(idx)) {
                            tagsCache.put(idx, ArrayList())
                        }
                        val idx2 = stmt.getColumnText(0)
                        if (!outputCache.containsKey(idx2)) {
                            outputCache.put(idx2, ArrayList())
                        }
                    }
                    // reset rewinds the statement, so the second loop steps through the same rows
                    // again. Before that, the related tags and outputs are loaded using the maps
                    // built in the first pass.
                    stmt.reset()
                    dao.loadTags(conn, tagsCache)
                    dao.loadOutputs(conn, outputCache)
                    val workSpecWithTags = ArrayList<WorkSpecWithTags>()
                    // Each row becomes one WorkSpecWithTags. Columns 7 to 10 become booleans by
                    // comparing with zero, so 0 is false and any other value, such as 1 or 2, is
                    // true. Columns 5, 6, 11, 12 and 13 go into Constraints instead of being
                    // passed directly.
                    while (stmt.step()) {
                        val id = stmt.getColumnText(0)
                        val state = com.bumptech.glide.e_2.I(stmt.getLong(1).toInt())
                        val output = com.bumptech.glide.d_2.L(stmt.getBlob(2))
                        val runAttemptCount = stmt.getLong(3).toInt()
                        val generation = stmt.getLong(4).toInt()
                        // Reads follow column indexes, not SELECT order; columns 14 to 22 are
                        // taken before the constraint columns 5 to 13.
                        val initialDelay = stmt.getLong(14)
                        val intervalDuration = stmt.getLong(15)
                        val flexDuration = stmt.getLong(16)
                        val backoffPolicy = com.bumptech.glide.e_2.F(stmt.getLong(17).toInt())
                        val backoffDelayDuration = stmt.getLong(18)
                        val lastEnqueueTime = stmt.getLong(19)
                        val periodCount = stmt.getLong(20).toInt()
                        val nextScheduleTimeOverride = stmt.getLong(21)
                        val stopReason = stmt.getLong(22).toInt()
                        val networkType = com.bumptech.glide.e_2.G(stmt.getLong(5).toInt())
                        val networkRequest = com.bumptech.glide.e_2.O(stmt.getBlob(6))
                        val requiresCharging = stmt.getLong(7).toInt() != 0
                        val requiresDeviceIdle = stmt.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = stmt.getLong(9).toInt() != 0
                        val requiresStorageNotLow = stmt.getLong(10).toInt() != 0
                        val triggerContentUpdateDelay = stmt.getLong(11)
                        val triggerContentMaxDelay = stmt.getLong(12)
                        val contentUriTriggers = com.bumptech.glide.e_2.h(stmt.getBlob(13))
                        val constraints = Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerContentMaxDelay, contentUriTriggers)
                        // Every id seen in the first pass was given a list in both maps, so
                        // getValue finds an entry for these same rows; a missing key would make
                        // getValue throw.
                        val tags = tagsCache.getValue(stmt.getColumnText(0))
                        val outputs = outputCache.getValue(stmt.getColumnText(0))
                        workSpecWithTags.add(WorkSpecWithTags(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tags, outputs))
                    }
                    // The list is the value of the use block, so it is returned after the
                    // statement closes and becomes the branch result. It is empty when no spec
                    // carries the tag.
                    workSpecWithTags
                }
            }
            12 -> {
                val data = receiver as OutputData
                val id = argument as String
                val c = argument0 as SqlConnection
                // Branch 12 binds the blob a helper builds from the output data, then the id. The
                // branch returns Unit, not the update's outcome.
                c.prepare("UPDATE workspec SET output=? WHERE id=?").use { stmt ->
                    stmt.bindBlob(1, com.bumptech.glide.d_2.f0(data))
                    stmt.bindText(2, id)
                    stmt.step()
                    Unit
                }
            }
            13 -> {
                val dao = receiver as WorkSpecDao
                val entityArg = argument as WorkSpec
                val cb = argument0 as SqlConnection
                dao.store.insert(cb, entityArg)
                Unit
            }
            14 -> {
                val dao = receiver as SystemIdHolder
                val entityArg = argument as SystemIdEntity
                val cb = argument0 as SqlConnection
                dao.store.insert(cb, entityArg)
                Unit
            }
            15 -> {
                // Branches 15, 16 and 17 each take an optional Throwable they do not read, and
                // undo one registration: the pending runnable is removed from the handler, the
                // item from the queue, or the scroll listener from the session's channel.
                val looper = receiver as HandlerHolder
                val runnable = argument as DispatchRunnable
                val cause = argument0 as Throwable?
                looper.handler.removeCallbacks(runnable)
                Unit
            }
            16 -> {
                val channel = receiver as TaskQueue
                val item = argument as TaskItem
                val it = argument0 as Throwable?
                channel.remove(item)
                Unit
            }
            17 -> {
                val connection = receiver as BridgeSession
                val listener = argument as ScrollListener
                val cause = argument0 as Throwable?
                (connection.channel as BridgeChannel).unregister(listener)
                Unit
            }
            18 -> {
                // Horizontal orientation uses axis 1 and any other orientation uses axis 2. For
                // example, a vertical state and an event at position 40 start the animator with
                // AxisValues.forAxis(2, 40). The first argument to start is 1 in both cases.
                val channel = receiver as ScrollAnimator
                val state = argument as ScrollState
                val it = argument0 as ScrollEvent
                val target = channel
                val horizontal = state.orientation == ScrollOrientation.Horizontal
                val position = it.position
                val axisValue = if (horizontal) {
                    AxisValues.forAxis(1, position)
                } else {
                    AxisValues.forAxis(2, position)
                }
                target.start(1, axisValue)
                Unit
            }
            19 -> {
                // The velocity is read and zeroed before reset runs, so reset receives the old
                // value, say 350f, while tracker.velocity is already 0f. The start time is not
                // used in this body.
                val tracker = receiver as VelocityTracker
                val reset = argument as Function1<Float, Unit>
                val startTime = argument0 as Long
                val velocity = tracker.velocity
                tracker.velocity = 0f
                reset.invoke(velocity)
                Unit
            }
            // The comparison uses ==, so two null keys are equal and non-null keys are compared
            // with equals, not identity. The selector is applied to the call's parameter before
            // the captured argument.
            20 -> {
                // Whether both values map to equal keys.
                val selector = receiver as Function1<Any?, Any?>
                (selector.invoke(argument0) == selector.invoke(argument))
            }
            21 -> {
                val onShowRationale = receiver as Function0<Unit>
                val behaviour = argument as PushNotificationsPermissionBehaviour
                val title = argument0 as String?
                PushNotificationsPermissionBehaviour.handlePermissionResult(onShowRationale, behaviour, title)
            }
            22 -> {
                // The flag chooses drawLeft or drawRight. Both receive the layout key plus start
                // and end values measured through the draw scope on each call.
                val drawDividingDashedOrSolidLine = receiver as DrawState
                val layoutResult = argument as TextLayoutKey
                val onDrawWithContent = argument0 as DrawScope
                if (drawDividingDashedOrSolidLine.flag) {
                    DrawScope.drawLeft(onDrawWithContent, layoutResult, onDrawWithContent.measure(drawDividingDashedOrSolidLine.start), onDrawWithContent.measure(drawDividingDashedOrSolidLine.end))
                } else {
                    DrawScope.drawRight(onDrawWithContent, layoutResult, onDrawWithContent.measure(drawDividingDashedOrSolidLine.start), onDrawWithContent.measure(drawDividingDashedOrSolidLine.end))
                }
                Unit
            }
            23 -> {
                val holder = receiver as AttachHolder
                val view = argument as View
                // Listeners are installed only for the first accessor.
                if (holder.count == 0) {
                    androidx.core.view.h0_2.j(view, holder.listener)
                    // A view that is already attached gets its insets requested immediately, since
                    // no attach event would arrive for it and trigger that request.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(holder.listener)
                    androidx.core.view.o0_2.h(view, holder.listener)
                }
                // count rises on every call, including the first. A second call therefore sees 1
                // and skips installation, reusing the listeners already in place.
                holder.count = holder.count + 1
                // return leaves invoke directly instead of yielding a when value, with the same
                // effect. The SuspendFlow is built with selector 2 and captures this holder and
                // view.
                return SuspendFlow(2, holder, view)
            }
            24 -> {
                // The result is put into the sink under ResultWriter.KEY before the writer
                // receives the sink, so write sees the sink already holding that value. The branch
                // returns null.
                val controller = receiver as ResultWriter
                val result = argument as String
                val target2 = argument0 as SinkHolder
                val key = ResultWriter.KEY
                target2.put(key, result)
                controller.write(target2, result)
                null
            }
            25 -> {
                val root = receiver as FragmentConsultDiagnosingStep2Binding
                val fragment = argument as ConsultDiagnosingStep2Fragment
                val textView = argument0 as TextView
                ConsultDiagnosingStep2Fragment.handleTextAction(root, fragment, textView)
            }
            26 -> {
                val target = receiver as ConsultDiagnosingStep4Fragment
                val candidate = argument as ConsultQuestion
                val answer = argument0 as ConsultAnswer
                ConsultDiagnosingStep4Fragment.onAnswerSelected(target, candidate, answer)
            }
            27 -> {
                val items = receiver as List<Any?>
                val onSelect = argument as Function1<Any?, Unit>
                val state = argument0 as FilterState
                selectEnvironment(items, onSelect, state)
            }
            28 -> {
                val onClick = receiver as Function2<RemindersAdapter.ReminderAdapterItem, Boolean, Unit>
                val holder = argument as RemindersAdapter.ReminderViewHolder
                val p1 = argument0 as Boolean?
                RemindersAdapter.ReminderViewHolder.onReminderCheckedChanged(onClick, holder, p1)
            }
            else -> {
                // This catch-all branch serves the settings switch, so any selector outside 0 to
                // 28, negative ones included, reaches these casts and fails there if the captured
                // values are of other types.
                val adapter = receiver as SettingsAdapter.SettingsSwitchItemViewHolder
                val item2 = argument as SettingsItemUi.SwitchItem
                val p = argument0 as Boolean?
                SettingsAdapter.SettingsSwitchItemViewHolder.handleSwitchChange(adapter, item2, p)
            }
        }
    }
}
