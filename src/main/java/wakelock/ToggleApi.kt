package wakelock

import android.view.WindowManager
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import unnamed.ToggleMessage

/** Turns keep-screen-on on or off on the window of the activity it is attached to. */
class ToggleApi {
    /** The activity whose window is toggled; null while none is attached. */
    var windowState: ActivityPluginBinding? = null

    fun toggle(message: ToggleMessage) {
        val activity = windowState?.activity ?: throw WindowUnavailableException()
        if (message.enable == true) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}

/** Thrown when there is no activity, and so no window, to toggle. */
class WindowUnavailableException : IllegalStateException("No activity is attached, so there is no window")
