package kotlin.text

import kotlin.Pair

/**
 * Finds the next delimiter at or after the given index; every match has length 1.
 */
class z_2(@JvmField val a: CharArray) : Function2<CharSequence, Int, Pair<Int, Int>?> {
    override fun invoke(sequence: CharSequence, startIndex: Int): Pair<Int, Int>? {
        val index = sequence.indexOfAny(a, startIndex, false)
        // Each delimiter is a single char, so the match length is always 1.
        return if (index < 0) null else Pair(index, 1)
    }
}
