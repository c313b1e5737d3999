/*
 * Koin definition that binds the BillingRepository interface to a BillingRepositoryImp built on
 * the Android Application from the resolving scope. Callers asking for the interface receive this
 * implementation.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.repository.BillingRepositoryImp
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.domain.repository.BillingRepository

public object BillingRepositoryDefinition : Function2<Scope, DefinitionParameters,
BillingRepository?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): BillingRepository =
	  BillingRepositoryImp(scope.androidApplication())
}
