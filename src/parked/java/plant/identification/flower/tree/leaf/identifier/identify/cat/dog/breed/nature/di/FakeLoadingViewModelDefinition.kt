/*
 * Creates a FakeLoadingViewModel from the tutorial content provider and the shared preferences
 * manager, both resolved from the scope; no definition parameters are used.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.model.TutorialContentProvider
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.FakeLoadingViewModel

object FakeLoadingViewModelDefinition : (Scope, DefinitionParameters) -> FakeLoadingViewModel {

    /**
     * Null qualifier and null parameters on each get select the unnamed binding and forward
     * nothing to it, so a missing binding of either type stops creation.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FakeLoadingViewModel =
        FakeLoadingViewModel(
            tutorialContentProvider = scope.get(TutorialContentProvider::class, null, null),
            sharedPreferencesManager = scope.get(SharedPreferencesManager::class, null, null),
        )
}
