/*
 * Provides one zero-argument function class whose invoke runs one of many unrelated bodies, chosen
 * by the integer caseId given at construction. The single captured value is that body's only input
 * and is cast to whatever type the chosen case expects. Cases cover deserialized name and
 * annotation lookups, building a navigation controller for a host fragment, layout dispatch, type
 * computations, reflection getters, file-registry cleanup, map hashing, version bumping and
 * text-input services. Instances hold no state of their own besides the two constructor values, so
 * invoking the same instance again repeats its case.
 */
package app.lambdas

import android.os.Trace
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.google.firebase.messaging.t_2
import components.DeserializationComponents
import deferred.DeferredAction
import descriptorimpl.PropertyDescriptorImpl
import descriptors.DeclarationDescriptor
import descriptors.SimpleFunctionDescriptor
import descriptors.TypeParameterDescriptor
import erasure.ErasureTypeKey
import errors.ErrorTypeKind
import errors.ErrorUtils
import handles.ResourceHandle
import java.io.File
import java.util.Arrays
import kotlin.jvm.internal.Lambda
import lazylists.LazyListHolder
import nameresolution.NameResolver
import names.NameResolverUtil
import navigation.NavBackStackEntryState
import navigation.NavControllerViewModel
import navigation.NavHostController
import navigators.DialogNavigator
import navigators.FragmentNavigator
import positioning.OnPositionedDispatcher
import providers.SavedStateProviderLambda
import reflectimpl.CallableReference
import reflectimpl.Property0Getter
import reflectimpl.Property0Impl
import reflectimpl.Property1Getter
import reflectimpl.Property1Impl
import reflectimpl.Property2Getter
import reflectimpl.Property2Impl
import reflectimpl.ReflectionObjects
import reflectimpl.TypeImpl
import reflectimpl.TypeParameterImpl
import scopes.ScopeUtils
import storage.FileRegistry
import textinput.TextInputHost
import types.Supertypes
import types.TypeConstructor
import types.TypeParameterHolder
import types.TypeUtils
import versioning.VersionedObserver

/**
 * The caseId fixes the behaviour for the instance's lifetime; a captured value of the wrong type
 * for that case fails with ClassCastException only when invoke runs.
 */
class DispatchLambda(val captured: Any?, val caseId: Int) : Lambda<Any?>(0), () -> Any? {

    /**
     * Wraps a function under case 1, so invoking it calls the function and returns its results
     * collected into a set.
     */
    constructor(function: () -> Any?) : this(function as Any?, 1)

