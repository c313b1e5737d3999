/*
 * Scope block with an empty body, so passing it declares no definitions in that scope.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.di

import kotlin.jvm.functions.Function1
import org.koin.dsl.ScopeDSL

public object EmptyModuleBlock : Function1<ScopeDSL, Unit?> {
  public override fun invoke(dsl: ScopeDSL): Unit {
  }
}
