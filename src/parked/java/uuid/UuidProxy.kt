/*
 * Serialized form of Uuid that writes and reads the two halves as longs, upper then lower, and
 * turns back into a Uuid when read.
 */
package uuid

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

class UuidProxy : Externalizable {
    var mostSignificantBits = 0L
    var leastSignificantBits = 0L

    /**
     * An all-zero pair resolves to the shared Uuid.NIL instance rather than a new object.
     */
    private fun readResolve(): Any = when {
        mostSignificantBits == 0L && leastSignificantBits == 0L -> Uuid.NIL
        else -> Uuid(mostSignificantBits, leastSignificantBits)
    }

    override fun readExternal(input: ObjectInput) {
        mostSignificantBits = input.readLong()
        leastSignificantBits = input.readLong()
    }

    override fun writeExternal(out: ObjectOutput) {
        out.writeLong(mostSignificantBits)
        out.writeLong(leastSignificantBits)
    }
}
