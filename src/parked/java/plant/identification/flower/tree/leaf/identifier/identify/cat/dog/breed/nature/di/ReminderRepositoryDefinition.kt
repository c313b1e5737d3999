/*
 * Koin definition that backs ReminderRepository with a ReminderRepositoryImpl whose only
 * dependency is the WTPlantDatabase resolved from the requesting scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.database.WTPlantDatabase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.ReminderRepositoryImpl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.ReminderRepository

public object ReminderRepositoryDefinition : Function2<Scope, DefinitionParameters,
ReminderRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): ReminderRepository =
	  ReminderRepositoryImpl(scope.get<WTPlantDatabase>())
}
