/*
 * Builds an ObjectInfoViewModel from objectInfoParams passed by the caller, plus the post,
 * favorite, image and object repositories and analytics from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.objectinfo.ObjectInfoViewModel

internal object ObjectInfoViewModelDefinition : Function2<Scope, DefinitionParameters, ObjectInfoViewModel> {
    /**
     * Only objectInfoParams depends on the request. The other five arguments come from the scope
     * on each call, with whatever lifetime their own definitions give.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ObjectInfoViewModel = ObjectInfoViewModel(
        objectInfoParams = parameters.component1(),
        postRepository = scope.get(),
        favoriteRepository = scope.get(),
        imageRepository = scope.get(),
        objectRepository = scope.get(),
        analytics = scope.get(),
    )
}
