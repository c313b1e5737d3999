/*
 * Gathers unrelated static helpers: reading parcels and streams, building a POST request that
 * carries an app indexing tree, checking a code verifier and hashing it into a challenge, looking
 * up polymorphic serializers, comparing how overriding functions erase their parameters,
 * composition-time color and fling helpers, persisting events, and a dry run of adding camera use
 * cases. Most helpers keep no state of their own. The shared state is the provider field, which
 * must be assigned before the camera dry run, and the lock held by the two event-persisting
 * methods. createCodeChallenge calls isValidCodeVerifier first, and hasMismatchedValueParameters
 * calls getErasedParameterType for each pair of parameters.
 */
package app.common

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import app.animation.FloatDecaySpec
import app.builtins.BuiltInChecks
import app.builtins.BuiltInNames
import app.camera.adapter.UseCaseAdapter
import app.camera.adapter.UseCaseConfigException
import app.camera.concurrent.CoordinatorHandle
import app.camera.core.CameraConfigEntry
import app.camera.core.CameraConfigs
import app.camera.core.CameraInfoSource
import app.camera.core.CameraLookup
import app.camera.core.ConfigFactory
import app.camera.feature.FeatureSet
import app.camera.logging.CameraLog
import app.camera.session.SessionDefaults
import app.camera.session.SessionSetup
import app.camera.support.AdapterSupport
import app.checks.FunctionCheck
import app.crash.CrashGuard
import app.descriptors.CallableSymbol
import app.descriptors.ClassSymbol
import app.descriptors.FunctionSymbol
import app.descriptors.impl.NamedSymbolImpl
import app.descriptors.impl.ValueParameterSymbol
import app.descriptors.impl.VariableSymbolImpl
import app.dispatch2.ComposerApi
import app.dispatch2.ComposerConstants
import app.dispatch2.ComposerRuntime
import app.events.EventCollection
import app.fling.SplineDecayCalculator
import app.gestures.FlingConstants
import app.graphics.ColorConversions
import app.javamodel.JavaClassSymbol
import app.javamodel.JavaMethodSymbol
import app.jvmtypes.JvmObjectSignature
import app.jvmtypes.JvmPrimitiveSignature
import app.jvmtypes.JvmTypeSignature
import app.mapping.ErasedTypes
import app.metadata.VersionInfo
import app.platform.AndroidLocals
import app.platform.CompositionLocals
import app.primitives.PrimitiveKind
import app.requests.RequestFactory
import app.resolve.DescriptorQueries
import app.resources.ColorResources
import app.scroll.FlingBehaviorImpl
import app.sdk.ApiAccessToken
import app.sdk.ApiException
import app.sdk.ApiRequest
import app.sdk.ApiRequestCallback
import app.sdk.ApiSdk
import app.serialization.PolymorphicSerializerBase
import app.serialization.ValueDeserializer
import app.serialization.ValueSerializer
import app.serialization.descriptors.ContextFormatDescriptor
import app.serialization.descriptors.FormatDescriptor
import app.serialization.encoding.StructureDecoder
import app.serialization.encoding.ValueEncoder
import app.session.DeviceSession
import app.signatures.SpecialSignatures
import app.units.ScreenDensity
import com.google.firebase.messaging.t_2
import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale
import kotlin.reflect.KClass
import serialization.NullableFormatDescriptor
import serialization.SerializationErrors

object CommonUtils {

  /**
   * Read only by simulateAddUseCasesForCamera, which throws IllegalStateException while it is
   * still null. Its members are cast there to the types the adapter constructor needs.
   */
  @JvmField
  var cameraUseCaseAdapterProvider: t_2? = null

  /**
   * Inclusive length bounds checked by isValidCodeVerifier: a 42-character verifier fails, while
   * 43 and 128 characters pass.
   */
  private const val CODE_VERIFIER_MIN_LENGTH = 43
  private const val CODE_VERIFIER_MAX_LENGTH = 128

  /**
   * Reads the int presence flag written ahead of the value. Any nonzero flag hands the parcel to
   * the creator, while zero returns null and reads nothing more, so the writer must emit the flag
   * the same way.
   */
  @JvmStatic
  fun Parcel.readNullableParcelable(creator: Parcelable.Creator<*>): Any? {
    return if (readInt() != 0) creator.createFromParcel(this) else null
  }

