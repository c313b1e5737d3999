/*
 * Koin definition that builds a PostRepositoryImpl from the database, RemoteManager, Analytics and
 * a t, each resolved from the requesting scope. It returns the result as PostRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import g.i0.t
import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.PostRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.PostRepository

public object PostRepositoryDefinition : Function2<Scope, DefinitionParameters,
PostRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): PostRepository =
	  PostRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>(), scope.get<Analytics>(),
		  scope.get<t>())
}
