/*
 * One Function2 whose fixed kind picks what invoke does with its two arguments. Kinds 0–23 and 26
 * build objects from a Koin Scope and ParametersHolder. Kind 24 rewrites a state map from the hash
 * table inside a config. Kind 25 compares its arguments. The remaining kinds work as fold steps
 * over coroutine context elements.
 */
package app.di.modules

import state.MapFilterConfig
import state.MapFilterState
import state.ScopeCache
import coroutine.ContextKeyElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.di.createApiFactory
import org.belrelix.wtplant.api.di.createCapiOkHttpClient
import org.belrelix.wtplant.api.di.createCapiRemoteManager
import org.belrelix.wtplant.api.di.createCloudflareUrlSwitcher
import org.belrelix.wtplant.api.di.createCryptography
import org.belrelix.wtplant.api.di.createDefaultJsonConverter
import org.belrelix.wtplant.api.di.createExplicitNullsJsonConverter
import org.belrelix.wtplant.api.di.createExploreRemoteManager
import org.belrelix.wtplant.api.di.createHtmlBannersRemoteManager
import org.belrelix.wtplant.api.di.createHttp1OkHttpClient
import org.belrelix.wtplant.api.di.createHttp2OkHttpClient
import org.belrelix.wtplant.api.di.createInterceptorProvider
import org.belrelix.wtplant.api.di.createJson
import org.belrelix.wtplant.api.di.createPlantsRemoteManager
import org.belrelix.wtplant.api.di.createRecognitionRemoteManager
import org.belrelix.wtplant.api.di.createRemoteManager
import org.belrelix.wtplant.api.di.createSearchRemoteManager
import org.belrelix.wtplant.api.di.createServerTimeStorage
import org.belrelix.wtplant.api.di.createSupportRemoteManager
import org.belrelix.wtplant.api.di.createTokenStorage
import org.belrelix.wtplant.api.di.createTokenUpdateController
import org.belrelix.wtplant.api.di.createWTPlantServiceApi
import org.belrelix.wtplant.api.di.createWarmUpManager
import org.belrelix.wtplant.api.di.createAccountServiceApi
import org.koin.androidx.fragment.koin.b
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * kind is set once at construction; every branch casts p1 and p2 to its own expected types, so
 * arguments of the wrong type throw ClassCastException, and any kind above 28 or below 0 takes the
 * final branch.
 */
