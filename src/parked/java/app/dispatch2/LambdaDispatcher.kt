/*
 * Implements one function object that switches on an integer tag to run one of 29 numbered
 * behaviours, or a fallback, against a captured receiver and the call's argument. Each branch
 * casts the receiver and the argument to the types it expects, so a wrong pairing of tag and
 * objects fails with a cast exception only when it is invoked. Branches run purely for effect
 * return Unit, while others return a value, a list of rows, a string or null. Several branches
 * hold an object's lock while they change shared state, and the database branch steps one prepared
 * statement twice, rewinding it between passes.
 */
package app.dispatch2

import android.content.Context
import android.util.Log
import android.widget.TextView
import animation.LambdaHolder
import animation.ViewportUpdateSet
import collection.CompactMap
import collection.ReadValueMap
import collection.ResultCallback
import database.SupportSqliteDatabase
import datastore.CorruptionException
import driver.DbConnection
import errors.ErrorHolder
import filters.MapFilterConfig
import geometry.Timestamp
import gestures.DeferredAction
import layout.ScrollEvent
import listeners.ListenerHolder
import app.support.MappedLiveData
import navigation.BackPressEvent
import okhttp3.internal.cache.DiskLruCache
import org.belrelix.wtplant.app.view.account.AccountFragment
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.capture.consultation.CaptureConsultFragment
import org.belrelix.wtplant.app.view.debug.DebugFragment
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentDebugFragment
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentItemUi
import org.belrelix.wtplant.app.view.notifications.PushNotificationsPermissionBehaviour
import org.koin.android.ext.koin.c
import org.koin.core.module.Module
import persistence.WorkInfoRecord
import persistence.WorkerRepository
import prefs.Preferences
import registry.ListenerRegistry
import scroll.ScrollListener
import scroll.ScrollOwner
import scroll.Scroller
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import sessions.SessionData
import sessions.SessionDataStore
import snapshots.KeyedCache
import snapshots.Signalable
import tracking.EventTracker
import ui.NotificationToken
import ui.ToggleHolder
import work.WorkConstraints
import java.util.ArrayList
import java.util.concurrent.CancellationException

