/*
 * Exposes the view-tab calls under a navigation name, adding no members of its own.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface ITabNavigationEventsTracker : IViewTabEventTracker
