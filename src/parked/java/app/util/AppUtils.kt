/*
 * Gathers unrelated static helpers on a companion object. They build invoke descriptors and type
 * substitutions for function classes, reuse text layout caches, do packed-float and OpenGL matrix
 * math, hash user data for asynchronous sending, attach layout listeners to activities, combine
 * futures, and walk semantics trees for scrollable nodes. The helpers do not call one another,
 * except that traverseSemanticsNodes recurses into itself. Each works on the objects it is given
 * or on process-wide state held elsewhere, such as CachedLayout.lastCached,
 * UserDataStore.internalUserData and ActivityLayoutListener.listeners. Work on UserDataStore and
 * ActivityLayoutListener is wrapped in CrashShield checks, and registerLayoutListener and
 * unregisterLayoutListener pair up per activity through its hash code and the listener's attached
 * flag.
 */
package app.util

import android.app.Activity
import android.opengl.Matrix
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView

import androidx.room.w0_2

import animation.AnimationInfo

import annotations.AnnotationsHolder

import app.camera.wrapper.MultiRoleDelegate
import app.common.EnumEntriesFactory
import app.common.SendTask
import app.common.UserDataStore
import app.coroutines.SessionComponent
import app.coroutines.SessionComponentImpl
import app.coroutines.SessionRepository
import app.dispatch2.SwitchingFunction0
import app.dispatch3.ChainTask
import app.module.JvmClassNames

import builtins.ClassWhitelist

import callables.Callable

import calls.CallableArity

import coordinates.CoordinatorBounds

import coroutine.floats.ReceiverCallbackArgs
import coroutine.floats.ReceiverCallbackRef

import db.ActivityLayoutListener

import declarations.ValueParameterDescriptorImpl

import descriptors.CallableKind
import descriptors.ClassifierDescriptorWithTypeParameters
import descriptors.Modality
import descriptors.SourceElements
import descriptors.TypeParameterDescriptor
import descriptors.Visibilities

import errors.Errors

import executors.ExecutorProvider

import functions.FunctionClassDescriptor
import functions.FunctionInvokeDescriptor

import futures.CombinedFuture
import futures.FutureHelpers

import geometry.DensityPair
import geometry.DensityScope
import geometry.LayoutNode

import hashing.StringHelpers

import items.ItemHolder

import jvmnames.InternalNames

import layout.CachedLayout

import lookup.ClassIdUtils

import mapping.TypeMappingMode

import names.FqName
import names.Name

import platform.ComponentContainer

import rects.RectUtils

import resolve.DescriptorUtils

import safety.CrashShield

import semantics.ScrollRange
import semantics.SemanticsActions
import semantics.SemanticsChecks
import semantics.SemanticsNode
import semantics.SemanticsProperties

import strings.StringBuilders

import tasks.Task

import textstyle.TextStyleInfo
import textstyle.TextStyleUtils

import timeouts.TimeoutTask

import typemapping.TypeMapper

import types.TypeSubstitutor
import types.Variance

import vectors.MutableVector

import views.ViewFinder

import kotlin.text.Regex

/**
 * Holds no instance state; the helpers and fields all live on the companion object.
 */
