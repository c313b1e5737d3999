/*
 * Bundles many unrelated interface implementations into one class: each constructor fixes `kind`
 * and stores a single `target`, and each overridden method casts `target` to the one type it
 * needs, so a method works only on an instance whose target has that type. The WebView provider
 * methods wrap objects from a factory through BoundaryProxies, and onSurfaceRequested wires a
 * camera surface request into a PreviewView. encodeUpcA relies on an EanWriter, and updateDigest
 * on a four-byte buffer. onResponse, onFailure and suspendCall connect an enqueued call to a
 * continuation or a future. then() sends pending crash reports once settings arrive, while the
 * FunctionCopyBuilder and annotation visitor methods mostly ignore their input.
 */
package app.support2

import accessibility.ViewCommand
import actions.CallbackAction
import android.content.Context
import android.hardware.camera2.CameraDevice
import android.util.Log
import android.util.Rational
import android.view.View
import android.webkit.WebView
import androidx.camera.view.PreviewView
import androidx.viewpager2.widget.ViewPager2
import annotations.Annotations
import app.camera.DeferredAction
import app.di.modules.KoinHelpers
import barcode.BarcodeWriter
import bitmatrix.BitMatrix
import boundary.BoundaryProxies
import cachekeys.CacheKeyUpdater
import cameracore.LazyInitializer
import cameracore.SurfaceProvider
import cameradevice.CameraDeviceWrapper
import caching.CachedProvider
import caching.Caching
import clocks.UptimeClock
import collectors.ArrayArgumentCollector
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import compat.ContextCompatUtils
import composite.CompositeFactory
import constants.ClassLiteralValue
import coroutine.ResumableContinuation
import crashreports.ReportController
import crashreports.ReportTask
import descriptors.DeclarationOwner
import descriptors.FunctionCopyBuilder
import descriptors.FunctionDescriptor
import descriptors.MemberKind
import descriptors.Modality
import descriptors.Visibility
import devices.DeviceHolder
import ean.EanWriter
import errors.ErrorFunctionDescriptor
import executors.SerialExecutor
import factories.IndexedFactory
import factories.JoinedFactory
import holders.ValueHolder
import instances.InstanceFactory
import java.lang.reflect.Type
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayDeque
import java.util.EnumMap
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import jvmnames.SpecialClassIds
import kotlin.collections.i0_2
import kotlin.jvm.internal.g0_2
import logging.Logger
import monotonic.MonotonicClock
import names.ClassId
import names.Name
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import org.json.JSONObject
import pending.CharacteristicsHolder
import previewimpl.StreamStateObserver
import previewimpl.SurfaceViewImpl
import previewimpl.TextureViewImpl
import provision.InstanceSource
import rest.ApiCall
import rest.ApiResponse
import rest.CallFuture
import rest.EnqueueableCall
import rest.HttpError
import rest.ResponseAdapter
import rest.ResponseCallback
import settings.AppSettings
import sources.SourceElement
import state.StateFlows
import substitution.TypeSubstitution
import supply.ObjectSupplier
import transport.TransportConfig
import types.KotlinType
import utils.MiscUtils
import visitors.AnnotationArgumentVisitor
import visitors.AnnotationArrayVisitor
import visitors.AnnotationVisitor
import visitors.PagerAccessibility
import webviewcompat.ProviderFactory

/**
 * 调度器；各实现的行为由 [kind] 区分。
 */
