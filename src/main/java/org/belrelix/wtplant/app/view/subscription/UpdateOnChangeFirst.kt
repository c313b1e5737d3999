/*
 * Boolean property delegate that refreshes the view model's subscriptions only when an assignment
 * changes the value; assigning the same value does nothing.
 */
package org.belrelix.wtplant.app.view.subscription

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class UpdateOnChangeFirst(
    initialValue: Boolean,
    private val viewModel: DynamicSubscriptionViewModel
) : ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (oldValue != newValue) viewModel.updateSubscriptions()
    }
}
