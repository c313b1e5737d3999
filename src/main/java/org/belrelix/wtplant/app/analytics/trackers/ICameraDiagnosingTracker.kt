/*
 * Extends the camera tracking contract for diagnosing. It adds a last-image click event and a
 * sealed set of singleton modes that implement the shared camera mode type.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ICameraDiagnosingTracker : ICameraTracker {

    fun trackLastImageClickedDiagnose()

    sealed class Mode : ICameraTracker.IMode {
        data object PlantCard : Mode()
        data object Diagnose : Mode()
        data object DiagnoseError : Mode()
        data object Shortcut : Mode()
        data object DeepLink : Mode()
        data object History : Mode()
        data object Home : Mode()
    }
}
