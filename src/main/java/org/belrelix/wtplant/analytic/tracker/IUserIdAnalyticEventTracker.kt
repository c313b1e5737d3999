/*
 * Contract for passing the current user id, or null, to a tracker.
 */
package org.belrelix.wtplant.analytic.tracker

interface IUserIdAnalyticEventTracker {
    fun setUserId(userId: String?, startNewSession: Boolean)
}
