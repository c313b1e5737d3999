/*
 * Boolean property delegate with the same logic as UpdateOnChangeFirst: subscriptions are
 * refreshed only when the new value differs from the old.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UpdateOnChangeSecond(
    initialValue: Boolean,
    private val viewModel: DynamicSubscriptionViewModel
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) viewModel.updateSubscriptions()
    }
}
