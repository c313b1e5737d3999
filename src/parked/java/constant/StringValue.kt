/*
 * String constant typed as the module's builtin string type; toString casts the value to String
 * and wraps it in double quotes.
 */
package constant

import descriptors.Module
import types.ResolvedType

class StringValue : ConstantValue<Any?> {
    constructor(value: String) : super(value)

    constructor(value: Any?) : super(value)

    override fun getType(module: Module): ResolvedType = module.builtIns.stringType
    override fun toString(): String = "\"${value as String}\""
}
