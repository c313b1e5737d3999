/*
 * Keeps one device location stream, fed by both the Android location manager's GPS provider and,
 * when Google Play services is available, the fused location provider. Callers start and stop
 * updates as a reference count: the first start registers both sources and the stop that brings
 * the count back to zero removes them. Each fix from either source is mapped to
 * `Location.Available` and written into the same state flow, so the latest report wins. It also
 * offers one-shot lookups for a last known location (fused first, then GPS) and for the locality
 * name of a coordinate.
 */
package org.belrelix.wtplant.app.managers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.tasks.await
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.view.util.extensions.haveAnyLocationPermission
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class AppLocationManager(
    private val context: Context,
) : IAppLocationManager {
    /**
     * Number of outstanding start requests; listeners are registered only on the 0 to 1 step and
     * removed only when the count returns to 0.
     */
    private val requestReceivingLocationUpdatesCounter = AtomicInteger(0)
    /**
     * Checked once at construction, so every later fused-provider call is skipped or made based on
     * this one result.
     */
    private val playServicesAvailable: Boolean = isGooglePlayServicesAvailable(context)

    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private var fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    /**
     * Fused requests ask for high accuracy every 10 000 ms and wait for an accurate fix before the
     * first delivery.
     */
    private var locationRequest: LocationRequest = LocationRequest.Builder(
        Priority.PRIORITY_HIGH_ACCURACY,
        TimeUnit.SECONDS.toMillis(10),
    ).setWaitForAccurateLocation(true)
        .build()

    override val isListeningLocationUpdates: Boolean
        get() = requestReceivingLocationUpdatesCounter.get() > 0

    override val isLocationEnabled: Boolean
        get() = locationManager.isLocationEnabled

    private val geocoder: Geocoder = Geocoder(context, Locale.getDefault())

    /**
     * A result can carry several fixes; each is published in order, so the flow ends on the last
     * one in the batch.
     */
    private var locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            for (location in locationResult.locations) {
                Timber.d("FromFusedLocationProvider location = ${location.toDomain()}")
                _locationState.value = location.toDomain()
            }
        }
    }

    /**
     * Returns null when no location permission is held, or when neither source has a cached fix;
     * the fused provider is asked first and the GPS provider only if that gives null.
     */
    override suspend fun getLastKnownLocation(): Location.Available? {
        return with(context) {
            if (haveAnyLocationPermission()) {
                getLastKnownLocationFromFromFusedLocationProvider()
                    ?: getLastKnownLocationFromLocationManager()
            } else {
                null
            }
        }.also {
            Timber.d("getLastKnownLocation: $it")
        }
    }

    /**
     * From API 33 the geocoder reports through a listener, so the call suspends; older versions
     * use the blocking overload.
     */
    override suspend fun getAddress(latitude: Double, longitude: Double): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getAddressApi33(latitude, longitude)
        } else {
            getAddressApiOld(latitude, longitude)
        }
    }

    /**
     * Starts as `NotAvailable` and is written by both the fused callback and the GPS listener.
     */
    private val _locationState = MutableStateFlow<Location>(Location.NotAvailable)
    override val locationState: StateFlow<Location> = _locationState.asStateFlow()

    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: android.location.Location) {
            Timber.d("FromLocationManager location = ${location.toDomain()}")
            _locationState.value = location.toDomain()
        }

        override fun onProviderEnabled(provider: String) {
            Timber.d("onProviderEnabled provider = $provider")
        }

        override fun onProviderDisabled(provider: String) {
            Timber.d("onProviderDisabled provider = $provider")
        }

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }
    }

    /**
     * Suspends until the listener fires; asks for at most one address and resumes with its
     * locality, or null when the list is empty, the locality is missing or an error is reported.
     */
    private suspend fun getAddressApi33(latitude: Double, longitude: Double): String? = suspendCoroutine { c ->
        geocoder.getFromLocation(latitude, longitude, 1, object : Geocoder.GeocodeListener {
            override fun onGeocode(addresses: MutableList<Address>) {
                val address = addresses.firstOrNull()
                c.resume(address?.locality)
            }

            override fun onError(errorMessage: String?) {
                Timber.e("getAddress: onError: errorMessage=$errorMessage")
                c.resume(null)
            }
        })
    }

    /**
     * Blocks the calling thread; any exception from the geocoder is turned into null, as are an
     * empty or null result.
     */
    private fun getAddressApiOld(latitude: Double, longitude: Double): String? {
        return kotlin.runCatching {
            geocoder.getFromLocation(latitude, longitude, 1)
        }.getOrNull()?.firstOrNull()?.locality
    }

    @SuppressLint("MissingPermission")
    private suspend fun getLastKnownLocationFromFromFusedLocationProvider(): Location.Available? {
        if (!playServicesAvailable) return null
        return runCatching {
            // Awaits the fused task; a failed task or a thrown exception is swallowed by
            // `runCatching` and yields null, which lets the caller fall back to the GPS provider.
            fusedLocationProviderClient.lastLocation.await()?.toDomain()
        }.getOrNull()
            .also {
                Timber.d("getLastKnownLocationFromFromFusedLocationProvider: $it")
            }
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocationFromLocationManager(): Location.Available? {
        // Only the GPS provider's cached fix is read; network or passive providers are not
        // consulted.
        val lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)

        return lastLocation?.toDomain()
            .also {
                Timber.d("getLastKnownLocationFromLocationManager: $it")
            }
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleAPI = GoogleApiAvailability.getInstance()
        val result = googleAPI.isGooglePlayServicesAvailable(context)
        return (result == ConnectionResult.SUCCESS)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdatesFromFusedLocationProvider() {
        Timber.d("try startLocationUpdatesFromFusedLocationProvider: playServicesAvailable=$playServicesAvailable")
        if (playServicesAvailable) {
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper(),
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdatesFromLocationManager() {
        // If GPS is off when updates start, no listener is registered here and only the fused
        // provider (if available) feeds the flow.
        val enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        Timber.d("try startLocationUpdatesFromLocationManager: gps provider enabled=$enabled")
        if (enabled) {
            locationManager.requestLocationUpdates(
                /* provider = */ LocationManager.GPS_PROVIDER,
                /* minTimeMs = */ TimeUnit.SECONDS.toMillis(1).times(1.5).toLong(),
                /* minDistanceM = */ 3f,
                /* listener = */locationListener,
            )
        }
    }

    private fun stopLocationUpdatesFromFusedLocationProvider() {
        if (playServicesAvailable) {
            Timber.d("stopLocationUpdatesFromFusedLocationProvider")
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    private fun stopLocationUpdatesFromLocationManager() {
        Timber.d("stopLocationUpdatesFromLocationManager")
        locationManager.removeUpdates(locationListener)
    }

    override fun startLocationUpdates() {
        Timber.d("startLocationUpdates requestReceivingLocationUpdatesCounter=${requestReceivingLocationUpdatesCounter.get()}")
        // Without permission the counter is left unchanged, so a matching `stopLocationUpdates`
        // call only clamps it at zero.
        if (!context.haveAnyLocationPermission()) return
        // Example: the first call moves the count from 0 to 1 and registers; a second call moves
        // it to 2 and returns without registering again.
        if (requestReceivingLocationUpdatesCounter.incrementAndGet() > 1) return
        try {
            startLocationUpdatesFromLocationManager()
            startLocationUpdatesFromFusedLocationProvider()
        } catch (securityException: SecurityException) {
            // The increment is undone so a later start can retry registration, then the exception
            // is passed to the caller.
            requestReceivingLocationUpdatesCounter.decrementAndGet()
            Timber.d("Location permission revoked; details: $securityException")
            throw securityException
        }
    }

    override fun stopLocationUpdates() {
        Timber.d("stopLocationUpdates")
        // Clamped at zero so extra stop calls cannot push the count negative; from 2 this gives 1
        // and returns, from 1 it gives 0 and removes both sources.
        val remaining = requestReceivingLocationUpdatesCounter.updateAndGet { if (it > 0) it - 1 else 0 }
        // Listeners are removed only once no caller still expects updates.
        if (remaining > 0) return
        stopLocationUpdatesFromFusedLocationProvider()
        stopLocationUpdatesFromLocationManager()
    }

    /**
     * Only latitude and longitude are carried over; accuracy, time and other platform fields are
     * dropped.
     */
    private fun android.location.Location.toDomain(): Location.Available =
        Location.Available(latitude, longitude)
}
