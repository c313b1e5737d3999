package org.belrelix.wtplant.app.analytics

/**
 * A marker interface for trackers that work automatically, without explicit event calls
 */
interface IAutoTracker {}