  /**
   * Returns null without building anything when no tree is given. Otherwise it asks RequestFactory
   * for a POST request to the app's app_indexing path, adds the tree and the version, platform,
   * type and session fields, and attaches a callback before returning the request.
   */
  @JvmStatic
  fun buildAppIndexingRequest(
    tree: String?,
    accessToken: ApiAccessToken?,
    appId: String?
  ): ApiRequest? {
    if (tree == null) {
      return null
    }
    val requestTag = ApiRequest.TAG
    // Locale.US keeps the formatting independent of the device locale, and a null appId is
    // formatted as the text null.
    val graphPath = String.format(Locale.US, "%s/app_indexing", appId)
    val request = RequestFactory.newPostRequest(accessToken, graphPath, null, null)
    var requestParameters = request.parameters
    // A request with no parameters gets a new bundle, which is why the bundle is assigned back to
    // the request below.
    if (requestParameters == null) {
      requestParameters = Bundle()
    }
    requestParameters.putString("tree", tree)
    val context = ApiSdk.applicationContext()
    // A missing package entry is not treated as an error here; the version is sent as an empty
    // string instead.
    val appVersion = try {
      val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
      pInfo.versionName
    } catch (e: PackageManager.NameNotFoundException) {
      ""
    }
    requestParameters.putString("app_version", appVersion)
    requestParameters.putString("platform", "android")
    requestParameters.putString("request_type", "app_indexing")
    requestParameters.putString("device_session_id", DeviceSession.sessionId())
    request.parameters = requestParameters
    request.setCallback(ApiRequestCallback(2))
    return request
  }

  @JvmStatic
  fun getColorFromResources(colorResId: Int, composer: ComposerRuntime): Long {
    val context = composer.consume(AndroidLocals.localContext) as Context
    val resources = composer.consume(AndroidLocals.localResources) as Resources
    val theme = context.theme
    val typedValueCache = ColorResources.threadLocalValue
    return ColorConversions.fromArgb(resources.getColor(colorResId, theme))
  }

  /**
   * Only a Java method paired with a FunctionSymbol is compared, and any other pairing returns
   * false. Parameters are paired by position from the original declarations, and zip stops at the
   * shorter list, so extra parameters on either side are never checked.
   */
  @JvmStatic
  fun hasMismatchedValueParameters(
    superDescriptor: CallableSymbol,
    subDescriptor: CallableSymbol
  ): Boolean {
    if (subDescriptor is JavaMethodSymbol && superDescriptor is FunctionSymbol) {
      subDescriptor.valueParameters.size
      superDescriptor.valueParameters.size
      val parametersToCheck =
          subDescriptor.originalMethod.valueParameters.zip(superDescriptor.original.valueParameters)
      for ((subParameter, superParameter) in parametersToCheck) {
        // Mismatch when only one side erases to a JVM primitive
        val subIsInlineClass =
            getErasedParameterType(subDescriptor as FunctionSymbol, subParameter) is JvmPrimitiveSignature
        val superIsInlineClass =
            getErasedParameterType(superDescriptor, superParameter) is JvmPrimitiveSignature
        if (subIsInlineClass != superIsInlineClass) {
          return true
        }
      }
    }
    return false
  }

  /**
   * Looks up the subclass serializer registered under the base class for the given class name. If
   * there is none, it asks the default provider registered for that base class, passing the same
   * name. When neither yields a deserializer, the lookup ends in the not-registered error rather
   * than returning null.
   */
  @JvmStatic
  @Suppress("UNCHECKED_CAST")
  fun PolymorphicSerializerBase.findPolymorphicDecoder(
    decoder: StructureDecoder,
    klassName: String?
  ): ValueDeserializer {
    val module = decoder.serializersModule()
    val baseClass = this.baseClass
    // A base class with no named entries gives null here, which sends the lookup on to the default
    // provider.
    val serializers = (module.namedSerializers as Map<*, *>)[baseClass] as Map<*, *>?
    val serializer = serializers?.get(klassName) as? ValueSerializer
    val deserializer: ValueDeserializer? = if (serializer != null) {
      serializer as ValueDeserializer
    } else {
      // Fall back to the default deserializer provider registered for the base class
      val provider = (module.defaultDeserializerProviders as Map<*, *>)[baseClass]
      (provider as? (String?) -> Any?)?.invoke(klassName) as ValueDeserializer?
    }
    return deserializer ?: SerializationErrors.throwSubtypeNotRegistered(klassName, baseClass)
  }

  /**
   * Delegates to the module's polymorphic lookup for the runtime value. When that finds nothing,
   * the error names the value's simple class name, or the full KClass text when the class has
   * none, as with an anonymous object.
   */
  @JvmStatic
  fun PolymorphicSerializerBase.findPolymorphicEncoder(
    encoder: ValueEncoder,
    value: Any
  ): ValueSerializer {
    val module = encoder.serializersModule()
    val baseClass = this.baseClass
    return module.findPolymorphic(baseClass, value) ?: run {
      val subClass = value::class
      SerializationErrors.throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
    }
  }

