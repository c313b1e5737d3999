/*
 * Builds an ObjectInfoV2ViewModel from objectInfoV2Params passed by the caller and five scope
 * dependencies: the favorite, object and image repositories, analytics and the shared preferences
 * manager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.v2.ObjectInfoV2ViewModel

internal object ObjectInfoV2ViewModelDefinition : Function2<Scope, DefinitionParameters, ObjectInfoV2ViewModel> {
    /**
     * Named arguments bind each get() to the right constructor parameter, even though the order
     * differs from the ObjectInfoViewModel definition.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ObjectInfoV2ViewModel = ObjectInfoV2ViewModel(
        objectInfoV2Params = parameters.component1(),
        favoriteRepository = scope.get(),
        objectRepository = scope.get(),
        imageRepository = scope.get(),
        analytics = scope.get(),
        sharedPreferencesManager = scope.get(),
    )
}
