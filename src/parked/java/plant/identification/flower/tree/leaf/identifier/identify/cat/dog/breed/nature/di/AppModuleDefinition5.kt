/*
 * Koin definition that builds a t by handing the Android Application held by the resolving scope
 * to f. It ignores definition parameters.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import g.i0.t
import kotlin.jvm.functions.Function2
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

public object AppModuleDefinition5 : Function2<Scope, DefinitionParameters, t?> {
  public override fun invoke(scope: Scope, parameters: DefinitionParameters): t =
	  g.i0.x.l_2.f(scope.androidApplication())
}
