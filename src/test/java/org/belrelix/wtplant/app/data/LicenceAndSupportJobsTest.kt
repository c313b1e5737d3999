package org.belrelix.wtplant.app.data

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.app.license.CheckResult
import org.belrelix.wtplant.app.license.LicenseManager
import org.belrelix.wtplant.app.repository.IInterviewRepository
import org.belrelix.wtplant.app.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The licence check and the interview e-mail, through the started Application's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class LicenceAndSupportJobsTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        StubServer.stop()
        stopApp()
    }

    @Test
    fun `the licence check asks the licensing service and its refusal comes back`() {
        var result: CheckResult? = null
        CoroutineScope(Dispatchers.Unconfined).launch {
            result = GlobalContext.get().get<LicenseManager>().checkLicense()
        }
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(CheckResult.NotLicensed, result)
    }

    @Test
    fun `the interview e-mail reaches the support desk without the main API's token`() = runBlocking {
        StubServer.start(app.getString(R.string.server_url))
        val result = GlobalContext.get().get<IInterviewRepository>().sendEmail("grower@example.com")

        assertTrue(result.exceptionOrNull()?.toString(), result.isSuccess)
        assertEquals(listOf("grower@example.com"), StubServer.backend.supportEmails)
        val exchange = StubServer.exchanges.single { it.path.startsWith("/support/interview") }
        assertTrue(exchange.headers.keys.none { it == "authorization" })
    }
}
