/*
 * Koin definition that builds a SearchRepositoryImpl from the WTPlantDatabase and RemoteManager
 * resolved in the requesting scope. It returns the result as SearchRepository, ignoring definition
 * parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.SearchRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.SearchRepository

public object SearchRepositoryDefinition : Function2<Scope, DefinitionParameters,
SearchRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): SearchRepository =
	  SearchRepositoryImpl(scope.get<WTPlantDatabase>(), scope.get<RemoteManager>())
}
