/*
 * Holds two untyped slots, first and second, and reuses them for many unrelated jobs: RecyclerView
 * span lookups and view-holder info, SQLite connection opening under thread and file locks,
 * protobuf extension writing, emoji span collection, floating action button sizing, settings
 * caching, identify payload building, camera output size correction, rollout state building and
 * request manager caching. The constructor used decides what the slots hold, and so which methods
 * may be called, since every method casts the slots to the types it expects. Some jobs keep state
 * across calls: writeEntries resumes a stored iterator, applySpan creates the wrapper that
 * getResult returns, ensureSize and the offset methods grow and shift one int array, and
 * startLockIfNeeded stores a channel that openConnection closes.
 */
package app.dispatch

import analytics.AnalyticsLog
import analytics.StringChecks
import android.content.Context
import android.os.Build
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.compat.quirk.ExcludedSupportedSizesQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.NestedAdapterWrapper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.ViewInfoStore
import androidx.recyclerview.widget.ViewTypeStorage
import androidx.room.g0_2
import camera.CameraLog
import collection.HolderMap
import collection.LongValueArray
import collection.ObjectList
import collection.ObjectMap
import collection.Sentinel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import config.ConfigCache
import config.ConfigClientException
import config.ConfigContainer
import config.DeferredCall
import emoji.EmojiGlyph
import emoji.GlyphSpan
import emoji.SpanCallback
import emoji.SpannableWrapper
import fab.SizeSpec
import fonts.FailureRunnable
import fonts.FontCallback
import fonts.FontExecutor
import fonts.FontResult
import holders.ObjectHolder
import inject.ServiceFactory
import inject.ValueSource
import insets.InsetsListener
import insets.InsetsPadding
import io.CloseUtil
import lifecyclebridge.LifecycleBridge
import lifecyclebridge.LifecycleCleanup
import locks.ConnectionLock
import model.DefaultFactory
import model.WorkId
import nodes.EmptyNode
import org.json.JSONException
import org.json.JSONObject
import pointer.PointerData
import pointer.PointerIds
import proto.ExtendableProto
import proto.ExtensionField
import proto.ExtensionSet
import proto.ProtoMessage
import proto.ProtoWriter
import proto.ValueType
import quirks.DeviceQuirkRegistry
import registry.Registry
import rollouts.RolloutBuilder
import rollouts.RolloutsSnapshot
import service.ServiceComponent
import service.ServiceDependency
import service.ServiceMode
import settings.SettingsData
import settings.SettingsManager
import settings.SettingsRequest
import sqlite.SqlConnection
import sqlite.SqlDriver
import state.SnapshotListSource
import app.dispatch2.Disposable
import app.dispatch2.LockedAction
import app.dispatch2.ViewHolderInfo
import tasks.CallbackRunnable
import tasks.TaskRegistry
import threads.ThreadChecks
import work.StopWorkTask
import work.TaskExecutor
import work.WorkProcessor
import work.WorkToken
import workers.CrashWorkers
import java.io.File
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

/**
 * One instance serves only the interfaces and methods that match how it was built; calling a
 * method meant for another role fails with a ClassCastException or NullPointerException when it
 * casts first or second.
 */
class SharedHolder : SizeSpec, ViewTypeStorage.ViewTypeLookup, SqlDriver, SnapshotListSource, SpanCallback, OnCompleteListener<Any?>, ServiceFactory, OnApplyWindowInsetsListener, SuccessContinuation<Void?, Any?> {
    /**
     * The type of first depends on the role: an IntArray, HolderMap, Iterator, SpannableWrapper,
     * JSONObject, lock file path, driver, cache or similar; null until a lazily filling method
     * such as applySpan or ensureSize sets it.
     */
    @JvmField
    var first: Any? = null
    /**
     * Partner value for first, such as the current extension entry, an open FileChannel, the lock
     * object for the Registry methods, or a list of full-span items; null where unused or
     * exhausted.
     */
    @JvmField
    var second: Any? = null

    /**
     * The parameters are given as (second, first), so the argument order is the reverse of the
     * slot order.
     */
    constructor(secondValue: Any?, firstValue: Any?) {
        this.second = secondValue
        this.first = firstValue
    }

    constructor(value: String, kind: Int) {
        if (kind == 19) {
            // Path of the lock file guarding the given database file
            this.first = value + ".lck"
        } else {
            // The extra-size quirk may be null when it is not registered, and applyQuirks then
            // adds no extra sizes; second holds the SizeExclusions whose cameraId applyQuirks
            // reads.
            this.first = DeviceQuirkRegistry.quirks.get(ExtraSupportedOutputSizeQuirk::class.java) as ExtraSupportedOutputSizeQuirk?
            this.second = SizeExclusions(value, 0)
        }
    }

    constructor(flag: Boolean, firstValue: Any?, secondValue: Any?) {
        this.first = firstValue
        this.second = secondValue
    }

    /**
     * Leaves both slots null, for roles that fill them lazily: applySpan creates its wrapper on
     * first use, and ensureSize allocates the int array on first call.
     */
    constructor()