class ModuleDispatcher(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Kinds 0 through 23 each pass the scope and parameters to one create function and
            // return whatever it builds.
            0 -> createExploreRemoteManager(p1 as Scope, p2 as ParametersHolder)
            1 -> createRecognitionRemoteManager(p1 as Scope, p2 as ParametersHolder)
            2 -> createSearchRemoteManager(p1 as Scope, p2 as ParametersHolder)
            3 -> createWTPlantServiceApi(p1 as Scope, p2 as ParametersHolder)
            4 -> createHttp2OkHttpClient(p1 as Scope, p2 as ParametersHolder)
            5 -> createHttp1OkHttpClient(p1 as Scope, p2 as ParametersHolder)
            6 -> createAccountServiceApi(p1 as Scope, p2 as ParametersHolder)
            7 -> createCryptography(p1 as Scope, p2 as ParametersHolder)
            8 -> createTokenStorage(p1 as Scope, p2 as ParametersHolder)
            9 -> createServerTimeStorage(p1 as Scope, p2 as ParametersHolder)
            10 -> createInterceptorProvider(p1 as Scope, p2 as ParametersHolder)
            11 -> createJson(p1 as Scope, p2 as ParametersHolder)
            12 -> createCloudflareUrlSwitcher(p1 as Scope, p2 as ParametersHolder)
            13 -> createApiFactory(p1 as Scope, p2 as ParametersHolder)
            14 -> createWarmUpManager(p1 as Scope, p2 as ParametersHolder)
            15 -> createTokenUpdateController(p1 as Scope, p2 as ParametersHolder)
            16 -> createRemoteManager(p1 as Scope, p2 as ParametersHolder)
            17 -> createPlantsRemoteManager(p1 as Scope, p2 as ParametersHolder)
            18 -> createDefaultJsonConverter(p1 as Scope, p2 as ParametersHolder)
            19 -> createExplicitNullsJsonConverter(p1 as Scope, p2 as ParametersHolder)
            20 -> createCapiOkHttpClient(p1 as Scope, p2 as ParametersHolder)
            21 -> createCapiRemoteManager(p1 as Scope, p2 as ParametersHolder)
            22 -> createSupportRemoteManager(p1 as Scope, p2 as ParametersHolder)
            23 -> createHtmlBannersRemoteManager(p1 as Scope, p2 as ParametersHolder)
            24 -> {
                val scopeCache = p1 as ScopeCache
                val config = p2 as MapFilterConfig
                // Kind 24 changes config.states in place: each key held in the table gets its
                // value's snapshot, or is removed when the snapshot is empty, and keys absent from
                // the table are left untouched.
                val rawMap = config.states
                val table = config._table
                val keys = table.keys
                val vals = table.vals
                val ctrl = table.ctrl
                // Walks the occupied slots of the open-addressing table, eight control bytes per word
                var i = ctrl.size - 2
                if (i >= 0) {
                    var chunkIndex = 0
                    while (true) {
                        var word = ctrl[chunkIndex]
                        // -9187201950435737472L is 0x8080808080808080
                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                            // shift is 1 only on the last word, so that word reads 7 slots and
                            // earlier words read 8; with ctrl.size 3, i is 1, word 0 covers
                            // entries 0–7 and word 1 covers entries 8–14.
                            val shift = (chunkIndex - i).inv() ushr 31
                            val limit = 8 - shift
                            var slot = 0
                            while (slot < limit) {
                                if ((word and 0xFFL) < 128L) {
                                    // Entry index is word index times 8 plus the slot, so word 1,
                                    // slot 2 gives entry 10.
                                    val entryIndex = (chunkIndex shl 3) + slot
                                    val key = keys[entryIndex]
                                    val newState = (vals[entryIndex] as MapFilterState).snapshot()
                                    if (newState.isEmpty()) {
                                        rawMap.remove(key)
                                    } else {
                                        rawMap[key] = newState
                                    }
                                }
                                // The arithmetic shift fills from the top, but at most eight bytes
                                // are tested, so the fill never reaches a tested byte.
                                word = word shr 8
                                slot++
                            }
                            // Only the last word reads fewer than 8 slots, so this ends the walk
                            // after it.
                            if (limit != 8) {
                                break
                            }
                        }
                        // Ends the walk after the last word even when that word was skipped by the
                        // check above.
                        if (chunkIndex == i) {
                            break
                        }
                        chunkIndex++
                    }
                }
                // Returns the same map object, or null when no entries remain.
                rawMap.takeIf { it.isNotEmpty() }
            }
            // Plain equality, so two nulls compare as true.
            25 -> p1 == p2
            26 -> b(p1 as Scope, p2 as ParametersHolder)
            27 -> {
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                // Ignores the element and adds one, so folding from 0 over three elements gives 3.
                count + 1
            }
            28 -> {
                val right = p2 as CoroutineContext.Element
                when {
                    // Elements that are not ContextKeyElement leave the accumulator unchanged.
                    right !is ContextKeyElement -> p1
                    else -> {
                        val left = p1 as? Int
                        val count = left ?: 1
                        // Starting from 0, the first matching element replaces the count; a later
                        // match finds no Int, treats it as 1 and gives 2. Elements A (matching), X
                        // (other), B (matching) give A, A, then 2, so one match yields the element
                        // and several yield their count.
                        if (count == 0) right else count + 1
                    }
                }
            }
            else -> {
                val left = p1 as ContextKeyElement?
                val right = p2 as CoroutineContext.Element
                // Keeps the first non-null accumulator; while it is null, the element is taken
                // only if it is a ContextKeyElement, so folding from null returns the first such
                // element or null.
                when (left) {
                    null -> right as? ContextKeyElement
                    else -> left
                }
            }
        }
    }
}
