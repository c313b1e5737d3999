package org.belrelix.wtplant.app.managers

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationListener
import android.os.Bundle
import android.os.Looper
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import timber.log.Timber
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.belrelix.wtplant.app.data.datasources.model.Location
import org.belrelix.wtplant.app.view.util.haveLocationPermission
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class LocationManager(
    private val context: Context
) : ILocationManager {

    private val playServicesAvailable: Boolean =
        isGooglePlayServicesAvailable(context)


    private val receivingLocationUpdates = AtomicBoolean(false)

    private val locationManager =
        context.getSystemService(android.content.Context.LOCATION_SERVICE) as android.location.LocationManager

    private var fusedLocationProviderClient: FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    private var locationRequest: LocationRequest =
        LocationRequest.create().apply {
            interval = TimeUnit.SECONDS.toMillis(10)
            fastestInterval = TimeUnit.SECONDS.toMillis(5)
            maxWaitTime = TimeUnit.SECONDS.toMillis(3)
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult ?: return
            for (location in locationResult.locations) {
                Timber.tag(TAG).d(
                    "FromFusedLocationProvider location = ${location.toDomain()}"
                )
                locationState.value = location.toDomain()
            }
        }
    }

    private val locationState =
        MutableStateFlow<Location>(Location.NotAvailable)

    override val locationUpdates: StateFlow<Location> = locationState.asStateFlow()

    private val listener =  object : LocationListener {
        override fun onLocationChanged(location: android.location.Location) {
            Timber.tag(TAG).d(
                "FromLocationManager location = ${location.toDomain()}"
            )
            locationState.value = location.toDomain()
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
        }

        override fun onProviderEnabled(provider: String) {
        }

        override fun onProviderDisabled(provider: String) {
        }
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
        return status == ConnectionResult.SUCCESS
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdatesFromFusedLocationProvider() {
        if (playServicesAvailable) {
            fusedLocationProviderClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdatesFromLocationManager() {
        val lastKnowLocation = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER)
        locationState.value = lastKnowLocation.toDomain()
        locationManager.requestLocationUpdates(
            android.location.LocationManager.GPS_PROVIDER,
            REQUEST_LOCATION_PROVIDER_TIMEOUT_MILLISECONDS,
            REQUEST_LOCATION_PROVIDER_DISTANCE_METERS.toFloat(),
            listener
        )
    }

    private fun stopLocationUpdatesFromFusedLocationProvider() {
        if (playServicesAvailable) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    private fun stopLocationUpdatesFromLocationManager() {
        locationManager.removeUpdates(listener)
    }

    private fun android.location.Location?.toDomain(): Location {
        if (this == null) return Location.NotAvailable
        return Location.Available(lat = this.latitude,this.longitude)
    }

    override fun startLocationUpdates() {
        Timber.tag(TAG).d("startLocationUpdates")
        if (!context.haveLocationPermission()) return

        try {
            receivingLocationUpdates.set(true)
            startLocationUpdatesFromLocationManager()
            startLocationUpdatesFromFusedLocationProvider()
        } catch (unlikely: SecurityException) {
            receivingLocationUpdates.set(false)
            Timber.d("Location permission revoked; details: $unlikely")
            throw unlikely
        }
    }

    override fun stopLocationUpdates() {
        Timber.tag(TAG).d("stopLocationUpdates")
        stopLocationUpdatesFromFusedLocationProvider()
        stopLocationUpdatesFromLocationManager()
        receivingLocationUpdates.set(false)
    }

    companion object {
        private const val TAG = "ILocationManager"
        private const val REQUEST_LOCATION_PROVIDER_TIMEOUT_MILLISECONDS = 1500L
        private const val REQUEST_LOCATION_PROVIDER_DISTANCE_METERS = 3
    }
}
