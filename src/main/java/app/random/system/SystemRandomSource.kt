/*
 * Supplies each calling thread with the shared per-thread ThreadLocalRandom instance.
 */
package app.random.system

import app.random.threadlocal.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class SystemRandomSource : RandomSource() {

    override fun getRandom(): Random = ThreadLocalRandom.current()
}
