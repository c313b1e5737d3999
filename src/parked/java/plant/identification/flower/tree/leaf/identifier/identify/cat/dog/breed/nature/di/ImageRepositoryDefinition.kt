/*
 * Koin definition that pairs the WTPlantDatabase and RemoteManager from the requesting scope into
 * an ImageRepositoryImpl and returns it as ImageRepository, ignoring definition parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.ImageRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ImageRepository

public object ImageRepositoryDefinition : Function2<Scope, DefinitionParameters,
ImageRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageRepository =
	  ImageRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>())
}
