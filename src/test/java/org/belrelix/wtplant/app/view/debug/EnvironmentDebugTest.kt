/*
 * Checks that saving another environment in the debug menu moves all three API base urls to it and
 * asks the app to close. The stub server runs at the configured url for each test, and the app is
 * stopped afterwards.
 */
package org.belrelix.wtplant.app.view.debug

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.api.IApiBaseUrlsProvider
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.debug.environment.EnvironmentDebugViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The debug menu's environment switch. */
@RunWith(RobolectricTestRunner::class)
class EnvironmentDebugTest {

    /**
     * A getter, so each access reads the Application that Robolectric has set up for the test that
     * is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private val koin get() = GlobalContext.get()

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `choosing an environment moves every server url to it and closes the app`() {
        val viewModel = koin.get<EnvironmentDebugViewModel>()
        // single() asserts that exactly one environment is listed at the start, and that one must
        // be marked current.
        val current = viewModel.environmentItems.value.single()
        assertTrue(current.isCurrent)

        val other = "http://127.0.0.1:8766/"
        // The current item is copied with all three urls pointing to the same new address, so each
        // provider url can be checked against one value.
        viewModel.saveCurrentEnvironment(current.copy(name = "other", baseUrl = other, capiUrl = other, cloudFlareUrl = other))
        awaitUntil("the app is closed") { viewModel.navigationCommand.value == NavigationCommand.CloseApp }

        // The urls provider is read only after the close command has been seen, so it reflects the
        // saved environment.
        val urls = koin.get<IApiBaseUrlsProvider>()
        assertEquals(other, urls.baseUrl)
        assertEquals(other, urls.capiBaseUrl)
        assertEquals(other, urls.cloudFlareBaseUrl)
    }
}
