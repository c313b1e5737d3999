/*
 * Turns a plain block into a suspend function. Mode 0 feeds a z5.b_2 argument to the block and
 * returns Unit. Other modes pass the block the raw connection of a RawConnectionAccessor and
 * return the block's result.
 */
package app.datastore

import androidx.room.coroutines.RawConnectionAccessor

class StoreSuspendLambda(
    private val block: (Any?) -> Any?,
    val mode: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> {
                val replacement = value as z5.b_2

                block.invoke(replacement)
                Unit
            }

            else -> {
                // The value must pass both casts, first to d7.k and then to RawConnectionAccessor.
                val wrapper = value as d7.k
                val connection =
                    (wrapper as RawConnectionAccessor).rawConnection

                block.invoke(connection)
            }
        }
}