/** Runs one of several lambda bodies, selected by [kind], against [target]. */
class LambdaDispatcher(val target: kotlin.Any, val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind outside 0 to 28 reaches the else branch, so an unexpected tag is handled as an
     * environment selection and throws only if its casts fail.
     */
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as Sink).accept(p0)
                Unit
            }
            1 -> {
                val recomposer = target as Recomposer
                // The cause may be null. Either way it is attached to a new cancellation
                // exception, so whoever later observes the shutdown sees both the cancellation and
                // the original cause.
                val cause = p0 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                // The check of runnerJob and the state change happen under the recomposer's lock,
                // so no other thread can see the job present while the state is already ShutDown.
                synchronized(recomposer.stateLock) {
                    val runnerJob = recomposer.runnerJob
                    // With a running job, the state only moves to ShuttingDown, and the final step
                    // is left to the handler registered on that job. Without a job, the
                    // cancellation is kept as the close cause and the state goes straight to
                    // ShutDown.
                    if (runnerJob != null) {
                        recomposer.state.value = RecomposerState.ShuttingDown
                        runnerJob.cancel(cancellation)
                        recomposer.workContinuation = null
                        runnerJob.invokeOnCompletion(JobCompletionHandler(1, recomposer, cause))
                    } else {
                        recomposer.closeCause = cancellation
                        recomposer.state.value = RecomposerState.ShutDown
                    }
                }
                Unit
            }
            2 -> {
                val callback = target as ResultCallback
                // Signalable results get status 4 before the callback receives them. Any other
                // value reaches the callback unchanged.
                if (p0 is Signalable) {
                    p0.setStatus(4)
                }
                callback.complete(p0)
                Unit
            }
            3 -> {
                (target as androidx.room.g0_2).h = p0 as SupportSqliteDatabase
                Unit
            }
            4 -> (target as androidx.room.r0_2).createOpenHelper(p0 as androidx.room.b_2)
            5 -> {
                val listener = target as ListenerHolder
                val registry = p0 as ListenerRegistry
                // Adding under the registry's own lock keeps this addition from interleaving with
                // other code that holds the same lock around the shared listener list.
                synchronized(registry.lock) {
                    registry.listeners.add(listener)
                }
                Unit
            }
            6 -> {
                (target as DiskLruCache).k = true
                Unit
            }
            7 -> {
                val dataStore = target as SessionDataStore
                // A corrupted store is logged as a warning. The branch then returns fresh session
                // data built from a newly generated session with its other two fields null, which
                // becomes the value the caller gets instead of the unreadable contents.
                val exception = p0 as CorruptionException
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", exception)
                SessionData(dataStore.sessionGenerator.generate(null), null, null)
            }
            8 -> {
                val listener = target as ScrollListener
                val converter = LambdaHolder.converter
                val update = p0 as ViewportUpdateSet
                @Suppress("UNCHECKED_CAST")
                listener.invoke(update.state.value, (converter.convert as (Any?) -> Any?).invoke(update.rawValue))
                Unit
            }
            9 -> {
                // Loads the work specs of the named unique work together with their related rows.
                val repository = target as WorkerRepository
                val connection = p0 as DbConnection
                // Every getter below reads by column position in this select list, so adding or
                // reordering columns means changing each index to match.
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    statement.bindText(1, "PrecacheBannerWebViewWorker")
                    val tagsById = CompactMap<String, ArrayList<Any?>>(0)
                    val progressById = CompactMap<String, ArrayList<Any?>>(0)
                    // The first pass only collects ids. It gives each id one empty list in both
                    // maps, so the fetch calls can fill tags and progress for exactly these rows,
                    // and an id seen twice keeps its first list.
                    while (statement.step()) {
                        val tagsKey = statement.getText(0)
                        if (!tagsById.containsKey(tagsKey)) {
                            tagsById.put(tagsKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, ArrayList())
                        }
                    }
                    // Rewinding lets the second loop step through the same result rows again,
                    // after the related tags and progress have been loaded.
                    statement.reset()
                    // These fetches must come between the two passes, because they fill the lists
                    // keyed by the ids gathered in the first pass, and the second pass reads those
                    // lists.
                    repository.fetchTags(connection, tagsById)
                    repository.fetchProgress(connection, progressById)
                    val list = ArrayList<WorkInfoRecord>()
                    while (statement.step()) {
                        val id = statement.getText(0)
                        val state = com.bumptech.glide.e_2.I(statement.getLong(1).toInt())
                        val outputBlob = statement.getBlob(2)
                        val output = com.bumptech.glide.d_2.L(outputBlob)
                        val runAttemptCount = statement.getLong(3).toInt()
                        val generation = statement.getLong(4).toInt()
                        val initialDelay = statement.getLong(14)
                        val intervalDuration = statement.getLong(15)
                        val flexDuration = statement.getLong(16)
                        val backoffPolicy = com.bumptech.glide.e_2.F(statement.getLong(17).toInt())
                        val backoffDelayDuration = statement.getLong(18)
                        val lastEnqueueTime = statement.getLong(19)
                        val periodCount = statement.getLong(20).toInt()
                        val nextScheduleTimeOverride = statement.getLong(21)
                        val stopReason = statement.getLong(22).toInt()
                        val networkType = com.bumptech.glide.e_2.G(statement.getLong(5).toInt())
                        val networkRequest = com.bumptech.glide.e_2.O(statement.getBlob(6))
                        // Boolean constraints are stored as integers, and any nonzero value reads
                        // as true. For example, 1 gives true and 0 gives false.
                        val requiresCharging = statement.getLong(7).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(9).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(10).toInt() != 0
                        val contentUpdateDelay = statement.getLong(11)
                        val maxContentDelay = statement.getLong(12)
                        val contentUriTriggers = com.bumptech.glide.e_2.h(statement.getBlob(13))
                        val constraints = WorkConstraints(networkRequest, networkType, requiresCharging,
                                requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                                contentUpdateDelay, maxContentDelay, contentUriTriggers)
                        // Every id read here was put into both maps during the first pass, so each
                        // lookup finds the list that the fetch calls filled.
                        val tags = tagsById.getValue(statement.getText(0)) as List<*>
                        val progress = progressById.getValue(statement.getText(0)) as List<*>
                        list.add(WorkInfoRecord(id, state, output, initialDelay, intervalDuration, flexDuration,
                                constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime,
                                periodCount, generation, nextScheduleTimeOverride, stopReason, tags, progress))
                    }
                    // Rows come back in query order, and a name with no matching work gives an
                    // empty list.
                    list
                } finally {
                    // Closing in finally releases the statement even when a read or one of the
                    // fetch calls throws.
                    statement.close()
                }
            }
            10 -> c(target as Context, p0 as Module)
            11 -> {
                val action = target as DeferredAction
                // A disabled action ignores the click. The branch returns Unit in both cases.
                if (action.enabled) {
                    action.onClick.invoke()
                }
                Unit
            }
            // When there is no filter state, the result falls back to true, so every value passes.
            12 -> (target as MapFilterConfig).state?.accepts(p0) ?: true
            13 -> {
                val holder = target as ToggleHolder
                val receiver = p0 as SemanticsReceiver
                // The toggle's label becomes the semantics description, and a fixed role code is
                // then set on the same receiver.
                SemanticsKeys.setDescription(receiver, holder.label)
                SemanticsKeys.setRole(receiver, 5)
                Unit
            }
            14 -> {
                (target as MappedLiveData).getSourceChanged(p0)
                Unit
            }
            15 -> {
                val owner = target as ScrollOwner
                val event = p0 as ScrollEvent
                val node = owner.scrollNode
                // The new coordinates are stored first. Only when a check is pending does the
                // branch look at the focused bounds, and it schedules a scroll if those bounds
                // exist but lie outside the viewport.
                node.coordinates = event
                if (node.pendingCheck) {
                    val bounds = node.focusedBounds()
                    if (bounds != null && !node.isVisible(bounds, node.viewportSize)) {
                        node.needsScroll = true
                        node.scheduleScroll()
                    }
                }
                // The pending flag is cleared whether or not a scroll was scheduled, so each
                // request is checked against one coordinate update only.
                node.pendingCheck = false
                Unit
            }
            16 -> {
                val scroller = target as Scroller
                val offset = p0 as Timestamp
                // The packed offset is transformed along the scroller's axis and direction, and
                // the resulting packed value is wrapped again as a timestamp.
                val result = scroller.transform(scroller.axis, offset.packedValue, scroller.reverse)
                Timestamp(result)
            }
            17 -> {
                val cache = target as KeyedCache
                // A current map and a current scope must already be set while the lock is held,
                // otherwise the non-null assertions throw.
                synchronized(cache.lock) {
                    val map = cache.currentMap!!
                    val scope = map.currentScope!!
                    val token = map.currentToken
                    var reads = map.currentScopeReads
                    // The read map for a scope is created on its first recorded read and
                    // registered under that scope, so later reads in the same scope reuse it.
                    if (reads == null) {
                        reads = ReadValueMap()
                        map.currentScopeReads = reads
                        map.scopeValues.set(scope, reads)
                    }
                    map.recordRead(p0, token, scope, reads)
                }
                Unit
            }
            // Identity comparison prints a placeholder for a collection that contains itself,
            // instead of calling its toString again without end.
            18 -> if (p0 === target) "(this Collection)" else p0.toString()
            19 -> {
                // An entry is formatted as key=value, with a placeholder wherever the key or value
                // is the map itself. For example, an entry k whose value is the map gives k=(this
                // Map).
                val entry = p0 as Map.Entry<*, *>
                val builder = StringBuilder()
                val key = entry.key
                val keyPart = builder.append(if (key === target) "(this Map)" else key.toString())
                        .append('=')
                val value = entry.value
                keyPart.append(if (value !== target) value.toString() else "(this Map)").toString()
            }
            20 -> PushNotificationsPermissionBehaviour.onTokenUpdated(target as PushNotificationsPermissionBehaviour,
                    p0 as String)
            // The captured token is returned and the argument is ignored.
            21 -> target as NotificationToken
            22 -> {
                (target as ErrorHolder).error = p0 as Throwable?
                Unit
            }
            23 -> {
                // Keeps only today's entry in each set-valued preference and stores how many were kept.
                val tracker = target as EventTracker
                val prefs = p0 as Preferences
                val countKey = EventTracker.countKey
                var count = 0L
                // Sets that lack today's date are removed, and values that are not sets are left
                // untouched. Today's date is formatted again for every entry, so a run that
                // crosses midnight may compare entries against different dates.
                for (entry in prefs.asMap().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key
                        val value = entry.value as Set<*>
                        val today = tracker.formatDate(System.currentTimeMillis())
                        if (value.contains(today)) {
                            prefs.set(key, setOf(today))
                            count += 1L
                            continue
                        }
                        prefs.remove(key)
                    }
                }
                // With no kept sets the count key is removed rather than stored as 0. For example,
                // two sets that hold today's date store the count 2.
                if (count == 0L) {
                    prefs.remove(countKey)
                } else {
                    prefs.set(countKey, count)
                }
                // This branch returns null rather than Unit.
                null
            }
            24 -> AccountFragment.hideKeyboardOnEditorAction(target as AccountFragment, p0 as TextView)
            25 -> MainActivity.handleDeepLink(target as MainActivity, p0 as String)
            26 -> BaseFragment.handleBackPress(target as BaseFragment, p0 as BackPressEvent)
            27 -> CaptureConsultFragment.onCaptureItemClearClick(target as CaptureConsultFragment, p0 as Int?)
            // The argument order is reversed here: the key string is passed first and the captured
            // map second.
            28 -> DebugFragment.onDebugKeyChanged(p0 as String, target as Map<*, *>)
            else -> EnvironmentDebugFragment.onEnvironmentSelected(target as EnvironmentDebugFragment,
                    p0 as EnvironmentItemUi)
        }
    }
}
