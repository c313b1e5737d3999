/*
 * Builds a FeedSearchViewModel from the caller's first parameter, used as savedStateHandle, plus
 * the post repository and analytics taken from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.feed.search.FeedSearchViewModel

internal object FeedSearchViewModelDefinition : Function2<Scope, DefinitionParameters, FeedSearchViewModel> {
    /**
     * Parameters are read by position, so whatever requests this view model must pass the
     * saved-state value first.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): FeedSearchViewModel = FeedSearchViewModel(
        savedStateHandle = parameters.component1(),
        postRepository = scope.get(),
        analytics = scope.get(),
    )
}
