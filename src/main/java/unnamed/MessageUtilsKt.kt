package unnamed

/**
 * Errors become [class name, message, details] for the channel reply; a channel error gives its
 * code in place of the class name.
 */
fun errorToList(t: Throwable) = when (t) {
    // Channel errors are reported as their code, message and details.
    is ChannelException -> listOf(
        t.code,
        t.message,
        t.details,
    )

    else -> listOf(
        t::class.java.simpleName,
        t.toString(),
        "Cause: " + t.cause + ", Stacktrace: " + android.util.Log.getStackTraceString(t),
    )
}

fun deepEquals(a: Any?, b: Any?): Boolean {
    // Primitive arrays are compared by content, since == on arrays compares identity.
    if (a is ByteArray && b is ByteArray) {
        return java.util.Arrays.equals(a, b)
    }
    if (a is IntArray && b is IntArray) {
        return java.util.Arrays.equals(a, b)
    }
    if (a is LongArray && b is LongArray) {
        return java.util.Arrays.equals(a, b)
    }
    if (a is DoubleArray && b is DoubleArray) {
        return java.util.Arrays.equals(a, b)
    }
    // Sizes must match first; otherwise the check falls through to ==.
    if (a is Array<*> && b is Array<*> && a.size == b.size) {
        return a.withIndex().all { deepEquals(it.value, b[it.index]) }
    }
    if (a is List<*> && b is List<*> && a.size == b.size) {
        return a.withIndex().all { deepEquals(it.value, b[it.index]) }
    }
    // Every key of a must be in b with a deeply equal value; with equal sizes the key sets are the
    // same.
    if (a is Map<*, *> && b is Map<*, *> && a.size == b.size) {
        return a.all {
            (b.containsKey(it.key) &&
                    deepEquals(it.value, b[it.key]))
        }
    }

    return a == b
}
