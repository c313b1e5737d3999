/*
 * Builds a DebugViewModel from four scope dependencies: the favorite, post and plant repositories
 * plus the shared preferences manager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.debug.DebugViewModel

internal object DebugViewModelDefinition : Function2<Scope, DefinitionParameters, DebugViewModel> {
    /**
     * Nothing is read from parameters, so callers need not pass any. Every dependency is resolved
     * by its constructor parameter's type.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DebugViewModel = DebugViewModel(
        favoriteRepository = scope.get(),
        postRepository = scope.get(),
        plantRepository = scope.get(),
        sharedPreferencesManager = scope.get(),
    )
}