    /**
     * Role for stopWork: first is the processor the stop task runs against, second the executor
     * that runs it.
     */
    constructor(processor: WorkProcessor, workTaskExecutor: TaskExecutor) {
        this.first = processor
        this.second = workTaskExecutor
    }

    /**
     * Role for openConnection and isOpen: second is the manager that supplies the database path
     * and lock settings, first the driver whose open state isOpen reports.
     */
    constructor(manager: g0_2, actual: SqlDriver) {
        this.second = manager
        this.first = actual
    }

    constructor(message: ExtendableProto) {
        // Primes a cursor over the message's extension fields so writeEntries can pick up where it
        // stopped; with no extensions second stays null, and writeEntries then returns at once.
        val iterator = message.extensions.fields.entries.iterator()
        this.first = iterator
        if (iterator.hasNext()) {
            this.second = iterator.next()
        }
    }

    constructor(i: Int) {
        // Kind 2 captures the Choreographer and the calling thread's Looper, which is null on a
        // thread without one.
        if (i == 2) {
            this.first = Choreographer.getInstance()
            this.second = Looper.myLooper()
        } else if (i == 7) {
            this.first = HolderMap(0)
            this.second = LongValueArray(null)
        } else if (i == 20) {
            this.first = JSONObject()
            this.second = HashSet<String?>()
        } else {
            this.first = ObjectMap()
            this.second = ObjectMap()
        }
    }

    /**
     * Marks every position in the lookup array as unassigned (-1) while keeping its length, and
     * drops the full-span item list; a null array is left alone.
     */
    fun reset() {
        val def = first as IntArray?
        def?.let { Arrays.fill(it, -1) }
        second = null
    }

    /**
     * Locks on second so the check cannot interleave with getToken and removeToken on the same
     * Registry; second must be non-null or the !! throws before any lookup.
     */
    fun containsId(id: WorkId): Boolean {
        synchronized(second!!) {
            return ((first as Registry).entries as LinkedHashMap<*, *>).containsKey(id)
        }
    }

    // Writes the pending extension fields whose number is below [end].
    fun writeEntries(end: Int, output: ProtoWriter) {
        // first is the iterator and second the entry already taken from it but not yet written, so
        // a call that stops early keeps that entry for the next call.
        val entries = first as Iterator<*>
        while (true) {
            val pair = second as Map.Entry<*, *>?
            if (pair == null || (pair.key as ExtensionField).number >= end) return
            val field = pair.key as ExtensionField
            val value = pair.value
            val type = field.type
            val number = field.number
            // A repeated field writes a separate tag before each element of its list, rather than
            // one tag for the whole list.
            if (field.isRepeated) {
                for (obj in value as List<*>) {
                    when (type) {
                        // Groups are framed by a start-group tag (wire type 3) before the nested
                        // message and an end-group tag (wire type 4) after it, both under the
                        // field number.
                        ValueType.GROUP -> {
                            val message = obj as ProtoMessage
                            output.writeTag(number, 3)
                            message.writeTo(output)
                            output.writeTag(number, 4)
                            continue
                        }
                        else -> {
                            output.writeTag(number, type.wireType)
                            ExtensionSet.writeElement(output, type, obj)
                            continue
                        }
                    }
                }
            } else {
                when (type) {
                    ValueType.GROUP -> {
                        val message = value as ProtoMessage
                        output.writeTag(number, 3)
                        message.writeTo(output)
                        output.writeTag(number, 4)
                    }
                    else -> {
                        output.writeTag(number, type.wireType)
                        ExtensionSet.writeElement(output, type, value)
                    }
                }
            }
            // Advances the cursor; reaching the end sets second to null, which ends this and every
            // later call.
            if (entries.hasNext()) second = entries.next()
            else second = null
        }
    }

    /**
     * Collects one span per matched glyph into a single lazily created wrapper, and returns true
     * on every path so the caller keeps scanning.
     */
    override fun applySpan(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        glyph: EmojiGlyph
    ): Boolean {
        // Glyphs with bit 4 set are skipped without creating the wrapper, so getResult stays null
        // when every glyph is skipped.
        if (glyph.flags and 4 > 0) return true
        val spannable: SpannableWrapper
        if (first == null) {
            // A Spannable input is wrapped directly, so spans go onto the caller's text; any other
            // sequence is first copied into a new SpannableString.
            if (sequence is Spannable) spannable = SpannableWrapper(sequence)
            else spannable = SpannableWrapper(SpannableString(sequence))
            first = spannable
        } else {
            spannable = first as SpannableWrapper
        }
        val span: GlyphSpan = GlyphSpan(glyph)
        spannable.setSpan(span, start, end, 33)
        return true
    }

