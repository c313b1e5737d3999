/*
 * Checks that every definition in dataModule resolves from the graph the started Application
 * builds, and gathers all failures into one assertion message.
 */
package org.belrelix.wtplant.app.data

import org.belrelix.wtplant.app.di.data.dataModule
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The data Koin modules as the started Application loads them: every definition resolves.
 */
@RunWith(RobolectricTestRunner::class)
class DataModulesTest {

    @After
    fun tearDown() = stopApp()

    @OptIn(KoinInternalApi::class)
    @Test
    fun `every definition of the data module resolves in the started Application`() {
        val koin = GlobalContext.get()
        // A definition bound under several types appears once per mapping, so distinct() resolves
        // each one only once. Each failure is reduced to the innermost cause in its exception
        // chain.
        val failures = dataModule.mappings.values.map { it.beanDefinition }.distinct().mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) }
                .exceptionOrNull()
                ?.let { error ->
                    val root = generateSequence(error) { it.cause }.last()
                    "${definition.primaryType.simpleName}: ${root::class.simpleName}: ${root.message}"
                }
        }
        // Comparing the joined failures with the empty string prints every failing definition at
        // once instead of stopping at the first.
        assertEquals("", failures.joinToString("\n"))
    }
}
