/*
 * Builds a DiseaseListViewModel whose only dependency, analytics, comes from the scope. Caller
 * parameters are unused.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.selected.DiseaseListViewModel

internal object DiseaseListViewModelDefinition : Function2<Scope, DefinitionParameters, DiseaseListViewModel> {
    /**
     * Each call creates a new view model. Analytics is whatever instance the scope holds for that
     * type.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DiseaseListViewModel = DiseaseListViewModel(
        analytics = scope.get(),
    )
}
