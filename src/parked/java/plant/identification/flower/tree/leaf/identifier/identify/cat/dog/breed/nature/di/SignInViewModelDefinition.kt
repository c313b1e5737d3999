/*
 * Builds a SignInViewModel whose only dependency is the auth repository from the scope. Parameters
 * are ignored.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.settings.account.auth.SignInViewModel

internal object SignInViewModelDefinition : Function2<Scope, DefinitionParameters, SignInViewModel> {
    /**
     * The argument's type is inferred from the authRepository constructor parameter, so the scope
     * must hold a definition of that type.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SignInViewModel = SignInViewModel(
        authRepository = scope.get(),
    )
}
