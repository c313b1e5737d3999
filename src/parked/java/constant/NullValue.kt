/*
 * Null constant typed as the module's builtin Nothing type, made nullable.
 */
package constant

import descriptors.Module
import types.ResolvedType

class NullValue(value: Any?) : ConstantValue<Any?>(value) {
    override fun getType(module: Module): ResolvedType = module.builtIns.nothingType.withNullability(true)
}
