package app.random.threadlocal

import java.util.Random

/**
 * A source of thread local [Random] instances.
 */
class ThreadLocalRandomSource : RandomSource() {

    val threadLocal = RandomThreadLocal()

    /**
     * Returns the instance held for the calling thread; don't share it across threads.
     */
    override fun getRandom(): Random = threadLocal.get()
}
