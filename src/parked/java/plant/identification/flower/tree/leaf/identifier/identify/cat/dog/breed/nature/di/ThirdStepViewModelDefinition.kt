/*
 * Creates a ThirdStepViewModel from the state passed as the first definition parameter and three
 * scope lookups: analytics, the billing repository and the consult purchase manager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.thirdstep.ThirdStepViewModel

object ThirdStepViewModelDefinition : (Scope, DefinitionParameters) -> ThirdStepViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ThirdStepViewModel {
        // Only index 0 is read, so extra parameters are ignored, while a missing or mistyped state
        // fails at creation; the three lookups each need a default, unqualified binding.
        return ThirdStepViewModel(
            state = parameters[0],
            analytics = scope.get(Analytics::class, null, null),
            billingRepository = scope.get(BillingRepository::class, null, null),
            consultPurchaseManager = scope.get(ConsultPurchaseManager::class, null, null),
        )
    }
}
