/*
 * Koin definition that builds an ObjectRepositoryImpl from the database, RemoteManager and
 * AssetsHelper resolved in the requesting scope, and returns it as ObjectRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.ObjectRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository

public object ObjectRepositoryDefinition : Function2<Scope, DefinitionParameters,
ObjectRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ObjectRepository =
	  ObjectRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>(), scope.get<AssetsHelper>())
}
