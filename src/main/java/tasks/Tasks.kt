package tasks

/** Runs [action] until it succeeds, at most [attempts] times; tells whether it succeeded. */
class RetryTask(private val attempts: Int, private val action: () -> Boolean) {
    fun execute(): Boolean {
        repeat(attempts) { if (action()) return true }
        return false
    }
}

/** Runs [action] and hands its result to [callback]. */
class CallbackTask<T>(private val action: () -> T, private val callback: (T) -> Unit) {
    fun execute() = callback(action())
}
