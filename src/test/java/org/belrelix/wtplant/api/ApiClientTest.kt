/*
 * Runs the app's remote managers, as the running Application's Koin builds them, against a stub
 * server that setUp starts at the URL in the app's resources. Each test reads back the server's
 * recorded exchanges (method, path, status code, headers) to check four things: login and a single
 * retry after a 401, the headers on a signed request, how 415 and 412 answers and result causes
 * map to exceptions, and whether new base URLs reach every client after a restart. tearDown stops
 * the server and then undoes the app's process-wide setup, so the next test's Application can set
 * it up again.
 */
package org.belrelix.wtplant.api

import android.app.Application
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.belrelix.wtplant.api.exception.AndroidCaptureCauseException
import org.belrelix.wtplant.api.exception.RecognitionConfigException
import org.belrelix.wtplant.api.exception.ServerTimeOutException
import org.belrelix.wtplant.api.manager.ICapiRemoteManager
import org.belrelix.wtplant.api.manager.IHtmlBannersRemoteManager
import org.belrelix.wtplant.api.manager.IPlantsRemoteManager
import org.belrelix.wtplant.api.manager.IRecognitionRemoteManager
import org.belrelix.wtplant.api.manager.IRemoteManager
import org.belrelix.wtplant.api.manager.IUserSubsRemoteManager
import org.belrelix.wtplant.api.model.LangData
import org.belrelix.wtplant.api.model.RemoteResult
import org.belrelix.wtplant.api.request.RecognitionConfigRequest
import org.belrelix.wtplant.api.request.capi.CapiAppDataRequest
import org.belrelix.wtplant.api.request.capi.CapiEventRequest
import org.belrelix.wtplant.api.utils.TokenStorage
import org.belrelix.wtplant.app.WTPlantApplication
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.providers.IMutableApiBaseUrlsProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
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
 * The API client as the started Application's Koin builds it, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    /**
     * The Application that Robolectric created for this test; its string resource names the URL
     * the clients already point at.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val serverUrl = app.getString(R.string.server_url)
    /**
     * Set in setUp, and set again in the base-URL test, because a restart stops the Koin read
     * earlier.
     */
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The server must listen at the URL the app's clients were built with; only then is Koin
        // read, so no client needs rewiring.
        StubServer.start(serverUrl)
        koin = GlobalContext.get()
    }

    @After
    fun tearDown() {
        StubServer.stop()
        // Tears down Koin, WorkManager, DataStores and the other process-wide state once the
        // server is gone.
        stopApp()
    }

    @Test
    fun `login stores a token and a 401 is retried once with a fresh one`() = runBlocking {
        val remoteManager = koin.get<IRemoteManager>()
        val tokenStorage = koin.get<TokenStorage>()

        // The first authorized call logs in first, so a token is in storage by the next line.
        assertTrue(remoteManager.getProfile() is RemoteResult.Success)
        val firstToken = tokenStorage.getTokenData()!!.token
        // the account's exchanges (the started app's own start-up requests may come in between)
        fun account() = StubServer.exchanges.filter { it.path.startsWith("/account/") }
        // Only account paths are kept, so start-up requests that interleave don't disturb the
        // expected order of login before profile.
        assertEquals(listOf("POST /account/login 200", "GET /account/profile 200"), account().map { "${it.method} ${it.path} ${it.code}" })
        assertEquals("Bearer $firstToken", account().last().headers["authorization"])
        // The token's payload (decoded by claims) carries the id of the only user the stub backend
        // holds.
        assertEquals(StubServer.backend.users.keys.single(), claims(firstToken).getInt("userId"))

        // a restarted server signs with a new key: the stored token is refused once, then replaced
        StubServer.restart()
        // Counts the exchanges so far, so only those caused by updateProfile are checked below.
        val seen = account().size
        val updated = remoteManager.updateProfile("Ann", "ann@example.org")
        val secondToken = tokenStorage.getTokenData()!!.token
        val after = account().drop(seen)
        // The request is retried exactly once: the 401 triggers a new login, and the repeated POST
        // succeeds.
        assertEquals(listOf("POST /account/profile 401", "POST /account/login 200", "POST /account/profile 200"), after.map { "${it.method} ${it.path} ${it.code}" })
        // The refused request still carried the old token, and the retry carried the new one.
        assertEquals("Bearer $firstToken", after[0].headers["authorization"])
        assertEquals("Bearer $secondToken", after[2].headers["authorization"])
        assertNotEquals(firstToken, secondToken)
        assertEquals("ann@example.org", (updated as RemoteResult.Success).data.profile?.email)
        // A fresh getProfile shows that the update was kept on the server side.
        assertEquals("Ann", (remoteManager.getProfile() as RemoteResult.Success).data.name)
    }

    @Test
    fun `a signed request carries its headers`() = runBlocking {
        // This timestamp must come back unchanged in the x-recognition-ts header.
        val trackingTs = System.currentTimeMillis()
        val config = koin.get<IRecognitionRemoteManager>().getRecognitionConfig(
            trackingTs, RecognitionConfigRequest(net = 5_000, cpu = 8, camera = listOf(RecognitionConfigRequest.CameraResolution(1920, 1080)))
        )
        assertTrue(config is RemoteResult.Success)
        // the server answers 403 to a signature that does not check out
        val signed = StubServer.exchanges.single { it.path == "/recognizer2/config" }
        assertEquals(200, signed.code)
        // The signature prefix and a positive user timestamp are all that is checked of the
        // signing headers.
        assertTrue(signed.headers.getValue("x-signature").startsWith("local:"))
        assertTrue(signed.headers.getValue("x-usr-ts").toLong() > 0)
        assertEquals(trackingTs.toString(), signed.headers["x-recognition-ts"])
        assertTrue(signed.headers.getValue("authorization").startsWith("Bearer "))
        assertTrue(signed.headers.getValue("user-agent").startsWith("app/"))
        // login is neither signed nor authorized
        val login = StubServer.exchanges.single { it.path == "/account/login" }
        assertTrue("x-signature" !in login.headers && "authorization" !in login.headers)
    }

    @Test
    fun `the recognition config's 415 and 412 answers map to their exceptions`() = runBlocking {
        val recognition = koin.get<IRecognitionRemoteManager>()
        val now = System.currentTimeMillis()

        // A 320x240 camera is answered 415, which maps to the shared UnsupportedCamera object,
        // hence assertSame.
        val smallCamera = recognition.getRecognitionConfig(now, RecognitionConfigRequest(null, null, camera = listOf(RecognitionConfigRequest.CameraResolution(320, 240))))
        assertEquals(415, (smallCamera as RemoteResult.RemoteError).code)
        assertSame(RecognitionConfigException.UnsupportedCamera, smallCamera.cause)

        // A tracking timestamp one hour (3 600 000 ms) in the past is answered 412, which maps to
        // a ServerTimeOutException.
        val late = recognition.getRecognitionConfig(now - 3_600_000, RecognitionConfigRequest(null, null))
        assertEquals(412, (late as RemoteResult.RemoteError).code)
        assertTrue(late.cause is ServerTimeOutException)

        // a result for a tiny picture is refused with its cause
        assertTrue(recognition.getRecognitionConfig(now, RecognitionConfigRequest(null, null)) is RemoteResult.Success)
        // Uploads a 100-byte image, which the later stone result is refused over.
        recognition.uploadImageForRecognition(now, false, ByteArray(100), 0, "image.jpg", "image/jpeg", 10_000)
        val tiny = recognition.getRecognitionStoneResult(now, false, 1, 0.5, 0.5, null, null, LangData.EN, false)
        assertSame(AndroidCaptureCauseException.Size, (tiny as RemoteResult.RemoteError).cause)
    }

    @Test
    fun `the base-URL setting moves every client`() = runBlocking {
        // First round: every client reaches the server at the resources' URL.
        callEveryClient(koin)
        assertTrue(pathsAt(serverUrl).containsAll(CLIENT_PATHS))

        // the debug environment screen applies other URLs; they hold from the next start on
        StubServer.stop()
        // Port 0 lets the system pick a free port, so the new base URL differs from the first one;
        // StubServer.baseUrl reports the port actually used.
        StubServer.start("http://localhost:0/")
        val moved = StubServer.baseUrl
        // All five URLs are set to the new server; they take effect only at the next start, hence
        // the restart below.
        koin.get<IMutableApiBaseUrlsProvider>().applyEnvironmentUrlsData(
            IMutableApiBaseUrlsProvider.EnvironmentUrlsData("moved", moved, moved, moved, moved, moved)
        )
        stopApp()
        (app as WTPlantApplication).onCreate()
        // stopApp stopped the old Koin, so the clients are taken from the one onCreate started.
        koin = GlobalContext.get()
        callEveryClient(koin)
        // Matching the Host header tells the two servers apart, since they differ only by port.
        assertTrue(pathsAt(moved).containsAll(CLIENT_PATHS))
    }

    /** One call through each client whose base URL comes from the provider (CLIENT_PATHS). */
    private suspend fun callEveryClient(koin: Koin) {
        assertTrue(koin.get<IPlantsRemoteManager>().getMyYards(LangData.EN) is RemoteResult.Success)
        assertTrue(koin.get<IRecognitionRemoteManager>().runTestRequest() is RemoteResult.Success)
        val event = CapiEventRequest("install", externalId = null, fbc = null, fbclid = null, fbp = null, email = null, appData = CapiAppDataRequest(true, listOf("a2")))
        assertTrue(koin.get<ICapiRemoteManager>().sendEvent(event) is RemoteResult.Success)
        assertTrue(koin.get<IHtmlBannersRemoteManager>().getConfig() is RemoteResult.Success)
        assertTrue(koin.get<IUserSubsRemoteManager>().getUserSubs() is RemoteResult.Success)
    }

    private fun pathsAt(url: String) = StubServer.exchanges.filter { it.headers["host"] == hostOf(url) && it.code == 200 }.map { it.path }.toSet()

    private fun hostOf(url: String) = java.net.URI(url).let { "${it.host}:${it.port}" }

    private companion object {
        /** account (login), main, recognition (HTTP/1.1), CAPI, HTML banners, user subscriptions */
        val CLIENT_PATHS = listOf("/account/login", "/yard/v1/cards", "/images/bytes15k", "/capi/event", "/html-banners/v1/config.json", "/user-subs/subscriptions")
    }

    /**
     * Decodes the middle dot-separated segment of the token as URL-safe Base64 and parses it as
     * JSON.
     */
    private fun claims(token: String) = JSONObject(String(Base64.decode(token.split(".")[1], Base64.URL_SAFE)))
}
