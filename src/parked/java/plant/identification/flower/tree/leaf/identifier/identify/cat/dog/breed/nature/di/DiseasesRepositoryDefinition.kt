/*
 * Koin definition that assembles a DiseasesRepositoryImpl from three dependencies looked up in the
 * same scope: the RemoteManager, the WTPlantDatabase and a t. It exposes the result as
 * DiseasesRepository.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import g.i0.t
import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.RemoteManager
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.DiseasesRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.DiseasesRepository

public object DiseasesRepositoryDefinition : Function2<Scope, DefinitionParameters,
DiseasesRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): DiseasesRepository =
	  DiseasesRepositoryImpl(scope.get<RemoteManager>(), scope.get<WTPlantDatabase>(), scope.get<t>())
}
