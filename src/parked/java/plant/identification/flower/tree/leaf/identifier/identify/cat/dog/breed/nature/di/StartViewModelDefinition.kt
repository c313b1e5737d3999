/*
 * Builds a StartViewModel from six scope dependencies: shared preferences, analytics, the auth,
 * image and recognition repositories, and the app upgrade manager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.splash.StartViewModel

internal object StartViewModelDefinition : Function2<Scope, DefinitionParameters, StartViewModel> {
    /**
     * No caller parameters are used, so this can be requested without any. A missing definition
     * for any of the six types makes creation fail.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): StartViewModel = StartViewModel(
        sharedPreferences = scope.get(),
        analytics = scope.get(),
        authRepository = scope.get(),
        imageRepository = scope.get(),
        recognitionRepository = scope.get(),
        appUpgradeManager = scope.get(),
    )
}
