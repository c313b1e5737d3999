/*
 * Runs one of three suspend bodies chosen by the kind value, reusing the same seven untyped fields
 * with a different meaning per body. Kind 0 builds a session-start event from a publisher and
 * session details and logs it. Kind 1 runs a gesture loop for a screen host and turns cancellation
 * into a cancel of the host's job. Any other kind starts a Glide load whose results flow into a
 * producer scope, then suspends until that channel closes. Each body casts its fields on entry, so
 * a field of the wrong type fails with ClassCastException.
 */
package app.coroutines

import android.graphics.drawable.Drawable
import android.util.Log
import callbacks.PassCallback
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import completion.CompletionCallback
import dependencies.SessionDependencies
import dependencies.SubscriberName
import detection.awaitGestures
import app.dispatch2.LambdaDispatcher
import gestures.FlagHolder
import gestures.GestureLoop
import gestures.LoadCancelled
import gestures.ScreenHost
import gestures.StateHolder
import input.ScreenConfig
import java.util.concurrent.CancellationException
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.isActive
import lambda.CombinedLambda
import loading.ChannelHolder
import loading.LoadMode
import loading.SourceDescriptor
import state.Dimensions
import state.Placeholder
import subscribers.Subscriber

/**
 * Field meanings depend on kind: receiver is the publisher, the screen host or the RequestManager,
 * and the other fields are cast to the types that body expects.
 */
class DispatchedSuspendTask(
    private val primary: Any?,
    private val receiver: Any?,
    private val stateA: Any?,
    private val stateB: Any?,
    private val stateC: Any?,
    private val secondary: Any?,
    private val stateD: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Builds a session-start task: the publisher goes in receiver, the details in secondary, and
     * kind is 0.
     */
    constructor(publisher: SessionPublisher, details: SessionDetails) :
        this(null, publisher, null, null, null, details, null, 0)

    override suspend fun invoke(scope: Any?) {
        // The scope argument is cast to CoroutineScope for kind 1 and to ProducerScope otherwise;
        // kind 0 ignores it.
        when (kind) {
            0 -> runSessionStart()
            1 -> runCollection(scope as CoroutineScope)
            else -> runLoad(scope as ProducerScope<Any?>)
        }
    }

    private suspend fun runSessionStart() {
        val publisher = receiver as SessionPublisher
        // Returns before any installation lookup or event building when the publisher declines to
        // log.
        if (!publisher.shouldLogSession()) return
        val installationId = InstallationId.create(publisher.installations)
        val firebaseApp = publisher.firebaseApp
        val details = secondary as SessionDetails
        val settings = publisher.settings
        val subscribers = SessionDependencies.getRegisteredSubscribers()
        // A subscriber missing from the registered map yields null, which the state selection
        // below reports as not installed.
        val performance = subscribers[SubscriberName.PERFORMANCE] as Subscriber?
        val crashlytics = subscribers[SubscriberName.CRASHLYTICS] as Subscriber?
        val dataCollectionState = DataCollectionState(
            when {
                // Each state is chosen in order: no subscriber gives not installed, an enabled
                // collector gives enabled, and anything else gives disabled.
                performance == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
                performance.dataCollection.isEnabled() -> CollectionState.COLLECTION_ENABLED
                else -> CollectionState.COLLECTION_DISABLED
            },
            when {
                crashlytics == null -> CollectionState.COLLECTION_SDK_NOT_INSTALLED
                crashlytics.dataCollection.isEnabled() -> CollectionState.COLLECTION_ENABLED
                else -> CollectionState.COLLECTION_DISABLED
            },
            settings.samplingRate()
        )
        val sessionInfo = SessionInfo(
            details.sessionId,
            details.firstSessionId,
            details.sessionIndex,
            details.timestamp,
            dataCollectionState,
            installationId.id,
            installationId.authToken
        )
        val event = SessionEvent(sessionInfo, SessionEvents.getApplicationInfo(firebaseApp))
        // Only RuntimeException is caught and logged, so a logging failure does not fail the
        // coroutine; other throwables still propagate.
        try {
            publisher.eventLogger.log(event)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }

    private suspend fun runCollection(scope: CoroutineScope) {
        val host = receiver as ScreenHost
        try {
            val submitValue = primary as ScreenConfig
            val layout = host.queue
            val onPass = stateA as PassCallback
            val onError = stateB as CombinedLambda
            val windowValue = stateC as StateHolder
            val stripValue = secondary as StateHolder
            val errorValue = stateD as FlagHolder
            val gateValue = kotlin.jvm.internal.j0_2()
            // Suspends until the gesture loop ends; gateValue is created fresh on every run.
            awaitGestures(
                submitValue,
                GestureLoop(stripValue, gateValue, layout, onPass, errorValue, windowValue, onError, null)
            )
        } catch (error: CancellationException) {
            // The host job is cancelled first; the exception is swallowed while this scope is
            // still active, so the body returns normally.
            host.job?.cancel(LoadCancelled)
            // Only rethrow when the surrounding scope itself was cancelled.
            if (!scope.isActive) throw error
        }
    }

    private suspend fun runLoad(producerScope: ProducerScope<Any?>) {
        val descriptor = primary as SourceDescriptor
        // The descriptor keeps the producer scope before the request starts, so the target can
        // send results into it.
        descriptor.descriptor = producerScope
        val listener = ChannelHolder(producerScope, LambdaDispatcher(descriptor, 22))
        val requestManager = receiver as RequestManager
        val mode = stateA as LoadMode
        val model = (stateB as Placeholder).value
        val requestOptions = (stateC as Placeholder).value
        val requestListener = (secondary as Placeholder).value
        // The mode ordinal picks the decode type: 0 gives Drawable, 1 gives Bitmap and 2 gives
        // GifDrawable. The channel listener is added before the caller's listener.
        var request = when (mode.ordinal) {
            0 -> requestManager.`as`(Drawable::class.java)
                .load(model)
                .apply(requestOptions as BaseRequestOptions<*>)
                .addListener(listener as RequestListener<Drawable>)
                .addListener(requestListener as RequestListener<Drawable>)
            1 -> requestManager.asBitmap()
                .load(model)
                .apply(requestOptions as BaseRequestOptions<*>)
                .addListener(listener as RequestListener<android.graphics.Bitmap>)
                .addListener(requestListener as RequestListener<android.graphics.Bitmap>)
            2 -> requestManager.asGif()
                .load(model)
                .apply(requestOptions as BaseRequestOptions<*>)
                .addListener(listener as RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>)
                .addListener(requestListener as RequestListener<com.bumptech.glide.load.resource.gif.GifDrawable>)
            else -> throw NoWhenBranchMatchedException()
        } as RequestBuilder<Any>
        // Width is packed in the high 32 bits, height in the low 32 bits.
        val packedSize = (stateD as Dimensions).size
        // Example: packedSize 0x00000064000000C8 gives width 100 and height 200.
        val width = (packedSize shr 32).toInt()
        if (width > 0) {
            val height = (packedSize and 0xffffffffL).toInt()
            // The size override is applied only when both dimensions are positive; otherwise the
            // request keeps its size unchanged.
            if (height > 0) {
                request = request.override(width, height)
            }
        }
        // Starts the load with the descriptor as its target.
        request.into(descriptor)
        // Keeps the producer open until its channel is closed or cancelled, then runs the
        // completion callback.
        producerScope.awaitClose(CompletionCallback(25))
    }
}
