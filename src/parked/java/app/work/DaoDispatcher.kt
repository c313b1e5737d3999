/*
 * Wraps a captured long and a kind in a one-argument function, and invoke picks one of 22 bodies
 * by kind. Most bodies pass the long plus p0, cast to the type they need, to a drawing helper, a
 * balloon builder or a generated DAO method. Kind 2 runs a workspec query bounded below by the
 * long and maps every row into an r_2. Kind 3 returns the long itself, and kind 4 hands it to p0
 * and returns null. A p0 of the wrong type makes its cast throw.
 */
package app.work

import app.dispatch3.d0_2
import app.dispatch3.m0_2
import app.dispatch3.o0_2
import android.content.Context
import i8.r_2
import java.util.ArrayList
import org.belrelix.wtplant.app.view.objectinfo.guide.common.drawPestTypeBlockBackground
import org.belrelix.wtplant.app.view.objectinfo.guide.watering.composable.drawCalendarDashLine
import org.belrelix.wtplant.app.view.util.BalloonUtils
import org.belrelix.wtplant.app.view.widget.compose.drawCanvasBackground
import org.belrelix.wtplant.app.view.widget.compose.drawCanvasOutline
import org.belrelix.wtplant.database.dao.FavoriteDao_Impl
import org.belrelix.wtplant.database.dao.ImageDao_Impl
import org.belrelix.wtplant.database.dao.JournalRecordDao_Impl
import org.belrelix.wtplant.database.dao.NewConsultationDao_Impl
import org.belrelix.wtplant.database.dao.NotificationDao_Impl
import org.belrelix.wtplant.database.dao.ObjectInfoDao_Impl
import org.belrelix.wtplant.database.dao.ReminderDao_Impl
import org.belrelix.wtplant.database.dao.WateringCalculationDao_Impl

