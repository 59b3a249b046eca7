/*
 * A growable bit set kept in 64-bit words, where bit i lives in word i shr 6. wordsInUse counts
 * the words that matter, and xor ends by recounting it, so that no zero word sits above the
 * highest set bit.
 */
package bits

/** A growable vector of bits in 64-bit words; [wordsInUse] counts the words up to the highest set bit. */
class BitVector(nbits: Int) {
    @JvmField
    var words = LongArray(((nbits - 1) shr 6) + 1)

    @JvmField
    var wordsInUse = 0

    fun ensureCapacity(wordsRequired: Int) {
        // Grows to at least twice the current size, so repeated growth copies rarely. For example,
        // size 1 with 3 required gives max(2, 3) = 3.
        if (words.size < wordsRequired) words = words.copyOf(maxOf(2 * words.size, wordsRequired))
    }

    fun recalculateWordsInUse() {
        var i = wordsInUse - 1
        // Skips zero words from the top down. For example, words [5, 0, 0] with wordsInUse 3 leave
        // wordsInUse at 1.
        while (i >= 0 && words[i] == 0L) i--
        wordsInUse = i + 1
    }

    fun xor(other: BitVector) {
        val common = minOf(wordsInUse, other.wordsInUse)
        if (wordsInUse < other.wordsInUse) {
            ensureCapacity(other.wordsInUse)
            wordsInUse = other.wordsInUse
        }
        for (i in 0 until common) words[i] = words[i] xor other.words[i]
        // Words of other beyond the shared range are copied as they are, since this vector had no
        // words in use there.
        if (common < other.wordsInUse) System.arraycopy(other.words, common, words, common, other.wordsInUse - common)
        recalculateWordsInUse()
    }

    companion object {
        fun checkRange(fromIndex: Int, toIndex: Int) {
            if (fromIndex < 0) throw IndexOutOfBoundsException("fromIndex < 0: $fromIndex")
            if (toIndex < 0) throw IndexOutOfBoundsException("toIndex < 0: $toIndex")
            if (fromIndex > toIndex) throw IndexOutOfBoundsException("fromIndex: $fromIndex > toIndex: $toIndex")
        }
    }
}
