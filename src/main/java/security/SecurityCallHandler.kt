package security

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Handler of the "starocean/security" channel. No security call is served on this side, so every
 * call answers not implemented, as the other start activity answers on the same channel.
 */
class SecurityCallHandler(val kind: Int) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        result.notImplemented()
    }
}
