/*
 * Each instance pairs one captured value with a case index, and invoke switches on that index,
 * casts the captured value to the type the chosen branch expects, and returns that branch's
 * result, or Unit for branches run only for their effects. Branches share no state with each
 * other; each reads or changes only its captured object and the static values it names. A capture
 * whose type does not match its index fails at the first cast with a ClassCastException, and every
 * index outside 0 to 28 falls to the last branch.
 */
package app.module

import android.view.View
import android.view.ViewGroup
import app.module.j_2
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import org.belrelix.wtplant.app.view.activity.main.MainActivity

/**
 * Single function object that runs one of several lambda bodies, chosen by [caseIndex],
 * against the [captured] value.
 */
class TaskLambda(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Lambda<Any?>(0), () -> Any? {
    /**
     * The declared Any? return lets one class serve both value-producing bodies and Unit-returning
     * ones.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val captured0 = captured as bj.m_2
            // The factory in f is required; a null means it was never set or an earlier invoke
            // already used it, and the branch throws an AssertionError.
            val f = captured0.f
                ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val instance = f.invoke() as j_2
            // Clearing f after the single call makes the factory one-shot, so a second invoke on
            // the same captured object reaches the AssertionError above.
            captured0.f = null
            instance
        }
        1 -> {
            val captured0 = captured as a4.a_2
            val parent = captured0.b as MainActivity
            // The view is inflated with the activity as context and a null root, so the returned
            // ViewGroup is not attached to any parent.
            View.inflate(parent, 2131558865, null) as ViewGroup
        }
        2 -> {
            val captured0 = captured as cj.p0_2
            val provider = captured0.b as (Any?) -> Any?
            provider(tk.f_2.a) as lk.o_2
        }
        3 -> {
            val captured0 = captured as com.google.firebase.messaging.t_2
            captured0.e as hl.e0_2
        }
        4 -> {
            val captured0 = captured as d3.e_2
            captured0.t0()
        }
        5 -> {
            val captured0 = captured as dj.k
            val scope = captured0.a
            scope.i(captured0.b).i()
        }
        6 -> {
            val captured0 = captured as dk.g_2
            val updateOptions = dk.d_2.l_2
            val options = captured0.a
            // A fresh dk.k receives the delegated properties of the captured options, dk.d_2.l_2
            // then runs on that copy, and the copy is flagged and wrapped in a new dk.g_2, so the
            // update lands on the copy.
            val stateCopy = dk.k()
            // Copy every delegated instance property of the options into the new instance.
            val declaredInstanceFields = dk.k::class.java.declaredFields
            for (field in declaredInstanceFields) {
                // Static fields belong to the class rather than to either instance, so they are
                // skipped; setting isAccessible lets private backing fields be read and written.
                if ((field.modifiers and Modifier.STATIC) == 0) {
                    field.isAccessible = true
                    // Only fields holding a pi.c_2 delegate are copied; any other field keeps the
                    // value the dk.k constructor gave it.
                    val property = field.get(options) as? pi.c_2
                    if (property != null) {
                        field.name.startsWith("is")
                        val ownerClass = kotlin.jvm.internal.l0_2.a.b(dk.k::class.java)
                        // The getter name comes from the field name with its first letter raised,
                        // so a field named enabled gives getEnabled.
                        val getterName = "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                        val value = property.getValue(
                            options,
                            kotlin.jvm.internal.c0_2(ownerClass, field.name, getterName)
                        )
                        // The copy gets a new dk.j_2 built from the current value and bound to
                        // stateCopy, rather than sharing the delegate object of the options.
                        field.set(stateCopy, dk.j_2(value, stateCopy))
                    }
                }
            }
            updateOptions.invoke(stateCopy)
            // The flag is set only after updateOptions has run on the copy.
            stateCopy.a = true
            dk.g_2(stateCopy)
        }
        7 -> {
            val captured0 = captured as fj.e_2
            val classDescriptor = captured0 as qk.t_2
            val classForInlineClassAsMember = classDescriptor.B0()
            // With no class from B0 there is nothing to search, and the branch returns an empty
            // list.
            if (classForInlineClassAsMember == null) {
                emptyList<Any?>()
            } else {
                val searchTargets = classForInlineClassAsMember.o()
                val inlineValueClassConstructors = ArrayList<fj.v_2>()
                for (target in searchTargets as Iterable<fj.j_2>) {
                    val storageManager = captured0.f
                    val substitutor =
                        if (classDescriptor.B0() == null) null else sk.u0_2.d(classDescriptor.C0())
                    // A target with no substitutor, or whose substitution gives null, is skipped
                    // rather than ending the whole list.
                    if (substitutor == null) continue
                    val substitutedConstructor = target.e_4(substitutor) ?: continue
                    val annotations = target.annotations
                    val constructorKind = target.d()
                    val source = captured0.c()
                    val constructor: fj.v_2 = fj.p0_2(
                        storageManager,
                        captured0,
                        substitutedConstructor,
                        null,
                        annotations,
                        constructorKind,
                        source
                    )
                    // A null from A() ends the branch: fj.v_2.q0(28) is called and a
                    // NullPointerException is thrown.
                    val typeAliasConstructors = target.A() ?: run {
                        fj.v_2.q0(28)
                        throw NullPointerException()
                    }
                    val declaredTypeAliasConstructors = fj.v_2.F0(
                        constructor,
                        typeAliasConstructors,
                        substitutor,
                        false,
                        false,
                        null
                    ) ?: continue
                    val valueParameters =
                        sk.c_2.j((substitutedConstructor as fj.v_2).h.z0())
                    val extensionReceiverType =
                        classDescriptor.i()
                    val getterToSubstitutedFrom =
                        sk.c_2.y(
                            valueParameters,
                            extensionReceiverType
                        )
                    val typeParameters = target.k
                    val receiverAnnotations = dj.h_2.a
                    val dispatchReceiver = if (typeParameters != null) {
                        com.bumptech.glide.e_2.u(
                            constructor,
                            substitutor.h(typeParameters.type, sk.a1_2.INVARIANT),
                            receiverAnnotations
                        )
                    } else {
                        null
                    }
                    val classDescriptor1 = classDescriptor.B0()
                    // Each parameter from h0() is rebuilt against classDescriptor1 with its type
                    // substituted as INVARIANT, keeping its position through bk.g_2.a(index).
                    val membersFromClauses = if (classDescriptor1 != null) {
                        (target.h0() as Iterable<fj.w_2>).mapIndexed { index, parameter ->
                            val substitutedType = substitutor.h(parameter.type, sk.a1_2.INVARIANT)
                            val receiverValue = parameter.B0() as mk.a_2
                            val implicitReceiver = mk.a_2(classDescriptor1, substitutedType, receiverValue.z0())
                            fj.w_2(classDescriptor1, implicitReceiver, receiverAnnotations, bk.g_2.a(index))
                        }
                    } else {
                        emptyList()
                    }
                    // G0 receives the dispatch receiver, the rebuilt parameters, the type
                    // arguments from k(), the substituted constructors, the getter list,
                    // cj.a0_2.FINAL and g before the constructor is collected.
                    constructor.G0(
                        dispatchReceiver,
                        null,
                        membersFromClauses,
                        captured0.k(),
                        declaredTypeAliasConstructors,
                        getterToSubstitutedFrom,
                        cj.a0_2.FINAL,
                        captured0.g
                    )
                    inlineValueClassConstructors.add(constructor)
                }
                inlineValueClassConstructors
            }
        }
        8 -> {
            val captured0 = captured as fj.r0_2
            captured0.m.getValue() as List<*>
        }
        9 -> {
            val captured0 = captured as sk.p0_2
            captured0.b()
        }
        10 -> {
            val captured0 = captured as h5.d_2
            captured0.a(
                i5.a_2(
                    "Your device doesn't support credential manager",
                    "androidx.credentials.TYPE_CLEAR_CREDENTIAL_UNSUPPORTED_EXCEPTION"
                )
            )
            Unit
        }
        11 -> {
            val captured0 = captured as h5.e_2
            captured0.a(
                i5.e_2("Your device doesn't support credential manager")
            )
            Unit
        }
        12 -> {
            val captured0 = captured as i3.q_2
            // l() on c runs only while g holds false, and a null c is skipped.
            if (!(captured0.g.value as Boolean)) {
                captured0.c?.l()
            }
            Unit
        }
        13 -> {
            val captured0 = captured as i3.v0_2
            val state = captured0.a()
            val node = state.a
            val currentCount = (node.n() as c2.b_2).a.c
            // The scan runs only when the stored count n no longer matches the node's current
            // count.
            if (state.n != currentCount) {
                // Walk the set's metadata groups and flag every occupied slot's entry.
                val elements = state.f.c
                val metadata = state.f.a
                // Each Long packs 8 one-byte slot tags; the loop visits indexes 0 through size
                // minus 2, and a metadata array shorter than 2 skips the scan.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // Per byte, the test bit survives only when the top bit is set and the
                        // next bit clear; the masked value equals the full mask only when every
                        // byte is like that, and such a group is skipped whole.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // For i below lastIndex, i minus lastIndex is negative, its inv() is
                            // non-negative and ushr 31 gives 0, so count is 8; at i equal to
                            // lastIndex, 0.inv() is -1, ushr 31 gives 1, and count is 7.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 128 has its top bit clear, which marks the slot as
                                // holding an element at index i times 8 plus j.
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as i3.q_2).d = true
                                }
                                slot = slot shr 8
                            }
                            // Only the group at lastIndex has a count below 8, so the walk ends
                            // there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                // After flagging, g decides the call: with g set, S runs only if D.e is false;
                // without g, U runs only if p() is false.
                if (node.g != null) {
                    if (!node.D.e) {
                        k3.f0_2.S(node, false, 7)
                    }
                } else if (!node.p()) {
                    k3.f0_2.U(node, false, 7)
                }
            }
            Unit
        }
        14 -> {
            val captured0 = captured as j3.c_2
            val displayOrderChildrenTransformers =
                captured0.c
            val drawingOrderListProps = captured0.b
            val displayListProps = captured0.e
            captured0.f = false
            // A set gathers the children from both passes so w0 runs once per child, after both
            // lists have been walked, even if both passes add the same child.
            val indicesToUpdate = HashSet<k3.c_2>()
            val parentTransformers = captured0.d
            // Entries of d and e are paired by position, with the count c of d bounding the walk;
            // the second pass pairs b with c the same way.
            for (i in 0 until parentTransformers.c) {
                val pt = parentTransformers.a[i] as k3.f0_2
                val pp = displayListProps.a[i] as j3.f_2
                val nearestParent = pt.C.g as m2.l
                if (nearestParent.n) {
                    j3.c_2.b(nearestParent, pp, indicesToUpdate)
                }
            }

            parentTransformers.g()
            displayListProps.g()
            for (i in 0 until drawingOrderListProps.c) {
                val child = drawingOrderListProps.a[i] as k3.c_2
                val pp = displayOrderChildrenTransformers.a[i] as j3.f_2
                if (child.n) {
                    j3.c_2.b(child, pp, indicesToUpdate)
                }
            }
            drawingOrderListProps.g()
            displayOrderChildrenTransformers.g()
            indicesToUpdate.forEach { child -> child.w0() }
            Unit
        }
        15 -> {
            val captured0 = captured as k3.f0_2
            val layoutState = captured0.D
            // The y flag on p is always set, and the s flag on q only when q is present.
            layoutState.p.y = true
            val intrinsicsCallback = layoutState.q
            intrinsicsCallback?.s = true
            Unit
        }
        16 -> {
            val measurerCache = captured as (t2.e0_2) -> Unit
            val measurer = k3.e1_2.J
            measurerCache(measurer)
            // p is recomputed after the callback has run on the shared measurer, so it reflects
            // any change the callback made to j, l, n or m.
            measurer.p = measurer.j.a(measurer.l, measurer.n, measurer.m)
            Unit
        }
        17 -> {
            val captured0 = captured as Ref.ObjectRef<*>
            // The block is read from the reference when invoke runs, so a block assigned after
            // construction is the one that executes.
            val block = captured0.element as () -> Unit
            block()
            Unit
        }
        18 -> {
            val platformDependent = captured as lj.w_2
            // Example: with a.a of V and a b whose a is W, the array is [V, under-migration:W];
            // with a null b it holds only V.
            val versions = buildList<String> {
                add(platformDependent.a.a)
                val migrationVersion = platformDependent.b
                if (migrationVersion != null) {
                    val underMigrationSuffix = StringBuilder("under-migration:")
                    underMigrationSuffix.append(migrationVersion.a)
                    add(underMigrationSuffix.toString())
                }
            }
            versions.toTypedArray()
        }
        19 -> {
            val captured0 = captured as lk.h_2
            val myMembers =
                captured0.h()
            val listOfPairs = ArrayList<Any?>(3)
            val declaration = captured0.b
            val ancestors =
                declaration.n().c()

            val myClauses = ArrayList<Any?>()
            for (ancestor in ancestors as Iterable<sk.w_2>) {
                myClauses.addAll(xa.s_2.t(ancestor.z(), null, 3) as Iterable<Any?>)
            }

            val callableClauses = myClauses.filterIsInstance<cj.d_2>()
            // Inherited clauses are grouped by name, then split into functions and the rest; only
            // the function group is compared with own members of the same name.
            for ((ancName, sameNameClauses) in callableClauses.groupBy { it.name }) {
                for ((isFunction, clauses) in sameNameClauses.groupBy { it is cj.v_2 }) {
                    val mySameNameFunctions = if (isFunction) {
                        myMembers.filter { member -> ((member as cj.v_2) as fj.n_2).name == ancName }
                    } else {
                        emptyList()
                    }
                    ek.m_2.c.h(
                        ancName,
                        clauses,
                        mySameNameFunctions,
                        declaration,
                        lk.g_2(listOfPairs, captured0)
                    )
                }
            }
            // The result lists what the lk.g_2 callback gathered in listOfPairs, after processing
            // by cl.m_2.e, followed by the class's own members.
            cl.m_2.e(listOfPairs) + myMembers
        }
        20 -> {
            val captured0 = captured as lk.t_2
            captured0.i(
                xa.s_2.t(captured0.b, null, 3)
            )
        }
        21 -> {
            val captured0 = captured as sk.u0_2
            val annotation = captured0.g()
            annotation.c()
        }
        22 -> {
            val captured0 = captured as mj.i_2
            val annotations = captured0.d
            val arrayAnnotation = annotations as? ij.t_2
            // Only an ij.t_2 value yields an entry; its name is looked up in the mj.e_2.b map, and
            // a missing key gives null.
            val enumEntryName = if (arrayAnnotation != null) {
                (mj.e_2.b as Map<*, *>)[bk.f_2.e(arrayAnnotation.b.name).b()] as dj.n_2?
            } else {
                null
            }
            val enumEntryConstant = if (enumEntryName != null) {
                gk.i_2(
                    bk.b_2.j(zi.l.v),
                    bk.f_2.e(enumEntryName.name)
                )
            } else {
                null
            }

            var resultConstants: Map<*, *>? = null
            if (enumEntryConstant != null) {
                resultConstants = mapOf(mj.c_2.c to enumEntryConstant)
            }

            // Any null along the chain ends in an empty map, never null.
            resultConstants ?: emptyMap<Any?, Any?>()
        }
        23 -> {
            val captured0 = captured as mj.j_2
            val constants = captured0.d
            // An ij.h_2 passes its own list from a(), a single ij.t_2 is wrapped in a one-element
            // list, and any other value gives no entry.
            val componentConstant = when (constants) {
                is ij.h_2 -> {
                    mj.e_2.a(constants.a())
                }
                is ij.t_2 -> {
                    mj.e_2.a(listOf(constants))
                }
                else -> {
                    null
                }
            }

            val constantsMap = when (componentConstant) {
                null -> {
                    null
                }
                else -> {
                    mapOf(mj.c_2.b to componentConstant)
                }
            }

            constantsMap ?: emptyMap<Any?, Any?>()
        }
        24 -> {
            val captured0 = captured as o5.d_2
            // A new j0.k0_2 tagged 13 is handed to the executor returned by g().
            captured0.g().execute(j0.k0_2(captured0, 13))
            Unit
        }
        25 -> {
            val captured0 = captured as pk.c_2
            val classes = (captured0.j.e as LinkedHashMap<*, *>).keys
            // Class ids are kept only when b.e().d() holds and ok.i_2.c does not contain them;
            // each survivor is then mapped through i().
            val allDynamicClasses = classes.filter { cls ->
                val classId = cls as bk.b_2
                classId.b.e().d() && !ok.i_2.c.contains(classId)
            }
            allDynamicClasses.map { cls -> (cls as bk.b_2).i() }
        }
        26 -> {
            val captured0 = captured as p6.v_2
            p6.k0_2(captured0.a, captured0.v)
        }
        27 -> {
            val captured0 = captured as String
            p6.c0_2(captured0, null, null)
        }
        28 -> {
            val translator = captured as pj.d_2
            val emitter = translator.c
            val nameTableVals = (com.bumptech.glide.e_2.D(
                emitter.j,
                pj.r_2.n[0]
            ) as Map<*, *>).values
            val translated =
                nameTableVals.mapNotNull { (translator.b.b as oj.a_2).d.a(emitter, it as hj.b_2) }

            val proxy =
                na.g_2.A(translated).toTypedArray<lk.o_2>()
            proxy
        }
        else -> {
            // Every index not matched above lands here, so a wrong index whose capture is not a
            // q5.d_2 fails at this cast.
            val captured0 = captured as q5.d_2
            captured0.h().execute(j0.k0_2(captured0, 26))
            Unit
        }
    }
}
