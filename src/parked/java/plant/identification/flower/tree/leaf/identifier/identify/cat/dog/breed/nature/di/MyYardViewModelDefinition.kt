/*
 * Builds a MyYardViewModel from a savedStateHandle passed by the caller, plus the favorite
 * repository and analytics from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.yard.MyYardViewModel

internal object MyYardViewModelDefinition : Function2<Scope, DefinitionParameters, MyYardViewModel> {
    /**
     * The first parameter is read by position and cast to the constructor's expected type. Passing
     * a value of a different type makes creation fail.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): MyYardViewModel = MyYardViewModel(
        savedStateHandle = parameters.component1(),
        favoriteRepository = scope.get(),
        analytics = scope.get(),
    )
}
