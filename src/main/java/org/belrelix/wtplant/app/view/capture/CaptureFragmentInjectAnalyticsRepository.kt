/*
 * Resolves an IAnalyticsRepository from the Koin container reached through a ComponentCallbacks,
 * packaged as a no-argument function that can back lazy injection.
 */
package org.belrelix.wtplant.app.view.capture

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CaptureFragmentInjectAnalyticsRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<IAnalyticsRepository>(0), Function0<IAnalyticsRepository> {

    /**
     * Each call runs a fresh Koin lookup by type, qualifier and parameters; a null qualifier
     * selects the unqualified definition.
     */
    override fun invoke(): IAnalyticsRepository = 
        callbacks.getKoin().get(
            IAnalyticsRepository::class,
            qualifier,
            parameters
        )
}
