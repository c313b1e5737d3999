/*
 * Creates a FakeCameraViewModel from two scope lookups, the tutorial content provider and
 * analytics, ignoring any definition parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TutorialContentProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.FakeCameraViewModel

object FakeCameraViewModelDefinition : (Scope, DefinitionParameters) -> FakeCameraViewModel {

    /**
     * Both gets pass null for qualifier and parameters, resolving the default binding of each
     * type; a missing binding makes creation fail.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FakeCameraViewModel =
        FakeCameraViewModel(
            tutorialContentProvider = scope.get(TutorialContentProvider::class, null, null),
            analytics = scope.get(Analytics::class, null, null),
        )
}