  /**
   * Keeps two remembered objects across recompositions: a decay spec built from the current screen
   * density, and a fling behavior built from that spec. rememberedValue takes no key, so the two
   * cached objects are told apart only by the order of these calls. Swapping the blocks would hand
   * back the wrong object.
   */
  @JvmStatic
  fun rememberPointerModifier(composer: ComposerApi): FlingBehaviorImpl {
    val defaultValue = FlingConstants.defaultValue
    val densityLocal = CompositionLocals.localDensity
    val composerRuntime = composer as ComposerRuntime
    val density = composerRuntime.consume(densityLocal) as ScreenDensity
    val densityChanged = composerRuntime.changed(density.density)
    var decaySpec = composerRuntime.rememberedValue()
    val empty = ComposerConstants.empty
    // Remembered decay spec is rebuilt when the density changes
    if (densityChanged || decaySpec === empty) {
      val calculator = SplineDecayCalculator(density)
      decaySpec = FloatDecaySpec(calculator)
      composerRuntime.updateRememberedValue(decaySpec)
    }
    // A rebuilt spec is a new object, so changed reports true below and the fling behavior is
    // rebuilt with it, for example after a density change.
    val floatDecaySpec = decaySpec as FloatDecaySpec
    val specChanged = composerRuntime.changed(floatDecaySpec)
    var flingBehavior = composerRuntime.rememberedValue()
    if (specChanged || flingBehavior === empty) {
      flingBehavior = FlingBehaviorImpl(floatDecaySpec)
      composerRuntime.updateRememberedValue(flingBehavior)
    }
    return flingBehavior as FlingBehaviorImpl
  }

  /**
   * Rejects an invalid verifier before hashing. The SHA-256 digest is always 32 bytes, and
   * URL-safe Base64 with no padding or line breaks turns that into a 43-character string. Any
   * failure while hashing or encoding is rethrown wrapped in ApiException.
   */
  @JvmStatic
  fun createCodeChallenge(codeVerifier: String): String {
    if (!isValidCodeVerifier(codeVerifier)) {
      throw ApiException("Invalid Code Verifier.")
    }
    try {
      val bytes: ByteArray = codeVerifier.toByteArray(Charsets.d)
      val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-256")
      messageDigest.update(bytes, 0, bytes.size)
      val digest = messageDigest.digest()
      return Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    } catch (e: Exception) {
      throw ApiException(e)
    }
  }

  /**
   * Unwraps nullable descriptors recursively until a context descriptor supplies its class. A
   * nullable wrapper around any other kind of descriptor, or that other descriptor on its own,
   * gives null.
   */
  @JvmStatic
  val FormatDescriptor.classId: KClass<*>?
    get() = when (this) {
      is ContextFormatDescriptor -> kClass
      is NullableFormatDescriptor -> original.classId
      else -> null
    }

  /**
   * getLocationOnScreen fills the two-element array with the view's x and then y position on
   * screen, and those become the point's coordinates.
   */
  @JvmStatic
  val View.screenPosition: Point
    get() {
      val coords = intArrayOf(0, 0)
      getLocationOnScreen(coords)
      return Point(coords[0], coords[1])
    }

  /**
   * Returns the check's description only when the check fails for the method, and null when it
   * passes, so a non-null result signals a failed check.
   */
  @JvmStatic
  fun FunctionCheck.getDescriptionIfAllowed(functionDescriptor: JavaMethodSymbol): String? {
    if (!check(functionDescriptor)) {
      return description
    }
    return null
  }

  /**
   * True only when every bit of the given source is also set in the event's source. With an event
   * source of 0b0110, asking for 0b0010 gives true, but asking for 0b1010 gives false. A source of
   * 0 always matches.
   */
  @JvmStatic
  fun MotionEvent.isFromSource(source: Int): Boolean {
    return this.source and source == source
  }

  /**
   * Valid only when the input is non-null, between 43 and 128 characters inclusive, and checked
   * against an anchored pattern of ASCII letters, digits, hyphen, period, underscore and tilde.
   * The empty-string branches return false, which the length bounds would do anyway.
   */
  @JvmStatic
  fun isValidCodeVerifier(input: String?): Boolean {
    return input != null &&
        (if (input.length != 0) input.length >= CODE_VERIFIER_MIN_LENGTH else false) &&
        (if (input.length != 0) input.length <= CODE_VERIFIER_MAX_LENGTH else false) &&
        Regex("^[-._~A-Za-z0-9]+$").c(input)
  }

