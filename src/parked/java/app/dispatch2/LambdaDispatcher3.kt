/*
 * Packs many small deferred actions into one Function0 class: an integer kind picks the action and
 * two untyped slots carry its inputs. invoke casts those slots and runs the matching branch. The
 * branches range from draining occupied hash-map slots, unregistering shared network and
 * constraint callbacks, searching a composition slot table and merging HTTP/2 peer settings, to
 * forwarding UI events and building enum serial descriptors. Kind 12 queues a new instance of kind
 * 13 sharing one ObjectRef, so the settings stored by 12 are the ones 13 later delivers. The
 * secondary constructor always produces kind 24.
 */
package app.dispatch2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import app.camera.CameraHelper
import app.camera.CameraRequest
import app.constraintcontrollers.ConstraintListener
import app.constraintcontrollers.TrackerHolder
import app.constraints.ConstraintTags
import app.constraints.NetworkRegistry
import app.descriptorbuilders.DescriptorBuilders
import app.descriptors.SerialDescriptor
import app.descriptors.SerialKind
import app.descriptors.SerialKindGroup
import app.dialogs.PromptDialog
import app.dispatch3.Logger
import app.filters.MapFilterConfig
import app.filters.MapFilterState
import app.filtersessions.MapFilterSession
import app.hashmaps.ObjectKeyMap
import app.jsonformat.AnalyticsTracker
import app.jsonformat.SerialNameAnnotation
import app.lambda.DefaultModifiers
import app.layoutnodes.LayoutNodeRef
import app.layoutnodes.MeasuredLayout
import app.layoutscopes.ComposeUtils
import app.layoutscopes.LayoutScope
import app.lazylists.ItemState
import app.lazylists.ListScrollState
import app.lazylists.Page
import app.platformui.ContextHolder
import app.ranges.RangeHolder
import app.richtext.AnnotatedText
import app.richtext.ParagraphBlock
import app.richtext.ParagraphStyleBase
import app.richtext.TextLinkStyle
import app.runnables.RunnableDispatcher
import app.serialerrors.NameConflictException
import app.serialhelpers.SerializationHelper
import app.slotinspection.SlotLocation
import app.slotinspection.SlotScope
import app.textstyles.FontFamilyResult
import app.textstyles.StyledTextHolder
import app.textutils.StringConcat
import app.workrunnables.CancelWorkRunnable
import app.workrunnables.WorkerUtils
import com.bumptech.glide.c_2
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange
import kotlin.text.Regex
import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.view.base.BaseMainTabFragment
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentItemUi
import org.belrelix.wtplant.app.view.debug.environment.invokeItemClick
import org.belrelix.wtplant.app.view.dialog.AlertFragment
import org.belrelix.wtplant.app.view.objectinfo.guide.common.invokeDiseaseSelected
import org.belrelix.wtplant.app.view.objectinfo.guide.common.invokeWithContentId
import org.belrelix.wtplant.app.view.objectinfo.guide.common.invokeWithObjectId
import org.belrelix.wtplant.app.view.objectinfo.guide.model.DiseaseType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PestType
import org.belrelix.wtplant.app.view.objectinfo.guide.model.PlantLink
import org.belrelix.wtplant.app.view.objectinfo.item.plant.PlantInfoFragment
import org.belrelix.wtplant.app.view.plants.journal.JournalRecordsFragment
import org.belrelix.wtplant.app.view.plants.journal.model.JournalDeleteItemEventUi
import org.belrelix.wtplant.app.view.subscription.html.SubscriptionInvoker
import org.koin.core.instance.ResolutionContext
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import serialization.EnumDescriptorImpl
import serialization.EnumTypeSerializer
import serialization.GeneratedSerialDescriptor
import java.io.IOException
import java.util.UUID

/**
 * kind selects the branch in invoke; first and second are its inputs, whose expected types differ
 * per kind and are only checked by the casts when invoke runs.
 */
