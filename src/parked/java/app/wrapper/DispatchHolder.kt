/*
 * Wraps one stored object in an adapter that implements many unrelated callback, reader and
 * visitor interfaces, so that it can be handed to code expecting any of them. Each constructor
 * sets `kind` and fills `target` with an object of a matching type, such as a ByteBuffer, a
 * ReentrantLock, a DeclarationContainer, a type list or a quirk. Each interface method casts
 * `target` to the type it needs and delegates to it. A method only works on an instance whose
 * constructor stored that type. `target` is the shared mutable state, and only
 * registerAnalyticsReceiver replaces it after construction.
 */
package app.wrapper

import actionbar.ActionBarImpl
import adapters.ListenerAdapter
import analytics.AnalyticsEventListener
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import auth.RecaptchaConfigException
import auth.TranslatorSet
import binary.AnnotationArgsVisitor
import binary.ArrayArgsVisitor
import binary.FlexibleTypeReader
import breadcrumbs.BreadcrumbRegistry
import cache.BoundedCache
import callable.DeclarationContainer
import callable.FunctionCallable
import callable.MutableProperty0
import callable.MutableProperty1
import callable.MutableProperty2
import callable.Property0
import callable.Property1
import callable.Property2
import callbacks.PrefetchCallback
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.recaptcha.RecaptchaAction
import com.google.android.recaptcha.RecaptchaTasksClient
import constants.ClassLiteral
import core.CoreComponent
import core.DataHolder
import crashes.BreadcrumbHandler
import crashes.BreadcrumbTask
import crashes.CrashController
import descriptor.DescriptorVisitor
import descriptor.FunctionDecl
import descriptorimpl.ConstructorNode
import descriptorimpl.GetterNode
import descriptorimpl.ModuleNode
import descriptorimpl.PropertyNode
import descriptorimpl.SetterNode
import deserialization.DeserializationDefaults
import deserialization.DeserializationParts
import errors.ReflectErrorReporter
import futures.ResultCallback
import holders.StateHolder
import http.RemoteCall
import http.RemoteResponse
import http.ResponseCallback
import http.ResponseFuture
import imageheader.ByteSource
import imageheader.EndOfDataException
import inject.ComponentProvider
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantLock
import jvmbuiltins.JvmBuiltInsNode
import lazylayout.PrefetchScheduler
import lazylayout.PrefetchStrategy
import logging.LogHelper
import menu.MenuEventCallback
import menu.MenuModel
import metadata.ArrayFieldReader
import metadata.KotlinHeaderReader
import names.ClassIdentifier
import names.SimpleName
import org.json.JSONException
import org.json.JSONObject
import packages.PackageFragmentSource
import platform.ClassPartsProvider
import platform.DeclarationFilter
import platform.PlatformDefaults
import proto.TypeProto
import proto.TypeTableProto
import protoext.JvmExtensions
import quirks.QuirkRegistry
import runtime.ReflectionError
import runtime.ResumableContinuation
import samconv.SamResolver
import session.SessionController
import session.SessionStates
import session.SharedLoader
import settings.AppSettings
import snapshots.SnapshotAccess
import storage.LockedStorage
import storage.StorageLock
import supply.ValueSource
import toolbarsupport.ToolbarClickRelay
import typecheck.TypeMatcher
import units.LayoutConstraints
import zoom.ZoomController

