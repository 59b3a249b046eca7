package bits

/**
 * One step of the bit-mask encryption: [length] bits at [offset] of the accumulator are combined
 * with the mask's bits by [operation] (0 and, 1 xor, 2 and-not, 3 or).
 */
class BitMask(val offset: Int, val length: Int, val operation: Int, private val pattern: Long) {
    /** The mask's bits: its pattern, mixed with the buffer's bytes from [position] on, cut to [length] bits. */
    fun extract(position: Int, buffer: ByteArray): BitVector {
        var value = pattern
        for (i in 0 until 8) {
            if (position + i >= buffer.size) break
            value = value xor ((buffer[position + i].toLong() and 0xff) shl (8 * i))
        }
        if (length < 64) value = value and ((1L shl length) - 1)
        val bits = BitVector(64)
        bits.words[0] = value
        bits.wordsInUse = 1
        bits.recalculateWordsInUse()
        return bits
    }
}
