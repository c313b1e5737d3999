/*
 * Koin definition that constructs an AssetsHelper around the Android Application taken from the
 * resolving scope, ignoring any definition parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data.AssetsHelper

public object AssetsHelperDefinition : Function2<Scope, DefinitionParameters, AssetsHelper?> {
  /**
   * Returns a non-null value, which narrows the nullable result type declared by Function2.
   */
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): AssetsHelper =
	  AssetsHelper(scope.androidApplication())
}