open class DispatchHolder : Continuation<Any?, Any?>, MenuEventCallback, StorageLock, ResponseCallback,
    ComponentProvider, BreadcrumbRegistry, AnalyticsEventListener, SuccessContinuation<Any?, Any?>,
    AnnotationArgsVisitor, ResultCallback<Void?>, DescriptorVisitor<Any, Unit>, ByteSource, ValueSource {
    /**
     * Set once per constructor, to 1, 6, 13, 18, 20, 22, 23 or a caller's value; of the methods
     * here only onFailure(call, t) and onResponse read it, using 7 to choose the ResponseFuture
     * path.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the wrapped object; a cast in any method fails if the constructor stored a different
     * type, so callers must pair each method with the constructor that set up its target.
     */
    @JvmField
    var target: Any? = null

    /**
     * Lets the caller pick any kind and target with no check that they agree; for kind 7 the
     * network callbacks expect a ResponseFuture here.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Keeps the action for then(task), which runs it once the client task succeeds; the loader is
     * only checked for null and is not stored.
     */
    constructor(loader: SharedLoader?, action: RecaptchaAction?) {
        this.kind = 1
        this.target = action
        Objects.requireNonNull(loader)
    }

    constructor(kind: Int) {
        this.kind = kind
        // 9, 11 and 12 have their own init; every other kind holds the LargeJpegImageQuirk
        when (kind) {
            9 -> target = StateHolder()
            11 -> {}
            12 -> target = BoundedCache(500L)
            else -> target = QuirkRegistry.instance.find(LargeJpegImageQuirk::class.java) as LargeJpegImageQuirk?
        }
    }

    /**
     * lock() and unlock() delegate to this lock, so each unlock must follow a lock on the same
     * thread, or ReentrantLock throws IllegalMonitorStateException.
     */
    constructor(lock: ReentrantLock) {
        this.kind = 6
        this.target = lock
    }

    /**
     * Builds the DeserializationParts bundle from the given components plus fixed singletons,
     * registries and defaults, and stores it as the target.
     */
    constructor(
        storageManager: LockedStorage,
        moduleDescriptor: ModuleNode,
        classDataFinder: DataHolder,
        annotationAndConstantLoader: SharedLoader,
        packageFragmentProvider: PackageFragmentSource,
        notFoundClasses: com.google.firebase.messaging.t_2,
        kotlinTypeChecker: TypeMatcher,
        typeAttributeTranslators: TranslatorSet
    ) {
        this.kind = 13
        val builtIns = moduleDescriptor.builtIns
        // Only a JvmBuiltInsNode supplies its customizer for both the class-parts provider and the
        // declaration filter; any other builtIns falls back to NO_PARTS and ALL_DECLARATIONS.
        val jvmBuiltIns = if (builtIns is JvmBuiltInsNode) builtIns else null
        // The same empty list goes to both DeserializationParts and SamResolver, so both see one
        // set of factories.
        val fictitiousClassFactories = emptyList<Any?>()
        val classPartsProvider: ClassPartsProvider = jvmBuiltIns?.customizer() ?: PlatformDefaults.NO_PARTS
        val declarationFilter: DeclarationFilter = jvmBuiltIns?.customizer() ?: PlatformDefaults.ALL_DECLARATIONS
        target = DeserializationParts(
            storageManager,
            moduleDescriptor,
            classDataFinder,
            annotationAndConstantLoader,
            packageFragmentProvider,
            ReflectErrorReporter.INSTANCE,
            FlexibleTypeReader.INSTANCE,
            fictitiousClassFactories,
            notFoundClasses,
            classPartsProvider,
            declarationFilter,
            JvmExtensions.REGISTRY,
            kotlinTypeChecker,
            SamResolver(storageManager, fictitiousClassFactories),
            typeAttributeTranslators.translators,
            DeserializationDefaults.ENUM_ENTRIES
        )
    }

    /**
     * Clamps the skip to what remains; for example count 100 with 30 bytes remaining moves the
     * position by 30 and returns 30, and an empty buffer returns 0.
     */
    override fun skip(count: Long): Long {
        val buffer = target as ByteBuffer
        val skipped = count.coerceAtMost(buffer.remaining().toLong()).toInt()
        (buffer as Buffer).position(buffer.position() + skipped)
        return skipped.toLong()
    }

    /**
     * Replaces the target with the receiver, which logAnalyticsEvent reads afterward; before this
     * call that method returns without logging.
     */
    override fun registerAnalyticsReceiver(receiver: BreadcrumbHandler) {
        target = receiver
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    /**
     * Hides the view only when it is attached to a parent, but notifies the state callback with 0
     * in either case.
     */
    fun hideView(view: View) {
        if (view.parent != null) {
            view.visibility = 8
        }
        (target as ViewStateCallback).onStateChanged(0)
    }

    /**
     * Indexes the list stored by the TypeTableProto constructor, so types at or past firstNullable
     * come back nullable; an index out of range throws.
     */
    fun getTypeAt(index: Int): TypeProto {
        return (target as List<*>)[index] as TypeProto
    }

    /**
     * Wraps the descriptor in a FunctionCallable bound to the target container; decodeValue,
     * decodeArray and decodeOther route getters, constructors and setters here as well.
     */
    override fun decodeConstant(descriptor: FunctionDecl, data: Unit): Any {
        return FunctionCallable(target as DeclarationContainer, descriptor)
    }

    /**
     * Stops the opener on every failure, under the session lock; only when the state ordinal is 4,
     * 5 or 6 and the error is not a cancellation does it log and call finishClose. Otherwise the
     * error is dropped silently.
     */
    override fun onFailure(err: Throwable) {
        val session = target as SessionController
        synchronized(session.lock) {
            session.opener.stop()
            val sessionState = SessionStates.ordinalOf(session.state)
            if ((sessionState == 4 || sessionState == 5 || sessionState == 6) &&
                err !is CancellationException) {
                LogHelper.warn(
                    "CaptureSession",
                    "Opening session with fail ${SessionStates.nameOf(session.state)}",
                    err
                )
                session.finishClose()
            }
        }
    }

    /**
     * Getter descriptors are treated like any function descriptor.
     */
    override fun decodeValue(descriptor: GetterNode, data: Unit): Any {
        return decodeConstant(descriptor, data)
    }

    /**
     * This setup serves the descriptor visitor methods, which cast the target to
     * DeclarationContainer.
     */
    constructor(container: DeclarationContainer) {
        this.kind = 18
        target = container
    }

    /**
     * Returns at once if no receiver has been registered; otherwise the event becomes a breadcrumb
     * stamped with the time elapsed since core.startTime and is submitted to the core's common
     * worker.
     */
    override fun logAnalyticsEvent(bundle: Bundle, name: String) {
        val receiver = target as BreadcrumbHandler? ?: return
        try {
            // For example, name "buy" with bundle key "item" = "x" gives
            // $A$:{"name":"buy","parameters":{"item":"x"}}.
            val message = "\$A\$:${eventToJson(bundle, name)}"
            val core = receiver.core
            val elapsed = System.currentTimeMillis() - core.startTime
            core.workers.common.submit(BreadcrumbTask(core, elapsed, message, 0))
        } catch (e: JSONException) {
            // A serialization failure drops the event after a warning; nothing is rethrown to the
            // caller.
            Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
        }
    }

    // Walks the JPEG segments up to the start-of-scan marker, then looks for the end-of-image marker
    fun findJpegEnd(data: ByteArray): Int {
        var result: Int
        // Set by the kind-only constructor from the quirk registry; when it is null, the whole
        // array length is returned without scanning.
        val quirk = target as LargeJpegImageQuirk?
        if (quirk != null) {
            val samsung = "Samsung".equals(Build.BRAND, ignoreCase = true)
            // The scan runs only for listed Samsung models, when LargeJpegImageQuirk.b() is true,
            // or for arrays over 10,000,000 bytes; in every other case the full length is
            // returned.
            val shouldCheck = (samsung && LargeJpegImageQuirk.a.contains(Build.MODEL.uppercase(Locale.US))) ||
                LargeJpegImageQuirk.b() || data.size > 10_000_000
            if (shouldCheck) {
                result = -1
                // The walk begins at offset 2, past the first two bytes of the array.
                var i = 2
                while (true) {
                    // A segment needs four readable bytes and a leading -1 byte; anything else
                    // ends the walk with the result still -1.
                    if (i + 4 <= data.size && data[i] == (-1).toByte()) {
                        val marker = data[i + 1]
                        // Reads the segment length as a big-endian 16-bit value; for example bytes
                        // 0x00 and 0x10 give 16, so the next segment starts at i + 2 + 16.
                        val segmentLength = ((data[i + 2].toInt() and 255) shl 8) or (data[i + 3].toInt() and 255)
                        if (marker == (-38).toByte()) {
                            // The search for the end marker begins at the length field and scans
                            // byte by byte, since the scan data has no length to jump by.
                            var j = i + 2
                            while (j + 2 <= data.size) {
                                if (data[j] == (-1).toByte() && data[j + 1] == (-39).toByte()) {
                                    // The result points just past the two-byte end marker; for
                                    // example a marker at offsets 80 and 81 gives 82, so any
                                    // trailing bytes are cut off.
                                    result = j + 2
                                    break
                                }
                                j++
                            }
                            break
                        }
                        i += 2 + segmentLength
                    } else {
                        break
                    }
                }
                // A missing end marker or a broken segment chain falls back to the full array
                // length, so the result is never -1.
                if (result == -1) {
                    result = data.size
                }
                return result
            }
        }
        result = data.size
        return result
    }

    /**
     * Kind 7 fails the ResponseFuture; every other kind resumes the stored continuation with a
     * failure, so the target must match the kind.
     */
    override fun onFailure(call: RemoteCall, t: Throwable) {
        when (kind) {
            7 -> (target as ResponseFuture).completeExceptionally(t)
            else -> (target as ResumableContinuation).resumeWith(Result.failure(t))
        }
    }

    /**
     * Mirrors onFailure: kind 7 completes the future, and any other kind resumes the continuation
     * with the response.
     */
    override fun onResponse(call: RemoteCall, response: RemoteResponse) {
        when (kind) {
            7 -> (target as ResponseFuture).complete(response)
            else -> (target as ResumableContinuation).resumeWith(Result.success(response))
        }
    }

    override fun onSuccess(result: Void?) {
    }

    /**
     * Returns a reader in mode 0 for "data" and "filePartClassNames" and in mode 1 for "strings";
     * any other field name returns null, and no reader is created for it.
     */
    override fun findFieldReader(name: SimpleName): ArrayArgsVisitor? {
        val fieldName = name.asText()
        return when (fieldName) {
            "data", "filePartClassNames" -> ArrayFieldReader(this, 0)
            "strings" -> ArrayFieldReader(this, 1)
            else -> null
        }
    }

    /**
     * Masks the signed byte into the range 0 to 255, so -1 becomes 255; an empty buffer throws
     * EndOfDataException instead of underflowing.
     */
    @Throws(EndOfDataException::class)
    override fun readUnsignedByte(): Short {
        val buffer = target as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfDataException()
        }
        return (buffer.get().toInt() and 255).toShort()
    }

    /**
     * When view.A is set, toolbar.G gets the item first; if it returns false, the window callback
     * of toolbar.I's owner is asked with 0. Returns false when view.A is null or nothing handles
     * the item.
     */
    override fun onMenuItemSelected(menu: MenuModel?, item: MenuItem): Boolean {
        val view = target as ActionMenuView
        val handler = view.A
        if (handler != null) {
            val toolbar = (handler as ToolbarClickRelay).toolbar as Toolbar
            val combined = toolbar.G.handleItemSelected(item)
            val handled: Boolean = combined || run {
                val listener = toolbar.I
                if (listener != null) {
                    ((listener as ListenerAdapter).owner as ActionBarImpl).windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the target uncast, whatever the constructor stored.
     */
    override fun get(): Any? {
        return target
    }

    /**
     * Copies at most n bytes; for example n 10 with 4 remaining copies 4 and returns 4. An
     * exhausted buffer, or n of 0, returns -1.
     */
    override fun readBytes(n: Int, dst: ByteArray): Int {
        val buffer = target as ByteBuffer
        val count = Math.min(n, buffer.remaining())
        if (count == 0) {
            return -1
        }
        buffer.get(dst, 0, count)
        return count
    }

    override fun decodeArray(descriptor: ConstructorNode, data: Unit): Any {
        return decodeConstant(descriptor, data)
    }

    override fun decodeOther(descriptor: SetterNode, data: Unit): Any {
        return decodeConstant(descriptor, data)
    }

    /**
     * On success, runs the stored action on the client; on failure, a RecaptchaConfigException is
     * logged and turned into a successful task, while any other exception is passed on as a failed
     * task.
     */
    override fun then(task: Task<Any?>): Any? {
        return if (task.isSuccessful) {
            (task.result as RecaptchaTasksClient).executeTask(target as RecaptchaAction)
        } else {
            // A failed task with no exception makes checkNotNull throw here.
            val exception = Preconditions.checkNotNull<Exception>(task.exception)
            if (exception !is RecaptchaConfigException) {
                Tasks.forException<Any?>(exception)
            } else {
                if (Log.isLoggable("RecaptchaHandler", 4)) {
                    Log.i("RecaptchaHandler", "Ignoring error related to fetching recaptcha config - ${exception.message}")
                }
                Tasks.forResult("")
            }
        }
    }

    /**
     * Reads the strategy while the snapshot is in non-observable mode, so these reads are not
     * recorded, and the finally block restores the snapshot even if scheduling throws. A null
     * strategy yields an empty list.
     */
    fun collectItems(tag: Int): ArrayList<Any?> {
        val result = ArrayList<Any?>()
        val scheduler = target as PrefetchScheduler
        val snapshot = SnapshotAccess.current()
        val observer = snapshot?.readObserver()
        val previous = SnapshotAccess.enterNonObservable(snapshot)
        try {
            val strategy = if (scheduler.useFixedStrategy) {
                scheduler.fixedStrategy
            } else {
                scheduler.lazyStrategy.value as PrefetchStrategy?
            }
            if (strategy != null) {
                // One counter object is shared by every PrefetchCallback created in this loop.
                val counter = kotlin.jvm.internal.i0_2(0)
                counter.a = 1
                val requests = strategy.requestsFor.invoke(tag) as List<*>
                val size = requests.size
                for (i in 0 until size) {
                    // Each request pairs an item index with packed layout constraints, and one
                    // scheduled handle per request is collected in order.
                    val pair = requests[i] as Pair<*, *>
                    val executor = scheduler.prefetchHandle
                    val index = (pair.first as Number).toInt()
                    val constraints = (pair.second as LayoutConstraints).packed
                    result.add(
                        executor.schedule(index, constraints, false, PrefetchCallback(null, counter, requests, tag, strategy))
                    )
                }
            }
        } finally {
            SnapshotAccess.restore(snapshot, previous, observer)
        }
        return result
    }

    override fun unlock() {
        (target as ReentrantLock).unlock()
    }

    override fun onMetadata(name: SimpleName, value: ClassLiteral) {
    }

    /**
     * Passes through the provider's component, but turns a null result into a
     * NullPointerException.
     */
    override fun provide(): Any? {
        return (target as ComponentProvider).provide() as CoreComponent?
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }

    /**
     * Null settings are logged and cached reports are not sent; otherwise reports are prepared,
     * sent on the background worker's executor and reportsSent is completed. Both paths resolve to
     * a completed null task.
     */
    override fun then(result: Any?): Task<Any?> {
        val settings = result as AppSettings?
        val holder = target as DataHolder
        return if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            Tasks.forResult(null)
        } else {
            val controller = holder.payload as CrashController
            CrashController.prepareReports(controller)
            controller.reportCoordinator.sendReports(controller.backgroundWorker.executor, null)
            controller.reportsSent.trySetResult(null)
            Tasks.forResult(null)
        }
    }

    override fun lock() {
        (target as ReentrantLock).lock()
    }

    @Throws(EndOfDataException::class)
    override fun readUnsignedShort(): Int {
        // Kotlin evaluates the left read first, so the first byte becomes the high byte; for
        // example 0x12 then 0x34 gives 0x1234 = 4660. With only one byte left, that byte is
        // consumed before the second read throws.
        return (readUnsignedByte().toInt() shl 8) or readUnsignedByte().toInt()
    }

    /**
     * Forwards the change only when view.v is non-null.
     */
    override fun dispatchMenuChange(menu: MenuModel) {
        val view = target as ActionMenuView
        view.v?.dispatchMenuChange(menu)
    }

    override fun createProperty(descriptor: PropertyNode, data: Unit): Any {
        // the receiver count picks the property arity
        val numReceivers = (if (descriptor.dispatchReceiver != null) 1 else 0) +
            (if (descriptor.extensionReceiver != null) 1 else 0)
        val model = target as DeclarationContainer
        // Mutable properties get the Mutable classes; for example a var with both a dispatch and
        // an extension receiver becomes MutableProperty2.
        if (descriptor.isVar) {
            when (numReceivers) {
                0 -> return MutableProperty0(model, descriptor)
                1 -> return MutableProperty1(model, descriptor)
                2 -> return MutableProperty2(model, descriptor)
            }
        } else {
            when (numReceivers) {
                0 -> return Property0(model, descriptor)
                1 -> return Property1(model, descriptor)
                2 -> return Property2(model, descriptor)
            }
        }
        throw ReflectionError("Unsupported property: $descriptor")
    }

    override fun visitEnd(name: SimpleName, enumClassId: ClassIdentifier, entryName: SimpleName) {
    }

    override fun loadAnnotation(classId: ClassIdentifier, name: SimpleName): AnnotationArgsVisitor? {
        return null
    }

    override fun finish() {
    }

    /**
     * Zooming in is applied only while the current scale is below the maximum, and any scale under
     * 1 is always applied. For example, at current 3 with max 3, a scale of 1.2 is ignored and 0.8
     * is applied around the focus point.
     */
    fun scaleImage(scale: Float, focusX: Float, focusY: Float) {
        val image = target as ZoomController
        val current = image.currentScale()
        val max = image.maxScale
        if (current < max || scale < 1.0f) {
            image.matrix.postScale(scale, scale, focusX, focusY)
            image.applyMatrix()
        }
    }

    // From firstNullable on, every type of the table is rebuilt as nullable
    constructor(typeTable: TypeTableProto) {
        this.kind = 22
        var types: List<TypeProto> = typeTable.typeList
        // Bit 1 means firstNullable is present; without it the table's list is stored unchanged.
        if ((typeTable.bitField and 1) == 1) {
            val firstNullable = typeTable.firstNullable
            // For example, five types with firstNullable 3 keep indices 0 to 2 and rebuild indices
            // 3 and 4 with bit 2 set and nullable true.
            val adjusted = ArrayList<TypeProto>(types.size)
            var index = 0
            for (type in types) {
                var item = type
                if (index >= firstNullable) {
                    val builder = TypeProto.newBuilder(item)
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    item = builder.build()
                    // A rebuilt type that is not initialized aborts construction with an
                    // exception.
                    if (!item.isInitialized()) {
                        throw androidx.fragment.app.h0_2()
                    }
                }
                adjusted.add(item)
                index++
            }
            types = adjusted
        }
        target = types
    }

    /**
     * "version" is stored only when the value is an IntArray, a non-String multifileClassName is
     * stored as null, and other field names are ignored.
     */
    override fun readMetadataField(field: SimpleName, value: Any?) {
        val tag = field.asText()
        when (tag) {
            "version" -> if (value is IntArray) {
                (target as KotlinHeaderReader).version = value
            }
            "multifileClassName" -> (target as KotlinHeaderReader).multifileClassName = value as? String
        }
    }

    constructor(buffer: ByteBuffer) {
        this.kind = 20
        target = buffer
        // Setting big-endian order changes the buffer object itself, so every other holder of that
        // buffer sees the new order too.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    constructor(value: Boolean) {
        this.kind = 23
        // The flag is wrapped in an AtomicBoolean; among the methods here, only get() exposes it.
        target = AtomicBoolean(value)
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun eventToJson(bundle: Bundle, name: String): String {
            val event = JSONObject()
            val parameters = JSONObject()
            // Copies every bundle key with its raw value; put throws JSONException for values such
            // as non-finite numbers, and logAnalyticsEvent catches that exception.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle.get(key))
            }
            event.put("name", name)
            event.put("parameters", parameters)
            return event.toString()
        }
    }
}
