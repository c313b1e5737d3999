/*
 * Creates a ConsultPurchaseViewModel for Koin from three scope lookups: the billing repository,
 * analytics and the consult purchase manager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.purchase.ConsultPurchaseViewModel

object ConsultPurchaseViewModelDefinition : (Scope, DefinitionParameters) -> ConsultPurchaseViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsultPurchaseViewModel {
        // Each get passes a null qualifier and null parameters, so the unnamed binding of each
        // type is resolved and none of this call's own parameters are forwarded to it.
        return ConsultPurchaseViewModel(
            billingRepository = scope.get(BillingRepository::class, null, null),
            analytics = scope.get(Analytics::class, null, null),
            consultPurchaseManager = scope.get(ConsultPurchaseManager::class, null, null),
        )
    }
}