abstract class AppUtils {
    companion object {
        @Volatile
        @JvmField
        var painter: Painter? = null

        /**
         * Filled lazily by initSessionRepository; reading it before then throws
         * UninitializedPropertyAccessException, which is why that method checks isInitialized
         * first.
         */
        lateinit var sharedSessionRepository: SessionRepository

        /**
         * Returns the child of [parent] with the given simple [name].
         */
        @JvmStatic
        fun resolveChild(parent: FqName, name: String): FqName = parent.child(Name.identifier(name))

        /**
         * Throws an [IllegalArgumentException] if the number of arguments of this callable is not equal to the size of [args].
         */
        @JvmStatic
        fun checkArgumentCount(callable: Callable, args: Array<out Any?>) {
            // Arity is computed twice, once for the test and once for the message; for arity 2 and
            // three args the message is built from "Callable expects 2 arguments, but " with the
            // count 3 and " were provided." passed to formatCount.
            if (CallableArity.arity(callable) != args.size) {
                throw IllegalArgumentException(
                    StringBuilders.formatCount(
                        StringBuilder("Callable expects ").append(CallableArity.arity(callable)).append(" arguments, but "),
                        args.size,
                        " were provided."
                    )
                )
            }
        }

        /**
         * Creates an invoke descriptor for the given function class. Leading IN type parameters become
         * value parameters and the last type parameter gives the return type.
         */
        @JvmStatic
        fun createFunctionDescriptor(
            functionClass: FunctionClassDescriptor,
            isSuspend: Boolean
        ): FunctionInvokeDescriptor {
            // The last entry supplies the return type, so an empty list makes last() below throw
            // NoSuchElementException.
            val typeParameters = functionClass.typeParameters

            // Created before its value parameters because each ValueParameterDescriptorImpl takes
            // it as its containing declaration; its signature is only filled in later by
            // initialize.
            val functionDescriptor = FunctionInvokeDescriptor(
                functionClass,
                null,
                CallableKind.DECLARATION,
                isSuspend
            )
            val dispatchReceiver = functionClass.thisAsReceiverParameter
            // The same empty list is passed as both type parameter lists to initialize, so invoke
            // gets no type parameters of its own.
            val noTypeParameters = emptyList<TypeParameterDescriptor>()

            // takeWhile stops at the first parameter that is not IN, so for P1(in), P2(in), R(out)
            // the value parameters are P1 and P2 with indices 0 and 1; an IN parameter placed
            // after a non-IN one is never included.
            val valueParameters = typeParameters
                .takeWhile { it.variance == Variance.IN_VARIANCE }
                .withIndex()
                .map { (index, typeParameter) ->
                    val typeParameterName = typeParameter.name.asString()
                    // Parameter names come from the type parameter names: T becomes instance, E
                    // becomes receiver, and any other name is lowercased, so P1 becomes p1.
                    val name = if (typeParameterName == "T") {
                        "instance"
                    } else if (typeParameterName == "E") {
                        "receiver"
                    } else {
                        typeParameterName.lowercase()
                    }

                    ValueParameterDescriptorImpl(
                        functionDescriptor,
                        null,
                        index,
                        AnnotationsHolder.EMPTY,
                        Name.identifier(name),
                        typeParameter.defaultType,
                        false,
                        false,
                        false,
                        null,
                        SourceElements.NO_SOURCE
                    )
                }

            // When every type parameter is IN, the last one is both the final value parameter and
            // the return type.
            functionDescriptor.initialize(
                null,
                dispatchReceiver,
                noTypeParameters,
                noTypeParameters,
                valueParameters,
                typeParameters.last().defaultType,
                Modality.ABSTRACT,
                Visibilities.PUBLIC
            )
            functionDescriptor.isSuspend = isSuspend
            return functionDescriptor
        }

        /**
         * Builds a substitution that maps the type parameters of [from] to the default types of the type parameters of [to].
         */
        @JvmStatic
        fun createTypeParameterSubstitutor(
            from: ClassifierDescriptorWithTypeParameters,
            to: ClassifierDescriptorWithTypeParameters
        ): TypeSubstitutor {
            from.declaredTypeParameters.size
            to.declaredTypeParameters.size

            // zip pairs the i-th parameter of from with the i-th of to; if the sizes differ, the
            // extras of the longer list are dropped and those parameters get no entry in the map.
            val sourceTypeConstructors = from.declaredTypeParameters.map { param ->
                param.typeConstructor
            }

            val targetTypeProjections = to.declaredTypeParameters.map { param ->
                EnumEntriesFactory.toProjection(param.defaultType)
            }

            return TypeSubstitutor(sourceTypeConstructors.zip(targetTypeProjections).toMap(), 1)
        }

        /**
         * Retrieves or creates a cached [CachedLayout] for the provided parameters.
         * 1. Returns the given cached layout if its parameters match
         * 2. Returns the last created cached layout if its parameters match
         * 3. Creates, stores and returns a new cached layout otherwise
         */
        @JvmStatic
        fun getOrCreateCache(
            cachedLayout: CachedLayout?,
            layoutNode: LayoutNode,
            textStyleInfo: TextStyleInfo,
            densityScope: DensityScope,
            animationInfo: AnimationInfo
        ): CachedLayout {
            // First level: Check if we have a matching cached layout
            if (cachedLayout != null &&
                layoutNode === cachedLayout.node &&
                TextStyleUtils.resolve(
                    textStyleInfo,
                    layoutNode
                ) == cachedLayout.style &&
                densityScope.density == cachedLayout.densityPair.density &&
                animationInfo === cachedLayout.anim
            ) {
                // Reuse requires the same node and animation by identity, an equal resolved style
                // and an equal density; fontScale is not compared, so a layout that differs only
                // in font scale is still returned.
                return cachedLayout
            }

            // Second level: Check the last created cached layout
            CachedLayout.lastCached?.let { last ->
                if (layoutNode === last.node &&
                    TextStyleUtils.resolve(
                        textStyleInfo,
                        layoutNode
                    ) == last.style &&
                    densityScope.density == last.densityPair.density &&
                    animationInfo === last.anim
                ) {
                    // Reached only when the caller's cachedLayout is null or stale; lastCached is
                    // shared process-wide, so it may be a layout created for another caller.
                    return last
                }
            }

            // Create new cached layout if no matches found
            val resolvedStyle = TextStyleUtils.resolve(
                textStyleInfo,
                layoutNode
            )
            // The style is resolved once more here, so resolve can run three times in one call
            // when both checks fail; the new layout replaces lastCached, so only one fallback
            // entry is ever kept.
            return CachedLayout(
                layoutNode,
                resolvedStyle,
                DensityPair(
                    densityScope.density,
                    densityScope.fontScale
                ),
                animationInfo
            ).also { newCache ->
                // Store as the last created cache
                CachedLayout.lastCached = newCache
            }
        }

        /**
         * Halves both floats packed into [packed] (high and low 32 bits).
         */
        @JvmStatic
        fun halve(packed: Long): Long {
            // The high 32 bits hold x and the low 32 bits hold y as raw float bits; shr is
            // arithmetic, but toInt() keeps only the low 32 bits, so sign extension does not
            // matter.
            val x = Float.fromBits((packed shr 32).toInt()) / 2.0f
            val y = Float.fromBits((packed and 0xffffffffL).toInt()) / 2.0f
            val xBits = x.toRawBits().toLong()
            // Masking y's bits to 32 before the or stops a negative y, whose sign-extended Long
            // has all high bits set, from overwriting x's half; x=4.0 and y=-2.0 pack back as 2.0
            // and -1.0.
            return (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
        }

        /**
         * Returns true if the class is built in and listed in [ClassWhitelist.classes].
         */
        @JvmStatic
        fun isSpecialClass(classDescriptor: ClassifierDescriptorWithTypeParameters): Boolean {
            // Classes that are not built in return false without computing a class id.
            if (DescriptorUtils.isBuiltIn(classDescriptor)) {
                val classId = ClassIdUtils.classIdOf(classDescriptor)
                if (ClassWhitelist.classes.contains(classId?.toFqName())) {
                    return true
                }
            }
            return false
        }

        /**
         * Loads the shared session repository once and clears it if it is initialized.
         * Any exception is ignored.
         */
        @JvmStatic
        fun initSessionRepository() {
            try {
                // The repository is looked up only while the property is unset; once assigned,
                // later calls reuse it.
                if (!::sharedSessionRepository.isInitialized) {
                    val componentContainer = ComponentContainer.getInstance()
                    // If the cast throws, the catch below swallows it and the property stays
                    // unset, so the next call tries the lookup again.
                    val typeProvider = componentContainer.get(SessionComponent::class.java) as SessionComponentImpl
                    sharedSessionRepository = typeProvider.provider.get() as SessionRepository
                }
                // clear() runs only when the repository reports itself initialized.
                if (sharedSessionRepository.initialized) {
                    sharedSessionRepository.clear()
                    return
                }
            } catch (e: Exception) {
                // Do nothing
            }
        }

        /**
         * Walks up the parent chain of [view] when there is a connection and no hint text; the walk has no further effect.
         */
        @JvmStatic
        fun traverseParents(connection: InputConnection?, editorInfo: EditorInfo, view: TextView) {
            if (connection == null) return
            if (editorInfo.hintText != null) return
            var parent: ViewParent? = view.parent
            // The loop ends at the first parent that is not a View, such as a view root, or at
            // null.
            while (parent is View) {
                parent = parent.parent
            }
        }

        /**
         * Rotates the matrix by [degrees] around the Z axis about the point (0.5, 0.5).
         */
        @JvmStatic
        fun applyRotation(matrix: FloatArray, degrees: Float) {
            // Matrix calls post-multiply, so for a vertex the steps apply in reverse: (0.5, 0.5)
            // is moved to the origin, rotated, then moved back, which makes the centre of the unit
            // square the pivot.
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0f)
            Matrix.rotateM(matrix, 0, degrees, 0f, 0f, 1f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0f)
        }

        /**
         * Flips the matrix vertically about y = 0.5.
         */
        @JvmStatic
        fun flipVertically(matrix: FloatArray) {
            // Same pattern as applyRotation: y is mirrored around 0.5, so y=0 maps to 1 and y=0.25
            // maps to 0.75, while x and z are untouched.
            Matrix.translateM(matrix, 0, 0f, 0.5f, 0f)
            Matrix.scaleM(matrix, 0, 1f, -1f, 1f)
            Matrix.translateM(matrix, 0, -0f, -0.5f, 0f)
        }

        /**
         * Adds the hashed user data to the store (at most 5 values per key) and writes it out asynchronously.
         * Stops without writing when a hashed value is already stored for its key.
         */
        @JvmStatic
        fun setUserData(ud: HashMap<String, String>) {
            // The shared internalUserData map is changed in place, so the serialized snapshot
            // below also carries entries from earlier calls.
            val userData = UserDataStore.internalUserData
            val store = UserDataStore
            // When CrashShield has blocked UserDataStore, the call does nothing at all.
            if (!CrashShield.isBlocked(UserDataStore::class.java)) {
                try {
                    // The store is set up lazily on first use, before any key is read.
                    if (!UserDataStore.initialized.get()) {
                        store.initStore()
                    }
                    for ((key, value) in ud) {
                        // Each value is trimmed of leading and trailing characters up to ' '
                        // (spaces and control characters), passed through normalize with its key,
                        // then hashed, so only hashes are stored.
                        val hashed = StringHelpers.hash(store.normalize(key, value.trim { it <= ' ' }))
                        if (userData.containsKey(key)) {
                            val existing = userData[key]
                            // Stored entries are comma-separated hashes; a null entry gives an
                            // empty array.
                            val values = existing?.let { Regex(",").split(it) }?.toTypedArray() ?: arrayOf()
                            val set = mutableSetOf(*values)
                            // A hash already present for its key ends the whole call, so later
                            // keys in ud are not processed and nothing is serialized or sent.
                            if (set.contains(hashed)) {
                                return
                            }
                            val builder = StringBuilder()
                            // values is empty only for a null entry, because an empty string still
                            // splits into one element.
                            if (values.isEmpty()) {
                                builder.append(hashed)
                            } else if (values.size < 5) {
                                // Below five values the new hash is appended, so "a,b" becomes
                                // "a,b,h".
                                builder.append(existing)
                                builder.append(",")
                                builder.append(hashed)
                            } else {
                                // With five or more values, only indices 1 to 4 are kept before
                                // the new hash, so "a,b,c,d,e" becomes "b,c,d,e,h"; the oldest
                                // value drops, along with any past index 4, and the list stays at
                                // five.
                                for (i in 1 until 5) {
                                    builder.append(values[i])
                                    builder.append(",")
                                }
                                builder.append(hashed)
                                set.remove(values[0])
                            }
                            userData[key] = builder.toString()
                        } else {
                            userData[key] = hashed
                        }
                    }
                    // Serialized only after every key is processed, so one send covers the whole
                    // batch.
                    val serialized = StringHelpers.mapToString(userData)
                    // A block on the store object also stops the send, after the map has already
                    // been updated.
                    if (CrashShield.isBlocked(store)) {
                        return
                    }
                    try {
                        // Sending runs on the shared executor; a failure to submit goes to
                        // CrashShield and does not undo the in-memory update.
                        ExecutorProvider.executor().execute(SendTask(serialized, 0))
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(store, e)
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(UserDataStore::class.java, e)
                }
            }
        }

        /**
         * Returns the JVM signature made of the internal name of the class and [jvmDescriptor].
         */
        @JvmStatic
        fun getJvmSignature(classDescriptor: ClassifierDescriptorWithTypeParameters, jvmDescriptor: String): String {
            // Classes that map to a Java class id use that class's internal name, and all others
            // fall back to TypeMapper in DEFAULT mode.
            val fqNameUnsafe = ClassIdUtils.fqNameOf(classDescriptor).toUnsafe()
            val classId = JvmClassNames.javaClassIdOf(fqNameUnsafe)
            val internalName = if (classId != null) {
                InternalNames.fromClassId(classId).internalName
            } else {
                TypeMapper.mapType(classDescriptor, TypeMappingMode.DEFAULT)
            }
            // The two parts are joined with a dot, so internal name a/B and descriptor f()V give
            // a/B.f()V.
            return "$internalName.$jvmDescriptor"
        }

        /**
         * Gets or creates the [ActivityLayoutListener] of the activity, adds it to the root view's
         * tree observer and starts tracking.
         */
        @JvmStatic
        fun registerLayoutListener(activity: Activity) {
            // Listeners are keyed by hashCode, so activities with equal hash codes share one
            // entry, and unregistering finds it only through an activity with the same hash.
            val key = activity.hashCode()
            var listeners: HashMap<Int, ActivityLayoutListener>? = null
            if (!CrashShield.isBlocked(ActivityLayoutListener::class.java)) {
                try {
                    listeners = ActivityLayoutListener.listeners
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ActivityLayoutListener::class.java, e)
                }
            }
            // getOrPut creates the listener only on the first registration for this key; later
            // calls reuse it.
            val listener = listeners!!.getOrPut(key) { ActivityLayoutListener(activity) }
            if (!CrashShield.isBlocked(ActivityLayoutListener::class.java)) {
                try {
                    if (!CrashShield.isBlocked(listener)) {
                        try {
                            // getAndSet(true) makes attaching happen once: a repeat call, or one
                            // racing on another thread, reads true and adds nothing.
                            if (!listener.attached.getAndSet(true)) {
                                val rootView = ViewFinder.getRootView(listener.activityRef.get())
                                if (rootView != null) {
                                    val observer = rootView.viewTreeObserver
                                    // A dead ViewTreeObserver throws on addOnGlobalLayoutListener,
                                    // so it is checked first; if it is not alive, attached stays
                                    // true and tracking does not start.
                                    if (observer.isAlive) {
                                        observer.addOnGlobalLayoutListener(listener)
                                        // Tracking starts only after the listener is on the
                                        // observer.
                                        listener.startTracking()
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(listener, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ActivityLayoutListener::class.java, e)
                }
            }
        }

        /**
         * Removes the [ActivityLayoutListener] of the activity and detaches it from the root view's tree observer.
         */
        @JvmStatic
        fun unregisterLayoutListener(activity: Activity) {
            val key = activity.hashCode()
            var listeners: HashMap<Int, ActivityLayoutListener>? = null
            if (!CrashShield.isBlocked(ActivityLayoutListener::class.java)) {
                try {
                    listeners = ActivityLayoutListener.listeners
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ActivityLayoutListener::class.java, e)
                }
            }
            // The entry leaves the map before detaching, so the listener is forgotten even if
            // detaching is blocked or fails.
            val listener = listeners!!.remove(key)
            if (listener != null && !CrashShield.isBlocked(ActivityLayoutListener::class.java)) {
                try {
                    if (!CrashShield.isBlocked(listener)) {
                        try {
                            // getAndSet(false) detaches only a listener marked attached, and only
                            // once.
                            if (listener.attached.getAndSet(false)) {
                                val rootView = ViewFinder.getRootView(listener.activityRef.get())
                                if (rootView != null) {
                                    val observer = rootView.viewTreeObserver
                                    if (observer.isAlive) {
                                        observer.removeOnGlobalLayoutListener(listener)
                                    }
                                }
                            }
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(listener, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ActivityLayoutListener::class.java, e)
                }
            }
        }

        /**
         * Combines the futures of the items, waits for them with a 5000 ms timeout and chains the result with [combiner].
         */
        @JvmStatic
        fun createCombinedTask(items: List<ItemHolder>, combiner: Combiner?, painter: Painter?): Task {
            // Each item's future is wrapped before combining, and the list keeps item order.
            val futures = ArrayList<Any?>()
            for (item in items) {
                futures.add(FutureHelpers.wrap(item.future()))
            }
            val combined = CombinedFuture(ArrayList(futures), false, w0_2.k())
            // The timeout covers the combined future as a whole, not each item separately.
            val timeoutTask = ViewFinder.futureOf(TimeoutTask(combined, painter, 5000L, 4))
            // The chain gets the original items along with the timed result; combiner may be null.
            return ViewFinder.futureOf(ChainTask(timeoutTask, combiner, items, 13))
        }

        /**
         * Creates a [MultiRoleDelegate] for [value] bound to [view].
         */
        @JvmStatic
        fun createViewRef(view: View, value: Any?): MultiRoleDelegate {
            return MultiRoleDelegate(value, SwitchingFunction0(view, 14))
        }

        /**
         * Walks the semantics tree below [node] depth first. For every visible node with non-empty bounds that has
         * a scroll action and a positive scroll range, [callback] is invoked and the walk descends into it with
         * the next depth; other visible non-empty nodes just have their children walked.
         */
        @JvmStatic
        fun traverseSemanticsNodes(node: SemanticsNode, depth: Int, callback: ReceiverCallbackRef) {
            // An explicit stack handles siblings, and recursion is used only to enter scrollable
            // nodes; 16 is just the initial capacity of the backing array.
            val stack = MutableVector(arrayOfNulls<SemanticsNode>(16))
            // Only the children of the starting node are pushed, so the node itself is never
            // checked or reported.
            var children = node.getChildren(false, false)
            while (true) {
                // Children are pushed on top and popped from the end, so the last child is visited
                // first.
                stack.addAll(stack.size, children)
                while (true) {
                    var size = stack.size
                    // An empty stack ends the whole walk, including when the start node has no
                    // children.
                    if (size == 0) {
                        return
                    }
                    size--
                    val current = stack.removeAt(size) as SemanticsNode
                    // Hidden nodes and nodes with the invisible property are skipped together with
                    // their whole subtrees.
                    val hidden = SemanticsChecks.isHidden(current)
                    val config = current.config
                    val props = config.props
                    if (!hidden && !props.contains(SemanticsProperties.invisible)) {
                        // A visible node without a coordinator throws IllegalStateException, which
                        // ends the walk.
                        val coordinator = current.findCoordinator()
                            ?: throw Errors.illegalState("Expected semantics node to have a coordinator.")
                        val bounds = RectUtils.toIntRect(CoordinatorBounds.boundsInRoot(coordinator))
                        // Zero-area bounds, such as left 10 and right 10, skip the node and its
                        // subtree.
                        if (bounds.left < bounds.right && bounds.top < bounds.bottom) {
                            // A node counts as scrollable only with a scrollBy action and a scroll
                            // range whose maxValue is above zero; with maxValue 0 it is handled
                            // like a plain container.
                            val scrollAction = config.props.get(SemanticsActions.scrollBy) as Function2<*, *, *>?
                            val scrollRange = props.get(SemanticsProperties.scrollRange) as ScrollRange?
                            if (scrollAction != null && scrollRange != null &&
                                (scrollRange.maxValue.invoke() as Number).toFloat() > 0.0f
                            ) {
                                // Depth grows only at scrollable nodes: starting at depth 0, a
                                // scrollable node below two scrollable ancestors is reported with
                                // depth 3.
                                val childDepth = depth + 1
                                callback.invoke(ReceiverCallbackArgs(current, childDepth, bounds, coordinator))
                                // The recursive call walks this node's subtree, so continue skips
                                // pushing its children here and they are not visited twice.
                                traverseSemanticsNodes(current, childDepth, callback)
                                continue
                            }
                            // For a non-scrollable node, break returns to the outer loop, which
                            // pushes these children on top of the remaining stack and keeps the
                            // walk depth first.
                            children = current.getChildren(false, false)
                            break
                        }
                    }
                }
            }
        }
    }
}
