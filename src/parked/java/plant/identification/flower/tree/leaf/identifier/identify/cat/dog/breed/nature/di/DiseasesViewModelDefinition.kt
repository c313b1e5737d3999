/*
 * Builds a DiseasesViewModel from the image and diseases repositories and analytics in the scope,
 * plus image ids supplied by the caller.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.diagnosing.diseases.DiseasesViewModel

internal object DiseasesViewModelDefinition : Function2<Scope, DefinitionParameters, DiseasesViewModel> {
    /**
     * imageIds is the first injection parameter. If this view model is requested without it,
     * component1() has nothing to read and creation fails.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DiseasesViewModel = DiseasesViewModel(
        imageRepository = scope.get(),
        diseasesRepository = scope.get(),
        imageIds = parameters.component1(),
        analytics = scope.get(),
    )
}
