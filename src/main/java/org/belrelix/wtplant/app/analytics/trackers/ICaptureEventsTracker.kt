package org.belrelix.wtplant.app.analytics.trackers

/**
 * One tracker for every camera type; the analytics module binds it to each camera interface.
 */
interface ICaptureEventsTracker :
    ICameraIdentifyTracker,
    ICameraIdentifyMushroomTracker,
    ICameraIdentifyStoneTracker,
    ICameraIdentifyInsectTracker,
    ICameraDiagnosingTracker,
    ICameraConsultationTracker