// Runs one of several single-argument bodies that share a long value; kind picks the body.
class DaoDispatcher(
    @JvmField val argument: Long,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * A kind above 20, or a negative one, falls through to the final else and its
     * WateringCalculationDao_Impl lookup.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> drawCanvasBackground(argument, p0 as v2.d_2)
        1 -> drawCanvasOutline(argument, p0 as v2.d_2)
        2 -> {
            // Selects rows whose last enqueue time is at or after the captured long and whose
            // state is 2, 3 or 5. Rows come back newest first.
            val stmt = (p0 as k7.a_2).A0("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
            // The finally block closes the statement even when a column read or a conversion
            // throws.
            try {
                // Binds the captured long to placeholder 1, the query's only placeholder, since
                // binding indexes start at 1.
                stmt.a(1, argument)
                // Every column index is looked up by name once, before the loop. Rows are then
                // read by index, so the column order of SELECT * does not matter.
                val workSpecIdIndex = com.bumptech.glide.e_2.C(stmt, "id")
                val stateIndex = com.bumptech.glide.e_2.C(stmt, "state")
                val workerClassNameIndex = com.bumptech.glide.e_2.C(stmt, "worker_class_name")
                val inputMergerClassNameIndex = com.bumptech.glide.e_2.C(stmt, "input_merger_class_name")
                val inputIndex = com.bumptech.glide.e_2.C(stmt, "input")
                val outputIndex = com.bumptech.glide.e_2.C(stmt, "output")
                val initialDelayIndex = com.bumptech.glide.e_2.C(stmt, "initial_delay")
                val intervalDurationIndex = com.bumptech.glide.e_2.C(stmt, "interval_duration")
                val flexDurationIndex = com.bumptech.glide.e_2.C(stmt, "flex_duration")
                val runAttemptCountIndex = com.bumptech.glide.e_2.C(stmt, "run_attempt_count")
                val backoffPolicyIndex = com.bumptech.glide.e_2.C(stmt, "backoff_policy")
                val backoffDelayDurationIndex = com.bumptech.glide.e_2.C(stmt, "backoff_delay_duration")
                val lastEnqueueTimeIndex = com.bumptech.glide.e_2.C(stmt, "last_enqueue_time")
                val minimumRetentionDurationIndex = com.bumptech.glide.e_2.C(stmt, "minimum_retention_duration")
                val scheduleRequestedAtIndex = com.bumptech.glide.e_2.C(stmt, "schedule_requested_at")
                val runInForegroundIndex = com.bumptech.glide.e_2.C(stmt, "run_in_foreground")
                val outOfQuotaPolicyIndex = com.bumptech.glide.e_2.C(stmt, "out_of_quota_policy")
                val periodCountIndex = com.bumptech.glide.e_2.C(stmt, "period_count")
                val generationIndex = com.bumptech.glide.e_2.C(stmt, "generation")
                val nextScheduleTimeOverrideIndex = com.bumptech.glide.e_2.C(stmt, "next_schedule_time_override")
                val nextScheduleTimeOverrideGenerationIndex = com.bumptech.glide.e_2.C(stmt, "next_schedule_time_override_generation")
                val stopReasonIndex = com.bumptech.glide.e_2.C(stmt, "stop_reason")
                val traceTagIndex = com.bumptech.glide.e_2.C(stmt, "trace_tag")
                val backoffOnSystemInterruptionsIndex = com.bumptech.glide.e_2.C(stmt, "backoff_on_system_interruptions")
                val requiredNetworkTypeIndex = com.bumptech.glide.e_2.C(stmt, "required_network_type")
                val requiredNetworkRequestIndex = com.bumptech.glide.e_2.C(stmt, "required_network_request")
                val requiresChargingIndex = com.bumptech.glide.e_2.C(stmt, "requires_charging")
                val requiresDeviceIdleIndex = com.bumptech.glide.e_2.C(stmt, "requires_device_idle")
                val requiresBatteryNotLowIndex = com.bumptech.glide.e_2.C(stmt, "requires_battery_not_low")
                val requiresStorageNotLowIndex = com.bumptech.glide.e_2.C(stmt, "requires_storage_not_low")
                val triggerContentUpdateDelayIndex = com.bumptech.glide.e_2.C(stmt, "trigger_content_update_delay")
                val triggerMaxContentDelayIndex = com.bumptech.glide.e_2.C(stmt, "trigger_max_content_delay")
                val contentUriTriggersIndex = com.bumptech.glide.e_2.C(stmt, "content_uri_triggers")
                // Holds one r_2 per row; it stays empty when no row matches.
                val _result = ArrayList<r_2>()
                // y0 steps to the next row and returns false after the last one.
                while (stmt.y0()) {
                    val tmpId: String = stmt.h0(workSpecIdIndex)
                    // State is stored as an integer and mapped by e_2.I, with the Long narrowed to
                    // Int first.
                    val tmpState: o0_2 = com.bumptech.glide.e_2.I(stmt.getLong(stateIndex).toInt())
                    val tmpWorkerClassName: String = stmt.h0(workerClassNameIndex)
                    val tmpInputMergerClassName: String = stmt.h0(inputMergerClassNameIndex)
                    val inputBlob: ByteArray = stmt.getBlob(inputIndex)
                    val emptyData: a8.k = a8.k.b
                    // Both the input and output blobs go through d_2.L to become a8.k values.
                    val tmpInput: a8.k = com.bumptech.glide.d_2.L(inputBlob)
                    val tmpOutput: a8.k = com.bumptech.glide.d_2.L(stmt.getBlob(outputIndex))
                    val tmpInitialDelay: Long = stmt.getLong(initialDelayIndex)
                    val tmpIntervalDuration: Long = stmt.getLong(intervalDurationIndex)
                    val tmpFlexDuration: Long = stmt.getLong(flexDurationIndex)
                    // The count is read as a Long and narrowed with toInt, which keeps only the
                    // low 32 bits.
                    val tmpRunAttemptCount: Int = stmt.getLong(runAttemptCountIndex).toInt()
                    val tmpBackoffPolicy: a8.a_2 = com.bumptech.glide.e_2.F(stmt.getLong(backoffPolicyIndex).toInt())
                    val tmpBackoffDelayDuration: Long = stmt.getLong(backoffDelayDurationIndex)
                    val tmpLastEnqueueTime: Long = stmt.getLong(lastEnqueueTimeIndex)
                    val tmpMinimumRetentionDuration: Long = stmt.getLong(minimumRetentionDurationIndex)
                    val tmpScheduleRequestedAt: Long = stmt.getLong(scheduleRequestedAtIndex)
                    // Flags are stored as integers, and any nonzero value reads as true. For
                    // example, 1 or 2 gives true and 0 gives false.
                    val tmpRunInForeground: Boolean = stmt.getLong(runInForegroundIndex).toInt() != 0
                    val tmpOutOfQuotaPolicy: m0_2 = com.bumptech.glide.e_2.H(stmt.getLong(outOfQuotaPolicyIndex).toInt())
                    val tmpPeriodCount: Int = stmt.getLong(periodCountIndex).toInt()
                    val tmpGeneration: Int = stmt.getLong(generationIndex).toInt()
                    val tmpNextScheduleTimeOverride: Long = stmt.getLong(nextScheduleTimeOverrideIndex)
                    val tmpNextScheduleTimeOverrideGeneration: Int = stmt.getLong(nextScheduleTimeOverrideGenerationIndex).toInt()
                    val tmpStopReason: Int = stmt.getLong(stopReasonIndex).toInt()
                    // isNull is checked before h0, so a NULL column yields null instead of being
                    // read as text.
                    val tmpTraceTag: String? = if (stmt.isNull(traceTagIndex)) null else stmt.h0(traceTagIndex)
                    // The result has three states: NULL stays null, 0 becomes false, and any other
                    // integer becomes true.
                    val _tmp: Int? = if (stmt.isNull(backoffOnSystemInterruptionsIndex)) null else stmt.getLong(backoffOnSystemInterruptionsIndex).toInt()
                    val tmpBackoffOnSystemInterruptions: Boolean? = _tmp?.let { it != 0 }
                    // The network type integer goes through e_2.G, while the network request blob
                    // is decoded separately by e_2.O.
                    val tmpRequiredNetworkType: d0_2 = com.bumptech.glide.e_2.G(stmt.getLong(requiredNetworkTypeIndex).toInt())
                    val tmpRequiredNetworkRequest: j8.f_2 = com.bumptech.glide.e_2.O(stmt.getBlob(requiredNetworkRequestIndex))
                    val tmpRequiresCharging: Boolean = stmt.getLong(requiresChargingIndex).toInt() != 0
                    val tmpRequiresDeviceIdle: Boolean = stmt.getLong(requiresDeviceIdleIndex).toInt() != 0
                    val tmpRequiresBatteryNotLow: Boolean = stmt.getLong(requiresBatteryNotLowIndex).toInt() != 0
                    val tmpRequiresStorageNotLow: Boolean = stmt.getLong(requiresStorageNotLowIndex).toInt() != 0
                    val tmpTriggerContentUpdateDelay: Long = stmt.getLong(triggerContentUpdateDelayIndex)
                    val tmpTriggerMaxContentDelay: Long = stmt.getLong(triggerMaxContentDelayIndex)
                    // The content URI triggers are decoded from their blob by e_2.h.
                    val tmpContentUriTriggers = com.bumptech.glide.e_2.h(stmt.getBlob(contentUriTriggersIndex))
                    // The constraint columns are grouped into one a8.f_2. The network request
                    // comes before the network type here, which is the reverse of their column
                    // order.
                    val tmpConstraints = a8.f_2(
                        tmpRequiredNetworkRequest,
                        tmpRequiredNetworkType,
                        tmpRequiresCharging,
                        tmpRequiresDeviceIdle,
                        tmpRequiresBatteryNotLow,
                        tmpRequiresStorageNotLow,
                        tmpTriggerContentUpdateDelay,
                        tmpTriggerMaxContentDelay,
                        tmpContentUriTriggers,
                    )
                    // The constraints object takes the tenth position, between flex duration and
                    // run attempt count. The argument order must match the r_2 constructor, not
                    // the column order.
                    _result.add(
                        r_2(
                            tmpId,
                            tmpState,
                            tmpWorkerClassName,
                            tmpInputMergerClassName,
                            tmpInput,
                            tmpOutput,
                            tmpInitialDelay,
                            tmpIntervalDuration,
                            tmpFlexDuration,
                            tmpConstraints,
                            tmpRunAttemptCount,
                            tmpBackoffPolicy,
                            tmpBackoffDelayDuration,
                            tmpLastEnqueueTime,
                            tmpMinimumRetentionDuration,
                            tmpScheduleRequestedAt,
                            tmpRunInForeground,
                            tmpOutOfQuotaPolicy,
                            tmpPeriodCount,
                            tmpGeneration,
                            tmpNextScheduleTimeOverride,
                            tmpNextScheduleTimeOverrideGeneration,
                            tmpStopReason,
                            tmpTraceTag,
                            tmpBackoffOnSystemInterruptions,
                        )
                    )
                }
                // Returned in query order, newest last enqueue time first.
                _result
            } finally {
                stmt.close()
            }
        }
        // Ignores p0 entirely.
        3 -> argument
        // Passes of.g_2.b together with the long to e on p0, and the body yields null.
        4 -> {
            (p0 as z5.b_2).e(of.g_2.b, argument)
            null
        }
        // Like kinds 0, 1 and 6, this hands the long and a v2.d_2 to a drawing function and
        // returns its result.
        5 -> drawPestTypeBlockBackground(argument, p0 as v2.d_2)
        6 -> drawCalendarDashLine(argument, p0 as v2.d_2)
        // The long and the Context cast from p0 go to createBalloon.
        7 -> BalloonUtils.createBalloon(argument, p0 as Context)
        // Kinds 8 to 20 and the final else all pass the long with p0 cast to k7.a_2, the same type
        // kind 2 uses to prepare its statement.
        8 -> FavoriteDao_Impl.selectById(argument, p0 as k7.a_2)
        9 -> FavoriteDao_Impl.deleteById(argument, p0 as k7.a_2)
        10 -> FavoriteDao_Impl.selectByObjectId(argument, p0 as k7.a_2)
        11 -> FavoriteDao_Impl.updateById(argument, p0 as k7.a_2)
        12 -> FavoriteDao_Impl.existsById(argument, p0 as k7.a_2)
        13 -> ImageDao_Impl.selectById(argument, p0 as k7.a_2)
        14 -> JournalRecordDao_Impl.selectById(argument, p0 as k7.a_2)
        15 -> JournalRecordDao_Impl.deleteById(argument, p0 as k7.a_2)
        16 -> JournalRecordDao_Impl.selectByObjectId(argument, p0 as k7.a_2)
        17 -> NewConsultationDao_Impl.selectById(argument, p0 as k7.a_2)
        18 -> NotificationDao_Impl.deleteById(argument, p0 as k7.a_2)
        19 -> ObjectInfoDao_Impl.selectById(argument, p0 as k7.a_2)
        // Any kind not matched above reaches the following else branch.
        20 -> ReminderDao_Impl.selectById(argument, p0 as k7.a_2)
        else -> WateringCalculationDao_Impl.selectById(argument, p0 as k7.a_2)
    }
}