  /**
   * Returns the JVM erasure of one parameter of f, usually its declared type, but in two cases the
   * erasure of an open form of that type. The first case is a one-parameter remove outside Java
   * classes and built-ins: its original parameter erases to int, and the built-in it overrides,
   * owned by the removeOwner container, takes java/lang/Object. The second case is a one-parameter
   * member of a built-in class whose parameter's class has the same qualified name as that class.
   */
  @JvmStatic
  fun getErasedParameterType(f: FunctionSymbol, valueParameter: ValueParameterSymbol): JvmTypeSignature {
    var parameterClass: ClassSymbol? = null
    // A single-argument "remove" taking Int that overrides a remove(Object) keeps the open parameter type
    if ((f as NamedSymbolImpl).name.asString() == "remove" && f.valueParameters.size == 1) {
      if (DescriptorQueries.declarationOf(f).containingDeclaration !is JavaClassSymbol &&
          !BuiltInChecks.isBuiltIn(f)
      ) {
        val originalParameters = f.original.valueParameters
        val type = (originalParameters.first() as VariableSymbolImpl).type
        val jvmType = ErasedTypes.getErasedType(type)
        val primitiveSignature = jvmType as? JvmPrimitiveSignature
        if (primitiveSignature?.primitiveType == PrimitiveKind.INT) {
          val overridden = SpecialSignatures.overriddenBuiltIn(f)
          if (overridden != null) {
            val overriddenParameters = overridden.original.valueParameters
            val overriddenType = (overriddenParameters.first() as VariableSymbolImpl).type
            val overriddenJvmType = ErasedTypes.getErasedType(overriddenType)
            val container = overridden.containingDeclaration
            if (DescriptorQueries.nameOf(container) == BuiltInNames.removeOwner.unsafeName() &&
                overriddenJvmType is JvmObjectSignature &&
                overriddenJvmType.internalName == "java/lang/Object"
            ) {
              val parameterType = (valueParameter as VariableSymbolImpl).type
              return ErasedTypes.getErasedType(TypeTransforms.makeTypeOpen(parameterType))
            }
          }
        }
      }
    }

    if (f.valueParameters.size != 1) {
      val type = (valueParameter as VariableSymbolImpl).type
      return ErasedTypes.getErasedType(type)
    }

    val receiver = f.containingDeclaration as? ClassSymbol
    if (receiver == null) {
      val type = (valueParameter as VariableSymbolImpl).type
      return ErasedTypes.getErasedType(type)
    }

    val valueParameters = f.valueParameters
    // Only a class classifier is kept. Any other classifier leaves parameterClass null, so the
    // parameter falls through to plain erasure below.
    val classifier =
        (valueParameters.first() as VariableSymbolImpl).type.typeConstructor.declarationDescriptor
    if (classifier is ClassSymbol) {
      parameterClass = classifier
    }

    if (parameterClass == null ||
        BuiltInChecks.builtInKindOf(receiver) == null ||
        !DescriptorQueries.qualifiedName(receiver).equals(DescriptorQueries.qualifiedName(parameterClass))
    ) {
      val type = (valueParameter as VariableSymbolImpl).type
      return ErasedTypes.getErasedType(type)
    }

    val parameterType = (valueParameter as VariableSymbolImpl).type
    return ErasedTypes.getErasedType(TypeTransforms.makeTypeOpen(parameterType))
  }

  @JvmStatic
  @Synchronized
  fun persistAccessTokenEvents(
    accessTokenAppIdPair: TokenAppPair,
    appEvents: PendingAppEvents
  ) {
    if (CrashGuard.isObjectCrashing(CommonUtils::class.java)) {
      return
    }
    try {
      val previouslyPersistedEvents = EventStorage.readPersistedEvents()
      previouslyPersistedEvents.addEvents(accessTokenAppIdPair, appEvents.snapshot())
      EventStorage.savePersistedEvents(previouslyPersistedEvents)
    } catch (th: Throwable) {
      CrashGuard.handleThrowable(CommonUtils::class.java, th)
    }
  }

