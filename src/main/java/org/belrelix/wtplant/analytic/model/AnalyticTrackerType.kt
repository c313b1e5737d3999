/*
 * Names the analytics backends an event can be routed to.
 */
package org.belrelix.wtplant.analytic.model

enum class AnalyticTrackerType {
    AMPLITUDE, APPSFLYER, FIREBASE
}