    /**
     * Opens a connection under the per-path thread lock and, where requested, an exclusive file
     * lock; the file lock is held only while the connection is being opened and is released before
     * the thread lock.
     */
    override fun openConnection(fileName: String): SqlConnection {
        val manager = second as g0_2
        val path: String
        // The in-memory name is passed through unchanged; any other name is resolved to an
        // absolute database file path.
        if (fileName == ":memory:") path = fileName
        else path = manager.c.a.getDatabasePath(fileName).absolutePath
        // A file lock is requested only when neither of the manager's flags a_4 and b is set and
        // the path is not the in-memory name; otherwise fileLock is null and only the thread lock
        // applies.
        val lock = ConnectionLock(path, !(manager.a_4 || manager.b) && path != ":memory:")
        val onLocked: LockedAction = LockedAction(manager, this, path, 1)
        val onLockError = androidx.room.a_2(path, 0)
        val threadLock: ReentrantLock = lock.threadLock
        // The thread lock is taken before the file lock and released after it, so threads of this
        // process queue on the ReentrantLock rather than on the file.
        threadLock.lock()
        try {
            val fileLock: SharedHolder? = lock.fileLock
            try {
                // A failure to take the file lock is first handed to the handler built from the
                // path, and then the method throws.
                fileLock?.startLockIfNeeded()
            } catch (e: Throwable) {
                onLockError.invoke(e)
                throw NullPointerException()
            }
            try {
                return onLocked.invoke() as SqlConnection
            } finally {
                // Releases the file lock by closing its channel
                val channel = fileLock?.second as FileChannel?
                channel?.let {
                    try {
                        it.close()
                    } finally {
                        // Clears the channel even if close throws, so the next startLockIfNeeded
                        // opens a fresh channel instead of treating the lock as still held.
                        fileLock!!.second = null
                    }
                }
            }
        } finally {
            threadLock.unlock()
        }
    }

    /**
     * Views share one id range, so a global type is used unchanged as the local type.
     */
    override fun globalToLocal(globalType: Int): Int {
        return globalType
    }

    override fun getSnapshotList(index: Int?): List<Any?> {
        // The base list is fetched with a null index, whatever index this call was given.
        val list = (first as SnapshotListSource).getSnapshotList(null)
        val info = second as ViewHolderInfo
        val anchor: Int = info.anchorIndex
        // A negative anchor index means no anchor, and the base list is returned as is; otherwise
        // a new list with one extra element built from the info, index and anchor is returned.
        return if (anchor < 0) {
            list
        } else {
            list + com.bumptech.glide.c_2.I(info, index, anchor, info.anchorFor(anchor, info.source))
        }
    }

    /**
     * Records that this wrapper uses the type in the shared map, creating the map entry on first
     * use and skipping duplicates, so several wrappers may list the same type; the type id is
     * returned unchanged.
     */
    override fun localToGlobal(localType: Int): Int {
        val wrapper: NestedAdapterWrapper = first as NestedAdapterWrapper
        val storage = second as ViewTypeStorage.SharedIdRangeViewTypeStorage
        var list = (storage.mGlobalTypeToWrapper as SparseArray<MutableList<NestedAdapterWrapper>>).get(localType)
        if (list == null) {
            list = ArrayList<NestedAdapterWrapper>()
            (storage.mGlobalTypeToWrapper as SparseArray<MutableList<NestedAdapterWrapper>>).put(localType, list)
        }
        if (!list.contains(wrapper)) list.add(wrapper)
        return localType
    }

    /**
     * Builds a new component on each call; the dependency is read from the first source at call
     * time, while the second source is passed on unread.
     */
    override fun get(): Any? {
        val node = EmptyNode()
        val factory = DefaultFactory()
        val dependency = (first as ValueSource).get() as ServiceDependency
        val source = second as ValueSource
        return ServiceComponent(node, factory, ServiceMode.DEFAULT, dependency, source)
    }

