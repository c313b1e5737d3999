/*
 * Koin definition that assembles a RecognitionRepositoryImpl from the database, RemoteManager,
 * RecognitionMetrics and AssetsHelper resolved in the requesting scope. It exposes the result as
 * RecognitionRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.RecognitionMetrics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.RecognitionRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.RecognitionRepository

public object RecognitionRepositoryDefinition : Function2<Scope, DefinitionParameters,
RecognitionRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): RecognitionRepository =
	  RecognitionRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>(),
		  scope.get<RecognitionMetrics>(), scope.get<AssetsHelper>())
}
