// Stand-in for the Flutter engine's DartExecutor (the engine can't be had here). It is the binary
// messenger between the app and Dart, and it plays the Dart side: a start or a test sends method
// calls and messages as encoded bytes to the app's handlers, and reads what the app sent to Dart.
package io.flutter.embedding.engine.dart;

import android.content.res.AssetManager;

import java.nio.ByteBuffer;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.view.FlutterCallbackInformation;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private final List<Object[]> sentToDart = new ArrayList<>();

    private DartCallback executedCallback;

    /** Starts a Dart callback on this engine; Dart's side can read which one runs. */
    public void executeDartCallback(DartCallback callback) {
        executedCallback = callback;
    }

    public DartCallback getExecutedCallback() {
        return executedCallback;
    }

    public static final class DartCallback {
        public final AssetManager androidAssetManager;
        public final String pathToBundle;
        public final FlutterCallbackInformation callbackHandle;

        public DartCallback(AssetManager androidAssetManager, String pathToBundle, FlutterCallbackInformation callbackHandle) {
            this.androidAssetManager = androidAssetManager;
            this.pathToBundle = pathToBundle;
            this.callbackHandle = callbackHandle;
        }
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        sentToDart.add(new Object[]{channel, message});
        // No Dart handler answers, as when Dart registered none for the channel.
        if (callback != null) callback.reply(null);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) handlers.remove(channel);
        else handlers.put(channel, handler);
    }

    /** Dart's side: calls method on channel; the app's answer reaches result. */
    public void callFromDart(String channel, String method, Object arguments, MethodChannel.Result result) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            result.notImplemented();
            return;
        }
        StandardMethodCodec codec = StandardMethodCodec.INSTANCE;
        handler.onMessage(codec.encodeMethodCall(new MethodCall(method, arguments)),
                reply -> codec.decodeEnvelope(reply, result));
    }

    /** Dart's side: sends message on a message channel with codec; the app's reply reaches reply. */
    public <T> void messageFromDart(String channel, MessageCodec<T> codec, T message, BasicMessageChannel.Reply<T> reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
            return;
        }
        handler.onMessage(codec.encodeMessage(message), bytes -> reply.reply(codec.decodeMessage(bytes)));
    }

    /** Dart's side: each method call that the app has sent to Dart, with its channel, in order. */
    public List<Map.Entry<String, MethodCall>> callsToDart() {
        List<Map.Entry<String, MethodCall>> calls = new ArrayList<>();
        for (Object[] sent : sentToDart) {
            calls.add(new AbstractMap.SimpleEntry<>((String) sent[0],
                    StandardMethodCodec.INSTANCE.decodeMethodCall(((ByteBuffer) sent[1]).duplicate())));
        }
        return calls;
    }
}