    /**
     * A result code of 0 posts a success runnable carrying the typeface; any other code posts a
     * failure runnable carrying that code. Both run through the executor in second, not on the
     * calling thread.
     */
    fun dispatchResult(result: FontResult) {
        val task: Runnable = if (result.resultCode == 0) {
            CallbackRunnable(3, first as FontCallback, result.typeface)
        } else FailureRunnable(result.resultCode, 0, first as FontCallback)
        (second as FontExecutor).execute(task)
    }

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val listener = first as InsetsListener
        val initialPadding = second as InsetsPadding
        // Hands the listener a fresh copy of the initial padding on each dispatch, so changes it
        // makes for one insets pass never alter the stored values used by the next pass.
        val padding = InsetsPadding()
        padding.start = initialPadding.start
        padding.top = initialPadding.top
        padding.end = initialPadding.end
        padding.bottom = initialPadding.bottom
        return listener.onApply(view, windowInsets, padding)
    }

    override fun isOpen(): Boolean {
        val driver = (first as SqlDriver)
        return driver.isOpen()
    }

    /**
     * second must be another SharedHolder whose first is the list of pointer data. Returns the
     * issuesEnterExit value of the first entry with a matching id, or false when no entry matches.
     */
    fun isFrameEnabled(pointerId: Long): Boolean {
        val changes = (second as SharedHolder).first as List<*>
        var found: Any? = null
        for (toCheck in changes) {
            val item = toCheck as PointerData
            if (PointerIds.same(item.id, pointerId)) {
                found = toCheck
                break
            }
        }
        return (found as PointerData?)?.issuesEnterExit ?: false
    }

    /**
     * Reuses the holder's record or takes a pooled one, stores the info as its post-layout info
     * and sets bit 8, which popFromLayoutStep reads back with flag 8.
     */
    fun setPendingInfo(holder: RecyclerView.ViewHolder, info: androidx.core.view.q_2) {
        val holderToInfoMap = first as HolderMap
        var record: ViewInfoStore.InfoRecord? = holderToInfoMap.get(holder) as ViewInfoStore.InfoRecord?
        if (record == null) {
            record = ViewInfoStore.InfoRecord.obtain()
            holderToInfoMap.put(holder, record)
        }
        record!!.postInfo = info
        record.flags = record.flags or 8
    }

    /**
     * Height follows the stored original height: match-parent fills the parent minus its vertical
     * padding and the button's vertical margins, 0 or wrap-content uses the wrapped view's
     * measured height, and any other value is used as is.
     */
    override fun getHeight(): Int {
        val wrapped = (first as ObjectHolder).value as ExtendedFloatingActionButton
        val fab = second as ExtendedFloatingActionButton
        val originalHeight: Int = fab.originalHeight
        return when {
            originalHeight == ViewGroup.LayoutParams.MATCH_PARENT
            -> {
                // If the parent is not a View or itself wraps its content, filling it has no fixed
                // size, so the measured height is used instead.
                return if (fab.parent !is View) wrapped.measuredHeight
                else {
                    val parent: View = fab.parent as View
                    val layoutParams: ViewGroup.LayoutParams? = parent.layoutParams
                    if (layoutParams != null && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) wrapped.measuredHeight
                    else {
                        val paddingTop: Int = parent.paddingTop
                        val paddings: Int = parent.paddingBottom + paddingTop
                        val margins: Int
                        val mlp = fab.layoutParams as? ViewGroup.MarginLayoutParams
                        margins = if (mlp != null) mlp.topMargin + mlp.bottomMargin else 0
                        // For example, a 500 px parent with 10 px top and bottom padding and 8 px
                        // top and bottom margins gives 500 - 16 - 20 = 464.
                        parent.height - margins - paddings
                    }
                }
            }
            originalHeight == 0 || originalHeight == ViewGroup.LayoutParams.WRAP_CONTENT
            -> wrapped.measuredHeight
            else -> originalHeight
        }
    }

    override fun getLayoutParams(): ViewGroup.LayoutParams? {
        val originalHeight: Int = (second as ExtendedFloatingActionButton).originalHeight
        // Width always matches the parent; a stored height of 0 becomes wrap-content, and any
        // other value, including match-parent, is passed through.
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (originalHeight == 0) ViewGroup.LayoutParams.WRAP_CONTENT else originalHeight)
    }

    override fun getPaddingEnd(): Int {
        return (second as ExtendedFloatingActionButton).extendedPaddingEnd
    }

    override fun getPaddingStart(): Int {
        return (second as ExtendedFloatingActionButton).extendedPaddingStart
    }

    /**
     * Returns the wrapper built by applySpan, or null when no span was applied.
     */
    override fun getResult(): Any? {
        return (first as SpannableWrapper?)
    }

    /**
     * Mirrors the match-parent case of getHeight on the horizontal axis, using left and right
     * padding and margins: without a View parent, or with a parent that wraps its content, the
     * wrapped view's width is used.
     */
    override fun getWidth(): Int {
        val wrapped = (first as ObjectHolder)
        val fab = (second as ExtendedFloatingActionButton)

        if (fab.parent !is View) return wrapped.width
        val parent = fab.parent as View
        val layoutParams: ViewGroup.LayoutParams? = parent.layoutParams
        return if (layoutParams == null || layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
            val paddings = parent.paddingLeft + parent.paddingRight
            val margins = (fab.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.leftMargin + it.rightMargin } ?: 0
            parent.width - margins - paddings
        } else wrapped.width
    }

    /**
     * Drops the completion source from the registry's pending set under the registry's lock once
     * the task finishes, whatever its outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val registry = first as TaskRegistry
        val source = second as TaskCompletionSource<*>
        synchronized(registry.lock) {
            registry.pending.remove(source)
        }
    }

    /**
     * Fetches settings JSON on the network executor and blocks the calling thread until it
     * arrives. A null fetch changes nothing; either way a task already completed with null is
     * returned.
     */
    override fun then(o: Void?): Task<Any?> {
        val manager = second as SettingsManager
        val settingsJson: JSONObject? = (first as CrashWorkers).network.executor.submit(DeferredCall(this, 1)).get() as JSONObject?
        var writer: FileWriter? = null
        if (settingsJson != null) {
            val fetched: SettingsData = (manager.parser as Registry).parseSettings(settingsJson)
            val cacheFile = manager.cacheFile as ObjectHolder
            val expiresAt = fetched.expiresAtMillis
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            try {
                // expires_at is added to the JSON object itself before it is written, so the
                // cached file and the later log both include it.
                settingsJson.put("expires_at", expiresAt)
                writer = FileWriter(cacheFile.value as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (ex: Exception) {
                // A failed write is only logged; the fetched settings are still applied below.
                Log.e("FirebaseCrashlytics", "Failed to cache settings", ex)
            } finally {
                CloseUtil.closeOrLog(writer, "Failed to close settings writer.")
            }
            SettingsManager.logSettings("Loaded settings: ", settingsJson)
            val instanceId = (manager.request as SettingsRequest).instanceId
            (manager.context as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", Context.MODE_PRIVATE)
                .edit()
                .putString("existing_instance_identifier", instanceId)
                .apply()
            (manager.currentSettings as AtomicReference<SettingsData>).set(fetched)
            ((manager.pendingTask as AtomicReference<*>).get() as TaskCompletionSource<SettingsData>).trySetResult(fetched)
        }
        return Tasks.forResult<Any?>(null)
    }

    /**
     * Adds property: value under the operation key, building a payload such as {"$set": {"age":
     * 30}}. Each property may appear in only one operation: after ("$set", "age", 30), a call
     * ("$add", "age", 1) is ignored with a warning. Empty properties, null values and payloads
     * already holding $clearAll are also ignored with a warning.
     */
    fun addIdentifyOperation(operation: String, property: String?, value: Any?) {
        val modifiedProperties = second as HashSet<String?>
        val identifyPayloadBuilder = first as JSONObject
        if (!StringChecks.isEmpty(property)) {
            if (value != null) {
                if (!identifyPayloadBuilder.has("\$clearAll")) {
                    if (!modifiedProperties.contains(property)) {
                        try {
                            if (!identifyPayloadBuilder.has(operation)) identifyPayloadBuilder.put(operation, JSONObject())
                            identifyPayloadBuilder.getJSONObject(operation).put(property, value)
                            modifiedProperties.add(property)
                            return
                        } catch (e: JSONException) {
                            AnalyticsLog.instance.error("a0.d", e.toString())
                            return
                        }
                    }
                    AnalyticsLog.instance.warn("a0.d", "Already used property $property in previous operation, ignoring operation $operation")
                } else AnalyticsLog.instance.warn("a0.d", "This Identify already contains a \$clearAll operation, ignoring operation $operation")
            } else AnalyticsLog.instance.warn("a0.d", "Attempting to perform operation $operation with null value for property $property, ignoring")
        } else AnalyticsLog.instance.warn("a0.d", "Attempting to perform operation $operation with a null or empty string property, ignoring")
    }

    // Adds device specific extra sizes and removes the sizes known to fail on this device.
    fun applyQuirks(sizes: Array<Size>, format: Int): Array<Size> {
        // Copies into a mutable list so sizes can be added and removed without changing the
        // caller's array.
        val list = ArrayList(Arrays.asList(*sizes))
        if (first as ExtraSupportedOutputSizeQuirk? != null) {
            // Extra sizes apply only to one brand and model pair, and only for format 34; for all
            // other devices and formats the list is left unchanged here.
            val extraSizes: Array<Size> =
                if (format == 34 && "motorola".equals(Build.BRAND, ignoreCase = true) && "moto e5 play".equals(Build.MODEL, ignoreCase = true)) {
                    arrayOf(Size(1440, 1080), Size(960, 720))
                } else {
                    arrayOf()
                }
            if (extraSizes.isNotEmpty()) list.addAll(Arrays.asList(*extraSizes))
        }
        val exclusions = second as SizeExclusions
        val excludedSizes: List<Size>
        // Without the exclusion quirk registered, nothing is removed; with it, the brand and
        // device pair chooses the list, and most entries also depend on the camera id string and
        // the format.
        if (DeviceQuirkRegistry.quirks.get(ExcludedSupportedSizesQuirk::class.java) as ExcludedSupportedSizesQuirk? == null) {
            excludedSizes = ArrayList()
        } else {
            val cameraId = exclusions.cameraId
            val brand = Build.BRAND
            // For example, a OnePlus6 with camera id "0" and format 256 has 4160x3120 and
            // 4000x3000 removed.
            if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6".equals(Build.DEVICE, ignoreCase = true)) {
                val sizeList = ArrayList<Size>()
                if (cameraId == "0" && format == 256) {
                    sizeList.add(Size(4160, 3120))
                    sizeList.add(Size(4000, 3000))
                }
                excludedSizes = sizeList
            } else if ("OnePlus".equals(brand, ignoreCase = true) && "OnePlus6T".equals(Build.DEVICE, ignoreCase = true)) {
                val sizeList = ArrayList<Size>()
                if (cameraId == "0" && format == 256) {
                    sizeList.add(Size(4160, 3120))
                    sizeList.add(Size(4000, 3000))
                }
                excludedSizes = sizeList
            } else if ("HUAWEI".equals(brand, ignoreCase = true) && "HWANE".equals(Build.DEVICE, ignoreCase = true)) {
                val sizeList = ArrayList<Size>()
                if (cameraId == "0" && (format == 34 || format == 35)) {
                    sizeList.add(Size(720, 720))
                    sizeList.add(Size(400, 400))
                }
                excludedSizes = sizeList
            } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "ON7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                val sizeList = ArrayList<Size>()
                if (cameraId == "0") {
                    if (format != 34) {
                        if (format == 35) {
                            sizeList.add(Size(4128, 2322))
                            sizeList.add(Size(3088, 3088))
                            sizeList.add(Size(3264, 2448))
                            sizeList.add(Size(3264, 1836))
                            sizeList.add(Size(2048, 1536))
                            sizeList.add(Size(2048, 1152))
                            sizeList.add(Size(1920, 1080))
                        }
                    } else {
                        sizeList.add(Size(4128, 3096))
                        sizeList.add(Size(4128, 2322))
                        sizeList.add(Size(3088, 3088))
                        sizeList.add(Size(3264, 2448))
                        sizeList.add(Size(3264, 1836))
                        sizeList.add(Size(2048, 1536))
                        sizeList.add(Size(2048, 1152))
                        sizeList.add(Size(1920, 1080))
                    }
                } else if (cameraId == "1" && (format == 34 || format == 35)) {
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3264, 1836))
                    sizeList.add(Size(2448, 2448))
                    sizeList.add(Size(1920, 1920))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                }
                excludedSizes = sizeList
            } else if ("SAMSUNG".equals(brand, ignoreCase = true) && "J7XELTE".equals(Build.DEVICE, ignoreCase = true)) {
                val sizeList = ArrayList<Size>()
                if (cameraId == "0") {
                    if (format != 34) {
                        if (format == 35) {
                            sizeList.add(Size(2048, 1536))
                            sizeList.add(Size(2048, 1152))
                            sizeList.add(Size(1920, 1080))
                        }
                    } else {
                        sizeList.add(Size(4128, 3096))
                        sizeList.add(Size(4128, 2322))
                        sizeList.add(Size(3088, 3088))
                        sizeList.add(Size(3264, 2448))
                        sizeList.add(Size(3264, 1836))
                        sizeList.add(Size(2048, 1536))
                        sizeList.add(Size(2048, 1152))
                        sizeList.add(Size(1920, 1080))
                    }
                } else if (cameraId == "1" && (format == 34 || format == 35)) {
                    sizeList.add(Size(2576, 1932))
                    sizeList.add(Size(2560, 1440))
                    sizeList.add(Size(1920, 1920))
                    sizeList.add(Size(2048, 1536))
                    sizeList.add(Size(2048, 1152))
                    sizeList.add(Size(1920, 1080))
                }
                excludedSizes = sizeList
            } else if ("REDMI".equals(brand, ignoreCase = true) && "joyeuse".equals(Build.DEVICE, ignoreCase = true)) {
                val sizeList = ArrayList<Size>()
                if (cameraId == "0" && format == 256) {
                    sizeList.add(Size(9280, 6944))
                }
                excludedSizes = sizeList
            } else if (ExcludedSupportedSizesQuirk.c()) {
                val sizeList = ArrayList<Size>()
                excludedSizes = sizeList
                if (format == 35) {
                    sizeList.add(Size(3840, 2160))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3200, 2400))
                    sizeList.add(Size(2688, 1512))
                    sizeList.add(Size(2592, 1944))
                    sizeList.add(Size(2592, 1940))
                    sizeList.add(Size(1920, 1440))
                }
            } else if (ExcludedSupportedSizesQuirk.b()) {
                val sizeList = ArrayList<Size>()
                excludedSizes = sizeList
                if (format == 35) {
                    sizeList.add(Size(4032, 3024))
                    sizeList.add(Size(4000, 3000))
                    sizeList.add(Size(3264, 2448))
                    sizeList.add(Size(3200, 2400))
                    sizeList.add(Size(3024, 3024))
                    sizeList.add(Size(2976, 2976))
                    sizeList.add(Size(2448, 2448))
                }
            } else {
                CameraLog.warn("ExcludedSupportedSizesQuirk", "Cannot retrieve list of supported sizes to exclude on this device.")
                excludedSizes = Collections.emptyList()
            }
        }
        // removeAll drops every entry equal to an excluded size, including any extra size added
        // above.
        if (!excludedSizes.isEmpty()) list.removeAll(excludedSizes)
        // An empty result is only logged, and the empty array is still returned.
        if (list.isEmpty()) {
            CameraLog.warn("OutputSizesCorrector", "Sizes array becomes empty after excluding problematic output sizes.")
        }
        return list.toTypedArray()
    }

    /**
     * Makes index position valid in the lookup array, with new slots set to -1. A first call with
     * position 3 creates 11 slots. Later calls double the length until it exceeds position: 11
     * slots and position 30 give 22, then 44, copying the 11 old values and filling slots 11 to 43
     * with -1.
     */
    fun ensureSize(position: Int) {
        val data = first as IntArray?
        if (data == null) {
            val created = IntArray(Math.max(position, 10) + 1)
            first = created
            Arrays.fill(created, -1)
            return
        }
        if (position >= data.size) {
            var length = data.size
            while (length <= position) length *= 2
            val grown = IntArray(length)
            first = grown
            System.arraycopy(data, 0, grown, 0, data.size)
            Arrays.fill(grown, data.size, grown.size, -1)
        }
    }

    /**
     * Builds one assignment per rollout entry, keeping only the first affected parameter key; an
     * entry with no keys gets an empty key. Any JSON error while reading the metadata aborts the
     * whole build with a ConfigClientException.
     */
    @Throws(ConfigClientException::class)
    fun buildRolloutsState(container: ConfigContainer): RolloutsSnapshot {
        val rolloutMetadata = container.rolloutMetadata
        val templateVersion = container.templateVersion
        val assignments = HashSet<Any?>()
        var index = 0
        while (index < rolloutMetadata.length()) {
            try {
                val rollout = rolloutMetadata.getJSONObject(index)
                val rolloutId = rollout.getString("rolloutId")
                val affectedKeys = rollout.getJSONArray("affectedParameterKeys")
                if (affectedKeys.length() > 1) {
                    Log.w(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId, affectedKeys
                        )
                    )
                }
                val parameterKey = affectedKeys.optString(0, "")
                val activeConfigs = (first as ConfigCache).getBlocking()
                // The value comes from the active configs, then from the defaults in second, and
                // is the empty string when neither holds the key or either read fails.
                var parameterValue: String? = if (activeConfigs != null) {
                    try {
                        activeConfigs.configs.getString(parameterKey)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (parameterValue == null) {
                    val defaultConfigs = (second as ConfigCache).getBlocking()
                    var defaultValue: String? = null
                    if (defaultConfigs != null) {
                        try {
                            defaultValue = defaultConfigs.configs.getString(parameterKey)
                        } catch (e: JSONException) {
                        }
                    }
                    parameterValue = defaultValue ?: ""
                }
                val builder = RolloutBuilder()
                if (rolloutId == null) throw NullPointerException("Null rolloutId")
                builder.rolloutId = rolloutId
                val variantId = rollout.getString("variantId")
                if (variantId == null) throw NullPointerException("Null variantId")
                builder.variantId = variantId
                if (parameterKey == null) throw NullPointerException("Null parameterKey")
                builder.parameterKey = parameterKey
                builder.parameterValue = parameterValue
                builder.templateVersion = templateVersion
                builder.setFields = builder.setFields or 1
                assignments.add(builder.build())
                index++
            } catch (e: JSONException) {
                throw ConfigClientException("Exception parsing rollouts metadata to create RolloutsState.", e)
            }
        }
        return RolloutsSnapshot(assignments)
    }

    /**
     * Returns one cached manager per lifecycle and must run on the main thread. A new manager is
     * started at once when the parent is visible; otherwise it waits for its lifecycle to start
     * it.
     */
    fun getRequestManager(context: Context, glide: Glide, lifecycle: Lifecycle, childFragmentManager: FragmentManager, isParentVisible: Boolean): RequestManager {
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val lifecycleMap = first as HashMap<Lifecycle, RequestManager>
        val existing: RequestManager? = lifecycleMap[lifecycle]
        if (existing == null) {
            val lifecycleHelper = LifecycleBridge(lifecycle)
            val requestManager = RequestManager(glide, lifecycleHelper, EmptyNode(), context)
            lifecycleMap[lifecycle] = requestManager
            // Drops the cached manager once the lifecycle ends
            lifecycleHelper.addListener(LifecycleCleanup(this, lifecycle))
            if (isParentVisible) requestManager.onStart()
            return requestManager
        }
        return existing
    }

    /**
     * Takes an exclusive lock on the file at the stored path, creating the file and its parent
     * directories when needed. It does nothing while a channel is already stored, and the lock is
     * kept until openConnection closes the channel.
     */
    @Throws(IOException::class)
    fun startLockIfNeeded() {
        val path = first as String
        if (second as FileChannel? == null) {
            try {
                val file = File(path)
                val parentFile = file.parentFile
                parentFile?.mkdirs()
                val channel = FileOutputStream(file).channel
                second = channel
                // FileChannel.lock blocks until the lock is granted, so another process holding it
                // stalls this call.
                channel?.lock()
            } catch (e: Throwable) {
                (second as FileChannel?)?.close()
                second = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * Shifts recorded spans right to open a gap for inserted items; nothing is done when no array
     * exists or the insertion starts past its end. For example, inserting 2 items at 1 moves the
     * value at 1 to 3, sets 1 and 2 to -1, drops values pushed past the last slot, and moves a
     * full-span item at 5 to 7.
     */
    fun offsetForAddition(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val resized = first as IntArray
            System.arraycopy(resized, positionStart, resized, end, resized.size - positionStart - itemCount)
            Arrays.fill(first as IntArray, positionStart, end, -1)
            val fullSpanItems = second as ArrayList<*>?
            if (fullSpanItems != null) {
                // Walks the full-span list from the end, and only items at or after positionStart
                // move.
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem
                    val itemPosition = item.mPosition
                    if (itemPosition >= positionStart) {
                        item.mPosition = itemPosition + itemCount
                    }
                }
            }
        }
    }

    /**
     * Shifts values left over removed items and fills the freed tail with -1. Full-span items
     * inside the removed range are deleted and later ones move back; removing 3 items at 2 deletes
     * items at 2 to 4 and moves one at 7 to 4.
     */
    fun offsetForRemoval(positionStart: Int, itemCount: Int) {
        val data = first as IntArray?
        if (data != null && positionStart < data.size) {
            val end = positionStart + itemCount
            ensureSize(end)
            val resized = first as IntArray
            System.arraycopy(resized, end, resized, positionStart, resized.size - positionStart - itemCount)
            val current = first as IntArray
            Arrays.fill(current, current.size - itemCount, current.size, -1)
            val fullSpanItems = second as ArrayList<*>?
            if (fullSpanItems != null) {
                // Iterates from the end so removeAt does not shift items that are still to be
                // visited.
                for (index in fullSpanItems.size - 1 downTo 0) {
                    val item = (second as ArrayList<*>)[index] as StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem
                    val itemPosition = item.mPosition
                    if (itemPosition >= positionStart) {
                        if (itemPosition < end) {
                            (second as ArrayList<*>).removeAt(index)
                        } else {
                            item.mPosition = itemPosition - itemCount
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns and clears the pre-layout info (flag 4) or post-layout info (flag 8) for a holder.
     * It returns null when the holder has no record or the bit is not set, and throws only when
     * another flag's bit is set.
     */
    fun popFromLayoutStep(holder: RecyclerView.ViewHolder, flag: Int): androidx.core.view.q_2? {
        val holderToInfoMap = first as HolderMap
        val index = holderToInfoMap.indexOfKey(holder)
        if (index >= 0) {
            val record = holderToInfoMap.valueAt(index) as ViewInfoStore.InfoRecord?
            if (record != null) {
                val oldFlags = record.flags
                if ((oldFlags and flag) != 0) {
                    val newFlags = oldFlags and flag.inv()
                    record.flags = newFlags
                    val info: androidx.core.view.q_2?
                    if (flag == 4) {
                        info = record.preInfo
                    } else {
                        if (flag != 8) {
                            throw IllegalArgumentException("Must provide flag PRE or POST")
                        }
                        info = record.postInfo
                    }
                    // Once neither bit 4 nor bit 8 remains, the record leaves the map and returns
                    // to the pool, so callers must not keep the record after this call.
                    if ((newFlags and 0xc) == 0) {
                        holderToInfoMap.removeAt(index)
                        record.flags = 0
                        record.preInfo = null
                        record.postInfo = null
                        ViewInfoStore.InfoRecord.sPool.release(record)
                    }
                    return info
                }
            }
        }
        return null
    }

    /**
     * Synchronizes on the same object as containsId and removeToken; second must be non-null.
     */
    fun getToken(id: WorkId): WorkToken? {
        synchronized(second!!) {
            return (first as Registry).tokenFor(id)
        }
    }

    /**
     * Clears bit 1 of the holder's record; a holder without a record is ignored.
     */
    fun clearDisappearedFlag(holder: RecyclerView.ViewHolder) {
        val record = (first as HolderMap).get(holder) as ViewInfoStore.InfoRecord? ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Drops the holder from both stores: the newest matching entry by identity in the
     * changed-holder array, and its record, which goes back to the pool.
     */
    fun removeViewHolder(holder: RecyclerView.ViewHolder) {
        val oldChangedHolders = second as LongValueArray
        var index = oldChangedHolders.size() - 1
        while (index >= 0) {
            if (holder !== oldChangedHolders.valueAt(index)) {
                index--
                continue
            }
            val values = oldChangedHolders.values
            val current = values[index]
            val deleted = Sentinel.DELETED
            // Removal is lazy: the slot is marked with the DELETED sentinel and garbage is set, so
            // the array is compacted later instead of shifting now.
            if (current !== deleted) {
                values[index] = deleted
                oldChangedHolders.garbage = true
            }
            break
        }
        val record = (first as HolderMap).remove(holder) as ViewInfoStore.InfoRecord?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            ViewInfoStore.InfoRecord.sPool.release(record)
        }
    }

    /**
     * Stopping is queued on the executor in second, so it happens after this call returns, not
     * during it.
     */
    fun stopWork(workSpecId: WorkToken, reason: Int) {
        (second as TaskExecutor).execute(StopWorkTask(first as WorkProcessor, workSpecId, false, reason))
    }

    /**
     * Synchronizes on the same object as containsId and getToken, so a token is never removed
     * while another thread looks it up.
     */
    fun removeToken(id: WorkId): WorkToken? {
        synchronized(second!!) {
            return (first as Registry).removeToken(id)
        }
    }

    /**
     * Returns normally only when the key is absent or maps to an empty list; a value that is not
     * an ObjectList, or a non-empty one, makes it throw.
     */
    fun requireValue(key: Disposable) {
        val value = (second as ObjectMap).get(key)
        if (value != null) {
            if (value !is ObjectList) {
                throw ClassCastException()
            }
            val content = value.content
            if (value.size > 0) {
                if (content[0] == null) {
                    throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                }
                throw ClassCastException()
            }
        }
    }
}
