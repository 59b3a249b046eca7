import android.app.Activity
import android.os.Looper
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The Dart side for tests: calls into a started activity's channels and reads what it sent back. */
class Dart(activityClass: Class<out FlutterActivity>) {
    val controller = Robolectric.buildActivity(activityClass).setup()
    val activity: FlutterActivity = controller.get()
    val engine = activity.flutterEngine!!

    /** One reply: its value, or its error's code and message, or not implemented. */
    class Reply : MethodChannel.Result {
        var answered = false
        var value: Any? = null
        var error: List<Any?>? = null
        var notImplemented = false

        override fun success(result: Any?) { answered = true; value = result }
        override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
            answered = true; error = listOf(errorCode, errorMessage)
        }
        override fun notImplemented() { answered = true; notImplemented = true }
    }

    fun call(channel: String, method: String, arguments: Any? = null): Reply {
        val reply = Reply()
        engine.dartExecutor.callFromDart(channel, method, arguments, reply)
        idle()
        return reply
    }

    /** The method calls the app sent to Dart on [channel], as (method, arguments). */
    fun sent(channel: String): List<Pair<String, Any?>> =
        engine.dartExecutor.callsToDart().filter { it.key == channel }.map { it.value.method to it.value.arguments }

    companion object {
        /** Runs the main thread's work that is due after [millis] more milliseconds. */
        fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
    }
}
