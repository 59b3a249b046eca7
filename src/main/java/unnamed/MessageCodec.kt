/*
 * Extends the standard Flutter codec with two message classes, each written as a custom type byte
 * followed by a one-item list holding its Boolean field, and read back the same way.
 */
package unnamed

import io.flutter.plugin.common.StandardMessageCodec

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal class MessageCodec : StandardMessageCodec() {

    override fun readValueOfType(type: Byte, buffer: ByteBuffer): Any? {
        // Bytes are signed here, so the 129 and 130 written below read back as -127 and -126, and
        // the tags on both sides must stay paired.
        return when (type) {
            (-127).toByte() -> {
                (readValue(buffer) as? List<Any?>)?.let {
                    ToggleMessage(
                        it[0] as Boolean?
                    )
                }
            }

            (-126).toByte() -> {
                (readValue(buffer) as? List<Any?>)?.let {
                    WindowFlagsMessage(
                        it[0] as Boolean?
                    )
                }
            }

            else -> super.readValueOfType(type, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (value) {
            is ToggleMessage -> {
                stream.write(129)
                writeValue(stream, listOf(value.enable))
            }

            is WindowFlagsMessage -> {
                stream.write(130)
                writeValue(stream, listOf(value.enabled))
            }

            else -> super.writeValue(stream, value)
        }
    }
}
