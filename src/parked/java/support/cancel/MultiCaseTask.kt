/*
 * Runs one of eleven jobs chosen by kind, and casts receiver and argument to the types that job
 * needs. Kinds 0 through 9 each have their own branch, and every other kind falls through to the
 * data store file lookup. The kind must match the receiver and argument types, or the casts throw
 * ClassCastException when invoke runs. The secondary constructor builds kind 3 from only the
 * navigator and fragment.
 */
package support.cancel

import android.content.Context
import android.util.Log
import androidx.fragment.app.Fragment
import app.datastore.DataStoreDelegate
import app.descriptors.FunctionMember
import app.descriptorutils.ClassIds
import app.errors.ReflectionError
import app.formatting.Transforms
import app.fragments.FragmentLogger
import app.jvmnames.ClassDescriptors
import app.lambdas.PipelineHolder
import app.lookup.Query
import app.names.Identifiers
import app.navigation.NavEntry
import app.navigation.NavigatorState
import app.refine.TypeConstructor
import app.refine.TypeRefiner
import app.reflection.MemberHolder
import app.reflection.ParamType
import app.reflection.Printer
import app.reflection.SignatureMapper
import app.resolve.InlineClasses
import app.runnables.RecordExceptionTask
import app.storage.StorageFiles
import app.tasks.TaskCallback
import app.types.LazyType
import app.types.UnwrappedType
import app.types.Variance
import app.values.ValueSource
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection

