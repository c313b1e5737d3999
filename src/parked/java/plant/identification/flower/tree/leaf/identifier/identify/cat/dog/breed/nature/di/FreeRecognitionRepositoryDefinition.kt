/*
 * Koin definition that creates a FreeRecognitionRepositoryImpl from the SharedPreferencesManager
 * and RemoteManager found in the requesting scope. It exposes the result through the
 * FreeRecognitionRepository interface.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.SharedPreferencesManager
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.FreeRecognitionRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FreeRecognitionRepository

public object FreeRecognitionRepositoryDefinition : Function2<Scope, DefinitionParameters,
FreeRecognitionRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): FreeRecognitionRepository =
	  FreeRecognitionRepositoryImpl(scope.get<SharedPreferencesManager>(), scope.get<RemoteManager>())
}
