/*
 * Short integral constant typed as the module's SHORT primitive; toString prints the value
 * followed by ".toShort()".
 */
package constant

import builtins.PrimitiveKind
import descriptors.Module
import types.ResolvedType

class ShortValue(value: Short) : IntegralConstant<Short>(value) {
    override fun getType(module: Module): ResolvedType = module.builtIns.getPrimitiveType(PrimitiveKind.SHORT)
    override fun toString(): String = "$value.toShort()"
}
