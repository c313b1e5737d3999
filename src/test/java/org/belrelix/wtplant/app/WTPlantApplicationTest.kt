package org.belrelix.wtplant.app

import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.ads.AdsProperties
import org.belrelix.wtplant.app.data.datasources.IDataSourceRemoteLogger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WTPlantApplicationTest {

    @After
    fun tearDown() = stopApp()

    @Test
    fun `the manifest's application starts Koin with the modules in the build`() {
        assertTrue(ApplicationProvider.getApplicationContext<android.app.Application>() is WTPlantApplication)
        val koin = GlobalContext.get()
        assertNotNull(koin.get<IDataSourceRemoteLogger>())
        assertEquals("", koin.getProperty<String>(AdsProperties.APPLOVIN_KEY))
    }
}
