/*
 * Builds the stone and mushroom info view models directly, with dependencies taken from the Koin
 * graph of the started Application, while the stub server answers at the app's own server URL.
 * setUp starts the server before it reads Koin's global context, and tearDown stops the server and
 * then the app, so each test gets a fresh graph. The stone test waits for the info state to settle
 * and then runs the subscription check until the profile view model lists items. It then checks
 * each profile section. The mushroom test waits for Success, clicks share and reads the first
 * navigation command.
 */
package org.belrelix.wtplant.app.view.objectinfo

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.belrelix.wtplant.app.awaitOnMain
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.repository.IBillingProductsRepository
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoParams
import org.belrelix.wtplant.app.view.objectinfo.item.mushroom.MushroomInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoParams
import org.belrelix.wtplant.app.view.objectinfo.item.stone.StoneInfoViewModel
import org.belrelix.wtplant.app.view.objectinfo.model.DescriptionV2Ui
import org.belrelix.wtplant.app.view.objectinfo.model.ObjectInfoState
import org.belrelix.wtplant.app.view.objectinfo.model.StoneProfileUi
import org.belrelix.wtplant.app.view.objectinfo.profile.stone.StoneProfileViewModel
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.extensions.toCharSequence
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/**
 * The object profiles as the started Application builds them: the info view models load the
 * object through the object repository from the stub server's catalogue, and the profile view
 * models turn it into the profile lists.
 */
@RunWith(RobolectricTestRunner::class)
class ObjectProfilesTest {

    /**
     * The Robolectric application context: it supplies the server URL resource and resolves the
     * share text in the mushroom test.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Set in setUp, so it must not be read before setUp has run.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The URL is read from the app's own string resource, so the repositories' requests land
        // on this stub.
        StubServer.start(app.getString(R.string.server_url))
        // Each koin.get() below resolves one constructor argument by its parameter type from this
        // graph.
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `a similar stone opens with the catalogue's article`() = runBlocking {
        // The three trailing arguments are resolved from Koin by type.
        val info = StoneInfoViewModel(StoneInfoParams.FromSimilar("s01"), koin.get(), koin.get(), koin.get())
        // The same info view model fills two constructor slots, so the profile reads from the
        // object this test loads.
        val profile = StoneProfileViewModel(SavedStateHandle(), info, info, koin.get(), koin.get(), koin.get())

        // It stops at the first non-Loading state, so an error state fails the next assertion with
        // the state as its message instead of hanging until the timeout.
        val loaded = withTimeout(TIMEOUT_MS) { info.objectInfoState.first { it !is ObjectInfoState.Loading } }
        assertTrue("$loaded", loaded is ObjectInfoState.Success)
        // the profile waits for the premium state, which the start's subscription check settles
        val products = koin.get<IBillingProductsRepository>()
        // takeIf turns an empty list into null, so the block has a value only once the profile
        // holds items, after the subscription check has settled the premium state.
        val items = awaitOnMain {
            products.checkUserSubsExpired(Calendar.getInstance())
            profile.stoneProfileState.value.profileItems.takeIf { it.isNotEmpty() }
        }

        // single() fails if the section is missing or appears twice.
        val gemology = items.filterIsInstance<StoneProfileUi.Gemology>().single()
        assertEquals("SiO2", gemology.formula)
        // The colours are compared in order, as hex strings.
        assertEquals(listOf("#F5F5F5", "#9966CC"), gemology.colors.map { it.colorHex })
        assertEquals(TextUi.Text("A hard silicate mineral found in most rocks, in clear six-sided crystals or massive veins."),
            items.filterIsInstance<DescriptionV2Ui>().single().text)
        assertEquals(listOf("Brazil", "USA"),
            items.filterIsInstance<StoneProfileUi.Occurrence>().single().occurrences.map { it.country })
        // the similar stone comes from the article
        assertEquals(listOf("s02"), items.filterIsInstance<StoneProfileUi.SimilarStones>().single().stones.map { it.objectId })
    }

    @Test
    fun `sharing a mushroom hands its botanical name to the share sheet`() = runBlocking {
        val info = MushroomInfoViewModel(MushroomInfoParams.FromRelativeObject("m01"), koin.get(), koin.get(), koin.get(), koin.get())
        // Unlike the stone test, this waits for Success itself, so an error state runs into the
        // timeout.
        withTimeout(TIMEOUT_MS) { info.objectInfoState.first { it is ObjectInfoState.Success } }

        info.onShareBtnClicked()

        // filterNotNull skips an empty (null) command value, and the first real command is taken.
        val command = withTimeout(TIMEOUT_MS) { info.navigationCommand.filterNotNull().first() }
        // The cast fails if some other command arrives first. The content is resolved against the
        // app's resources.
        val text = (command as NavigationCommand.ShareContent).content.toCharSequence(app).toString()
        // contains, not equality, so text around the name is allowed. The full text is the failure
        // message.
        assertTrue(text, text.contains("Agaricus campestris"))
    }

    private companion object {
        /**
         * Caps every wait in this class at ten seconds.
         */
        const val TIMEOUT_MS = 10_000L
    }
}
