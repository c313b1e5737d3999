/*
 * Array constant whose type lambda always returns the stored type.
 */
package constant

import types.ResolvedType

class ArrayValue(
    value: List<ConstantValue<*>>,
    val type: ResolvedType
) : ArrayConstant(value, { type })
