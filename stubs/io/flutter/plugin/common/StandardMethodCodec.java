// Stand-in for Flutter's StandardMethodCodec (the engine can't be had here): method calls and reply
// envelopes in the standard format, over a StandardMessageCodec.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    private ByteBuffer encode(Object... values) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (Object value : values) messageCodec.writeValue(stream, value);
        return ByteBuffer.wrap(stream.toByteArray());
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return encode(call.method, call.arguments);
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object method = messageCodec.readValue(message);
        Object arguments = messageCodec.readValue(message);
        if (!(method instanceof String) || message.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        ByteBuffer value = encode(result);
        return ByteBuffer.allocate(value.remaining() + 1).put((byte) 0).put(value).flip();
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        ByteBuffer value = encode(errorCode, errorMessage, errorDetails);
        return ByteBuffer.allocate(value.remaining() + 1).put((byte) 1).put(value).flip();
    }

    /** Hands a reply envelope to result: success, error, or notImplemented for no reply. */
    public void decodeEnvelope(ByteBuffer envelope, MethodChannel.Result result) {
        if (envelope == null) {
            result.notImplemented();
            return;
        }
        envelope.order(ByteOrder.LITTLE_ENDIAN);
        // Unlike Flutter's codec, which throws "Envelope corrupted" for a flag other than 0 or 1
        // or for leftover bytes, this stub reads any nonzero flag as an error and ignores trailing
        // bytes.
        byte flag = envelope.get();
        if (flag == 0) {
            result.success(messageCodec.readValue(envelope));
        } else {
            Object code = messageCodec.readValue(envelope);
            Object message = messageCodec.readValue(envelope);
            result.error((String) code, (String) message, messageCodec.readValue(envelope));
        }
    }
}
