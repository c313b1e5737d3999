/*
 * Creates a FlashSupportProvider around the Android application held by the Koin scope; no
 * parameters are read.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.FlashSupportProvider

object FlashSupportProviderDefinition : (Scope, DefinitionParameters) -> FlashSupportProvider {

    /**
     * androidApplication() only succeeds if an Android context was registered when Koin started.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FlashSupportProvider =
        FlashSupportProvider(scope.androidApplication())
}
