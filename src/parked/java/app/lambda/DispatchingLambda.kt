/*
 * Implements many unrelated one-argument callbacks in a single Function1 class. The integer kind
 * picks the branch in invoke, and each branch casts target, captured and the invoke argument to
 * the types it needs. Branches either run side effects and return Unit, or compute a value such as
 * a Boolean, a navigation entry, a resolved class or a qualifier. Kinds 0 to 18 each have their
 * own branch, and every other kind takes the final future-completion branch. Whoever builds an
 * instance must pair the kind with matching target and captured objects, because every cast is
 * unchecked until invoke runs.
 */
package app.lambda

import android.content.Context
import android.graphics.Rect
import android.view.View

import java.io.File
import java.util.concurrent.CancellationException

import app.annotationmodel.AnnotationItem
import app.annotations.AnnotationResolver
import app.builtins.AnnotationNames
import app.builtins.BuiltInTypes
import app.channel.ChannelResults
import app.channel.EventChannel
import app.channel.MessageChannel
import app.classloading.ClassLoading
import app.common.ChannelSupport
import app.components.JavaComponents
import app.context.ResolveContext
import app.coroutine.DeferredJob
import app.data.CancelHandler
import app.data.DeserializationComponents
import app.datastore.UpdateMessage
import app.descriptor.EnumEntryClass
import app.descriptor.PropertyItem
import app.deserialization.DeserializedClass
import app.deserialization.LazyAnnotations
import app.dispatch2.MutableValueHolder
import app.dispatch2.PopupEvent
import app.extension.CompositeSyntheticExtension
import app.future.FutureCompleter
import app.header.HeaderKind
import app.javaload.AnnotationArguments
import app.javaload.ClassRequest
import app.javaload.TypeUsage
import app.javamodel.JavaEnumEntry
import app.javamodel.ReflectClassIds
import app.javascope.FindClassRequest
import app.javascope.JavaAnnotationItem
import app.javascope.JavaClassScope
import app.javascope.JavaPackageScope
import app.javascope.LazyJavaClass
import app.javascope.LookupFound
import app.javascope.LookupMissing
import app.javascope.LookupSkipped
import app.javascope.ScopeValueFactory
import app.lazy.AnnotationLoader
import app.mathutil.Offsets
import app.model.SourceElements
import app.naming.ClassIdentifier
import app.naming.Identifier
import app.navigation.AnimationSpec
import app.navigation.BackStackEntries
import app.navigation.BackStackEntry
import app.navigation.Controller
import app.navigation.ControllerNavigatorState
import app.navigation.Destination
import app.navigation.DestinationGraph
import app.navigation.NavLambdas
import app.navigation.NavigationOptions
import app.navigation.Navigator
import app.navigation.OptionsBuilder
import app.navigation.PopUpToSpec
import app.node.RulerScope
import app.platform.CallbackRegistration
import app.platform.ChoreographerClock
import app.platform.ConfigurationCallbacks
import app.platform.FrameAwaiter
import app.platform.FrameClock
import app.platform.TrimMemoryCallbacks
import app.platform.ViewMatcher
import app.platform.ViewSearch
import app.proto.EnumEntryProto
import app.qualifier.QualifiedType
import app.qualifier.QualifierOverrides
import app.qualifier.TypeQualifiers
import app.reflectclass.ReflectKotlinClass
import app.resolve.ClassIds
import app.result.ActivityOutcome
import app.route.NavigatorExtras
import app.sequence.SequenceFactory
import app.sequence.SequenceOps
import app.shared.UpdateQueue
import app.signature.SignatureParts
import app.storage.LazyValue
import app.storage.LockingStorage
import app.support.KotlinClassResult
import app.support.ResultHost
import app.text.TextElement
import app.text.TextNode
import app.types.TypeImpl
import app.unit.PackedValues
import app.version.MetadataVersions

/**
 * The arity passed to Lambda is 1, matching Function1. Kind selects the invoke branch, and target
 * and captured are stored untyped so that one class can serve every branch.
 */
class DispatchingLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val captured: Any?,
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Fixes kind 8, so invoke runs the back-stack navigation branch with the navigator as target
     * and the navigation options as captured.
     */
    constructor(target: Navigator, captured: NavigationOptions, extras: NavigatorExtras) : this(8, target, captured)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {

        // Supplies inset and display-cutout ruler values to the ruler scope.
        0 -> run {
            val scope = value as RulerScope
            val wrapper = target as RulerProviderNode

            // With no tracked inset types, nothing is provided and hasRulers keeps its earlier
            // value.
            if (wrapper.state.insetTypes.count() > 0) {
                scope.hasRulers = true

                val coordinator = scope.coordinator
                val coordinates = coordinator.coordinates()
                // Packed 0x7FFFFFFF7FFFFFFF marks a position that is not set yet
                if (PackedValues.isEqual(scope.position, 9223372034707292159L)) {
                    // Runs only on the first pass for this scope, recording the root-relative
                    // position and size once.
                    scope.position = Offsets.round(coordinates.localToRoot(0L))
                    scope.size = coordinates.size()
                }
                // Invalidates the layout node's ruler tracker so readers of these rulers pick up
                // the values provided below.
                coordinator.layoutNode().rulerTracker.invalidate()

                val size = coordinates.size()
                val valuesByType = (captured as InsetsSnapshot).valuesByType
                // The packed size holds the width in the high 32 bits and the height in the low
                // 32. For example, width 1080 and height 2400 pack as (1080 shl 32) or 2400.
                val width = (size shr 32).toInt()
                val height = (size and 0xffffffffL).toInt()

                // For each inset type, the current and maximum rulers are always provided. The
                // source and target rulers are added only while that type's animating flag is
                // true.
                for (type in androidx.compose.ui.layout.a_2.b) {
                    val values = valuesByType.get(type)!! as InsetsValues
                    val rulers = type as InsetsTypeRulers
                    androidx.compose.ui.layout.a_2.a(scope, rulers.rulers, values.currentInsets, width, height)
                    if (values.animating.value as Boolean) {
                        androidx.compose.ui.layout.a_2.a(scope, values.sourceRulers, values.sourceInsets, width, height)
                        androidx.compose.ui.layout.a_2.a(scope, values.targetRulers, values.targetInsets, width, height)
                    }
                    androidx.compose.ui.layout.a_2.a(scope, rulers.maximumRulers, values.maximumInsets, width, height)
                }

                // Cutout rect i is paired with cutoutRulers[i], so both lists must keep the same
                // order and length. Each rect's four edges feed the matching edge rulers.
                if (wrapper.state.cutoutRects.isNotEmpty()) {
                    val rects = wrapper.state.cutoutRects
                    val content = rects.content
                    val count = rects.size
                    for (index in 0 until count) {
                        val rectState = content[index] as MutableValueHolder
                        val edges = wrapper.state.cutoutRulers.get(index) as EdgeRulers
                        val rect = rectState.value as Rect
                        scope.provides(edges.left(), rect.left)
                        scope.provides(edges.top(), rect.top)
                        scope.provides(edges.right(), rect.right)
                        scope.provides(edges.bottom(), rect.bottom)
                    }
                }
            }
            Unit
        }

        // Registers the configuration callbacks on the application context rather than on the
        // given context. The returned registration keeps both the context and the callbacks.
        1 -> run {
            val event = value as PopupEvent
            val theme = target as Context
            val callbacks = captured as ConfigurationCallbacks
            theme.applicationContext
                .registerComponentCallbacks(callbacks)
            // Kind 2 builds the same registration with 1 as the first argument. Here it is 0.
            CallbackRegistration(
                0,
                theme,
                callbacks,
            )
        }

        // Same flow as kind 1, but it registers trim-memory callbacks.
        2 -> run {
            val event = value as PopupEvent
            val theme = target as Context
            val callbacks = captured as TrimMemoryCallbacks
            theme.applicationContext
                .registerComponentCallbacks(callbacks)
            CallbackRegistration(
                1,
                theme,
                callbacks,
            )
        }

        // Removes one frame awaiter from the shared clock's list.
        3 -> run {
            val observer = captured as FrameAwaiter
            val shared = target as FrameClock
            // The removal holds shared.lock, so it is serialized with any other code that
            // synchronizes on that lock.
            synchronized(shared.lock) {
                shared.awaiters.remove(observer)
            }
            Unit
        }

        4 -> run {
            // Unregisters the awaiter from the choreographer, so it is not called back on a later
            // frame.
            val frameClock = target as ChoreographerClock
            val frameCallback = captured as FrameAwaiter
            frameClock.choreographer.removeFrameCallback(
                frameCallback
            )
            Unit
        }

        // Searches the forward focus target, walking up from the view until the root
        5 -> run {
            var start = value as View
            val attachment = target as View
            // The matcher is built from the starting view's nextFocusForwardId. That id stays
            // fixed while the search climbs to parents.
            val matcher = ViewMatcher(
                start.nextFocusForwardId,
                1,
            )
            // skipped holds the child whose subtree was searched in the previous pass and is
            // passed on to the next, wider search.
            var skipped: View? = null
            var result: View? = null
            while (true) {
                val entry = ViewSearch.findInSubtree(
                    start,
                    matcher,
                    skipped,
                )
                // The search climbs only while nothing is found, the current view is not the
                // attachment view, and its parent is a View. If the parent is not a View, the loop
                // ends with result still null.
                if (entry == null && start != attachment) {
                    val parent = start.parent
                    if (parent is View) {
                        skipped = start
                        start = parent
                        continue
                    }
                } else {
                    // Reached when a match is found or the search is already at the attachment
                    // view. In the latter case entry may be null.
                    result = entry
                }
                break
            }
            // Returns true only when the view found is exactly the captured view.
            result == (captured as View)
        }

        6 -> run {
            val entry = value as ActivityOutcome
            // -1 is Activity.RESULT_OK
            if (entry.resultCode == -1) {
                // The host's result handler receives the result code and data unchanged.
                val observer = target as ResultHost
                observer
                    .resultHandler()
                    .onActivityResult(
                        com.google.android.gms.internal.ads.a_2.a(1),
                        entry.resultCode,
                        entry.data,
                    )
            } else {
                // Any result code other than -1 calls finish on the captured object instead of
                // delivering the result.
                val activity = captured as androidx.fragment.app.p0_2
                activity.finish()
            }
            Unit
        }

        // Fills navigation options in an options builder.
        7 -> run {
            val receiver = value as OptionsBuilder
            val controller = captured as Controller
            // Enter and exit start at -1 and may be changed by the ANIMATIONS block. Pop enter and
            // pop exit stay at -1.
            val animation = AnimationSpec()
            animation.enter = -1
            animation.exit = -1
            NavLambdas.ANIMATIONS.invoke(animation)
            val options = receiver.options
            options.enterAnim = animation.enter
            options.exitAnim = animation.exit
            options.popEnterAnim = -1
            options.popExitAnim = -1
            val head = target as Destination
            // Only graph destinations can get pop-up-to settings.
            if (head is DestinationGraph) {
                // Pops up to the start destination unless the hierarchy holds the current destination's parent
                var inHierarchy = false
                // Walks from head through its parents and stops at the first one that equals the
                // current destination's parent.
                for (ancestor in SequenceFactory.generate(head, NavLambdas.PARENT)) {
                    if (ancestor == controller.currentDestination()?.parent) {
                        inHierarchy = true
                        break
                    }
                }
                if (!inHierarchy) {
                    val graph = controller.graph()
                    // Follows start destinations from the controller's graph down to the innermost
                    // one, and uses the last one's id.
                    val startId = (SequenceOps.last(
                        SequenceFactory.generate(graph, NavLambdas.START_DESTINATION)
                    ) as Destination).id
                    receiver.popUpToId = startId
                    // inclusive is first set to false, then replaced by whatever the POP_UP_TO
                    // block leaves in the spec, along with saveState.
                    receiver.popUpToInclusive = false
                    val popUpTo = PopUpToSpec()
                    NavLambdas.POP_UP_TO.invoke(popUpTo)
                    receiver.popUpToInclusive = popUpTo.inclusive
                    receiver.popUpToSaveState = popUpTo.saveState
                }
            }
            Unit
        }

        // Navigates the entry's destination and returns the entry to use on the back stack, or
        // null.
        8 -> run {
            val receiver = value as BackStackEntry
            val navigator = target as Navigator

            val destination = receiver.destination
            if (destination != null) {
                // A null result, or an entry with no destination, yields null so that the caller
                // can drop the entry.
                val targetDestination = navigator.navigate(
                    destination,
                    receiver.arguments(),
                    captured as NavigationOptions,
                )
                if (targetDestination != null) {
                    // When the navigator keeps the same destination, the original entry is reused
                    // unchanged.
                    if (targetDestination == destination) {
                        receiver
                    } else {
                        val state = navigator.state()
                        // A different destination gets a new entry whose arguments are the
                        // receiver's arguments merged with the new destination's defaults.
                        val arguments = targetDestination.addDefaultArguments(receiver.arguments())
                        val controller = (state as ControllerNavigatorState).controller
                        BackStackEntries.create(
                            controller.context,
                            targetDestination,
                            arguments,
                            controller.hostLifecycleState(),
                            controller.viewModelStoreProvider,
                        )
                    }
                } else {
                    null
                }
            } else {
                null
            }
        }

        9 -> run {
            val accessorName = value as Identifier
            val scope = captured as JavaClassScope
            val property = target as PropertyItem
            // A property whose own name equals the accessor name resolves to itself alone.
            if (property.name == accessorName) {
                listOf(property)
            } else {
                // Methods are collected before functions, but in the returned list functions come
                // first and methods follow.
                val methods = JavaClassScope.collectMethodsNamed(scope, accessorName)
                JavaClassScope.collectFunctionsNamed(scope, accessorName) + methods
            }
        }

        // Resolves a nested classifier by name. It checks real nested classes first, then
        // generated ones, then enum entries, so a name in more than one set resolves to the first
        // match.
        10 -> run {
            val name = value as Identifier
            val context = captured as ResolveContext
            val scope = target as JavaClassScope
            val nestedClassNames = scope.nestedClassNames
            val ownerClass = scope.ownerClass
            if ((nestedClassNames.invoke() as Set<*>).contains(name)) {
                val finder = (context.components as JavaComponents).finder
                // The owner class must have a class id, and the nested id is derived from it.
                val ownerId = ClassIds.classIdOf(ownerClass)!!
                val nestedId = ownerId.createNestedClassId(name)
                val jClass = scope.jClass
                val nestedClass = finder.findClass(ClassRequest(nestedId, jClass, 2))
                if (nestedClass != null) {
                    LazyJavaClass(
                        context,
                        ownerClass,
                        nestedClass,
                        null,
                    )
                } else {
                    null
                }
            } else if (
                (scope.generatedClassNames.invoke() as Set<*>).contains(name)
            ) {
                // The synthetic extension adds any classes it generates for this name to the set
                // being built.
                val generated = buildSet {
                    ((context.components as JavaComponents).syntheticExtension as CompositeSyntheticExtension)
                        .generateNestedClass(
                            context,
                            ownerClass,
                            name,
                            this,
                        )
                }
                // No generated class gives null and exactly one gives that class. Two or more fail
                // with an error that lists them.
                when (generated.size) {
                    0 -> null
                    1 -> generated.single()
                    else -> error("Multiple classes with same name are generated: $generated")
                }
            } else {
                val enumEntry = (scope.enumEntries.invoke() as Map<*, *>).get(name) as JavaEnumEntry?
                if (enumEntry != null) {
                    val components = context.components as JavaComponents
                    val storage = components.storageManager
                    val factory = ScopeValueFactory(scope, 2)
                    // Each enum entry built here gets its own lazy value from the scope's storage
                    // manager.
                    val entryNames = LazyValue(storage as LockingStorage, factory)
                    // The entry class takes its annotations from the Java enum entry and its
                    // source from the components' source factory.
                    EnumEntryClass.create(
                        components.storageManager,
                        scope.ownerClass,
                        name,
                        entryNames,
                        AnnotationResolver.resolve(context, enumEntry),
                        components.sourceFactory.source(enumEntry),
                    )
                } else {
                    null
                }
            }
        }

        // Resolves a class by name within a Java package scope. It tries Kotlin metadata first and
        // falls back to a Java class.
        11 -> run {
            val request = value as FindClassRequest
            val context = captured as ResolveContext
            val components = context.components as JavaComponents
            val packageScope = target as JavaPackageScope
            val scopeContext = packageScope.context
            val packageFragment = packageScope.packageFragment
            val packageName = packageFragment.fqName
            val requestName = request.name
            // The class id combines the package fragment's name with the requested name.
            val classId = ClassIdentifier(packageName, requestName)
            val knownClass = request.knownClass
            val kotlinClassResult =
                if (knownClass != null) {
                    val classFinder = components.classFinder
                    val metadataVersion = MetadataVersions.jvmMetadataVersion(
                        (scopeContext.components as JavaComponents).deserialization.components().configuration
                    )
                    val className = knownClass.fqName().asString()
                    val loadedClass = ClassLoading.tryLoad(classFinder.classLoader as ClassLoader, className)
                    if (loadedClass != null) {
                        val reflectClass = android.support.v4.media.session.a_2.g(loadedClass)
                        if (reflectClass != null) KotlinClassResult(reflectClass) else null
                    } else {
                        null
                    }
                } else {
                    components.classFinder.findKotlinClass(
                        classId,
                        MetadataVersions.jvmMetadataVersion(
                            (scopeContext.components as JavaComponents).deserialization.components().configuration
                        ),
                    )
                }
            val kotlinClass = kotlinClassResult?.kotlinClass as ReflectKotlinClass?
            val kotlinClassId = if (kotlinClass != null) ReflectClassIds.classIdOf(kotlinClass.klass) else null
            // Continues only when there is no Kotlin class id, or that id is top-level and not
            // local. For example, a relative name Outer.Inner has parent Outer, which is not root,
            // so this branch returns null.
            if (
                kotlinClassId == null ||
                kotlinClassId.relativeName.parent().isRoot() &&
                !kotlinClassId.isLocal
            ) {
                // Gives Missing when there is no Kotlin class, or when a CLASS header yields no
                // class data or no descriptor. A CLASS header that deserializes gives Found. Other
                // header kinds give Skipped.
                val lookup =
                    if (kotlinClass == null) {
                        LookupMissing
                    } else if (kotlinClass.header.kind == HeaderKind.CLASS) {
                        val deserialization = (scopeContext.components as JavaComponents).deserialization
                        val classData = deserialization.readClassData(kotlinClass)
                        val descriptor =
                            if (classData == null) {
                                null
                            } else {
                                deserialization.components().classDeserializer.deserializeClass(
                                    ReflectClassIds.classIdOf(kotlinClass.klass),
                                    classData,
                                )
                            }
                        if (descriptor != null) LookupFound(descriptor) else LookupMissing
                    } else {
                        LookupSkipped
                    }
                // Found returns its descriptor and Skipped returns null. Missing falls back to a
                // Java class: the known one, or one found by class id.
                if (lookup is LookupFound) {
                    lookup.descriptor
                } else if (lookup is LookupSkipped) {
                    null
                } else if (lookup is LookupMissing) {
                    val javaClassFound = knownClass ?: components.finder.findClass(ClassRequest(classId, null, 4))
                    if (javaClassFound != null) {
                        val fqName = javaClassFound.fqName()
                        // The Java class is accepted only if its parent name is exactly this
                        // package. A root name or a class from another package gives null.
                        if (fqName != null && !fqName.isRoot() && fqName.parent() == packageFragment.fqName) {
                            LazyJavaClass(
                                context,
                                packageFragment,
                                javaClassFound,
                                null,
                            )
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                } else {
                    // Cannot be reached for the three lookup results created above.
                    throw NoWhenBranchMatchedException()
                }
            } else {
                null
            }
        }

        12 -> run {
            val name = value as Identifier
            val entries = target as com.google.firebase.messaging.t_2
            // Names with no enum entry proto in the map give null.
            val entryProto = (entries.b as LinkedHashMap<*, *>).get(name) as EnumEntryProto?
            if (entryProto != null) {
                val owner = captured as DeserializedClass
                val ownerContext = owner.context
                // Builds an enum-entry class owned by the deserialized class. Its annotations load
                // lazily from the entry proto, and it has no source element.
                EnumEntryClass.create(
                    (ownerContext.components as DeserializationComponents).storageManager,
                    owner,
                    name,
                    entries.d as LazyValue,
                    LazyAnnotations(
                        (ownerContext.components as DeserializationComponents).storageManager,
                        AnnotationLoader(1, owner, entryProto),
                    ),
                    SourceElements.NONE,
                )
            } else {
                null
            }
        }

        13 -> {
            // Sets the attribute key on the scope to the captured node's text.
            AttributeScope.set(
                value as AttributeScope,
                target as AttributeKey,
                (captured as TextNode).text,
            )
            Unit
        }

        14 -> {
            // Same as kind 13, but the value comes from the captured element's value.
            AttributeScope.set(
                value as AttributeScope,
                target as AttributeKey,
                (captured as TextElement).value,
            )
            Unit
        }

        // Picks the type qualifiers for a position index.
        15 -> run {
            val index = (value as Number).toInt()
            val overrides = target as QualifierOverrides?
            if (overrides != null) {
                // A non-null override at this index wins and returns at once. A missing or null
                // override falls through to the defaults.
                overrides.byIndex
                    .get(index)
                    ?.let {
                        return@run it
                    }
            }
            val defaults = captured as Array<TypeQualifiers>
            // Indexes outside the defaults array give NONE. For example, with three defaults,
            // index 3 or -1 gives NONE.
            if (index in 0..defaults.size - 1) {
                defaults[index]
            } else {
                TypeQualifiers.NONE
            }
        }

        // Decides whether an annotation applies to the type rather than to the declaration.
        16 -> run {
            val parts = target as SignatureParts
            val type = (captured as QualifiedType).type
            val annotation = value as AnnotationItem
            if (annotation is JavaAnnotationItem) {
                // Java annotations count as type annotations when they are marked as applying to
                // the type or appear on type parameter bounds.
                if (annotation.appliesToType || parts.usage as TypeUsage == TypeUsage.TYPE_PARAMETER_BOUNDS) {
                    return@run true
                }
            }
            if (type != null) {
                val classifier = (type as TypeImpl).typeConstructor().classifier()
                // Otherwise only built-in classifiers are checked. The annotation counts only if
                // its TARGET argument lists an enum named TYPE. For example, a target of TYPE and
                // FIELD gives true, while FIELD alone gives false.
                if (classifier != null && BuiltInTypes.builtInTypeOf(classifier) != null) {
                    val targetArgument = AnnotationArguments.argumentOf(annotation, AnnotationNames.TARGET)
                    if (targetArgument != null) {
                        return@run AnnotationArguments
                            .enumNames(targetArgument, false)
                            .any { it == "TYPE" }
                    }
                }
            }
            false
        }

        17 -> {
            // Sends Unit to the channel only when the incoming string equals the file's name
            // exactly. The comparison is case-sensitive, and the send blocks the calling thread.
            if ((value as String) == (target as File).name) {
                ChannelSupport.sendBlocking(captured as EventChannel, Unit)
            }
            Unit
        }

        // Handles cancellation of the update queue's owner, using cause, which may be null.
        18 -> run {
            val cause = value as Throwable?
            (target as CancelHandler).invoke(cause)
            val messages = (captured as UpdateQueue).messages as MessageChannel
            messages.closeOrCancel(false, cause)
            while (true) {
                // Drains until tryReceive yields nothing. Each pending update fails with the
                // cause, or with a new CancellationException when the cause is null.
                val message = ChannelResults.getOrNull(messages.tryReceive()) ?: break
                (message as UpdateMessage).ack.completeExceptionally(
                    cause
                        ?: CancellationException(
                            "DataStore scope was cancelled before updateData could complete"
                        )
                )
            }
            Unit
        }

        else -> run {
            // Copies the outcome of the deferred job into the future.
            val t = value as Throwable?
            val receiver = target as FutureCompleter
            if (t == null) {
                // A null throwable means normal completion, so the deferred job's completed value
                // is set.
                receiver.set((captured as DeferredJob).getCompleted())
            } else {
                // A CancellationException cancels the future. Any other throwable is set as the
                // future's exception.
                if (t is CancellationException) {
                    receiver.setCancelled()
                } else {
                    receiver.setException(t)
                }
            }
            Unit
        }
    }
}
