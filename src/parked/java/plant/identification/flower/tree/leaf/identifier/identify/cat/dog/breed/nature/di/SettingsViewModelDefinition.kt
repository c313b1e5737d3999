/*
 * Builds a SettingsViewModel from the scope's auth repository and analytics. No caller parameters
 * are read.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.SettingsViewModel

internal object SettingsViewModelDefinition : Function2<Scope, DefinitionParameters, SettingsViewModel> {
    /**
     * Each call yields a new view model. Whether the repository and analytics are shared depends
     * on how those types are defined in the scope.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SettingsViewModel = SettingsViewModel(
        authRepository = scope.get(),
        analytics = scope.get(),
    )
}
