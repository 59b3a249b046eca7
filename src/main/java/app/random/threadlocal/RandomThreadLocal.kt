package app.random.threadlocal

import java.util.Random

/** Gives each thread its own [Random], made on the thread's first use. */
class RandomThreadLocal : ThreadLocal<Random>() {
    override fun initialValue(): Random = Random()
}