class LambdaDispatcher3(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function0<Any?> {

    // The first argument is not used; this always builds the link-opening action.
    constructor(holder: StyledTextHolder?, block: ParagraphBlock?, contextHolder: ContextHolder?) :
        this(24, block, contextHolder)

    /**
     * Returns Unit for side-effect kinds and the built or forwarded value otherwise; any kind
     * outside 0 to 27 runs the final serial-name branch, and an argument of the wrong type fails
     * with ClassCastException at its cast.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val map = first as ObjectKeyMap<*, *>
                val collector = second as Collector<Any?>
                val v = map.values
                val cc = map.ctrl
                val len = cc.size
                // n2 is the index of the last group scanned, so the final long of ctrl is never
                // read, and a ctrl array of fewer than two longs collects nothing.
                val n2 = len - 2
                // Walks the control bytes in groups of 8 and passes every occupied slot to the collector.
                if (n2 >= 0) {
                    var i = 0
                    while (true) {
                        var g = cc[i]
                        // A group is skipped only when all eight of its bytes have the high bit
                        // set and the lowest bit clear; otherwise each byte below 0x80 marks a
                        // slot whose value goes to the collector.
                        if ((g.inv() shl 7 and g and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // s is 8 for every group before n2 and 7 for group n2, since (i -
                            // n2).inv() is negative only when i equals n2. With len 3, group 0
                            // covers slots 0 to 7 and group 1 slots 8 to 14.
                            val s = 8 - ((i - n2).inv() ushr 31)
                            // The slot for byte j of group i is i * 8 + j; g shifts right by 8
                            // after each byte so its low byte is always the current one.
                            val bRev = i shl 3
                            for (j in 0 until s) {
                                if ((g and 0xffL) < 0x80L) {
                                    collector.collect(v[bRev + j])
                                }
                                g = g shr 8
                            }
                            // Only the shortened last group ends the loop here; a skipped last
                            // group ends it at the i == n2 check.
                            if (s != 8) break
                        }
                        if (i == n2) break
                        i++
                    }
                }
                return Unit
            }
            1 -> {
                val key = first as NetworkCallbackKey
                val cm = second as ConnectivityManager
                // Removal and the emptiness check share one lock, so the shared callback is
                // unregistered and its state reset only once the list is empty; removing an absent
                // key still unregisters if the list is already empty.
                synchronized(NetworkRegistry.lock) {
                    val list = NetworkRegistry.callbacks
                    list.remove(key)
                    if (list.isEmpty()) {
                        Logger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                        cm.unregisterNetworkCallback(NetworkRegistry.callback)
                        NetworkRegistry.pendingNetwork = null
                        NetworkRegistry.isRegistered = false
                    }
                }
                return Unit
            }
            2 -> {
                val holder = first as TrackerHolder
                val listener = second as ConstraintListener<Any?>
                val tracker = holder.tracker
                synchronized(tracker.lock) {
                    // stopTracking runs only when this listener was present and was the last one;
                    // removing an unknown or already removed listener leaves tracking running.
                    if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }
            3 -> {
                val dialog = first as PromptDialog
                val dialogFragment = second as AlertFragment
                return AlertFragment.onCancelClick(dialog, dialogFragment)
            }
            4 -> {
                val layout = first as MeasuredLayout
                val scope = second as LayoutScope
                // The measure result is recomputed from the owner's current size and layout
                // direction and stored on the layout, replacing any earlier result.
                layout.result = layout.measurer.measureMap(scope.owner.currentSize(), scope.layoutDirection, scope)
                return Unit
            }
            5 -> {
                val localMap = first as Ref.ObjectRef<Any?>
                val node = second as LayoutNodeRef
                // The value comes back through the shared ObjectRef, so the caller reads element
                // after invoke returns.
                localMap.element = ComposeUtils.readLocal(node, DefaultModifiers)
                return Unit
            }
            6 -> {
                val work = first as CancelWorkRunnable
                val id = second as UUID
                val workDatabase = work.workDatabase
                // The cancellation work runs inside one database transaction as a
                // RunnableDispatcher of kind 12; scheduling starts only after runInTransaction
                // returns.
                workDatabase.runInTransaction(RunnableDispatcher(12, work, id))
                WorkerUtils.schedule(work.configuration, workDatabase, work.schedulers)
                return Unit
            }
            7 -> {
                val regex = first as Regex
                val input = second as CharSequence
                // Returns the first match searching from index 0, or null when nothing matches.
                return regex.find(input, 0)
            }
            8 -> {
                val scope = first as SlotScope
                val instance = second
                val composer = scope.composer
                val table = composer.slotTable
                // With slots disabled the result is an empty list and the table is never read.
                if (!composer.slotsEnabled) {
                    return emptyList<Any?>()
                }
                // Finds the first node or slot that holds the instance, directly or wrapped.
                var location: SlotLocation? = null
                val reader = table.openReader()
                try {
                    var group = 0
                    search@ while (group < table.groupsSize) {
                        // A group's node is checked before its slots, so a match there gives a
                        // location with a null index.
                        if (reader.isNode(group)) {
                            val node = reader.node(group)
                            if (node === instance || (node as? WrappedSlot)?.value === instance) {
                                location = SlotLocation(group, null)
                                break@search
                            }
                        }
                        val groups = reader.groups
                        val slotsStart = SlotTableUtils.dataIndex(group, groups)
                        val next = group + 1
                        // The int at next * 5 + 4 is taken as the end of this group's slots, and
                        // slotsSize after the last group. If group 2's data starts at 10 and that
                        // int is 14, group 2 has 4 slots.
                        val slotCount = (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - slotsStart
                        for (index in 0 until slotCount) {
                            val slot = reader.groupGet(group, index)
                            if (slot === instance || (slot as? WrappedSlot)?.value === instance) {
                                location = SlotLocation(group, index)
                                break@search
                            }
                        }
                        group++
                    }
                } finally {
                    // Closing in finally releases the reader when the search breaks early or a
                    // slot read throws.
                    reader.close()
                }
                if (location == null) {
                    return emptyList<Any?>()
                }
                val keys: Collection<Any?> = if (!composer.slotsEnabled) {
                    emptyList()
                } else {
                    val keyReader = table.openReader()
                    try {
                        // The keys come from c_2.X on a second reader, given the found group and
                        // index, and that reader is closed the same way.
                        c_2.X(keyReader, location.group, location.index)
                    } finally {
                        keyReader.close()
                    }
                }
                // The composer's current keys come first, followed by the keys found for the
                // location.
                return composer.currentKeys() + keys
            }
            9 -> {
                val factory = first as ScopedInstanceFactory<*>
                val context = second as ResolutionContext
                return ScopedInstanceFactory.a(factory, context)
            }
            10 -> {
                val factory = first as SingleInstanceFactory<*>
                val context = second as ResolutionContext
                return SingleInstanceFactory.a(factory, context)
            }
            11 -> {
                val http2Connection = first as Http2Connection
                val stream = second as Http2Stream
                try {
                    // If this call throws IOException, the failure is logged with the connection's
                    // name and stream.e is called with PROTOCOL_ERROR; an IOException from that
                    // second call is dropped, so no IOException leaves this branch.
                    http2Connection.a.c(stream)
                } catch (e: IOException) {
                    Platform.b.f("Http2Connection.Listener failure for " + http2Connection.c, 4, e)

                    try {
                        stream.e(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }
            12 -> {
                val reader = first as Http2Connection.ReaderRunnable
                val settings = second as Settings
                val newPeerSettings = Ref.ObjectRef<Settings>()
                val connection = reader.`this$0`
                var delta = 0L
                var streamsToNotify: Array<Http2Stream>? = null

                // connection.x is locked before connection; the settings swap and the queued task
                // happen under both locks, and the call on connection.x under the outer one only.
                synchronized(connection.x) {
                    synchronized(connection) {
                        val previousSettings: Settings = connection.s
                        val mergedSettings = Settings()
                        // b is called with the previous settings and then with the received ones,
                        // and the result becomes the connection's settings.
                        mergedSettings.b(previousSettings)
                        mergedSettings.b(settings)
                        newPeerSettings.element = mergedSettings
                        // delta is a() of the merged settings minus a() of the previous ones; for
                        // 1000 before and 1500 after, each captured stream's e grows by 500.
                        delta = mergedSettings.a().toLong() - previousSettings.a()
                        // Streams are captured only when delta is non-zero and connection.b holds
                        // any; they are updated after both connection locks are released.
                        streamsToNotify = if (delta != 0L && !connection.b.isEmpty()) connection.b.values.toTypedArray() else null
                        connection.s = newPeerSettings.element
                        // Kind 13 is queued with the same ObjectRef, so it delivers exactly the
                        // merged settings stored just above.
                        TaskQueue.c(connection.j, "${connection.c} onSettings", LambdaDispatcher3(13, connection, newPeerSettings), 6)
                    }
                    try {
                        connection.x.b(newPeerSettings.element)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        // An IOException here leads to connection.b with PROTOCOL_ERROR as both
                        // codes plus the exception; the stream updates below still run.
                        connection.b(code, code, e)
                    }
                }

                val streams = streamsToNotify
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            // Each stream's e changes under its own lock; waiters are woken only
                            // when delta is positive, while a negative delta just lowers e.
                            stream.e += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
            13 -> {
                val connection = first as Http2Connection
                val newPeerSettings = second as Ref.ObjectRef<Settings>
                // Runs from the task queued by kind 12 and hands the connection and the merged
                // settings to connection.a.a.
                connection.a.a(connection, newPeerSettings.element)
                return Unit
            }
            14 -> {
                val fragment = first as BaseMainTabFragment
                val command = second as NavigationCommand.FragmentNavigationCommand
                return BaseMainTabFragment.handleNavigationCommand(fragment, command)
            }
            15 -> {
                // Kinds 15 to 18 pass a listener and its item to top-level helpers; the listener
                // cast checks only that it is a one-argument function, not its parameter type.
                val clickListener = first as (EnvironmentItemUi) -> Unit
                val item = second as EnvironmentItemUi
                return invokeItemClick(clickListener, item)
            }
            16 -> {
                val selectListener = first as (DiseaseType.Disease) -> Unit
                val disease = second as DiseaseType.Disease
                return invokeDiseaseSelected(selectListener, disease)
            }
            17 -> {
                val pestSelectListener = first as (PestType) -> Unit
                val pest = second as PestType
                return invokeWithContentId(pestSelectListener, pest)
            }
            18 -> {
                val plantSelectListener = first as (PlantLink) -> Unit
                val plant = second as PlantLink
                return invokeWithObjectId(plantSelectListener, plant)
            }
            19 -> {
                val fragment = first as PlantInfoFragment
                val event = second as JournalDeleteItemEventUi
                return PlantInfoFragment.onJournalItemDeletionConfirmed(fragment, event)
            }
            20 -> {
                val fragment = first as JournalRecordsFragment
                val event = second as JournalDeleteItemEventUi
                return JournalRecordsFragment.deleteJournalItem(fragment, event)
            }
            21 -> {
                val valueState = first as ValueState
                val listState = second as ListScrollState
                // Both values are cast unchecked; the nearest range and the page are bundled into
                // a RangeHolder and passed with the list state to a new ItemState.
                val page = valueState.value as Page
                val nearestRange = listState.scrollPosition.nearestRange.value as IntRange
                val rangeHolder = RangeHolder(nearestRange, page)
                return ItemState(listState, page, rangeHolder)
            }
            22 -> {
                val self = first as MapFilterState
                val frag = second as MapFilterConfig
                // Every call builds a new session, always over an empty map.
                return MapFilterSession(self, emptyMap<Any?, Any?>(), frag)
            }
            23 -> {
                val holder = first as StyledTextHolder?
                var start = second as AnnotatedText
                // A null holder returns second unchanged.
                if (holder != null) {
                    val bList = holder.listeners
                    val resolved: AnnotatedText?
                    if (bList.isEmpty()) {
                        resolved = holder.text
                    } else {
                        val entry = FontFamilyResult(holder.text)
                        val sz = bList.size
                        for (q in 0 until sz) {
                            (bList[q] as (FontFamilyResult) -> Unit).invoke(entry)
                        }
                        resolved = entry.text
                    }
                    // The resolved text is written back even when null, but a null result falls
                    // back to second as the return value.
                    holder.text = resolved
                    if (resolved != null) {
                        start = resolved
                    }
                }
                return start
            }
            24 -> {
                val annotated = first as ParagraphBlock
                val contextHolder = second as ContextHolder
                val style = annotated.item as ParagraphStyleBase
                // Only a TextLinkStyle opens anything: its url is parsed and sent as an
                // ACTION_VIEW intent through the holder's context, and other styles return Unit
                // without action.
                if (style is TextLinkStyle) {
                    try {
                        val linkUrl = style.url
                        try {
                            val context = contextHolder.context
                            val uri = Uri.parse(linkUrl)
                            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } catch (e: ActivityNotFoundException) {
                            val message = StringConcat.join('.', "Can't open ", linkUrl)
                            throw IllegalArgumentException(message, e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                return Unit
            }
            25 -> {
                val request = first as CameraRequest
                val list = second as List<*>
                return CameraHelper.buildParams(request.options, list)
            }
            26 -> {
                val serializer = first as EnumTypeSerializer
                val name = second as String
                // A custom descriptor set on the serializer is returned as is; otherwise a new one
                // is built on every call.
                var descriptor: GeneratedSerialDescriptor? = serializer.customDescriptor as EnumDescriptorImpl?
                if (descriptor == null) {
                    val values = serializer.values as Array<Enum<*>>
                    // One element is added per enum constant in array order, so values LOW and
                    // HIGH give elements LOW then HIGH under the given name.
                    descriptor = EnumDescriptorImpl(name, values.size)
                    for (element in values) {
                        descriptor.addElement(element.name, false)
                    }
                }
                return descriptor
            }
            27 -> {
                val s = first as String
                val serializer = second as EnumTypeSerializer
                // Builds an ENUM-kind descriptor named s with no type parameter descriptors,
                // passing a SubscriptionInvoker of kind 21 built around the serializer.
                return DescriptorBuilders.buildDescriptor(s, SerialKindGroup.ENUM, emptyArray<SerialDescriptor>(), SubscriptionInvoker(serializer, 21))
            }
            else -> {
                val descriptor = first as SerialDescriptor
                val tracker = second as AnalyticsTracker
                val result = mutableMapOf<String, Int>()
                val config = tracker.config
                // Validation runs before any names are collected.
                SerializationHelper.validate(descriptor, tracker)

                for (i in 0 until descriptor.elementsCount()) {
                    // Only the first SerialNameAnnotation of each element counts, and elements
                    // without one are skipped.
                    val serialNames = descriptor.getElementAnnotations(i)
                        .filterIsInstance<SerialNameAnnotation>().firstOrNull()?.names ?: continue
                    for (s in serialNames) {
                        val kind = if (descriptor.kind() == SerialKind.ENUM) "enum value" else "property"
                        // Each alternative name maps to its element index, and a name seen before
                        // throws, even within one element; with element 0 named a and b and
                        // element 1 named b, the exception cites both elements.
                        if (!result.containsKey(s)) {
                        } else throw NameConflictException("The suggested name '$s' for $kind ${descriptor.getElementName(i)} is already one of the names for $kind ${descriptor.getElementName(
                            result[s]!!
                        )} in $descriptor")
                        result[s] = i
                    }
                }

                // With no names collected an empty read-only map is returned instead of the
                // mutable one.
                if (result.isEmpty()) {
                    return emptyMap<String, Int>()
                }
                return result
            }
        }
    }
}
