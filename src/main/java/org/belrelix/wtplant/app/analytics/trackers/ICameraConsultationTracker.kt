/*
 * Extends ICameraTracker with a Consultation mode and a last-image consult tracking call.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICameraConsultationTracker : ICameraTracker {

    sealed class Mode : ICameraTracker.IMode {
        data object Consultation : Mode()
    }

    fun trackLastImageClickedConsult()
}
