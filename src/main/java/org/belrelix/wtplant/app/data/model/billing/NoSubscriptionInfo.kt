/*
 * A single shared object standing for the state of having no subscription.
 */
package org.belrelix.wtplant.app.data.model.billing

data object NoSubscriptionInfo : SubscriptionInfo()
