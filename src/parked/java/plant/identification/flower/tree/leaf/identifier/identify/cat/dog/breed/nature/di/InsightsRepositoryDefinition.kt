/*
 * Koin definition that builds an InsightsRepositoryImpl from the RemoteManager, AssetsHelper and
 * SharedPreferencesManager resolved in the requesting scope, and hands it out as
 * InsightsRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.InsightsRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.InsightsRepository

public object InsightsRepositoryDefinition : Function2<Scope, DefinitionParameters,
InsightsRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): InsightsRepository =
	  InsightsRepositoryImpl(scope.get<RemoteManager>(), scope.get<AssetsHelper>(),
		  scope.get<SharedPreferencesManager>())
}
