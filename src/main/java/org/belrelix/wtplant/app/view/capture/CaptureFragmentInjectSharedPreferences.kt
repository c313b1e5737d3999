/*
 * Resolves the SharedPreferencesManager from the Koin container reached through a
 * ComponentCallbacks, packaged as a no-argument function that can back lazy injection.
 */
package org.belrelix.wtplant.app.view.capture

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.belrelix.wtplant.app.data.SharedPreferencesManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CaptureFragmentInjectSharedPreferences(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<SharedPreferencesManager>(0), Function0<SharedPreferencesManager> {

    /**
     * Each call runs a Koin lookup by type; the optional parameters are handed to the definition's
     * factory when it builds an instance.
     */
    override fun invoke(): SharedPreferencesManager = 
        callbacks.getKoin().get(
            SharedPreferencesManager::class,
            qualifier,
            parameters
        )
}
