/*
 * Builds a DiagnosingViewModel from one caller-supplied value plus the image repository and
 * analytics taken from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.DiagnosingViewModel

internal object DiagnosingViewModelDefinition : Function2<Scope, DefinitionParameters, DiagnosingViewModel> {
    /**
     * component1() returns the first value passed with parametersOf when this view model is
     * requested. Its type must match prepopulatedSelection.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DiagnosingViewModel = DiagnosingViewModel(
        prepopulatedSelection = parameters.component1(),
        imageRepository = scope.get(),
        analytics = scope.get(),
    )
}