    /**
     * Ids 0 through 20 select a case; every other id falls through to creating an input
     * connection.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val owner = captured as t_2

            val implicitlyImportedNames = HashSet<Any?>()

            // The container is read from the owner's e member, and its type constructor, context
            // and class proto are then used separately below.
            val mainContainer = owner.e as DeserializedClassData
            val components = mainContainer.typeConstructor
            val moduleDescriptor = mainContainer.context
            val file = mainContainer.classProto

            // Collects names of properties and simple functions visible through each supertype's
            // member scope; a HashSet removes any name that several supertypes share.
            for (type in components.supertypes) {
                for (classifier in ScopeUtils.getDescriptors(type.memberScope, null, 3) as Collection<DeclarationDescriptor>) {
                    if (classifier is PropertyDescriptorImpl || classifier is SimpleFunctionDescriptor) implicitlyImportedNames.add(classifier.name)
                }
            }

            // Adds the names declared directly in the proto, resolving each stored index through
            // the context's name resolver.
            for (function in file.functionList) {
                implicitlyImportedNames.add(NameResolverUtil.getName(moduleDescriptor.nameResolver as NameResolver, function.nameIndex))
            }
            for (property in file.propertyList) {
                implicitlyImportedNames.add(NameResolverUtil.getName(moduleDescriptor.nameResolver as NameResolver, property.nameIndex))
            }
            implicitlyImportedNames + implicitlyImportedNames
        }
        // Duplicate elements from the iterable collapse to one entry in the result.
        1 -> (captured as () -> Iterable<Any?>).invoke().toSet<Any?>()
        2 -> {
            val owner = captured as DeserializedMemberScope
            // If nonDeclaredNames returns null, the whole case returns null instead of a partial
            // set.
            owner.nonDeclaredNames()?.let { nonDeclared ->
                owner.declaredNames() + owner.implementation.namedEntries.keys + nonDeclared
            }
        }
        3 -> {
            val owner = captured as DeserializedAnnotations
            val context = owner.context
            (context.components as DeserializationComponents).annotationLoader
                .loadAnnotations(owner.proto, context.nameResolver as NameResolver).toList()
        }
        4 -> {
            (captured as DeferredAction).perform()
            Unit
        }
        5 -> {
            val owner = captured as NavHostFragment
            // The context is null until the fragment is attached, so this case must run after
            // attachment.
            val context = owner.context ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

            val navController = NavHostController(context)
            val navInflater = navController.lazyNavInflater

            // Bind the controller to the fragment's lifecycle
            val lifecycleObserver = navController.lifecycleObserver
            // Moves the lifecycle observer from any earlier owner to this fragment, so the
            // controller follows only one lifecycle at a time.
            if (owner != navController.lifecycleOwner) {
                navController.lifecycleOwner?.lifecycle?.removeObserver(lifecycleObserver)
                navController.lifecycleOwner = owner
                owner.lifecycle.addObserver(lifecycleObserver)
            }

            val viewModelStore = owner.viewModelStore
            val currentViewModelStore = navController.viewModel
            val defaultViewModelProviderFactory = NavControllerViewModel.FACTORY

            // The view model is looked up in the fragment's store; replacing it is allowed only
            // while the back queue is empty, otherwise check throws IllegalStateException.
            if (currentViewModelStore != ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory
                )[NavControllerViewModel::class.java]) {
                check(value = navController.backQueue.isEmpty()) { "ViewModelStore should be set before setGraph call" }
                navController.viewModel = ViewModelProvider(
                    viewModelStore,
                    defaultViewModelProviderFactory
                )[NavControllerViewModel::class.java]
            }

            navController.navigatorProvider.addNavigator(DialogNavigator(owner.requireContext(), owner.childFragmentManager))

            navController.navigatorProvider.addNavigator(FragmentNavigator(owner.requireContext(), owner.childFragmentManager,
                (owner.id.takeIf { it != 0 && it != -1 } ?: 2131363029)))

            // Restore the controller state saved by a previous instance
            val savedState = owner.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
            // State is restored before the provider is registered, so values saved by an earlier
            // instance are consumed rather than overwritten.
            if (savedState != null) {
                val backStackStates = navController.backStackStates
                savedState.classLoader = context.classLoader
                navController.navigatorStateToRestore = savedState.getBundle("android-support-nav:controller:navigatorState")
                navController.backStackToRestore = savedState.getParcelableArray("android-support-nav:controller:backStack")
                backStackStates.clear()
                val backStackDestIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                // Pairs each destination id with the id at the same position, for example
                // destination ids [5, 7] and ids ["a", "b"] map 5 to "a" and 7 to "b".
                if (backStackDestIds != null && backStackIds != null) {
                    var index = 0
                    for (destId in backStackDestIds) {
                        navController.backStackMap.put(destId, backStackIds[index])
                        index++
                    }
                }
                val backStackStateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                if (backStackStateIds != null) {
                    for (id in backStackStateIds) {
                        // Each saved id has its own array key; ids whose array is missing are
                        // skipped, and entries keep their saved order.
                        val parcelables = savedState.getParcelableArray("android-support-nav:controller:backStackStates:$id")
                        if (parcelables != null) {
                            val states = ArrayDeque<NavBackStackEntryState>(parcelables.size)
                            for (parcelable in parcelables) {
                                states.addLast(parcelable as NavBackStackEntryState)
                            }
                            backStackStates.put(id, states)
                        }
                    }
                }
                navController.deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
            }
            owner.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:navControllerState", SavedStateProviderLambda(navController, 3))

            val graphState = owner.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")
            // A restored graph id replaces the fragment's current one and is saved again through
            // the provider registered next.
            if (graphState != null) {
                owner.graphId = graphState.getInt("android-support-nav:fragment:graphId")
            }
            owner.savedStateRegistry.registerSavedStateProvider("android-support-nav:fragment:graphId", SavedStateProviderLambda(owner, 4))

            // With no graph id, the start graph id and arguments come from the fragment arguments;
            // if those give 0 too, no graph is set and the controller is returned without one.
            if (owner.graphId != 0) navController.setGraph(navInflater.value.inflate(owner.graphId), null)
            else {
                val arguments = owner.arguments
                val startId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val startArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (startId != 0) navController.setGraph(navInflater.value.inflate(startId), startArgs)
            }

            navController
        }
        6 -> {
            val owner = captured as OnPositionedDispatcher
            // The pending reference is cleared before dispatch runs, so it is already null while
            // dispatch executes.
            owner.pendingDispatch = null
            Trace.beginSection("OnPositionedDispatch")
            try {
                owner.dispatch()
            } finally {
                Trace.endSection()
            }
            Unit
        }
        // Supertypes are computed anew on each invoke and wrapped.
        7 -> Supertypes((captured as TypeConstructor).computeSupertypes())
        8 -> TypeUtils.starProjectionType((captured as TypeParameterHolder).typeParameter as TypeParameterDescriptor)
        9 -> ErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, (captured as ErasureTypeKey).toString())
        // Returns null when the holder has no computation.
        10 -> (captured as LazyListHolder).computation?.invoke() as List<*>?
        11 -> {
            // The removal runs under the registry's shared lock, so it cannot interleave with
            // other code synchronized on that same lock.
            val lock = FileRegistry.lock
            val file = captured as File
            synchronized(lock) { FileRegistry.activePaths.remove(file.absolutePath) }
            Unit
        }
        12 -> {
            (captured as ResourceHandle).dispose()
            Unit
        }
        // Resolves the reference's descriptor and passes it to the factory for a reflection
        // object.
        13 -> ReflectionObjects.create((captured as CallableReference).computeDescriptor())
        14 -> Property0Getter(captured as Property0Impl)
        15 -> Property1Getter(captured as Property1Impl)
        16 -> Property2Getter(captured as Property2Impl)
        // Each upper bound of the parameter's descriptor becomes a TypeImpl, keeping the bounds'
        // order.
        17 -> (captured as TypeParameterImpl).descriptor.upperBounds.map { TypeImpl(it, null) }
        18 -> {
            // Sums per-entry hashes; array values are hashed by their contents
            var hashCode = 0
            // Summing makes the result independent of iteration order; Int overflow wraps
            // silently.
            for ((key, value) in captured as Map<String, Any>) {
                val valueHash = when (value) {
                    is BooleanArray -> Arrays.hashCode(value)
                    is CharArray -> Arrays.hashCode(value)
                    is ByteArray -> Arrays.hashCode(value)
                    is ShortArray -> Arrays.hashCode(value)
                    is IntArray -> Arrays.hashCode(value)
                    is FloatArray -> Arrays.hashCode(value)
                    is LongArray -> Arrays.hashCode(value)
                    is DoubleArray -> Arrays.hashCode(value)
                    is Array<*> -> Arrays.hashCode(value)
                    else -> value.hashCode()
                }
                // For example a key hashing to 1 and a value hashing to 3 contribute 3 xor 127,
                // which is 124.
                hashCode += valueHash xor (key.hashCode() * 127)
            }
            hashCode
        }
        19 -> {
            val owner = captured as VersionedObserver
            val observedVersion = owner.observedVersion
            val version = owner.version
            // Bumps the version only when the observer has seen the current one: observed 4 and
            // version 4 gives 5, while version 5 stays 5.
            if (observedVersion == version.intValue) {
                version.intValue = version.intValue + 1
            }
            Unit
        }
        // The service is looked up through the host view's context on every invoke.
        20 -> (captured as TextInputHost).view.context.getSystemService("input_method") as InputMethodManager
        else -> BaseInputConnection((captured as TextInputHost).view, false)
    }
}
