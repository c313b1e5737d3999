package org.belrelix.wtplant.app.analytics.trackers

interface ICameraTracker {

    fun trackCameraShown(mode: IMode)

    /**
     * Sealed, so a when over the camera modes of every camera type needs no else branch.
     */
    sealed interface IMode
}
