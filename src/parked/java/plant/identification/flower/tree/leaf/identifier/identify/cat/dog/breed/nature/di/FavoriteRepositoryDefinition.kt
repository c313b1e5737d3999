/*
 * Koin definition that builds a FavoriteRepositoryImpl from the database, the RemoteManager, a t
 * and an ObjectRepository, all resolved from the scope that requests it. It returns the result as
 * FavoriteRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import g.i0.t
import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.FavoriteRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.FavoriteRepository
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ObjectRepository

public object FavoriteRepositoryDefinition : Function2<Scope, DefinitionParameters,
FavoriteRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): FavoriteRepository =
	  FavoriteRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>(), scope.get<t>(),
		  scope.get<ObjectRepository>())
}
