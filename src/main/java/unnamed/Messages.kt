package unnamed

/** Dart's request to turn keep-screen-on on or off. */
data class ToggleMessage(val enable: Boolean?)

/** Whether keep-screen-on is set on the window. */
data class WindowFlagsMessage(val enabled: Boolean?)

/** An error that the channel reports as such: its code, message and details. */
class ChannelException(val code: String, override val message: String? = null, val details: Any? = null) : RuntimeException(message)
