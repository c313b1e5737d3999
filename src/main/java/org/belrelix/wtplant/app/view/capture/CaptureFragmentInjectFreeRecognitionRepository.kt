/*
 * Resolves an IFreeRecognitionRepository from the Koin container reached through a
 * ComponentCallbacks, packaged as a no-argument function that can back lazy injection.
 */
package org.belrelix.wtplant.app.view.capture

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.belrelix.wtplant.app.repository.IFreeRecognitionRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CaptureFragmentInjectFreeRecognitionRepository(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Lambda<IFreeRecognitionRepository>(0), Function0<IFreeRecognitionRepository> {

    /**
     * Each call runs a new Koin lookup by type, qualifier and parameters, so single or factory
     * scoping in the module decides which instance comes back.
     */
    override fun invoke(): IFreeRecognitionRepository = 
        callbacks.getKoin().get(
            IFreeRecognitionRepository::class,
            qualifier,
            parameters
        )
}