  @JvmStatic
  @Synchronized
  @Suppress("UNCHECKED_CAST")
  fun persistAllEvents(eventsToPersist: EventCollection) {
    if (CrashGuard.isObjectCrashing(CommonUtils::class.java)) {
      return
    }
    try {
      val persistedEvents = EventStorage.readPersistedEvents()
      for (accessTokenAppId in eventsToPersist.keys() as Set<TokenAppPair>) {
        val events = eventsToPersist.eventsFor(accessTokenAppId)
            ?: throw IllegalStateException("Required value was null.")
        persistedEvents.addEvents(accessTokenAppId, events.snapshot())
      }
      EventStorage.savePersistedEvents(persistedEvents)
    } catch (th: Throwable) {
      CrashGuard.handleThrowable(CommonUtils::class.java, th)
    }
  }

  /**
   * Reads a big-endian int count followed by that many ints. For example, count 2 followed by 1
   * and 4 gives VersionInfo(1, 4). A count of 0 or below gives an empty range, and a stream that
   * ends early throws EOFException, which is an IOException.
   */
  @JvmStatic
  @Throws(IOException::class)
  fun InputStream.readIntArray(): VersionInfo {
    val dis = DataInputStream(this)
    // Count followed by that many ints
    val numbers = (1..dis.readInt()).map { dis.readInt() }
    return VersionInfo(*numbers.toIntArray())
  }

  /**
   * Performs a dry run of adding the session's use cases. It builds a fresh adapter for the camera
   * with the default config, copies the session's effects and frame-rate range into it, and
   * computes the outcome for the current use cases plus the requested ones. Nothing is returned,
   * so a failure shows only as an exception.
   */
  @JvmStatic
  @Throws(UseCaseConfigException::class)
  fun simulateAddUseCasesForCamera(
    cameraInfoInternal: CameraInfoSource,
    sessionConfig: SessionSetup,
    featureGroup: FeatureSet?
  ) {
    val provider = cameraUseCaseAdapterProvider
        ?: throw IllegalStateException("mCameraUseCaseAdapterProvider must be initialized first!")
    val cameraId = cameraInfoInternal.cameraId
    val camera = (provider.b as CameraLookup).getCamera(cameraId)
    val cameraConfig = CameraConfigEntry(camera.cameraInfoInternal, CameraConfigs.defaultConfig)
    val compositionSettings = SessionDefaults.compositionSettings
    val adapter = UseCaseAdapter(
        camera,
        null,
        cameraConfig,
        null,
        compositionSettings,
        compositionSettings,
        provider.c as CoordinatorHandle,
        provider.e as AdapterSupport,
        provider.d as ConfigFactory
    )
    synchronized(adapter.lock) {}
    val effects = sessionConfig.effects
    synchronized(adapter.lock) {
      adapter.effects = effects
    }
    synchronized(adapter.lock) {}
    val frameRateRange = sessionConfig.frameRateRange
    synchronized(adapter.lock) {
      adapter.targetFrameRate = frameRateRange
    }
    val appUseCasesToAdd = sessionConfig.useCases
    CameraLog.debug(
        "CameraUseCaseAdapter",
        "simulateAddUseCases: appUseCasesToAdd = $appUseCasesToAdd, featureGroup = $featureGroup"
    )
    synchronized(adapter.lock) {
      val primaryCamera = adapter.cameraInternal
      val extendedConfig = adapter.extendedConfig
      primaryCamera.setExtendedConfig(extendedConfig)
      adapter.secondaryCameraInternal?.setExtendedConfig(extendedConfig)
      // The LinkedHashSet keeps the existing use cases first, in their order, and drops any
      // requested use case that is already present.
      val combinedUseCasesSet = LinkedHashSet(adapter.currentUseCases)
      combinedUseCasesSet.addAll(appUseCasesToAdd)
      // mapSurfaceConfigs returns the state that the finally block hands to restoreSurfaceConfigs,
      // whether calculateOutcome succeeds or throws.
      val surfaceConfigs = UseCaseAdapter.mapSurfaceConfigs(combinedUseCasesSet, featureGroup)
      try {
        // The second argument tells the calculation whether a secondary camera is present. An
        // IllegalArgumentException from it surfaces as UseCaseConfigException, the checked type
        // this method declares.
        adapter.calculateOutcome(combinedUseCasesSet, adapter.secondaryCameraInternal != null)
      } catch (e: IllegalArgumentException) {
        throw UseCaseConfigException(e)
      } finally {
        UseCaseAdapter.restoreSurfaceConfigs(surfaceConfigs)
      }
    }
  }

  /**
   * Multiplies the input, rotates the product left by 15 bits and multiplies again. Int
   * multiplication wraps on overflow, so every input gives a defined result.
   */
  @JvmStatic
  fun murmurHash3Mix(it: Int): Int {
    return Integer.rotateLeft(it * -862048943, 15) * 461845907
  }
}