class MultiCaseTask(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : Function0<Any?> {
    /**
     * The entry and fragmentLogger parameters are accepted but not kept.
     */
    constructor(
        entry: NavEntry,
        navigator: NavigatorState,
        fragmentLogger: FragmentLogger,
        viewModelOwner: Fragment,
    ) : this(3, navigator, viewModelOwner)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val self = receiver as TaskHost
                val executor = self.executor()
                val callback = argument as TaskCallback
                // The callback travels inside the task handed to the host's own executor.
                executor.execute(RecordExceptionTask(11, self, callback))
            }
            1 -> {
                val self = receiver as PipelineHolder
                // Looks up the query under the holder's key in the index of the source's current
                // value, and copies the matches into a list.
                self.source.value.index.lookup(self.key, argument as Query).toList()
            }
            2 -> {
                val obj1 = receiver as Ref.ObjectRef<Any?>
                // The value is written into the shared reference, where any other holder of that
                // reference sees it.
                obj1.element = (argument as ValueSource).currentValue()
                Unit
            }
            3 -> {
                val self = receiver as NavigatorState
                val fragment = argument as Fragment
                // Takes the flow's current snapshot of pending entries.
                val backQueue = self.pendingEntries.flow.value as Iterable<NavEntry>
                for (item in backQueue) {
                    // Logging is optional, but every entry below is marked complete either way.
                    if (FragmentLogger.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator", "Marking transition " +
                                    "complete for entry " + item +
                                    " due to fragment " + fragment + " viewmodel being cleared"
                        )
                    }
                    self.markTransitionComplete(item)
                }
            }
            4 -> {
                val self = receiver as TypeRefiner
                val eventFrom = argument as LazyType
                // The lazy type is computed first, and only the computed type is refined.
                val built = eventFrom.compute()
                self.refine(built)
            }
            5 -> {
                val self = receiver as TypeConstructor
                // A null supertypes value counts as empty, which gives an empty result.
                val list = (self.supertypes.value as List<UnwrappedType>?) ?: emptyList()
                val unmap = argument as TypeRefiner
                list.map { it.refine(unmap) }
            }
            6 -> {
                val self = receiver as MemberHolder
                val functionName = argument as String
                val cls = self.container
                val jvmSignature = self.signature
                val candidates: Collection<FunctionMember>
                // The name "<init>" selects constructors. Any other name selects functions with
                // that identifier.
                val members = if (functionName == "<init>") {
                    val constructors = cls.constructors().toList()
                    candidates = constructors
                    constructors.filter {
                        // A primary constructor of an inline class maps to a mangled signature.
                        // For example, "constructor-impl(I)V" becomes "constructor-impl(I)"
                        // followed by the class descriptor, so it can equal a signature that
                        // returns the class.
                        val signature = if (it.isPrimary() &&
                            InlineClasses.isInlineClass(it.containingDeclaration)
                        ) {
                            // inline class constructors carry a mangled name and return the class itself
                            val mangled = SignatureMapper.mapSignature(it).asString()
                            // Any other shape throws IllegalArgumentException naming the
                            // constructor and its mangled form.
                            require(mangled.startsWith("constructor-impl") && mangled.endsWith(")V")) {
                                "Invalid signature of $it: $mangled"
                            }
                            // The !! throws if the declaration has no class id.
                            val classId = ClassIds.classId(it.containingDeclaration)!!
                            mangled.removeSuffix("V") + ClassDescriptors.toDescriptor(classId.asString())
                        } else {
                            SignatureMapper.mapSignature(it).asString()
                        }
                        signature == jvmSignature
                    }
                } else {
                    candidates = cls.functionsNamed(Identifiers.identifier(functionName))
                    candidates.filter {
                        SignatureMapper.mapSignature(it).asString() == jvmSignature
                    }
                }
                // Exactly one match is returned. Zero matches or an ambiguous set throws.
                when (members.size) {
                    1 -> members.first()
                    else -> {
                        // The text lists every candidate, not just the matches, one per line. It
                        // is empty only when no candidates exist.
                        val overloadsText = candidates.joinToString(
                            separator = "\n",
                            transform = Printer.RENDER
                        )
                        throw ReflectionError(
                            "Function '$functionName' (JVM signature: $jvmSignature)" +
                                    " not resolved in $cls:" +
                                    (if (overloadsText.isEmpty()) " no members found" else "\n" + overloadsText)
                        )
                    }
                }
            }
            7 -> {
                val self = receiver as ParamType
                val orig = self.kotlinType.arguments()
                // With no type arguments, the result is empty and the Java arguments are never
                // computed.
                if (orig.isEmpty()) {
                    emptyList<KTypeProjection>()
                } else {
                    // PUBLICATION lets concurrent threads each compute the value, but all of them
                    // see the first one published. The value is computed only when a converter
                    // path asks for it.
                    val deep = lazy(LazyThreadSafetyMode.PUBLICATION) {
                        self.javaTypeArguments()
                    }
                    val convert = argument as (() -> Any?)?
                    orig.mapIndexed { index, originalJType ->
                        when {
                            originalJType.isStarProjection() -> KTypeProjection.STAR
                            else -> {
                                val jType = originalJType.type
                                // Whether a lazy Java argument is passed depends only on argument
                                // being non-null.
                                val reuse = if (convert != null) {
                                    { self.javaTypeArgument(index, deep) }
                                } else {
                                    null
                                }
                                val projection =
                                    ParamType(jType, reuse)
                                // Each variance maps to its projection: INVARIANT to invariant, IN
                                // to contravariant and OUT to covariant.
                                when (originalJType.projectionKind) {
                                    Variance.INVARIANT -> KTypeProjection
                                        .invariant(projection)
                                    Variance.IN -> KTypeProjection.contravariant(projection)
                                    Variance.OUT -> KTypeProjection.covariant(projection)
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                val self = receiver as Context
                val preferencesName = argument as String
                // MODE_PRIVATE keeps the preferences file visible only to this app.
                self.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
            }
            9 -> {
                val self = receiver as Class<*>
                val values = argument as Map<*, *>
                val result = buildString {
                    // For class a.B, this gives "@a.B(" followed by the entries joined with ", "
                    // and then ")". An empty map gives "@a.B()".
                    append('@')
                    append(self.canonicalName)
                    values.entries.joinTo(
                        this,
                        prefix = "(", postfix = ")",
                        transform = Transforms.ENTRY
                    )
                }
                // Returns straight from invoke, with the same value the when would yield.
                return result
            }
            else -> {
                val self = receiver as Context
                val dataStore = argument as DataStoreDelegate<*, *>
                // Any kind outside 0 to 9, including negative ones, resolves the data store's
                // preferences file in the context.
                val values = StorageFiles.preferencesFile(self, dataStore.fileName)
                values
            }
        }
    }
}
