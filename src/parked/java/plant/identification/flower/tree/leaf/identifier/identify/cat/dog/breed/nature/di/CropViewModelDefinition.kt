/*
 * Creates a CropViewModel for Koin from a caller-supplied CropTask plus four scope-resolved
 * dependencies: the image, recognition and favorites repositories and analytics. The task is the
 * only value read from the parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop.CropTask
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.capture.crop.CropViewModel

object CropViewModelDefinition : (Scope, DefinitionParameters) -> CropViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CropViewModel {
        // Explicit cast of the first parameter; a missing parameter or one that is not a CropTask
        // throws here, before any scope lookup runs.
        val task = parameters[0] as CropTask

        // Dependencies are resolved in argument order with no qualifier, so each needs a default
        // binding.
        return CropViewModel(
            task = task,
            imageRepository = scope.get(ImageRepository::class, null, null),
            recognitionRepository = scope.get(RecognitionRepository::class, null, null),
            favoriteRepository = scope.get(FavoriteRepository::class, null, null),
            analytics = scope.get(Analytics::class, null, null)
        )

    }
}
