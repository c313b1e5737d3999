/*
 * Koin definition that creates a LicenseManager around the Android Application from the requesting
 * scope. Definition parameters are not used.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.license.LicenseManager

public object LicenseManagerDefinition : Function2<Scope, DefinitionParameters, LicenseManager?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): LicenseManager =
	  LicenseManager(scope.androidApplication())
}
