/*
 * Answers Flutter MethodChannel calls for the activity, with one handler class serving two
 * channels chosen by kind. Kind 0 routes to picture-in-picture control, which writes autoEnterPip
 * and playing on the shared MainActivity and asks it for PiP params. Any other kind routes to
 * queries for the signing certificate hash, package name, device build fields and an emulator
 * guess. Each branch replies through the given result, and unknown method names get
 * notImplemented.
 */
package plugin

import com.telvafen.xvr.MainActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import java.security.MessageDigest

/**
 * Kotlin 版插件 MethodChannel 处理器
 * Kotlin plugin MethodChannel handlers.
 *
 * 按 kind 分发:
 * - HANDLER_METHOD (0) — 画中画控制
 * - 其他值             — 签名 / 包名 / isEmulator / getDeviceInfo
 */
class PluginMethodHandler(
    val activity: MainActivity,
    val kind: Int,
) : MethodChannel.MethodCallHandler {

    /**
     * The kind is fixed at construction, so one instance always serves the same group of methods;
     * any value other than HANDLER_METHOD, negatives included, falls to the security group.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            HANDLER_METHOD -> handleMethod(call, result)
            else -> handleSecurity(call, result)
        }
    }

    // ── security 处理（签名 / 包名 / 模拟器判定 / 设备信息） ──
    private fun handleSecurity(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getSignHash" -> {
                try {
                    val pm = activity.packageManager
                    val packageInfo: PackageInfo
                    val signatures: Array<Signature>?

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // From API 28 (P) the signing certificates flag is used; if signingInfo is
                        // null, signatures becomes null and the reply is null.
                        packageInfo = pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                        signatures = packageInfo.signingInfo?.apkContentsSigners
                    } else {
                        @Suppress("DEPRECATION")
                        packageInfo = pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES)
                        @Suppress("DEPRECATION")
                        signatures = packageInfo.signatures
                    }

                    // Only the first signer is hashed; an absent or empty array replies null
                    // rather than an error, so callers must handle null.
                    if (signatures != null && signatures.isNotEmpty()) {
                        val digest = MessageDigest.getInstance("SHA-256")
                        val hashBytes = digest.digest(signatures[0].toByteArray())
                        val hexString = buildString(hashBytes.size * 2) {
                            for (b in hashBytes) {
                                // Masking with 0xFF maps a signed byte into 0..255, e.g. byte -5
                                // becomes 251 and is written fb, while 10 becomes a and gets a
                                // leading zero to give 0a, so the SHA-256 result is always 64
                                // lowercase hex characters.
                                val v = b.toInt() and 0xFF
                                if (v < 0x10) append('0')
                                append(v.toString(16))
                            }
                        }
                        result.success(hexString)
                    } else {
                        result.success(null)
                    }
                } catch (e: Exception) {
                    // Any exception from the package manager or digest becomes a SIGN_ERROR reply
                    // carrying only its message.
                    result.error("SIGN_ERROR", e.message, null)
                }
            }

            "getPackageName" -> {
                result.success(activity.packageName)
            }

            "getDeviceInfo" -> {
                val info = mapOf(
                    "brand" to Build.BRAND,
                    "model" to Build.MODEL,
                    "hardware" to Build.HARDWARE,
                    "board" to Build.BOARD,
                )
                result.success(info)
            }

            "isEmulator" -> {
                val buildProduct = Build.PRODUCT
                val fingerprint = Build.FINGERPRINT
                val buildBrand = Build.BRAND
                val buildDevice = Build.DEVICE

                // A match in any one of these build fields is enough to report true.
                val isEmulator = fingerprint.startsWith("generic") ||
                    fingerprint.startsWith("unknown") ||
                    Build.MODEL.contains("google_sdk") ||
                    Build.MODEL.contains("Emulator") ||
                    Build.MODEL.contains("Android SDK built for x86") ||
                    Build.MANUFACTURER.contains("Genymotion") ||
                    (buildBrand.startsWith("generic") && buildDevice.startsWith("generic")) ||
                    "google_sdk" == buildProduct

                result.success(isEmulator)
            }

            else -> result.notImplemented()
        }
    }

    // ── method 处理（画中画控制） ──
    private fun handleMethod(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "enterPip" -> {
                // 手动触发进入画中画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // A missing width or height falls back to a 16:9 ratio; below API 26 (O) no
                    // PiP is attempted and false is returned.
                    val aspectWidth = call.argument<Int?>("width") ?: 16
                    val aspectHeight = call.argument<Int?>("height") ?: 9
                    val entered = activity.enterPictureInPictureMode(
                        activity.buildPipParams(aspectWidth, aspectHeight)
                    )
                    result.success(entered)
                } else {
                    result.success(false)
                }
            }

            "setPipEnabled" -> {
                // A missing enabled argument switches auto-entry off rather than keeping the
                // previous value.
                activity.autoEnterPip = call.argument<Boolean?>("enabled") ?: false
                result.success(true)
            }

            "updatePipPlayState" -> {
                // A missing playing argument counts as playing; params are refreshed only while
                // already in PiP, and then with a fixed 16:9 ratio, not the ratio given to
                // enterPip.
                activity.playing = call.argument<Boolean?>("playing") ?: true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode) {
                    activity.setPictureInPictureParams(activity.buildPipParams(16, 9))
                }
                result.success(true)
            }

            "isPipAvailable" -> {
                result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            }

            else -> result.notImplemented()
        }
    }

    companion object {
        /**
         * Value of kind that selects the picture-in-picture handler.
         */
        const val HANDLER_METHOD = 0
    }
}
