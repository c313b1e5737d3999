/*
 * Creates a SecondStepViewModel from the first definition parameter, its state, and analytics
 * resolved from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.secondstep.SecondStepViewModel

object SecondStepViewModelDefinition : (Scope, DefinitionParameters) -> SecondStepViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): SecondStepViewModel {
        // The state must be at index 0 and match the constructor's type; the view model receives
        // nothing else from the caller, and a missing state fails at creation.
        return SecondStepViewModel(
            state = parameters[0],
            analytics = scope.get(Analytics::class, null, null),
        )
    }
}
