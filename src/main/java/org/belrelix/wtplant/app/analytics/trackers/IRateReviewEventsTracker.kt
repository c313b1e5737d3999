/*
 * Combines the system, custom and banner rate-review trackers into one interface without new
 * members.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IRateReviewEventsTracker : IRateReviewSystemEventsTracker,
IRateReviewCustomEventsTracker, IRateReviewBannerEventsTracker
