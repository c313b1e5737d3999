/*
 * Koin definition that supplies a FirebaseTokenProvider as a new FirebaseTokenProviderImpl. It
 * needs nothing from the scope or from definition parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.belrelix.wtplant.api.FirebaseTokenProvider
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.auth.FirebaseTokenProviderImpl

public object FirebaseTokenProviderDefinition : Function2<Scope, DefinitionParameters,
FirebaseTokenProvider?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): FirebaseTokenProvider =
	  FirebaseTokenProviderImpl()
}
