/*
 * Estimates the Moon's age, illuminated fraction, distance and phase fraction for a given instant.
 * getJulianDay turns a Calendar's epoch milliseconds into a fractional Julian Day. getMoonDetail
 * feeds that day count through mean motions, periodic corrections and a Kepler solve for the Sun
 * to build a MoonDetail. Angles are carried in degrees and wrapped by normalizeAngle, and are
 * converted to radians only for kepler and the trig calls. The object keeps no mutable state, so
 * calls need no particular order.
 */
package org.belrelix.wtplant.app.view.moon_phases.calculator

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

import timber.log.Timber

/**
 * Moon position and phase calculations based on orbital elements at epoch J1980.
 */
internal object AstronomicalCalculator {

    private const val earthOrbitEccentricity = 0.016718
    private const val J1980 = 2444238.5
    private const val moonMeanLongitudeJ1980 = 64.975464
    private const val moonPerigeeLongitudeJ1980 = 349.383063
    private const val moonEccentricity = 0.0549
    private const val moonOrbitSemiMajorAxis = 384401.0
    private const val sunEclipticLongitudeJ1980 = +278.833540
    private const val sunPerigeeEclipticLongitudeJ1989 = 282.596403
    private const val synodicMonth = 29.53058868

    /**
     * Divides epoch milliseconds by the 86400000 milliseconds in a day and then shifts the result.
     * For timeInMillis 0 this gives 0 - 0.5 + 2440588.0 = 2440587.5.
     */
    fun getJulianDay(date: Calendar): Double = date.timeInMillis.toDouble() / 86400000 - 0.5 + 2440588.0

    fun getMoonDetail(julianDay: Double) = calculateMoonDetail(julianDay)

    private fun calculateMoonDetail(julianDay: Double): MoonDetail {
        // This is negative for dates before J1980, and normalizeAngle still wraps the derived
        // angles into 0 to 360.
        val daysJulianToJ1980 = julianDay - J1980
        // mean anomaly of the Sun
        val sunMeanAnomaly = normalizeAngle(
            normalizeAngle(0.9856473320990837 * daysJulianToJ1980) + sunEclipticLongitudeJ1980 - sunPerigeeEclipticLongitudeJ1989
        )
        // The result is in radians, which is why the next step halves it directly inside tan.
        val sunEccentricAnomaly = kepler(sunMeanAnomaly, earthOrbitEccentricity)
        // sqrt((1 + e) / (1 - e)) of the Earth's orbit
        val sqrtEccentricityRatio = Math.sqrt(1.0340044870138985)
        // Turns the eccentric anomaly into the true anomaly with 2·atan(ratio·tan(E/2)), converts
        // it to degrees and adds the perigee longitude.
        val trueSunLongitude = normalizeAngle(2.0 * radiansToDegrees(atan(sqrtEccentricityRatio * tan(sunEccentricAnomaly / 2.0))) + sunPerigeeEclipticLongitudeJ1989)
        val moonMeanLongitude = normalizeAngle(daysJulianToJ1980 * 13.1763966 + moonMeanLongitudeJ1980)
        val nominalDaysSinceLastPerigee = normalizeAngle(moonMeanLongitude - daysJulianToJ1980 * (0.1114041) - moonPerigeeLongitudeJ1980)
        //correction for evection
        val evectionCorrection = sin(degreesToRadians(2.0 * (moonMeanLongitude - trueSunLongitude) - nominalDaysSinceLastPerigee)) * 1.2739
        //correction for the annual equation
        val annualEquation = sin(degreesToRadians(sunMeanAnomaly)) * 0.1858
        val mPrime = nominalDaysSinceLastPerigee + evectionCorrection - annualEquation - sin(degreesToRadians(sunMeanAnomaly)) * 0.37
        //correction for the equation of the centre
        val centerCorrection = sin(degreesToRadians(mPrime)) * 6.2886
        val primeMoonLongitude = moonMeanLongitude + evectionCorrection + centerCorrection - annualEquation + sin(degreesToRadians(2.0 * mPrime)) * 0.214
        //correction for variation; the result is the Moon's age in degrees
        val predictedMoonAge = sin(degreesToRadians(2.0 * (primeMoonLongitude - trueSunLongitude))) * 0.6583 + primeMoonLongitude - trueSunLongitude
        // Maps the age angle onto 0 to 1. An age of 0° gives (1 - 1)/2 = 0, and 180° gives (1 +
        // 1)/2 = 1.
        val illuminatedFraction = (1.0 - cos(degreesToRadians(predictedMoonAge))) / 2.0
        // semi-major axis multiplied by (1 - e^2)
        val moonDistance = 383242.41154199 / (cos(degreesToRadians(centerCorrection + mPrime)) * moonEccentricity + 1.0)
        // An age of 180° gives 0.5 · 29.53 ≈ 14.77 days.
        val daysElapsedInCycle = normalizeAngle(predictedMoonAge) / 360.0 * synodicMonth
        // The phase fraction lies in [0, 1), with 0 at new moon and 0.5 at full; Moon compares it
        // with the quarter values.
        val phase = normalizeAngle(predictedMoonAge) / 360.0
        return MoonDetail(
            julianDay,
            daysElapsedInCycle,
            convertDegreesToDaysHoursMinutes(predictedMoonAge),
            illuminatedFraction,
            moonDistance,
            phase
        )
    }

    /**
     * toInt truncates at each step. Example: 100° / 12.1907 ≈ 8.203 gives 8 days, then 0.203·24 ≈
     * 4.87 gives 4 hours, then 0.87·60 ≈ 52.2 gives 52 minutes.
     */
    private fun convertDegreesToDaysHoursMinutes(degrees: Double): MoonAge {
        var scr = normalizeAngle(degrees)
        // degrees of elongation gained per day
        scr /= 12.190749188952504
        val days = scr.toInt()
        scr = (scr - days) * 24.0
        val hours = scr.toInt()
        scr = (scr - hours) * 60.0
        val minutes = scr.toInt()
        return MoonAge(days, hours, minutes)
    }

    /**
     * Solves E - ecc·sin(E) = M by Newton's method, starting from E = M, with m given in degrees
     * and the result returned in radians. It stops once a step's residual is at most 1e-10. After
     * 1000 iterations it logs a warning and returns the current estimate.
     */
    private fun kepler(m: Double, ecc: Double): Double {
        val epsilon = 1e-10
        var e = degreesToRadians(m)
        val mRadians = degreesToRadians(m)
        var iterations = 0
        do {
            val delta = e - ecc * sin(e) - mRadians
            e -= delta / (1.0 - ecc * cos(e))
            if (++iterations > 1000) {
                Timber.i("Warning: Kepler function did not converge")
                return e
            }
        } while (abs(delta) > epsilon)
        return e
    }

    /**
     * Uses floor so that negative angles wrap upward. For example, -30 gives -30 - 360·(-1) = 330,
     * and 720 gives 0.
     */
    private fun normalizeAngle(d: Double): Double {
        return d - 360.0 * floor(d / 360.0)
    }

    private fun degreesToRadians(degrees: Double): Double = degrees * (Math.PI / 180.0)

    private fun radiansToDegrees(radians: Double): Double = radians * (180.0 / Math.PI)
}