class Dispatcher
        : BarcodeWriter, InstanceSource, ResponseCallback, ResponseAdapter, FunctionCopyBuilder,
        SuccessContinuation<Any?, Void>, AnnotationArgumentVisitor, CacheKeyUpdater, ProviderFactory, ObjectSupplier,
        AnnotationVisitor, SurfaceProvider, ViewCommand
{

    // Set by the constructor: 9 for the provider chain, 14 for the counter, 16 for the camera
    // device, 11 for the report task, or passed in; only toString reads it, rendering the target
    // as JSON when it is 22.
    @JvmField
    val kind: Int

    // The one object the methods work on; each method casts it to its own type, so calling a
    // method whose cast does not match the stored object throws ClassCastException.
    @JvmField
    val target: Any?

    constructor(target: Any?, kind: Int) {
        // Stores the pair as given, with no check that the target suits the kind.
        this.kind = kind
        this.target = target
    }

    // Builds the provider chain bottom-up: the index-1 factory feeds the joined factory, which
    // with the index-0 factory feeds the composite, and each step is wrapped by Caching.cached
    // before it is passed on, so later factories receive the cached form of the earlier ones; the
    // cached ValueHolder at the top becomes the target.
    constructor(config: TransportConfig) {
        kind = 9
        val instance = InstanceFactory(config)
        val indexedProvider: CachedProvider = Caching.cached(IndexedFactory(instance, 1))
        val joinedProvider: CachedProvider = Caching.cached(JoinedFactory(0, instance, indexedProvider))
        val baseProvider: CachedProvider = Caching.cached(IndexedFactory(instance, 0))
        val compositeProvider: CachedProvider =
            Caching.cached(CompositeFactory(joinedProvider, baseProvider, instance, false, 22))
        target = Caching.cached(ValueHolder(compositeProvider, 10))
    }

    // Keeps only a counter starting at zero as the target; the executor argument is not stored.
    constructor(executor: SerialExecutor) {
        kind = 14
        target = AtomicInteger(0)
    }

    // Picks the target by kind: 2 gets a HashMap, 3 the EanWriter that encodeUpcA casts to, 7 an
    // ArrayDeque, 18 the buffer that updateDigest casts to, and any other value a state flow
    // created with false.
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                target = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
            3 -> target = EanWriter(0)
            7 -> target = ArrayDeque<Any>()
            // Four bytes hold exactly one Int, which updateDigest writes with putInt from position
            // 0.
            18 -> target = ByteBuffer.allocate(4)
            else -> target = StateFlows.create(false)
        }
    }

    // Wraps the device in a CameraDeviceWrapper with its compat field cleared, under kind 16.
    constructor(device: CameraDevice) {
        kind = 16
        val holder: DeviceHolder = CameraDeviceWrapper()
        holder.device = device
        holder.compat = null
        target = holder
    }

    // Stores the report task that then() reads its controller from; the tag is not kept.
    constructor(task: ReportTask?, tag: String?) {
        kind = 11
        target = task
    }

    // Passes the factory's feature list through without wrapping, unlike the other factory getters
    // below.
    override fun getSupportedFeatures(): Array<String> =
        (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    // Every FunctionCopyBuilder setter here ignores its argument and returns this, so a chain of
    // setter calls ends at build() with the target unchanged.
    override fun setSubstitution(substitution: TypeSubstitution?): FunctionCopyBuilder = this

    override fun visit(name: Name?, value: Any?) = Unit

    override fun dropOriginal(): FunctionCopyBuilder = this

    override fun setTypeParameters(parameters: i0_2): FunctionCopyBuilder = this

    override fun visitEnd() = Unit

    // Returns the stored target, which must be an ErrorFunctionDescriptor; nothing passed through
    // the builder calls reaches it.
    override fun build(): FunctionDescriptor = target as ErrorFunctionDescriptor

    // Returning null means nested annotation arguments are not visited.
    override fun visitNestedAnnotation(builtinClassId: ClassId?, name: Name?): AnnotationArgumentVisitor? = null

    // The factory hands back an untyped object; BoundaryProxies.castTo wraps it as the requested
    // boundary interface, the same pattern used by getProfileStore, getStatics and
    // getWebkitToCompatConverter.
    override fun createWebView(webview: WebView?): WebViewProviderBoundaryInterface {
        return BoundaryProxies.castTo(
            WebViewProviderBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).createWebView(webview)
        ) as WebViewProviderBoundaryInterface
    }

    override fun setValueParameters(parameters: List<*>): FunctionCopyBuilder = this

    // Returns before touching the digest when input is null; otherwise the digest must be non-null
    // and receives update, then input as four big-endian bytes, so input 1 adds the bytes 00 00 00
    // 01.
    override fun updateDigest(update: ByteArray?, input: Any?, md5md5: MessageDigest?) {
        val value = (input as Int?) ?: return
        md5md5!!.update(update)
        val Object = target as ByteBuffer
        // The one buffer is shared by every call, so the lock keeps one thread's reset and write
        // from interleaving with another's.
        synchronized(Object) {
            (Object as Buffer).position(0)
            md5md5.update(Object.putInt(value).array())
        }
    }

    // The view work below must run on the main thread, so a call from any other thread reposts
    // itself through DeferredAction to the view's main executor and returns; the rerun then takes
    // the path below.
    override fun onSurfaceRequested(request: LazyInitializer?) {
        if (!MiscUtils.isMainThread()) {
            ContextCompatUtils.getMainExecutor((target as PreviewView).context).execute(
                DeferredAction(14, this, request))
            return
        }
        Logger.debug("PreviewView", "Surface requested by Preview.")
        // The request must be non-null here; its camera info is stored on the view and the sensor
        // rectangle becomes the crop rect.
        val cameraInfo = request!!.cameraInternal
        (target as PreviewView).i = cameraInfo.infoInternal()
        val transform = (target as PreviewView).h
        val cropRect = cameraInfo.infoInternal().sensorRect()
        Rational(cropRect.width(), cropRect.height())
        // The crop rect is written while holding the transform object's own monitor.
        synchronized(transform) {
            transform.cropRect = cropRect
        }
        // Info updates from the request are delivered on the main executor to a CallbackAction of
        // kind 18 holding this dispatcher, the camera and the request.
        request.setInfoListener(ContextCompatUtils.getMainExecutor((target as PreviewView).context),
            CallbackAction(this, cameraInfo, request, 18))
        // The implementation is replaced unless it is already a SurfaceViewImpl and PreviewView.b
        // returns false for this request; when that check is true a new TextureViewImpl is built,
        // otherwise a new SurfaceViewImpl.
        if ((target as PreviewView).b !is SurfaceViewImpl || PreviewView.b(
                request,
                (target as PreviewView).a
            )) {
            (target as PreviewView).b = if (PreviewView.b(
                    request,
                    (target as PreviewView).a
                )
            ) {
                // The TextureViewImpl starts unreleased with an empty AtomicReference.
                TextureViewImpl(target as PreviewView, (target as PreviewView).d).apply {
                    released = false
                    pendingRef = AtomicReference()
                }
            } else {
                SurfaceViewImpl(target as PreviewView, (target as PreviewView).d)
            }
        }
        // The stream state observer is built from the camera info and the implementation just
        // chosen, then stored on the view before it is registered.
        val impl = StreamStateObserver(
            cameraInfo.infoInternal(), (target as PreviewView).f,
            (target as PreviewView).b
        )
        (target as PreviewView).g.set(impl)
        // Registers the observer so camera state changes reach it on the main executor; the
        // surface is then attached with a kind-19 CallbackAction carrying the same observer and
        // camera.
        cameraInfo.stateObservable().addObserver(
            ContextCompatUtils.getMainExecutor((target as PreviewView).context), impl
        )
        (target as PreviewView).b.attachSurface(request,
            CallbackAction(this, impl, cameraInfo, 19))
        // indexOfChild returns -1 only when the view is not yet a child, so repeated surface
        // requests add it once.
        if ((target as PreviewView
            ).indexOfChild((target as PreviewView).c) == -1 ) {
            (target as PreviewView).addView((target as PreviewView).c)
        }

    }

    // The target must be a reflection Type.
    override fun javaType(): Type = target as Type

    // Builds a new CompositeFactory on each call from the Context held by the target's
    // ValueHolder, with fresh uptime and monotonic clocks; nothing is cached here.
    override fun get(): Any = CompositeFactory(
        (target as ValueHolder).value as Context,
        UptimeClock(), MonotonicClock(), false, 29
    )

    override fun getProfileStore(): ProfileStoreBoundaryInterface {
        return BoundaryProxies.castTo(
            ProfileStoreBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).profileStore
        ) as ProfileStoreBoundaryInterface
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryProxies.castTo(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics
        ) as StaticsBoundaryInterface
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryProxies.castTo(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    // The future is created first so the enqueued callback can complete it; it is returned at
    // once, before the call finishes.
    override fun suspendCall(completion: EnqueueableCall): Any =
        CallFuture(completion).also { completion.enqueue(CharacteristicsHolder(it, 5)) }

    override fun hideForClash(): FunctionCopyBuilder = this

    override fun hideForResolution(): FunctionCopyBuilder = this

    override fun setAdditionalAnnotations(additionalAnnotations: Annotations): FunctionCopyBuilder = this

    override fun visitEnum(name: Name?, enumClassId: ClassId?, enumEntryName: Name?) = Unit

    // Only an array argument named "b" gets a collector bound to this dispatcher; any other name
    // returns null and its elements are skipped.
    override fun visitArray(name: Name): AnnotationArrayVisitor? = (if ("b" == name.asString()) ArrayArgumentCollector(this,
        2) else null)

    override fun preserveSource(): FunctionCopyBuilder = this

    override fun setKind(related: MemberKind?): FunctionCopyBuilder = this

    /**
     * 此函数用于处理请求失败的回调。
     */
    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: ApiCall, t: Throwable) {
        (target as ResumableContinuation<Any?>)
            .resumeWith(Result.failure(t))
    }

    /**
     * 用于处理响应。
     *
     * @param call 呼叫对象
     * @param response 响应对象
     */
    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        (target as ResumableContinuation<Any?>)
            .resumeWith(
                if (response.rawResponse.successful)
                    Result.success(response.body)
                else
                    Result.failure(HttpError(response))
            )
    }

    // Accepts only format 15, which the error message calls UPC-A; any other format throws with
    // the name from KoinHelpers.barcodeFormatName.
    override fun encodeUpcA(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        if (format != 15) {
            throw IllegalArgumentException(
                "Can only encode UPC-A, but got " + KoinHelpers.barcodeFormatName(format
                ))
        }
        // Prefixes a 0 and delegates to the EanWriter with format 8, so contents "12345678901" are
        // encoded as "012345678901".
        return (target as EanWriter).encodeUpcA(
            "0" + contents,
            8, hints)
    }

    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        // Sets the target's `a` to true only when the annotation is SpecialClassIds.MARKER;
        // returning null in every case means no annotation arguments are visited.
        if (classId == SpecialClassIds.MARKER) { (target as g0_2).a = true }
        return null
    }

    override fun setModality(modality: Modality): FunctionCopyBuilder = this

    override fun setVisibility(visibility: Visibility): FunctionCopyBuilder = this

    override fun setOwner(owner: DeclarationOwner): FunctionCopyBuilder = this

    /**
     * 收到设置后提交待发送的报告。
     *
     * @param settings 设置数据。
     */
    override fun then(settings: Any?): Task<Void> {
        // The cast accepts null, which is handled below; settings of any other type throw.
        val appSettings = settings as AppSettings?
        val controller = (target as ReportTask).controller
        // Without settings no reports are sent and an already completed task is returned, so work
        // chained on it still continues.
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics",
                "Received null app settings, cannot send reports at crash time.",
                null)
            return Tasks.forResult(null)
        }
        // The returned task completes once both the report sending and the submission of the
        // current session id to the worker have completed.
        return Tasks.whenAll(ReportController.sendReports(controller),
            controller.worker.submit(controller.session.id, null))
    }

    // Only kind 22 expects a JSONObject target; every other kind uses the default Object string.
    override fun toString(): String {
        return when (kind) {
            22 -> (target as JSONObject).toString()
            else -> super.toString()
        }
    }

    override fun setName(name: Name): FunctionCopyBuilder = this

    /**
     * 在允许用户输入时翻到上一页。
     */
    override fun scrollToPreviousPage(view: View): Boolean {
        // The index comes from the view passed in, but the page change goes to the target's pager
        // and happens only when that pager's r is true; true is returned either way, and on the
        // first page the index is 0 - 1 = -1, passed on as is.
        val viewPager = view as ViewPager2
        val target = this.target as PagerAccessibility
        val previousItem = viewPager.currentItem - 1
        val pager = target.pager as ViewPager2
        if (pager.r) {
            pager.e(previousItem, true)
        }
        return true
    }

    override fun setReturnType(type: KotlinType): FunctionCopyBuilder = this

    override fun markSignatureChange(): FunctionCopyBuilder = this

    override fun putUserData(): FunctionCopyBuilder = this

    override fun visitClassLiteral(name: Name?, value: ClassLiteralValue?) = Unit

}
