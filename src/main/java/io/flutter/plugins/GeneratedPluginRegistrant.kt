/*
 * Creates one ToggleApi, gives it the engine's activity binding, and connects it to two Pigeon
 * message channels on the engine's binary messenger. Each channel gets its own codec and
 * WindowMessageHandler.
 */
package io.flutter.plugins

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import unnamed.MessageCodec
import unnamed.WindowMessageHandler
import wakelock.ToggleApi

/** Registers the app's plugins with an engine; the Flutter host calls it when the engine is configured. */
object GeneratedPluginRegistrant {
    const val TOGGLE_CHANNEL = "dev.flutter.pigeon.wakelock.ToggleApi.toggle"
    const val IS_ENABLED_CHANNEL = "dev.flutter.pigeon.wakelock.ToggleApi.isEnabled"

    @JvmStatic
    fun registerWith(flutterEngine: FlutterEngine) {
        val api = ToggleApi()
        // ToggleApi takes the activity from this binding on each toggle, and throws
        // WindowUnavailableException when there is none.
        api.windowState = flutterEngine.activityPluginBinding
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        BasicMessageChannel<Any?>(messenger, TOGGLE_CHANNEL, MessageCodec()).setMessageHandler(WindowMessageHandler(api, 0))
        BasicMessageChannel<Any?>(messenger, IS_ENABLED_CHANNEL, MessageCodec()).setMessageHandler(WindowMessageHandler(api, 1))
    }
}
