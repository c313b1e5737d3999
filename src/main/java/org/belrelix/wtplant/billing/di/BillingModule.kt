/*
 * Registers the billing listener and Google billing service as Koin singletons, so each interface
 * resolves to one shared instance.
 */
package org.belrelix.wtplant.billing.di

import org.belrelix.wtplant.billing.IBilling
import org.belrelix.wtplant.billing.google.BillingListener
import org.belrelix.wtplant.billing.google.GoogleBillingService
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val billingModule = module {
    single<IBilling.IListener> { BillingListener() }
    single<IBilling.IBillingService> {
        // Resolves its four other arguments from the Koin graph.
        GoogleBillingService(
            androidContext(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
