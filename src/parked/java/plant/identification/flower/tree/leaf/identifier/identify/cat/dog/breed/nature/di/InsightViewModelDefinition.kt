/*
 * Builds an InsightViewModel from the scope's insights repository and analytics. No caller
 * parameters are read.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.insights.InsightViewModel

internal object InsightViewModelDefinition : Function2<Scope, DefinitionParameters, InsightViewModel> {
    /**
     * Both arguments resolve by type, so changing either constructor parameter's type needs a
     * matching definition in the scope.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): InsightViewModel = InsightViewModel(
        insightsRepository = scope.get(),
        analytics = scope.get(),
    )
}
