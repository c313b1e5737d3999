/*
 * Creates a FirstStepViewModel from the caller's first definition parameter, used as its state,
 * plus analytics and the consult purchase manager from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.firststep.FirstStepViewModel

object FirstStepViewModelDefinition : (Scope, DefinitionParameters) -> FirstStepViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): FirstStepViewModel {
        // The state must be passed at index 0 with the type the constructor expects; anything else
        // fails when the view model is built.
        return FirstStepViewModel(
            state = parameters[0],
            analytics = scope.get(Analytics::class, null, null),
            consultPurchaseManager = scope.get(ConsultPurchaseManager::class, null, null),
        )
    }
}
