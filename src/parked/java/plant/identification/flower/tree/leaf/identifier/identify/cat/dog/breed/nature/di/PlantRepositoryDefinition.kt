/*
 * Koin definition that constructs a PlantRepositoryImpl from the WTPlantDatabase, RemoteManager
 * and Analytics resolved in the requesting scope, exposing it as PlantRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.PlantRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PlantRepository

public object PlantRepositoryDefinition : Function2<Scope, DefinitionParameters, PlantRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): PlantRepository =
	  PlantRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>(), scope.get<Analytics>())
}
