/*
 * Creates a SubscriptionViewModel for Koin from two caller-supplied paywall values and five
 * scope-resolved dependencies: billing, analytics, shared preferences, recognition and
 * FacebookAnalytics. The positional parameters carry the paywall id and variant; everything else
 * comes from the scope graph.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.FacebookAnalytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.subscription.SubscriptionViewModel

object SubscriptionViewModelDefinition : (Scope, DefinitionParameters) -> SubscriptionViewModel {

    /**
     * Parameters are named params here but read the same way: index 0 is the paywall id and index
     * 1 the paywall variant, each cast to its constructor type, so both must be passed in that
     * order.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): SubscriptionViewModel =
        SubscriptionViewModel(
            paywallId = params[0],
            paywallVariant = params[1],

            billingRepository = scope.get(BillingRepository::class, null, null),
            analytics = scope.get(Analytics::class, null, null),
            sharedPreferencesManager = scope.get(SharedPreferencesManager::class, null, null),
            recognitionRepository = scope.get(RecognitionRepository::class, null, null),
            facebookAnalytics = scope.get(FacebookAnalytics::class, null, null),
        )
}
