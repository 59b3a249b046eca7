package bytes

/** Byte array writes. */
object ByteUtil {
    /** Copies [bytes] into [buffer] from [offset], as far as the buffer reaches. */
    fun write(buffer: ByteArray, offset: Int, bytes: ByteArray) {
        System.arraycopy(bytes, 0, buffer, offset, minOf(bytes.size, buffer.size - offset))
    }
}
