// The start of each program (fkq or xvr): launches its MainActivity under Robolectric, the Android
// host, and plays the Dart side. It reads one step a line from -Dcalls (a file, or lines split by
// ';'), runs it, lets the main thread run, and prints each reply and each call the app sent to Dart.
//   call CHANNEL METHOD [JSON]     a method call from Dart
//   view TYPE ID [JSON]            Dart creates a platform view; dispose ID removes it
//   tap ID                         the user taps the ad shown in platform view ID
//   broadcast ACTION               the picture-in-picture button ACTION is pressed
//   toggle true|false              Dart turns keep-screen-on on or off; keepOn asks whether it is on
//   leave                          the user leaves the app
//   wait MS                        time passes
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.content.res.Configuration
import android.os.Looper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.GeneratedPluginRegistrant
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import unnamed.MessageCodec
import unnamed.ToggleMessage

@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val program = System.getProperty("program", "fkq")
        val activityClass: Class<out FlutterActivity> = when (program) {
            "fkq" -> com.fenbevio.fkq.MainActivity::class.java
            "xvr" -> com.telvafen.xvr.MainActivity::class.java
            else -> throw IllegalArgumentException("program is fkq or xvr, not $program")
        }
        val calls = System.getProperty("calls", "")
        val steps = if (File(calls).isFile) File(calls).readLines() else calls.split(';')
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        // The device supports picture-in-picture.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // The installed app is signed by the certificate given in hex as -Dsigner, if any.
        System.getProperty("signer")?.let { hex ->
            shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).signingInfo =
                SigningInfo().also { shadowOf(it).setSignatures(arrayOf(Signature(hex))) }
        }
        val controller = Robolectric.buildActivity(activityClass).setup()
        val activity = controller.get()
        val engine = activity.flutterEngine!!
        val dart = engine.dartExecutor
        val views = mutableMapOf<Int, android.view.ViewGroup>()
        var inPip = false
        var printed = 0
        println("started $program: ${activityClass.name}")
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("> $step")
            val words = step.split(Regex("\\s+"), limit = 4)
            try {
                when (words[0]) {
                    "call" -> dart.callFromDart(words[1], words[2], json(words.getOrNull(3)), printer("${words[1]} ${words[2]}"))
                    "view" -> {
                        val view = engine.platformViewsController.createForDart(words[1], words[2].toInt(), json(words.getOrNull(3)))
                        val root = view.view as android.view.ViewGroup
                        views[words[2].toInt()] = root
                        println("  view ${words[2]}: ${root.javaClass.simpleName} with ${root.childCount} child view(s)")
                    }
                    "toggle" -> dart.messageFromDart(GeneratedPluginRegistrant.TOGGLE_CHANNEL, MessageCodec(),
                        listOf(ToggleMessage(words[1].toBoolean()))) { println("  reply toggle: $it") }
                    "keepOn" -> dart.messageFromDart(GeneratedPluginRegistrant.IS_ENABLED_CHANNEL, MessageCodec(),
                        null) { println("  reply keepOn: $it") }
                    "tap" -> {
                        // The ad SDK's view is the one the platform view holds.
                        val ad = views[words[1].toInt()]?.getChildAt(0)
                        if (ad == null) println("  no ad shown in view ${words[1]}") else ad.performClick()
                    }
                    "dispose" -> engine.platformViewsController.disposeForDart(words[1].toInt())
                    "broadcast" -> activity.sendBroadcast(
                        Intent("${activity.packageName}.PIP_CONTROL").setPackage(activity.packageName).putExtra("pip_action", words[1]))
                    "leave" -> controller.userLeaving()
                    "wait" -> {
                        // Both clocks move: the main looper's, and the wall clock that timers read.
                        val end = System.currentTimeMillis() + words[1].toLong()
                        while (System.currentTimeMillis() < end) {
                            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                            Thread.sleep(100)
                        }
                    }
                    else -> println("  unknown step: ${words[0]}")
                }
            } catch (e: Exception) {
                println("  failed: $e")
            }
            // The main thread runs what is due, with a short time for the ad views' polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The system tells the activity when picture-in-picture mode changes.
            if (activity.isInPictureInPictureMode != inPip) {
                inPip = activity.isInPictureInPictureMode
                activity.onPictureInPictureModeChanged(inPip, Configuration(activity.resources.configuration))
            }
            val sent = dart.callsToDart()
            for (entry in sent.drop(printed)) {
                println("  to Dart on ${entry.key}: ${entry.value.method} ${entry.value.arguments}")
            }
            printed = sent.size
        }
        controller.pause().stop().destroy()
    }

    private fun printer(name: String) = object : MethodChannel.Result {
        override fun success(result: Any?) = println("  reply $name: $result")
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) =
            println("  reply $name: error '$errorCode' $errorMessage ${errorDetails ?: ""}")
        override fun notImplemented() = println("  reply $name: not implemented")
    }

    private fun json(text: String?): Any? = if (text == null) null else plain(JSONTokener(text).nextValue())

    private fun plain(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> value.keys().asSequence().associateWith { plain(value.get(it)) }
        is JSONArray -> (0 until value.length()).map { plain(value.get(it)) }
        else -> value
    }
}
