/*
 * Builds an AccountViewModel from the scope's auth and favorite repositories and reads no caller
 * parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account.AccountViewModel

internal object AccountViewModelDefinition : Function2<Scope, DefinitionParameters, AccountViewModel> {
    /**
     * Each scope.get() takes its type from the matching constructor parameter and fails if the
     * scope has no definition for that type.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AccountViewModel = AccountViewModel(
        authRepository = scope.get(),
        favoriteRepository = scope.get(),
    )
}
