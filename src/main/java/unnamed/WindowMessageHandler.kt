/*
 * Handles basic-channel messages in one of two modes: mode 0 passes a toggle message to the toggle
 * API, and any other mode reports whether the window keeps the screen on. Replies are always
 * lists, holding one item on success or errorToList's three items on failure.
 */
package unnamed

import wakelock.ToggleApi
import wakelock.WindowUnavailableException

import android.app.Activity
import android.view.WindowManager

import io.flutter.plugin.common.BasicMessageChannel

internal class WindowMessageHandler(
    val toggleApi: ToggleApi,
    val mode: Int
) : BasicMessageChannel.MessageHandler<Any?> {

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (mode) {
            0 -> {
                // These casts sit outside the try, so a message of the wrong shape throws here and
                // no reply is sent.
                val args = message as List<Any?>
                val toggleMessage = args[0] as ToggleMessage
                val wrapped: List<Any?> = try {
                    toggleApi.toggle(toggleMessage)
                    listOf(null)
                } catch (exception: Throwable) {
                    errorToList(exception)
                }

                reply.reply(wrapped)
            }

            else -> {
                val wrapped: List<Any?> = try {
                    // A null windowState throws from the non-null assertion and, like a missing
                    // activity, ends as an error reply.
                    val activity: Activity? = toggleApi.windowState!!.activity
                    if (activity == null) throw WindowUnavailableException()

                    val flags = activity.window.attributes.flags
                    val keepScreenOn = (flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
                    listOf(WindowFlagsMessage(keepScreenOn))
                } catch (exception: Throwable) {
                    errorToList(exception)
                }

                reply.reply(wrapped)
            }
        }
    }
}
