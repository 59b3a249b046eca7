/*
 * Answers Flutter method-channel calls against the main activity, with behaviour fixed by the mode
 * given at construction: mode 0 serves picture-in-picture calls and any other mode serves device
 * and package queries. Picture-in-picture calls read their arguments, set fields on the activity
 * or ask it to build parameters, then report back through the result. Unknown method names get
 * notImplemented in both modes.
 */
package platform.channel

import android.content.pm.PackageManager
import android.os.Build

import com.fenbevio.fkq.MainActivity

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.security.MessageDigest

class DeviceChannelHandler(
    val activity: MainActivity,
    val mode: Int
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {

        // Mode is only compared with 0, so every other value, negative ones included, takes the
        // device-query branch.
        when (mode) {
            0 -> {
                when (call.method) {
                    "enterPip" -> {
                        // Picture-in-picture needs API 26 (Android O); older devices get false
                        // instead of an error, so callers can treat it as unsupported.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            result.success(false)
                            return
                        }


                        // A missing width or height falls back to 16 or 9, giving a 16:9 aspect,
                        // and the values go unchecked to buildPipParams on the activity.
                        val w = call.argument<Int>("width") ?: 16
                        val h = call.argument<Int>("height") ?: 9

                        // The boolean from enterPictureInPictureMode is passed back as is, so
                        // false means the system did not enter the mode.
                        val entered = activity.enterPictureInPictureMode(activity.buildPipParams(w, h))
                        result.success(entered)
                    }

                    "setPipEnabled" -> {

                        // A missing flag turns auto-entry off, and the call reports true whatever
                        // the value.
                        val enabled = call.argument<Boolean>("enabled") ?: false
                        activity.autoEnterPip = enabled
                        result.success(true)
                    }

                    "updatePipPlayState" -> {
                        // A missing flag counts as playing.
                        val playing = call.argument<Boolean>("playing") ?: true
                        activity.isPlaying = playing


                        // Parameters are only refreshed while the activity is already in
                        // picture-in-picture mode, and they are rebuilt with fixed 16 and 9 rather
                        // than any size given to enterPip.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity.isInPictureInPictureMode) {
                            activity.setPictureInPictureParams(activity.buildPipParams(16, 9))
                        }
                        result.success(true)
                    }

                    "isPipAvailable" -> {
                        // Availability is judged by API level alone.
                        result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                    }

                    else -> result.notImplemented()
                }
            }

            else -> {
                when (call.method) {
                    "getDeviceInfo" -> {
                        // The map keys are the strings the caller reads, and the values are Build
                        // constants as the device reports them.
                        val info = mapOf(
                            "brand" to Build.BRAND,
                            "model" to Build.MODEL,
                            "hardware" to Build.HARDWARE,
                            "board" to Build.BOARD,
                        )
                        result.success(info)
                    }

                    "isEmulator" -> {
                        // Any one match is enough for true; these are checks on build strings, not
                        // a hardware probe.
                        val isEmu = (Build.FINGERPRINT.startsWith("generic")
                                || Build.FINGERPRINT.startsWith("unknown")
                                || Build.MODEL.contains("google_sdk")
                                || Build.MODEL.contains("Emulator")
                                || Build.MODEL.contains("Android SDK built for x86")
                                || Build.MANUFACTURER.contains("Genymotion")
                                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                                || "google_sdk" == Build.PRODUCT)
                        result.success(isEmu)
                    }

                    "getSignHash" -> {
                        try {

                            // API 28 (Android P) and later use the signing-certificate flag and
                            // the older flag is used below that, and the same split picks where
                            // the signatures are read from.
                            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                                activity.packageManager.getPackageInfo(
                                    activity.packageName,
                                    PackageManager.GET_SIGNING_CERTIFICATES
                                )
                            } else {

                                @Suppress("DEPRECATION")
                                activity.packageManager.getPackageInfo(
                                    activity.packageName,
                                    PackageManager.GET_SIGNATURES
                                )
                            }
                            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

                                // signingInfo can be null, so the safe call leaves signatures
                                // null, which the empty check below handles.
                                info.signingInfo?.apkContentsSigners
                            } else {

                                @Suppress("DEPRECATION")
                                info.signatures
                            }
                            // Having no signer gives a null success, not an error.
                            if (signatures.isNullOrEmpty()) {

                                result.success(null)
                            } else {

                                // Only the first signer is hashed, and any further signers are
                                // ignored.
                                val signature = signatures[0]
                                val digest = MessageDigest.getInstance("SHA-256")
                                // Each digest byte becomes two uppercase hex digits, so a byte of
                                // -1 prints as FF and the 32-byte SHA-256 result becomes a
                                // 64-character string.
                                val hash = digest.digest(signature.toByteArray()).joinToString("") { "%02X".format(it) }
                                result.success(hash)
                            }
                        } catch (e: Exception) {
                            // Any exception, such as the package not being found, becomes a
                            // SIGN_ERROR with the exception message and no details.
                            result.error("SIGN_ERROR", e.message, null)
                        }
                    }

                    "getPackageName" -> {
                        result.success(activity.packageName)
                    }

                    else -> result.notImplemented()
                }
            }
        }
    }
}
