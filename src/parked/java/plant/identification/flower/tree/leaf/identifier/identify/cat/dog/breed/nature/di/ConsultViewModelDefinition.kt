/*
 * Creates a ConsultViewModel by mixing caller-supplied values with scope lookups: the first two
 * definition parameters become its state and plant ids, and the diseases, billing and consult
 * purchase dependencies come from the scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.ConsultPurchaseManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.DiseasesRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.consult.ConsultViewModel

object ConsultViewModelDefinition : (Scope, DefinitionParameters) -> ConsultViewModel {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConsultViewModel {
        // Parameter order is fixed: index 0 must be the state and index 1 the plant ids, each cast
        // to the constructor's type, so swapping them or passing fewer than two fails at creation.
        return ConsultViewModel(
            state = parameters[0],
            plantIds = parameters[1],
            diseasesRepository = scope.get(DiseasesRepository::class, null, null),
            billingRepository = scope.get(BillingRepository::class, null, null),
            consultPurchaseManager = scope.get(ConsultPurchaseManager::class, null, null),
        )
    }
}
