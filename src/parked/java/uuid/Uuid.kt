/*
 * Holds a 128-bit identifier as two longs. Uuids compare unsigned with the upper half first, are
 * equal when both halves match, and print as 36 hyphenated hex characters. Java serialization goes
 * only through UuidProxy: writeReplace swaps in a proxy, and readObject rejects any stream holding
 * a Uuid directly.
 */
package uuid

import hex.HexBytes
import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class Uuid(
    val mostSignificantBits: Long,
    val leastSignificantBits: Long,
) : Comparable<Uuid>, Serializable {
    companion object {
        val NIL = Uuid(0L, 0L)
    }

    @Throws(InvalidObjectException::class)
    private fun readObject(ois: ObjectInputStream) {
        throw InvalidObjectException("Deserialization is supported via proxy only")
    }

    private fun writeReplace(): Any = UuidProxy().also {
        it.mostSignificantBits = mostSignificantBits
        it.leastSignificantBits = leastSignificantBits
    }

    /**
     * Unsigned order means a half with its top bit set, such as -1L, sorts above 1L rather than
     * below it.
     */
    override fun compareTo(other: Uuid): Int = when {
        mostSignificantBits != other.mostSignificantBits ->
            java.lang.Long.compareUnsigned(mostSignificantBits, other.mostSignificantBits)
        else -> java.lang.Long.compareUnsigned(leastSignificantBits, other.leastSignificantBits)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Uuid) return false
        return mostSignificantBits == other.mostSignificantBits
                && leastSignificantBits == other.leastSignificantBits
    }

    /**
     * Folds both halves with xor before hashing, so equal Uuids share a hash.
     */
    override fun hashCode(): Int = mostSignificantBits.xor(leastSignificantBits).hashCode()

    /**
     * Dashes sit at indexes 8, 13, 18 and 23; the upper long fills the first three groups and the
     * lower long the last two.
     */
    override fun toString(): String {
        // 8-4-4-4-12 hex digit groups separated by '-'
        val result = ByteArray(36)
        HexBytes.writeHex(mostSignificantBits, result, 0, 0, 4)
        result[8] = '-'.code.toByte()
        HexBytes.writeHex(mostSignificantBits, result, 9, 4, 6)
        result[13] = '-'.code.toByte()
        HexBytes.writeHex(mostSignificantBits, result, 14, 6, 8)
        result[18] = '-'.code.toByte()

        HexBytes.writeHex(leastSignificantBits, result, 19, 0, 2)
        result[23] = '-'.code.toByte()
        HexBytes.writeHex(leastSignificantBits, result, 24, 2, 8)
        return result.decodeToString()
    }
}
