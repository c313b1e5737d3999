/*
 * Empty sealed base class, so its subclasses must share this package and module.
 */
package org.belrelix.wtplant.app.data.model.billing

sealed class SubscriptionInfo
